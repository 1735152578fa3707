/*
 * Runs the game's Android activity on AndEngine: it builds the engine and camera, creates the
 * shared texture, audio and data managers, and swaps between menu, level-select, game and
 * game-over scenes. AndEngine calls onLoadEngine, onLoadResources, onLoadScene and then
 * onLoadComplete, so the managers exist before the first scene, a loading scene, is built. Later
 * scene changes go through setScene, which builds a new scene each time and hands it the same
 * managers. The back key and the pause/resume lifecycle read that shared state to decide
 * navigation and which music to stop and restart.
 */
package com.example.feedthecat;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.AudioManager;
import com.example.feedthecat.manager.DataManager;
import com.example.feedthecat.manager.TextureManager;
import com.example.feedthecat.scene.GameOverScene;
import com.example.feedthecat.scene.GameScene;
import com.example.feedthecat.scene.LevelSelectScene;
import com.example.feedthecat.scene.LoadingScene;
import com.example.feedthecat.scene.MenuScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class FeedTheCat extends BaseGameActivity {

	// ===========================================================
	// Fields
	// ===========================================================
	private Camera mCamera;

	/**
	 * The scene on screen now. onKeyDown parses its user data as a scene id, so each scene stored
	 * here must set user data that matches a Constants scene id.
	 */
	private Scene mScene;

	private TextureManager textureManager;

	private AudioManager audioManager;

	private DataManager dataManager;

	/**
	 * These three flags record which background tracks onPause stopped, so onResume restarts only
	 * those tracks.
	 */
	private boolean isHomeScreenBgMusicPlaying = false;

	private boolean isGamePlayBgMusicPlaying = false;

	private boolean isLevelSelectionBgMusicPlaying = false;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// The camera is fixed at 1024 by 600 world units, whatever the device size, and is also
		// passed to GameScene.
		mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT);

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		// The resolution policy is sized from the device display's width and height; the camera
		// still spans the constant world size.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						display.getWidth(), display.getHeight()), mCamera)
				.setNeedsSound(true).setNeedsMusic(true);

		// Touch events are handled on the engine's update thread, so scene touch handlers run in
		// step with entity updates and not on the UI thread.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();

		Engine engine = new Engine(engineOptions);

		// If multi-touch is unsupported or its check throws, the exception is swallowed and the
		// engine keeps its default touch controller.
		try {
			if (MultiTouch.isSupported(this)) {
				engine.setTouchController(new MultiTouchController());
			}
		} catch (MultiTouchException e) {

		}
		return engine;
	}

	@Override
	public void onLoadResources() {
		// Only the loading texture is loaded here, because onLoadScene builds LoadingScene from it
		// next; the audio and data managers need getEngine(), which onLoadEngine has already set.
		textureManager = new TextureManager(this);
		textureManager.loadLoadingTexture();

		this.audioManager = new AudioManager(this);
		this.dataManager = new DataManager(this);
	}

	@Override
	public Scene onLoadScene() {
		mScene = new LoadingScene(textureManager, this);
		return mScene;
	}

	@Override
	public void onLoadComplete() {

	}

	/**
	 * Builds a new scene of the requested type and makes it current; earlier scenes are not
	 * reused. The four known ids each construct their scene with the shared managers.
	 */
	public void setScene(int sceneType) {
		switch (sceneType) {
		case Constants.MENU_SCENE:
			mScene = new MenuScene(textureManager, this, audioManager,
					dataManager);
			break;

		case Constants.LEVEL_SELECT_SCENE:
			mScene = new LevelSelectScene(textureManager, this, dataManager,
					audioManager);
			break;

		case Constants.GAME_SCENE:
			mScene = new GameScene(textureManager, this, dataManager,
					audioManager, mCamera);
			break;

		case Constants.GAME_OVER_SCENE:
			mScene = new GameOverScene(textureManager, this, dataManager,
					audioManager);
			break;

		// An id with no case here, such as LOADING_SCENE, leaves mScene unchanged, and the line
		// below re-sets the current scene.
		default:
			break;
		}
		getEngine().setScene(mScene);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A scene whose user data is null or not a number makes this line throw.
			int sceneId = Integer.parseInt(mScene.getUserData().toString());
			switch (sceneId) {
			case Constants.LOADING_SCENE:

				break;

			// Back on the menu closes the activity, on level select returns to the menu, and from
			// game or game over returns to level select.
			case Constants.MENU_SCENE:
				finish();
				break;

			case Constants.LEVEL_SELECT_SCENE:
				setScene(Constants.MENU_SCENE);
				break;

			case Constants.GAME_SCENE:
				setScene(Constants.LEVEL_SELECT_SCENE);
				break;

			case Constants.GAME_OVER_SCENE:
				setScene(Constants.LEVEL_SELECT_SCENE);
				break;
			default:
				break;
			}
			// The back press is always consumed, even on the loading scene where it does nothing;
			// other keys return false without calling the superclass.
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onPause() {
		// Flags are cleared first so a track paused in an earlier pause, but not playing now, is
		// not restarted on the next resume.
		isHomeScreenBgMusicPlaying = false;
		isGamePlayBgMusicPlaying = false;
		isLevelSelectionBgMusicPlaying = false;
		// audioManager is null if the activity pauses before onLoadResources has run; with sound
		// off, no track is touched.
		if (audioManager != null) {
			if (Constants.isSoundOn) {
				if (audioManager.HomeBgMusic.isPlaying()) {
					audioManager.HomeBgMusic.pause();
					isHomeScreenBgMusicPlaying = true;
				}
				if (audioManager.gamePlayBgMusic.isPlaying()) {
					audioManager.gamePlayBgMusic.pause();
					isGamePlayBgMusicPlaying = true;
				}
				if (audioManager.LevelSelectBgMusic.isPlaying()) {
					audioManager.LevelSelectBgMusic.pause();
					isLevelSelectionBgMusicPlaying = true;
				}

			}
		}
		System.gc();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Only tracks flagged in the last onPause are resumed; the flags are not cleared here.
		if (audioManager != null) {
			if (Constants.isSoundOn) {
				if (isHomeScreenBgMusicPlaying) {
					audioManager.HomeBgMusic.resume();
				}
				if (isGamePlayBgMusicPlaying) {
					audioManager.gamePlayBgMusic.resume();
				}
				if (isLevelSelectionBgMusicPlaying) {
					audioManager.LevelSelectBgMusic.resume();
				}

			}
		}
		super.onResume();
	}
}
