/*
 * Checks game rules below the scene level by building zero-gravity Box2D worlds with the game's
 * PhysicsListener and stepping them by hand, so no taps or timing are involved. Bodies are placed
 * in pixels through PhysicsFactory and read back in metres at 32 pixels a metre, so a circle at
 * 332 px sits at 10.375 m. Besides contact tags it covers a lock toggling doors, body files
 * becoming fixtures and level files becoming Child lists.
 */
package com.example.feedthecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.AudioManager;
import com.example.feedthecat.manager.BodyManager;
import com.example.feedthecat.manager.LevelManager;
import com.example.feedthecat.objects.Door;
import com.example.feedthecat.objects.Lock;
import com.example.feedthecat.parsing.Child;
import com.example.feedthecat.physics.PhysicsListener;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {

	private static final float STEP = 1 / 60f;

	private static PhysicsWorld world(FeedTheCat game) {
		PhysicsWorld world = new PhysicsWorld(new Vector2(0, 0), false);
		world.setContactListener(new PhysicsListener(game, null, world, new AudioManager(game)));
		return world;
	}

	/**
	 * Every circle lands on the same pixel point with radius 30, so any two made here overlap at
	 * once; the tag in the user data is what a contact changes.
	 */
	private static Body circle(PhysicsWorld world, String tag, BodyType type) {
		Body body = PhysicsFactory.createCircleBody(world, 332, 332, 30, 0, type, PhysicsFactory.createFixtureDef(1, 0, 0));
		body.setUserData(tag);
		return body;
	}

	@Test
	public void contactsWithTheCatTagBodiesInEitherOrderAndALeftLockRearms() {
		FeedTheCat game = Launch.start().get();
		Constants.isSoundOn = true;
		// Pairs of tag before and after touching the cat; WALL is expected to stay WALL, and only
		// LOCK goes back to its first tag once the cat leaves.
		String[][] tags = { { "LOCK", "LOCKTOUCHED" }, { "STAR", "STARACHIEVED" }, { "FISHBOWL", "FISHBOWLDESTROY" }, { "WALL", "WALL" } };
		for (String[] tag : tags) {
			for (boolean catFirst : new boolean[] { true, false }) {
				PhysicsWorld world = world(game);
				// Each pair is also built with the cat second, so the listener has to find the cat
				// on either side of the contact.
				Body first = circle(world, catFirst ? "CAT" : tag[0], catFirst ? BodyType.DynamicBody : BodyType.StaticBody);
				Body second = circle(world, catFirst ? tag[0] : "CAT", catFirst ? BodyType.StaticBody : BodyType.DynamicBody);
				Body cat = catFirst ? first : second;
				Body other = catFirst ? second : first;
				world.onUpdate(STEP);
				assertEquals(tag[1], other.getUserData());
				assertEquals("CAT", cat.getUserData());
				cat.setTransform(20, 20, 0);
				world.onUpdate(STEP);
				assertEquals(tag[0].equals("LOCK") ? "LOCK" : tag[1], other.getUserData());
			}
		}
	}

	@Test
	public void aLockTogglesOnlyItsOwnDoorsOncePerTouch() {
		FeedTheCat game = Launch.start().get();
		PhysicsWorld world = world(game);
		TextureRegion region = new TextureRegion("game/door.png", 32, 200);
		ArrayList<Door> doors = new ArrayList<Door>();
		doors.add(new Door(0, 0, 32, 200, region, 1, world, 0));
		doors.add(new Door(100, 0, 32, 200, region, 1, world, 0));
		doors.add(new Door(200, 0, 32, 200, region, 2, world, 0));
		// The lock has id 1, so the door made with id 2 is expected to stay shown throughout.
		Lock lock = new Lock(300, 300, 64, 64, region, 1, doors, null, world);
		Body cat = circle(world, "CAT", BodyType.DynamicBody);
		// Expected visibility after four placements: on the lock, still on it, away at 20,20 m,
		// and back on it; the id-1 doors change only on a new touch.
		boolean[][] shown = { { false, false, true }, { false, false, true }, { false, false, true }, { true, true, true } };
		Vector2[] catAt = { new Vector2(10.4f, 10.4f), new Vector2(10.4f, 10.4f), new Vector2(20, 20), new Vector2(10.4f, 10.4f) };
		for (int touch = 0; touch < shown.length; touch++) {
			cat.setTransform(catAt[touch], 0);
			world.onUpdate(STEP);
			world.onUpdate(STEP);
			// The lock sits in no scene here, so its update is called by hand after the world
			// steps, before the door checks.
			lock.onUpdate(STEP);
			for (int i = 0; i < 3; i++) {
				assertEquals(shown[touch][i], doors.get(i).isVisible());
				// A hidden door's fixture is expected to be a sensor, which Box2D lets bodies pass
				// through, and a shown one solid.
				assertEquals(!shown[touch][i], doors.get(i).getDoorBody().getFixtureList().get(0).isSensor());
			}
		}
	}

	@Test
	public void bodyFilesNestPolygonsIntoFixturesAtThirtyTwoPixelsAMetre() {
		FeedTheCat game = Launch.start().get();
		PhysicsWorld world = world(game);
		FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0);
		// Placed at 320,160 px and 90 degrees, the body must come back at 10,5 m and pi/2 radians.
		Body cross = new BodyManager(game).createBody(new Vector2(320, 160), "cross", "game/cross.xml", 90, world, fixtureDef);
		assertEquals(new Vector2(10, 5), cross.getPosition());
		assertEquals(Math.PI / 2, cross.getAngle(), 1e-6);
		assertSame(BodyType.StaticBody, cross.getType());
		assertEquals(2, cross.getFixtureList().size);
		PolygonShape arm = (PolygonShape) cross.getFixtureList().get(0).getShape();
		assertEquals(4, arm.getVertexCount());
		Vector2 corner = new Vector2();
		arm.getVertex(0, corner);
		// A corner 15 and 100 px from the centre gives a 30 by 200 px arm; abs accepts whichever
		// corner comes first.
		assertEquals(15 / 32f, Math.abs(corner.x), 1e-6);
		assertEquals(100 / 32f, Math.abs(corner.y), 1e-6);
		assertEquals(1, new BodyManager(game).createBody(new Vector2(0, 0), "jumpStand", "game/jumpStand.xml", 0, world, fixtureDef)
				.getFixtureList().size);
	}

	@Test
	public void levelFilesReadAbsentAttributesAsZeroAndAMissingFileKeepsTheLastLevel() {
		LevelManager levelManager = new LevelManager(Launch.start().get());
		List<Child> level = levelManager.loadLevel("level5.xml");
		Child cat = level.get(0);
		assertEquals("CAT", cat.getType());
		assertEquals(40, cat.getX(), 0);
		assertEquals(457, cat.getY(), 0);
		// The cat's line gives no rotation, size or door id, so their sum is expected to be 0.
		assertEquals(0, cat.getRotation() + cat.getWidth() + cat.getHeight() + cat.getDoorid(), 0);
		List<String> types = new ArrayList<String>();
		for (Child child : level) {
			types.add(child.getType());
		}
		// Doors come before the lock in level5's list, and the lock's door id reads as 1.
		assertTrue(types.indexOf("DOOR") < types.indexOf("LOCK"));
		assertEquals(1, level.get(types.indexOf("LOCK")).getDoorid(), 0);

		Child wall = levelManager.loadLevel("level4.xml").get(4);
		assertEquals(90, wall.getRotation(), 0);
		assertEquals(270, wall.getWidth(), 0);
		assertEquals(24, wall.getHeight(), 0);
		// Loading level99, for which there is no file, is expected to hand back the very list last
		// loaded for level4 rather than an empty one.
		assertSame(levelManager.loadLevel("level4.xml"), levelManager.loadLevel("level99.xml"));
		assertFalse(levelManager.loadLevel("level99.xml").isEmpty());
	}
}
