/*
 * Collectible star: a static sensor circle tagged STAR. Once its tag reads STARACHIEVED, it plays
 * a sound, adds one to the shared star counter and removes itself. Removing the connector, body
 * and sprite is deferred to the update thread rather than done inside this star's own update.
 * clearUpdateHandlers then drops any handlers registered on the star.
 */
package com.example.feedthecat.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.feedthecat.FeedTheCat;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.AudioManager;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Star extends Sprite {

	private PhysicsWorld physicsWorld;
	private FeedTheCat feedTheCat;
	AudioManager audioManager;
	private Cat cat;

	private Body starBody;

	public Star(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, PhysicsWorld physicsWorld,
			FeedTheCat feedTheCat, AudioManager audioManager, Cat cat) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());

		this.physicsWorld = physicsWorld;
		this.feedTheCat = feedTheCat;
		this.audioManager = audioManager;
		this.cat = cat;

		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 0.8f;
		fixtureDef.friction = 0.2f;
		fixtureDef.restitution = 0.5f;
		starBody = PhysicsFactory.createCircleBody(physicsWorld, this,
				BodyDef.BodyType.StaticBody, fixtureDef);
		// As a sensor, the circle lets the cat pass through while contacts are still reported.
		starBody.getFixtureList().get(0).setSensor(true);
		starBody.setUserData(Constants.STAR);
		// The sprite's user data holds the body, so code that has only the sprite can reach it.
		setUserData(starBody);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				starBody, true, true));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (starBody.getUserData().toString()
				.equalsIgnoreCase(Constants.STARACHIEVED)) {

			if (Constants.isSoundOn) {
				audioManager.star.play();
			}
			// A static counter shared by all stars, not kept per star.
			Constants.noOfStarAchieved++;
			feedTheCat.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {

					// The connector is found through this sprite and unregistered before the body
					// is destroyed, so it no longer reads that body.
					PhysicsConnector starPhysicsConnector = physicsWorld
							.getPhysicsConnectorManager()
							.findPhysicsConnectorByShape(Star.this);

					physicsWorld
							.unregisterPhysicsConnector(starPhysicsConnector);
					physicsWorld.destroyBody(starBody);
					detachSelf();
				}
			});

			clearUpdateHandlers();
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

}
