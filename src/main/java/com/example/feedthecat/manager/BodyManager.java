/*
 * Builds static Box2D bodies from polygon outlines described in an XML asset. createBody parses
 * the named file again on each call, filling a name-to-body map whose bodies hold fixtures,
 * fixtures hold polygons, and polygons hold vertices. It then makes one body at the given position
 * and angle and adds one fixture per polygon, all from the caller's FixtureDef. The four
 * collection fields are the parser's working state, shared among the element handlers while a file
 * is read.
 */
package com.example.feedthecat.manager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.example.feedthecat.FeedTheCat;
import com.example.feedthecat.parsing.BodyFixture;
import com.example.feedthecat.parsing.BodyObject;
import com.example.feedthecat.parsing.BodyPolygon;
import com.example.feedthecat.parsing.BodyVertex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.level.LevelLoader.IEntityLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class BodyManager {

	/**
	 * Body outlines from the last parsed file, keyed by the body's name attribute.
	 */
	private HashMap<String, BodyObject> bodyDataMap;

	/**
	 * These lists always point at the most recently opened element of each level, so each child
	 * element is appended to the parent that came just before it in the file.
	 */
	private ArrayList<BodyFixture> bodyFixtureList;

	private ArrayList<BodyPolygon> bodyPolygonList;

	private ArrayList<BodyVertex> bodyVertexList;

	private FeedTheCat feedTheCat;

	public BodyManager(FeedTheCat feedTheCat) {
		this.feedTheCat = feedTheCat;
	}

	/**
	 * The handlers run once per element, as the elements appear in the file, so the file must nest
	 * them in the order bodies, body, fixture, polygon, vertex. Elements named bodydef and
	 * metadata are registered with empty handlers and add nothing.
	 */
	private void loadBodyData(String filename) {
		LevelLoader levelLoader = new LevelLoader();

		levelLoader.registerEntityLoader("bodydef",
				new IEntityLoader() {
					@Override
					public void onLoadEntity(
							final String pEntityName,
							final Attributes pAttributes) {

					}
				});

		levelLoader.registerEntityLoader("bodies",
				new IEntityLoader() {
					@Override
					public void onLoadEntity(
							final String pEntityName,
							final Attributes pAttributes) {

						// Each bodies element replaces the map, so only bodies listed after the
						// last such element remain.
						bodyDataMap = new HashMap<String, BodyObject>();
					}
				});

		levelLoader.registerEntityLoader("body",
				new IEntityLoader() {
					@Override
					public void onLoadEntity(
							final String pEntityName,
							final Attributes pAttributes) {
						bodyFixtureList = new ArrayList<BodyFixture>();
						String bodyName = SAXUtils.getAttribute(pAttributes,
								"name", "");
						BodyObject bodyObject = new BodyObject();
						bodyObject.setName(bodyName);
						bodyObject.setFixtureList(bodyFixtureList);
						// A second body with the same name replaces the first in the map.
						bodyDataMap.put(bodyName, bodyObject);
					}
				});

		levelLoader.registerEntityLoader("fixture",
				new IEntityLoader() {
					@Override
					public void onLoadEntity(
							final String pEntityName,
							final Attributes pAttributes) {

						BodyFixture bodyFixture = new BodyFixture();

						bodyPolygonList = new ArrayList<BodyPolygon>();
						bodyFixture.setPolygonList(bodyPolygonList);

						bodyFixtureList.add(bodyFixture);
					}
				});

		levelLoader.registerEntityLoader("polygon",
				new IEntityLoader() {
					@Override
					public void onLoadEntity(
							final String pEntityName,
							final Attributes pAttributes) {
						bodyVertexList = new ArrayList<BodyVertex>();

						BodyPolygon bodyPolygon = new BodyPolygon();
						bodyPolygon.setVertexList(bodyVertexList);

						bodyPolygonList.add(bodyPolygon);
					}
				});

		levelLoader.registerEntityLoader("vertex",
				new IEntityLoader() {
					@Override
					public void onLoadEntity(
							final String pEntityName,
							final Attributes pAttributes) {
						BodyVertex bodyVertex = new BodyVertex();
						// A vertex missing x or y gets 0 for it.
						bodyVertex.setX(SAXUtils.getFloatAttribute(pAttributes,
								"x", 0f));
						bodyVertex.setY(SAXUtils.getFloatAttribute(pAttributes,
								"y", 0f));
						bodyVertexList.add(bodyVertex);
					}
				});

		levelLoader.registerEntityLoader("metadata",
				new IEntityLoader() {
					@Override
					public void onLoadEntity(
							final String pEntityName,
							final Attributes pAttributes) {

					}
				});

		try {
			// A file that fails to load is only logged; bodyDataMap keeps its earlier value, or
			// stays null if no file has ever loaded.
			levelLoader.loadLevelFromAsset(feedTheCat, filename);
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Positions and vertex coordinates are both divided by 32 before reaching Box2D; for example,
	 * a position of (64, 96) becomes (2, 3). The angle is given in degrees and converted to
	 * radians.
	 */
	public Body createBody(Vector2 position, String bodyName,
			String fileName, float rotationAngle, PhysicsWorld mPhysicsWorld,
			FixtureDef fixtureDef) {
		loadBodyData(fileName);

		BodyDef bodyDef = new BodyDef();
		bodyDef.angle = (float) Math.toRadians(rotationAngle);
		// Every body made here is static, whatever the fixture settings.
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(position.x / 32, position.y / 32);

		// A name not found in the file gives null here, and the loop below then throws
		// NullPointerException.
		BodyObject bodyObject = bodyDataMap.get(bodyName);

		Body body = mPhysicsWorld.createBody(bodyDef);

		// create body fixture
		for (BodyFixture bodyFixture : bodyObject.getFixtureList()) {

			// create polygon
			for (BodyPolygon bodyPolygon : bodyFixture.getPolygonList()) {
				// Each polygon's vertices go into an array of exactly its size; for example, a
				// vertex at (16, 48) becomes (0.5, 1.5).
				Vector2[] vectorArray = new Vector2[bodyPolygon.getVertexList()
						.size()];
				int count = 0;
				// create fixture with vertex
				for (BodyVertex bodyVertex : bodyPolygon.getVertexList()) {
					vectorArray[count++] = new Vector2(bodyVertex.getX() / 32,
							bodyVertex.getY() / 32);
				}
				PolygonShape mPolygonShape = new PolygonShape();
				mPolygonShape.set(vectorArray);
				// The caller's fixtureDef is mutated; its shape ends up as the last polygon
				// created, already disposed once its fixture holds a copy.
				fixtureDef.shape = mPolygonShape;
				body.createFixture(fixtureDef);
				// The shape can be disposed right away because the fixture created above holds its
				// own copy.
				mPolygonShape.dispose();
			}
		}
		return body;
	}
}
