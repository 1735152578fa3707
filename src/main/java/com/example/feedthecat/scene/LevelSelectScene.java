/*
 * Shows a grid of level tiles built from saved lock and star data, plus a swaying back button, and
 * sends a touch on a tile or the back button to the next scene. The constructor does all the
 * layout once. Each unlocked level gets a tile, a number label, three star sprites and a touch
 * area tagged with its level id. onAreaTouched reads that tag as a string and calls clearScene,
 * which pauses the music and queues removal of all entities on the update thread. It then switches
 * to the menu, or stores the level in Constants.currentLevelId and switches to the game scene.
 */
package com.example.feedthecat.scene;

import com.example.feedthecat.FeedTheCat;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.AudioManager;
import com.example.feedthecat.manager.DataManager;
import com.example.feedthecat.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class LevelSelectScene extends Scene implements Scene.IOnAreaTouchListener {

	private FeedTheCat feedTheCat;
	/**
	 * Tag for the back button; level tiles carry an Integer id instead, and onAreaTouched compares
	 * this tag ignoring case.
	 */
	private static final String BACK = "back";
	/**
	 * Read by level id from 1 to 24, so the array needs at least 25 entries and index 0 is not
	 * read here.
	 */
	private boolean[] isLevelLockedData;
	private AudioManager audioManager;

	public LevelSelectScene(final TextureManager textureManager,
			FeedTheCat feedTheCat, DataManager dataManager,
			AudioManager audioManager) {

		this.feedTheCat = feedTheCat;
		this.audioManager = audioManager;
		// The scene tag matches the id passed to feedTheCat.setScene from the menu.
		setUserData(Constants.LEVEL_SELECT_SCENE);

		// Enables dithering before the inherited draw setup of the background sprite.
		setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.levelSelectBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			};
		}));

		// Music starts only when the global sound flag is on; clearScene pauses it under the same
		// check.
		if (Constants.isSoundOn)
			audioManager.LevelSelectBgMusic.play();

		isLevelLockedData = dataManager.getLevelLockData();

		Sprite levelSelect = new Sprite(250, 20,
				textureManager.levelSelectHeadingTextureRegion.deepCopy());
		attachChild(levelSelect);

		// The grid is 4 rows by 6 columns, 24 levels, starting at (87, 100) and stepping 150
		// across and 120 down; level 8, for example, is row 1, column 1 at (237, 220).
		float x = 87;
		float y = 100;
		int levelId = 1;

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 6; j++) {
				Sprite sprite;
				// Locked levels get the locked texture and no touch area, so they cannot be
				// selected.
				if (!isLevelLockedData[levelId]) {
					sprite = new Sprite(x, y,
							textureManager.levelUnlockedTextureRegion
									.deepCopy());
					// Stored as an Integer; onAreaTouched turns it back into a number with
					// toString and parseInt.
					sprite.setUserData(levelId);
					registerTouchArea(sprite);

					// level number
					{
						String str = String.valueOf(levelId);

						// Pads single digits, so 7 becomes " 7", keeping one-digit labels closer
						// to the width of two-digit ones at the same offset.
						if (levelId < 10)
							str = " " + levelId;

						float xPos = x + 37;
						float yPos = y + 38;
						Text text = new Text(xPos, yPos,
								textureManager.levelSelectFonts, str);
						text.setZIndex(3);
						attachChild(text);
					}

					// add star according to level
					if (dataManager.getStarLevelData(levelId) == 0) {
						Sprite star1 = new Sprite(sprite.getX() + 21, sprite
								.getY() + 83,
								textureManager.starBlankTextureRegion
										.deepCopy());
						// Z index 5 puts stars above the number text (3) and the tile (1) once
						// sortChildren runs.
						star1.setZIndex(5);
						attachChild(star1);

						Sprite star2 = new Sprite(sprite.getX() + 46, sprite
								.getY() + 83,
								textureManager.starBlankTextureRegion
										.deepCopy());
						star2.setZIndex(5);
						attachChild(star2);

						Sprite star3 = new Sprite(sprite.getX() + 71, sprite
								.getY() + 83,
								textureManager.starBlankTextureRegion
										.deepCopy());
						star3.setZIndex(5);
						attachChild(star3);
					} else if (dataManager.getStarLevelData(levelId) == 1) {
						Sprite star1 = new Sprite(sprite.getX() + 21, sprite
								.getY() + 83,
								textureManager.starFilledTextureRegion
										.deepCopy());
						star1.setZIndex(5);
						attachChild(star1);

						Sprite star2 = new Sprite(sprite.getX() + 46, sprite
								.getY() + 83,
								textureManager.starBlankTextureRegion
										.deepCopy());
						star2.setZIndex(5);
						attachChild(star2);

						Sprite star3 = new Sprite(sprite.getX() + 71, sprite
								.getY() + 83,
								textureManager.starBlankTextureRegion
										.deepCopy());
						star3.setZIndex(5);
						attachChild(star3);
					} else if (dataManager.getStarLevelData(levelId) == 2) {
						Sprite star1 = new Sprite(sprite.getX() + 21, sprite
								.getY() + 83,
								textureManager.starFilledTextureRegion
										.deepCopy());
						star1.setZIndex(5);
						attachChild(star1);

						Sprite star2 = new Sprite(sprite.getX() + 46, sprite
								.getY() + 83,
								textureManager.starFilledTextureRegion
										.deepCopy());
						star2.setZIndex(5);
						attachChild(star2);

						Sprite star3 = new Sprite(sprite.getX() + 71, sprite
								.getY() + 83,
								textureManager.starBlankTextureRegion
										.deepCopy());
						star3.setZIndex(5);
						attachChild(star3);
					} else if (dataManager.getStarLevelData(levelId) == 3) {
						Sprite star1 = new Sprite(sprite.getX() + 21, sprite
								.getY() + 83,
								textureManager.starFilledTextureRegion
										.deepCopy());
						star1.setZIndex(5);
						attachChild(star1);

						Sprite star2 = new Sprite(sprite.getX() + 46, sprite
								.getY() + 83,
								textureManager.starFilledTextureRegion
										.deepCopy());
						star2.setZIndex(5);
						attachChild(star2);

						Sprite star3 = new Sprite(sprite.getX() + 71, sprite
								.getY() + 83,
								textureManager.starFilledTextureRegion
										.deepCopy());
						star3.setZIndex(5);
						attachChild(star3);
					}

				} else {
					sprite = new Sprite(x, y,
							textureManager.levelLockedTextureRegion.deepCopy());
				}

				// The label and star offsets are computed from the unscaled tile position, so
				// changing this scale moves the tile relative to them.
				sprite.setZIndex(1);
				sprite.setScale(0.85f);
				attachChild(sprite);

				// After six columns the inner loop ends, x resets to 87 and y moves down one row,
				// while levelId keeps counting across rows.
				x += 150;
				levelId++;
			}
			y += 120;
			x = 87;
		}

		{
			Sprite backButton = new Sprite(20, 10,
					textureManager.backButtonTextureRegion.deepCopy());
			backButton.setUserData(BACK);

			// Moves the button 15 left over 0.5 s and back over 0.5 s, repeating as a one-second
			// loop.
			MoveXModifier move1 = new MoveXModifier(0.5f, backButton.getX(),
					backButton.getX() - 15);
			MoveXModifier move2 = new MoveXModifier(0.5f, backButton.getX() - 15,
					backButton.getX());

			backButton.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(move1, move2)));
			registerTouchArea(backButton);
			attachChild(backButton);
		}

		// Applies the z indices set above; without it, drawing follows attach order.
		sortChildren();

		setOnAreaTouchListener(this);
		// Later move and up events go to the area that received the down event.
		setTouchAreaBindingEnabled(true);
	}

	/**
	 * Pauses music only if the sound flag is on; entity removal is queued on the update thread
	 * rather than done inside the touch callback.
	 */
	private void clearScene() {

		if (Constants.isSoundOn)
			audioManager.LevelSelectBgMusic.pause();

		feedTheCat.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
			}
		});
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Only a press acts; the method always returns false whatever was touched.
		if (pSceneTouchEvent.isActionDown()) {
			if (pTouchArea instanceof Sprite) {
				Sprite sprite = (Sprite) pTouchArea;

				String str = sprite.getUserData().toString();
				// Runs before either scene switch, so this scene is emptied whether the player
				// goes back or starts a level.
				clearScene();

				if (str.equalsIgnoreCase(BACK)) {
					feedTheCat.setScene(Constants.MENU_SCENE);
				} else {
					// Parses the tile's id, e.g. "12" becomes level 12, for the game scene to
					// read.
					Constants.currentLevelId = Integer.parseInt(str);
					feedTheCat.setScene(Constants.GAME_SCENE);
				}

			}
		}
		return false;
	}
}
