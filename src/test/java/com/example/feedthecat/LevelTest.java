/*
 * Plays levels end to end through Launch's taps and looper clock, then inspects the scene graph
 * and the printed sound lines to check level building, stick control, jumping, stars, the lock and
 * door, fans, trampolines, turning joints and the reload and back buttons. Positions are in the
 * 1024x600 camera space with y growing downward, so a rising cat has a falling Y and a negative
 * vertical speed.
 */
package com.example.feedthecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.objects.BarJoint;
import com.example.feedthecat.objects.Cat;
import com.example.feedthecat.objects.Cross2Joint;
import com.example.feedthecat.objects.CrossJoint;
import com.example.feedthecat.objects.Door;
import com.example.feedthecat.objects.FishBowl;
import com.example.feedthecat.objects.Lock;
import com.example.feedthecat.objects.Star;

import java.util.List;

import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	/**
	 * Centre of the jump button drawn at 919,495 at 96x96: 919+48=967 and 495+48=543.
	 */
	private static final String JUMP = "tap 967 543";

	private static Cat cat(ActivityController<FeedTheCat> game) {
		return Launch.all(Launch.scene(game), Cat.class).get(0);
	}

	@Test
	public void openingALevelBuildsItsObjectsButtonsAndInstructions() {
		ActivityController<FeedTheCat> game = Launch.start();
		String shown = Launch.play(game, "wait 2.1; tap 800 450; " + Launch.tile(5));
		assertTrue(shown.contains("music play Background.mp3"));
		Scene scene = Launch.scene(game);
		assertEquals(1, Launch.all(scene, Cat.class).size());
		assertEquals(3, Launch.all(scene, Star.class).size());
		assertEquals(1, Launch.all(scene, Door.class).size());
		assertEquals(1, Launch.all(scene, Lock.class).size());
		assertEquals(1, Launch.all(scene, FishBowl.class).size());
		// Only rectangles placed directly on the scene count as walls, so rectangles nested inside
		// other entities are left out; level5 has four.
		assertEquals(4, Launch.all(scene, Rectangle.class).stream().filter(wall -> wall.getParent() == scene).count());
		assertTrue(scene.getChildScene() instanceof AnalogOnScreenControl);
		assertTrue(shown.contains("  Sprite 919,495 96x96 game/jump-ipad.png"));
		assertTrue(shown.contains("  Sprite 20,10 80x80 levelselect/back-ipad.png"));
		assertTrue(shown.contains("  Sprite 938,10 80x80 game/restart-ipad.png"));
		assertTrue(shown.contains("\"Level 5\""));
		assertTrue(shown.contains("game/Instruction/Door.png") && shown.contains("game/Instruction/Key.png"));

		// Each row is a level number followed by the instruction images it should show; level 2
		// shows none.
		String[][] instructions = { { "1", "Jump.png", "Joystick.png", "Target.png" }, { "4", "Trampoline.png" }, { "8", "Fan.png" }, { "2" } };
		for (String[] level : instructions) {
			// Back from a level lands on level select, where the next tile tap opens the row's
			// level.
			shown = Launch.play(game, "back; " + Launch.tile(Integer.parseInt(level[0])));
			assertEquals(level.length - 1, shown.lines().filter(line -> line.contains("game/Instruction/")).count());
			for (int i = 1; i < level.length; i++) {
				assertTrue(shown.contains("game/Instruction/" + level[i]));
			}
		}
	}

	@Test
	public void theStickPushesTheCatWhileHeldAndStopsOnRelease() {
		ActivityController<FeedTheCat> game = Launch.open(1);
		float start = cat(game).getX();
		// A hold at 210,500 tilts the stick right; the later hold at 10,500 tilts it left and must
		// reverse the cat.
		Launch.play(game, "hold 210 500 0.5");
		assertTrue(cat(game).getX() > start + 20);
		float speed = cat(game).getCatBody().getLinearVelocity().x;
		Launch.play(game, "wait 0.5");
		assertTrue(cat(game).getCatBody().getLinearVelocity().x <= speed);
		Launch.play(game, "hold 10 500 1.5");
		assertTrue(cat(game).getCatBody().getLinearVelocity().x < 0);
	}

	@Test
	public void jumpIsFreeOnceThenNeedsASurfaceAndNoVerticalBar() {
		ActivityController<FeedTheCat> game = Launch.open(6);
		float ground = cat(game).getY();
		// The first jump of the level lifts the cat at least 5 px without the jump sound.
		String jumped = Launch.play(game, JUMP);
		assertTrue(cat(game).getY() < ground - 5);
		assertFalse(jumped.contains("sound play jump.mp3"));
		Launch.play(game, "wait 0.15");
		float rising = cat(game).getCatBody().getLinearVelocity().y;
		// A second tap 0.15 s into the jump is refused: no sound, and the upward speed may not
		// gain more than 2.
		assertFalse(Launch.play(game, JUMP).contains("sound play jump.mp3"));
		assertTrue(cat(game).getCatBody().getLinearVelocity().y > rising - 2);

		Launch.play(game, "wait 2");
		// Once landed after 2 s, a jump plays its sound once and gives an upward speed above 3.
		assertEquals(1, Launch.count(Launch.play(game, JUMP), "sound play jump.mp3"));
		assertTrue(cat(game).getCatBody().getLinearVelocity().y < -3);

		// Pushed left for a second and settled, the cat is where a jump must be refused.
		Launch.play(game, "wait 2; hold 10 500 1; wait 1");
		assertFalse(Launch.play(game, JUMP).contains("sound play jump.mp3"));
		assertTrue(cat(game).getCatBody().getLinearVelocity().y > -3);
	}

	@Test
	public void aTouchedStarIsCountedOnceWithItsSoundAndLeaves() {
		ActivityController<FeedTheCat> game = Launch.open(1);
		Star first = Launch.all(Launch.scene(game), Star.class).get(0);
		// Each star keeps its Box2D body in its user data; collecting the star clears the body's
		// own user data.
		Body body = (Body) first.getUserData();
		String played = Launch.play(game, "hold 210 500 0.75; wait 0.2");
		assertEquals(1, Constants.noOfStarAchieved);
		assertEquals(1, Launch.count(played, "sound play Star.mp3"));
		assertNull(first.getParent());
		assertEquals(2, Launch.all(Launch.scene(game), Star.class).size());
		assertNull(body.getUserData());
	}

	@Test
	public void theLockHidesAndShowsItsDoorsOnEachTouch() {
		ActivityController<FeedTheCat> game = Launch.open(5);
		Door door = Launch.all(Launch.scene(game), Door.class).get(0);
		// 1.2 s to the right crosses the lock once, giving one switch sound and an open door; 3 s
		// back to the left crosses it again and closes the door.
		String played = Launch.play(game, "hold 210 500 1.2");
		assertEquals(1, Launch.count(played, "sound play Switch.mp3"));
		assertFalse(door.isVisible());
		assertTrue(door.getDoorBody().getFixtureList().get(0).isSensor());
		played = Launch.play(game, "hold 10 500 3");
		assertEquals(1, Launch.count(played, "sound play Switch.mp3"));
		assertTrue(door.isVisible());
		assertFalse(door.getDoorBody().getFixtureList().get(0).isSensor());
	}

	@Test
	public void aFanLiftsTheCatAndATrampolineLaunchesIt() {
		ActivityController<FeedTheCat> game = Launch.open(8);
		float ground = cat(game).getY();
		Launch.play(game, "hold 210 500 2");
		// 2 s over level 8's fan must lift the cat more than 150 px above where it started.
		assertTrue(cat(game).getY() < ground - 150);

		game = Launch.open(4);
		String played = Launch.play(game, "hold 210 500 1.3");
		assertTrue(played.contains("sound play Trampoline.mp3"));
		// The height is compared with the start Y read in level 8, as ground is not read again for
		// level 4.
		assertTrue(cat(game).getY() < ground - 250);
	}

	@Test
	public void crossesAndTheTurningBarTurnAboutTheirBolt() {
		ActivityController<FeedTheCat> game = Launch.open(21);
		List<Shape> joints = List.of(Launch.all(Launch.scene(game), CrossJoint.class).get(0), Launch.all(Launch.scene(game), BarJoint.class).get(0),
				Launch.all(Launch.scene(game), Cross2Joint.class).get(0));
		// Each bolt is a joint's centre in scene coordinates before any push; turning must move
		// the rotation past 5 degrees but leave this point within 1 px.
		float[][] bolts = new float[3][];
		for (int i = 0; i < 3; i++) {
			bolts[i] = joints.get(i).getSceneCenterCoordinates();
			assertEquals(0, joints.get(i).getRotation(), 1);
		}
		Launch.play(game, "hold 210 500 4.5");
		for (int i = 0; i < 3; i++) {
			assertNotEquals(0, joints.get(i).getRotation(), 5);
			assertEquals(bolts[i][0], joints.get(i).getSceneCenterCoordinates()[0], 1);
			assertEquals(bolts[i][1], joints.get(i).getSceneCenterCoordinates()[1], 1);
		}
	}

	@Test
	public void reloadRestartsTheLevelAndBackLeavesIt() {
		ActivityController<FeedTheCat> game = Launch.open(1);
		Launch.play(game, "hold 210 500 0.75; wait 0.2");
		assertEquals(1, Constants.noOfStarAchieved);
		// 978,50 is the centre of the restart button drawn at 938,10 at 80x80; the level music
		// pauses and plays again.
		String played = Launch.play(game, "tap 978 50");
		assertTrue(played.contains("music pause Background.mp3\nmusic play Background.mp3"));
		assertEquals(0, Constants.noOfStarAchieved);
		assertEquals(3, Launch.all(Launch.scene(game), Star.class).size());
		// 60,50 is the centre of the back button at 20,10, which leaves for level select, scene 2.
		played = Launch.play(game, "tap 60 50");
		assertTrue(played.contains("music pause Background.mp3"));
		assertEquals(2, Launch.scene(game).getUserData());
	}
}
