/*
 * Reads a level layout XML file from the game/xml/ asset folder into a list of Child entries for
 * the game scene. A level element starts a new list and each child element appends one entry with
 * its position, type, rotation, size and door id. The list field is shared between loadLevel and
 * its handlers and is replaced by each parsed file.
 */
package com.example.feedthecat.manager;

import com.example.feedthecat.FeedTheCat;
import com.example.feedthecat.parsing.Child;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.level.LevelLoader.IEntityLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class LevelManager {

	private ArrayList<Child> childList;

	private FeedTheCat feedTheCat;

	public LevelManager(FeedTheCat feedTheCat) {
		this.feedTheCat = feedTheCat;
	}

	/**
	 * A name f is read from game/xml/f. Missing numeric attributes become 0 and a missing type
	 * becomes an empty string.
	 */
	public ArrayList<Child> loadLevel(String fileName) {

		LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("game/xml/");
		levelLoader.registerEntityLoader("level",
				new IEntityLoader() {
					@Override
					public void onLoadEntity(
							final String pEntityName,
							final Attributes pAttributes) {
						// A new list is made only when a level element appears; a child element
						// before any level element would find no list.
						childList = new ArrayList<Child>();
					}
				});
		levelLoader.registerEntityLoader("child",
				new IEntityLoader() {
					@Override
					public void onLoadEntity(
							final String pEntityName,
							final Attributes pAttributes) {
						Child child = new Child();
						child.setX(SAXUtils.getFloatAttribute(pAttributes, "x",
								0f));
						child.setY(SAXUtils.getFloatAttribute(pAttributes, "y",
								0f));
						child.setType(SAXUtils.getAttribute(pAttributes, "type",
								""));
						child.setRotation(SAXUtils.getFloatAttribute(
								pAttributes, "rotation", 0f));
						child.setHeight(SAXUtils.getFloatAttribute(pAttributes,
								"height", 0f));
						child.setWidth(SAXUtils.getFloatAttribute(pAttributes,
								"width", 0f));
						child.setDoorid(SAXUtils.getFloatAttribute(pAttributes,
								"doorid", 0f));

						childList.add(child);
					}
				});

		// If loading fails the error is only logged and the method returns whatever list the field
		// already holds, which is null if no file has loaded before.
		try {
			levelLoader.loadLevelFromAsset(feedTheCat, fileName);
		} catch (IOException e) {
			Debug.e(e);
		}
		return childList;
	}

}
