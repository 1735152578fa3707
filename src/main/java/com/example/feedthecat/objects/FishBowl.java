/*
 * Shows a looping fish bowl and, once its body's tag reads FISHBOWLDESTROY, plays a one-shot break
 * animation and ends the level with a game-over scene. Its circle body lives in a separate world,
 * and the main physicsWorld is used only to stop the game's physics at the end. onManagedUpdate
 * starts the break sequence, guarded by isDestroyed. The scene switch happens later, from the
 * break animation's end callback, on the update thread.
 */
package com.example.feedthecat.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.feedthecat.FeedTheCat;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.AudioManager;
import com.example.feedthecat.manager.DataManager;
import com.example.feedthecat.manager.TextureManager;
import com.example.feedthecat.scene.GameOverScene;
import com.example.feedthecat.scene.GameScene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class FishBowl extends AnimatedSprite {

	/**
	 * Set when the destroy tag is first seen, so later frames skip the break sequence even though
	 * the tag stays set.
	 */
	private boolean isDestroyed = false;
	/**
	 * Holds the break animation tiles, not the bowl's own tiles.
	 */
	private TiledTextureRegion textureRegion;
	private FeedTheCat feedTheCat;
	private GameScene gameScene;
	private DataManager dataManager;
	private AudioManager audioManager;
	private TextureManager textureManager;
	private PhysicsWorld physicsWorld;
	private Cat cat;
	private Body fishBowlBody;

	public FishBowl(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTextureRegion,
			PhysicsWorld fishBowlDestroyAnimationWorld, TiledTextureRegion fishBowlBreakTextureRegion,
			FeedTheCat feedTheCat, GameScene gameScene,
			TextureManager textureManager, DataManager dataManager,
			AudioManager audioManager, PhysicsWorld physicsWorld, Cat cat) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		this.textureRegion = fishBowlBreakTextureRegion;
		this.feedTheCat = feedTheCat;
		this.gameScene = gameScene;
		this.audioManager = audioManager;
		this.dataManager = dataManager;
		this.textureManager = textureManager;
		this.physicsWorld=physicsWorld;
		this.cat = cat;

		// 34 frames of 100 ms, looped from 0 to 33, giving a 3.4 second cycle.
		long duration[] = { 100, 100, 100, 100, 100, 100, 100, 100, 100, 100,
				100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100,
				100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100 };
		animate(duration, 0, 33, true);

		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 0.5f;
		fixtureDef.friction = 0.5f;
		fixtureDef.restitution = 0.1f;
		// The pivot sits a little below the vertical centre, at 57 percent of the height.
		this.setRotationCenter(this.getWidth() * 0.5f, this.getHeight() * 0.57f);
		// The body goes into the world passed as fishBowlDestroyAnimationWorld, while physicsWorld
		// is kept for unregistering later.
		fishBowlBody = PhysicsFactory.createCircleBody(fishBowlDestroyAnimationWorld, this,
				BodyDef.BodyType.StaticBody, fixtureDef);

		fishBowlBody.setUserData(Constants.FISHBOWL);
		fishBowlDestroyAnimationWorld.registerPhysicsConnector(new PhysicsConnector(this,
				fishBowlBody, true, true));

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The tag is read as a string and compared ignoring case; nothing in this class sets
		// FISHBOWLDESTROY, so the check only reacts to a tag changed elsewhere.
		if (fishBowlBody.getUserData().toString()
				.equalsIgnoreCase(Constants.FISHBOWLDESTROY) && !isDestroyed) {
			isDestroyed = true;
			setVisible(false);
			if (Constants.isSoundOn) {
				audioManager.target_touch.play();
			}
			// The break sprite is placed 70 left of and 20 above the bowl's position, then scaled
			// to 0.75.
			final AnimatedSprite animatedSprite = new AnimatedSprite(
					getX() - 70, getY() - 20, textureRegion.deepCopy());
			animatedSprite.setScale(0.75f);

			gameScene.attachChild(animatedSprite);
			// Making the cat body static holds the cat in place while the bowl breaks.
			cat.getCatBody().setType(BodyDef.BodyType.StaticBody);

			// Plays once at 100 ms per frame; the listener fires after the last frame.
			animatedSprite.animate(100, false,
					new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							// Detaching and the scene swap are deferred to the update thread
							// rather than done inside the animation callback.
							feedTheCat.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									detachSelf();
									animatedSprite.detachSelf();
									if (Constants.isSoundOn) {
										audioManager.gamePlayBgMusic.pause();
									}
									// Once the main world is unregistered from the scene, it is no
									// longer stepped, so the level's physics freezes behind the
									// game-over scene.
									gameScene
											.unregisterUpdateHandler(physicsWorld);
									// As a modal child, the game-over scene receives updates and
									// touches while the game scene behind it is still drawn.
									gameScene
											.setChildScene(
													new GameOverScene(
															textureManager,
															feedTheCat,
															dataManager,
															audioManager),
													false, true, true);
								}
							});
						}
					});
			// Removes update handlers registered on this bowl; the animation listener drives the
			// rest.
			clearUpdateHandlers();
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

}
