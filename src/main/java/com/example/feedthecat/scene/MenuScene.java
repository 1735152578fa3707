/*
 * Main menu with a rocking title, pulsing play button, looping fish bowl and cat animations, and a
 * two-tile sound toggle. The constructor restores the saved sound setting and uses it to set
 * Constants.isSoundOn, pick the toggle tile and start looping home music. onAreaTouched handles
 * play by calling clearScene and switching to level select. The sound toggle flips the tile, the
 * global flag, the music and the saved setting together. clearScene pauses music and queues
 * removal of all entities on the update thread.
 */
package com.example.feedthecat.scene;

import com.example.feedthecat.FeedTheCat;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.AudioManager;
import com.example.feedthecat.manager.DataManager;
import com.example.feedthecat.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class MenuScene extends Scene implements Scene.IOnAreaTouchListener {

	/**
	 * Touch tags, compared ignoring case against each area's user data.
	 */
	private static final String PLAY = "play";
	private static final String SOUND = "sound";

	private FeedTheCat feedTheCat;

	private Sprite playButton;
	/**
	 * Tile 0 means sound on and tile 1 means off; onAreaTouched reads the current tile to decide
	 * which way to toggle.
	 */
	private AnimatedSprite soundSprite;
	private AnimatedSprite catAnimation;
	private AudioManager audioManager;
	private DataManager dataManager;

	public MenuScene(final TextureManager textureManager,
			FeedTheCat luckySpace, AudioManager audioManager,
			DataManager dataManager) {

		feedTheCat = luckySpace;
		setUserData(Constants.MENU_SCENE);

		// Enables dithering before the inherited draw setup of the background sprite.
		setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.menuBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			};
		}));

		this.audioManager = audioManager;
		this.dataManager = dataManager;

		// heading of game
		{
			Sprite title = new Sprite(200, 20,
					textureManager.loadingHeadingTextureRegion.deepCopy());

			// Rocks the title from 0 to 10 degrees over one second and back, forever.
			RotationModifier rotate1 = new RotationModifier(1.0f, 0, 10f);
			RotationModifier rotate2 = new RotationModifier(1.0f, 10, 0f);

			title.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(rotate1, rotate2)));

			attachChild(title);
		}
		// play button
		{
			playButton = new Sprite(700, 400,
					textureManager.playButtonRegion.deepCopy());
			playButton.setUserData(PLAY);

			// Pulses the button between scale 0.7 and 1.0, half a second each way.
			ScaleModifier scale1 = new ScaleModifier(0.5f, 0.7f, 1.0f);
			ScaleModifier scale2 = new ScaleModifier(0.5f, 1.0f, 0.7f);

			playButton.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(scale1, scale2)));

			attachChild(playButton);
			registerTouchArea(playButton);
		}

		// fish bowl animation
		{
			// 33 durations for frames 0 to 32; animate needs one per frame, and at 75 ms each one
			// loop lasts 2475 ms.
			long[] durations = new long[] { 75, 75, 75, 75, 75, 75, 75, 75, 75,
					75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75,
					75, 75, 75, 75, 75, 75, 75, 75, 75 };

			AnimatedSprite fishbowl = new AnimatedSprite(200, 400,
					textureManager.fishBowlForHomeTextureRegion.deepCopy());
			fishbowl.animate(durations, 0, 32, true);

			attachChild(fishbowl);
		}

		// cat animation
		{
			// 46 durations for frames 0 to 45; at 75 ms each one loop lasts 3450 ms.
			long[] durations = new long[] { 75, 75, 75, 75, 75, 75, 75, 75, 75,
					75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75,
					75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75,
					75, 75, 75, 75, 75, 75, 75 };

			catAnimation = new AnimatedSprite(400, 420,
					textureManager.catTextureRegion.deepCopy());
			catAnimation.animate(durations, 0, 45, true);
			catAnimation.setScale(1.5f);

			attachChild(catAnimation);
		}

		// sound button
		{

			soundSprite = new AnimatedSprite(20, 20,
					textureManager.soundTiledTextureRegion.deepCopy());

			soundSprite.setUserData(SOUND);
			attachChild(soundSprite);
			registerTouchArea(soundSprite);

			// The saved value sets Constants.isSoundOn, which other scenes such as level select
			// check before playing or pausing music.
			if (dataManager.getSoundValue()) {
				soundSprite.setCurrentTileIndex(0);
				audioManager.HomeBgMusic.play();
				audioManager.HomeBgMusic.setLooping(true);
				Constants.isSoundOn = true;
			} else {
				soundSprite.setCurrentTileIndex(1);
				Constants.isSoundOn = false;
			}
		}

		setOnAreaTouchListener(this);
		setTouchAreaBindingEnabled(true);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		boolean handled = false;

		// Only a press is handled; play is matched in the Sprite branch and sound in the
		// AnimatedSprite branch.
		if (pSceneTouchEvent.isActionDown()) {
			if (pTouchArea instanceof Sprite) {
				Sprite sprite = (Sprite) pTouchArea;
				String str = sprite.getUserData().toString();

				if (str.equalsIgnoreCase(PLAY)) {

					handled = true;
					// The scene is cleared before the switch, which also pauses home music if
					// sound is on.
					clearScene();
					feedTheCat.setScene(Constants.LEVEL_SELECT_SCENE);

				}
			} else if (pTouchArea instanceof AnimatedSprite)

			{
				AnimatedSprite animatedSprite = (AnimatedSprite) pTouchArea;
				String str = animatedSprite.getUserData().toString();

				if (str.equalsIgnoreCase(SOUND)) {
					// The tile decides the direction: 0 turns sound off, pauses music and saves
					// false; any other tile turns it on, plays looping music and saves true.
					if (animatedSprite.getCurrentTileIndex() == 0) {
						animatedSprite.setCurrentTileIndex(1);

						Constants.isSoundOn = false;
						audioManager.HomeBgMusic.pause();
						dataManager.setSoundValue(false);

						handled = true;
					} else {
						animatedSprite.setCurrentTileIndex(0);

						Constants.isSoundOn = true;

						audioManager.HomeBgMusic.play();
						audioManager.HomeBgMusic.setLooping(true);
						dataManager.setSoundValue(true);

						handled = true;
					}
				}
			}
		}

		// True only when play or the sound toggle handled the press.
		return handled;
	}

	/**
	 * Pauses music only when the sound flag is on; entity removal is queued on the update thread
	 * rather than done inside the touch callback.
	 */
	private void clearScene() {

		if (Constants.isSoundOn)
			audioManager.HomeBgMusic.pause();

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
}
