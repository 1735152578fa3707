/*
 * Animates a static fan and, each frame, pushes the cat while it overlaps an invisible rectangle
 * attached to the fan. The push sets one component of the cat body's velocity directly and keeps
 * the other. The rotation passed at construction alone decides which component changes and its
 * value.
 */
package com.example.feedthecat.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.feedthecat.common.Constants;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Fan extends AnimatedSprite {

	private float rotation;
	private Rectangle rectangle;
	private Body fanBody;
	private Cat cat;

	public Fan(float pX, float pY, float pWidth, float pHeight,
			float rotationAngle, TiledTextureRegion pTextureRegion,
			PhysicsWorld physicsWorld, Cat cat) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		// Twenty frames of 50 ms each, looped from frame 0 to 19, so one cycle lasts one second.
		long duration[] = { 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
				50, 50, 50, 50, 50, 50, 50, };
		animate(duration, 0, 19, true);

		this.cat = cat;
		this.rotation = rotationAngle;
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 0.8f;
		fixtureDef.friction = 0.2f;
		fixtureDef.restitution = 0.5f;
		setRotation(rotationAngle);
		fanBody = PhysicsFactory.createBoxBody(physicsWorld, this,
				BodyDef.BodyType.StaticBody, fixtureDef);

		fanBody.setUserData(Constants.BLUEBAR);
		setUserData(fanBody);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				fanBody, true, true));
		// Forces the body angle to rotationAngle in radians about its centre, after the sprite
		// itself has been rotated.
		fanBody.setTransform(fanBody.getWorldCenter(),
				MathUtils.degToRad(rotationAngle));
		// Invisible area in front of the fan that pushes the cat
		rectangle = new Rectangle(-120, -25, getWidth() * 1.4f,
				getHeight() * 1.4f);
		rectangle.setVisible(false);
		// As a child, the area is placed relative to the fan and is 1.4 times its width and
		// height.
		attachChild(rectangle);

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (rectangle.collidesWith(cat)) {
			Body catBody = cat.getCatBody();
			// Rotation is compared exactly, so only 0, 90, 180 and 270 push; a fan built at 45
			// degrees never moves the cat. At 0 the x velocity becomes -15.
			if (rotation == 0) {
				catBody.setLinearVelocity(-15,
						catBody.getLinearVelocity().y);
			} else if (rotation == 90) {
				System.out.println(catBody.getLinearVelocity().x);
				catBody.setLinearVelocity(
						catBody.getLinearVelocity().x, -10);
			} else if (rotation == 180) {
				catBody.setLinearVelocity(20,
						catBody.getLinearVelocity().y);
			} else if (rotation == 270) {
				catBody.setLinearVelocity(catBody.getLinearVelocity().x,
						10);
			}

		}
		// Calling super keeps the frame animation and children updating.
		super.onManagedUpdate(pSecondsElapsed);
	}

}
