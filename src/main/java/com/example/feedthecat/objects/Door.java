/*
 * Builds a static, rotated box-shaped door in the physics world and keeps its id and body for
 * other level objects. Lock compares getDoorId with its own id and switches this body's first
 * fixture between solid and sensor to open or close the door.
 */
package com.example.feedthecat.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.feedthecat.common.Constants;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Door extends Sprite {

	private float doorId;

	private Body doorBody;

	public Door(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, float doorId,
			PhysicsWorld physicsWorld, float rotationAngle) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		this.doorId = doorId;

		setRotation(rotationAngle);

		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 0.8f;
		fixtureDef.friction = 0.2f;
		fixtureDef.restitution = 0.5f;
		
		doorBody = PhysicsFactory.createBoxBody(physicsWorld, this,
				BodyDef.BodyType.StaticBody, fixtureDef);
		doorBody.setUserData(Constants.DOOR);
		// Sets the body angle to rotationAngle in radians about its centre, so it matches the
		// sprite rotation set above; for example, 90 becomes about 1.571.
		doorBody.setTransform(doorBody.getWorldCenter(),
				MathUtils.degToRad(rotationAngle));
		// The sprite's user data holds the body, so code that has only the sprite can still reach
		// its body.
		setUserData(doorBody);
		// The connector copies the body's position and rotation onto the sprite as the world
		// updates.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				doorBody, true, true));

	}

	public float getDoorId() {
		return doorId;
	}

	public void setDoorId(float doorId) {
		this.doorId = doorId;
	}

	public Body getDoorBody() {
		return doorBody;
	}

	public void setDoorBody(Body doorBody) {
		this.doorBody = doorBody;
	}

}
