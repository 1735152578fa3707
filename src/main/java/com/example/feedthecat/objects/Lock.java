/*
 * Static lock sensor that opens and closes doors. When its body's tag reads LOCKTOUCHED, every
 * door in the shared list with the same doorId is toggled. A toggle flips the door's visibility,
 * makes its first fixture a sensor while hidden so the cat passes through, and makes it solid
 * again when shown. The touched flag latches after a toggle until the tag returns to LOCK, so one
 * touch flips the doors once rather than on every frame.
 */
package com.example.feedthecat.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.feedthecat.common.Constants;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Lock extends Sprite {

	private Rectangle rectangle;
	private Door door;
	private boolean touched = false;
	private float doorId;
	/**
	 * List of the doors this lock scans, matched by doorId on each toggle.
	 */
	private ArrayList<Door> doorList;
	private Cat cat;

	private Body lockBody;

	public Lock(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, float doorId,
			ArrayList<Door> doorList, Cat cat, PhysicsWorld physicsWorld) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		this.doorId = doorId;
		this.doorList = doorList;
		this.cat = cat;

		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 0.5f;
		fixtureDef.friction = 0.5f;
		fixtureDef.restitution = 0.1f;

		// A fixed radius of 30 centred on the sprite, whatever the sprite's size, with angle 0.
		lockBody = PhysicsFactory.createCircleBody(physicsWorld,
				pX + getWidth() / 2, pY + getHeight() / 2, 30f, 0f,
				BodyDef.BodyType.StaticBody, fixtureDef);
		// As a sensor it reports contact without blocking the cat.
		lockBody.getFixtureList().get(0).setSensor(true);
		lockBody.setUserData(Constants.LOCK);

		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				lockBody, true, true));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// Seeing the plain LOCK tag again clears the latch, so the next touch toggles again.
		if (lockBody.getUserData().toString().equalsIgnoreCase(Constants.LOCK)) {
			touched = false;
		}
		if (lockBody.getUserData().toString().equalsIgnoreCase(Constants.LOCKTOUCHED)
				&& !touched) {
			touched = true;
			// Toggle every door linked to this lock
			for (int i = 0; i < doorList.size(); i++) {
				// Float ids are compared exactly; a lock with id 1 toggles every door with id 1
				// but not one with 1.5.
				if (doorList.get(i).getDoorId() == doorId) {
					System.out.println(doorId + " "
							+ doorList.get(i).getDoorId());
					doorList.get(i).setVisible(!doorList.get(i).isVisible());
					// Visibility has just been flipped, so this reads the door's new state.
					if (!doorList.get(i).isVisible()) {
						doorList.get(i).getDoorBody().getFixtureList().get(0)
								.setSensor(true);
					} else {
						doorList.get(i).getDoorBody().getFixtureList().get(0)
								.setSensor(false);
					}

				}
			}
			System.out.println("hello");

		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public Door getDoor() {
		return door;
	}

	public float getDoorId() {
		return doorId;
	}

	public void setDoorId(float doorId) {
		this.doorId = doorId;
	}

	public void setDoor(Door door) {
		this.door = door;
	}
}
