/*
 * Animated stand that launches the cat. On each frame where the cat overlaps a small invisible
 * rectangle on the stand, it plays a sound, replays the spring animation and sets one component of
 * the cat body's velocity to 20 or -20, chosen by the stand's rotation. BodyManager builds the
 * stand's body from the named shape in game/jumpStand.xml, and setTransform then turns it to the
 * given angle.
 */
package com.example.feedthecat.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.AudioManager;
import com.example.feedthecat.manager.BodyManager;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class JumpStand extends AnimatedSprite {

	private float rotation;
	private Body jumpStandBody;
	private Rectangle rectangle;
	private Cat cat;
	private AudioManager audioManager;

	public JumpStand(float pX, float pY, float pWidth, float pHeight,
			float rotationAngle, TiledTextureRegion pTextureRegion,
			BodyManager bodyManager,PhysicsWorld physicsWorld, Cat cat,AudioManager audioManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		this.rotation = rotationAngle;
		this.cat = cat;
		this.audioManager = audioManager;

		setRotation(rotationAngle);

		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 0.5f;
		fixtureDef.friction = 0.5f;
		fixtureDef.restitution = 0.1f;
		// The body is placed at (pX, pY) with angle 0; setTransform below applies the rotation.
		jumpStandBody = bodyManager.createBody(new Vector2(pX,pY), "jumpStand","game/jumpStand.xml", 0.0f, physicsWorld, fixtureDef);
		jumpStandBody.setUserData(Constants.JUMPSTAND);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				jumpStandBody, true, true));

		jumpStandBody.setTransform(jumpStandBody.getWorldCenter(),
				MathUtils.degToRad(rotationAngle));
		// Invisible trigger area on the stand's surface
		rectangle = new Rectangle(getWidth() / 4, getHeight() / 4,
				getWidth() / 2, getHeight() / 6);
		// The area is centred horizontally, a quarter down from the top, half the stand's width
		// and a sixth of its height; for a 100 by 60 stand it spans x 25 to 75 and y 15 to 25.
		rectangle.setVisible(false);
		attachChild(rectangle);

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The launch repeats on every frame the overlap lasts, restarting the animation each time.
		if (rectangle.collidesWith(cat)) {
			if(Constants.isSoundOn){
				audioManager.trampoline.play();
			}
			// Plays the tiles once at 10 ms per frame, without looping.
			animate(10, false);
			final Body catBody = cat.getCatBody();
			System.out.println("collied");
			// Angles match exactly: 0 sets y to -20, 90 sets x to 20, 180 sets y to 20 and 270
			// sets x to -20; any other angle leaves the velocity unchanged. Unlike Fan, angle 0
			// acts on the y component.
			if (rotation == 270) {
				catBody.setLinearVelocity(-20, catBody.getLinearVelocity().y);
			} else if (rotation == 0) {
				System.out.println(catBody.getLinearVelocity().x);
				catBody.setLinearVelocity(catBody.getLinearVelocity().x,
						-20);
			} else if (rotation == 90) {
				catBody.setLinearVelocity(20, catBody.getLinearVelocity().y);
			} else if (rotation == 180) {
				catBody.setLinearVelocity(catBody.getLinearVelocity().x,
						20);
			}

		}
		super.onManagedUpdate(pSecondsElapsed);
	}

}
