/*
 * Splash scene that shows a background and heading, then loads the remaining texture sets in a
 * timer callback and switches to the menu.
 */
package com.example.feedthecat.scene;

import com.example.feedthecat.FeedTheCat;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.util.GLHelper;

public class LoadingScene extends Scene {

	public LoadingScene(final TextureManager textureManager,
			final FeedTheCat luckySpace) {
		// Tagged LOADING_SCENE. After two seconds this scene loads every other scene's textures and then
		// hands over to MENU_SCENE.
		setUserData(Constants.LOADING_SCENE);
		// Enables dithering before the inherited draw setup of the background sprite.
		setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.loadingBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			};
		}));

		Sprite title = new Sprite(200, 20,
				textureManager.loadingHeadingTextureRegion.deepCopy());
		attachChild(title);

		// The timer counts scene update time, so the two seconds pass only while this scene is
		// updated.
		registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				// All four texture sets load before setScene, so they are ready when the menu is
				// requested.
				textureManager.loadGameTexture();
				textureManager.loadLevelSelectTexture();
				textureManager.loadMenuTexture();
				textureManager.loadGameOverTexture();
				luckySpace.setScene(Constants.MENU_SCENE);

				// Unregistering stops the callback from running again, so loading and the switch
				// to the menu happen only once.
				unregisterUpdateHandler(pTimerHandler);
				System.out.println("loading complete");
			}
		}));

	}
}
