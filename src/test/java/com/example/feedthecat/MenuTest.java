/*
 * Checks the menu, level select and sound switch through taps in camera space, reading saved
 * progress from the activity's private preferences. Scenes are told apart by their user data: 0
 * loading, 1 menu, 2 level select, 3 level, and 4 for the win overlay shown as a child scene.
 * Progress keys are level_N_locked and StarForLevelN for N from 1 to 24, plus soundOn.
 */
package com.example.feedthecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.example.feedthecat.common.Constants;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * The loading scene lasts two seconds, so 2.1 s is just past the switch to the menu.
	 */
	private static final String MENU = "wait 2.1";
	private static final String SOUND = "tap 84 84";
	private static final String PLAY = "tap 800 450";
	private static final String BACK_BUTTON = "tap 60 50";

	private static SharedPreferences saved(ActivityController<FeedTheCat> game) {
		return game.get().getPreferences(0);
	}

	private static int soundTile(ActivityController<FeedTheCat> game) {
		// The sound switch is the third animated sprite in draw order; its tile is 0 with sound on
		// and 1 with sound off.
		return Launch.all(Launch.scene(game), AnimatedSprite.class).get(2).getCurrentTileIndex();
	}

	@Test
	public void firstRunUnlocksEveryLevelWithNoStarsAndSoundOn() {
		ActivityController<FeedTheCat> game = Launch.start();
		assertTrue(Launch.play(game, MENU).contains("music play Menu.mp3"));
		for (int level = 1; level <= 24; level++) {
			assertFalse(saved(game).getBoolean("level_" + level + "_locked", true));
			// A default of -1 shows that 0 stars was actually written, not just absent.
			assertEquals(0, saved(game).getInt("StarForLevel" + level, -1));
		}
		assertTrue(saved(game).getBoolean("soundOn", false));
		assertEquals(0, soundTile(game));
	}

	@Test
	public void savedProgressIsNotResetByALaterStart() {
		ActivityController<FeedTheCat> game = Launch.start();
		saved(game).edit().putInt("StarForLevel2", 3).putBoolean("level_3_locked", true).commit();
		// Destroying and starting again makes a new activity, whose first-run setup must leave the
		// values written above alone.
		game.pause().stop().destroy();
		game = Launch.start();
		assertEquals(3, saved(game).getInt("StarForLevel2", 0));
		assertTrue(saved(game).getBoolean("level_3_locked", false));
	}

	@Test
	public void soundSwitchTurnsMusicOffAndOnAndIsKeptForTheNextStart() {
		ActivityController<FeedTheCat> game = Launch.start();
		Launch.play(game, MENU);
		assertTrue(Launch.play(game, SOUND).contains("music pause Menu.mp3"));
		assertEquals(1, soundTile(game));
		assertFalse(Constants.isSoundOn);
		assertFalse(saved(game).getBoolean("soundOn", true));
		assertTrue(Launch.play(game, SOUND).contains("music play Menu.mp3"));
		assertEquals(0, soundTile(game));
		assertTrue(Constants.isSoundOn);
		assertTrue(saved(game).getBoolean("soundOn", false));

		// Turning sound off once more and restarting carries the switch over; a whole level played
		// to the win overlay then prints no music or sound line.
		Launch.play(game, SOUND);
		game.pause().stop().destroy();
		game = Launch.start();
		String played = Launch.play(game, MENU);
		assertEquals(1, soundTile(game));
		played += Launch.play(game, PLAY + "; " + Launch.tile(1) + "; hold 210 500 4; wait 2");
		assertTrue(played.contains("child scene 4"));
		assertFalse(played.contains("music play"));
		assertFalse(played.contains("sound play"));
	}

	@Test
	public void playOpensLevelSelectWithEachLevelsStarsAndBackReturns() {
		ActivityController<FeedTheCat> game = Launch.start();
		Launch.play(game, MENU);
		saved(game).edit().putInt("StarForLevel1", 1).putInt("StarForLevel2", 2).putInt("StarForLevel3", 3).commit();
		String shown = Launch.play(game, PLAY);
		assertTrue(shown.contains("music pause Menu.mp3"));
		assertTrue(shown.contains("music play Level.mp3"));
		assertTrue(shown.contains("scene 2\n"));
		assertEquals(1, Launch.count(shown, "  Sprite 250,20 512x80 levelselect/select_level-ipad.png"));
		// 24 tiles with three star slots each give 72 slots; levels 1 to 3 saved 1, 2 and 3 stars,
		// so 6 are filled and 66 blank.
		assertEquals(24, Launch.count(shown, "128x128 levelselect/level_icon-ipad.png"));
		for (int level = 1; level <= 24; level++) {
			// Level numbers under 10 get a leading space, so each label is two characters wide.
			assertTrue(shown.contains("\"" + (level < 10 ? " " : "") + level + "\""));
		}
		assertEquals(6, Launch.count(shown, "24x24 levelselect/star_filled-ipad.png"));
		assertEquals(66, Launch.count(shown, "24x24 levelselect/star_blank-ipad.png"));
		assertTrue(shown.contains("  Sprite 20,10 80x80 levelselect/back-ipad.png"));
		assertTrue(Launch.play(game, BACK_BUTTON).contains("scene 1\n"));
	}

	@Test
	public void aTileOpensItsLevel() {
		ActivityController<FeedTheCat> game = Launch.start();
		// tile(7) taps 151+150*0=151 and 164+120*1=284, the first tile of the second row.
		String shown = Launch.play(game, MENU + "; " + PLAY + "; " + Launch.tile(7));
		assertEquals(7, Constants.currentLevelId);
		assertTrue(shown.contains("scene 3\n"));
		assertEquals("Level 7", Launch.all(Launch.scene(game), Text.class).get(0).getText());
	}

	@Test
	public void backKeyStepsBackFromEachScene() {
		ActivityController<FeedTheCat> game = Launch.start();
		assertTrue(Launch.play(game, "back").contains("scene 0\n"));
		Launch.play(game, MENU + "; " + PLAY + "; back");
		assertEquals(1, Launch.scene(game).getUserData());
		Launch.play(game, PLAY + "; " + Launch.tile(1) + "; back");
		assertEquals(2, Launch.scene(game).getUserData());
		assertFalse(game.get().isFinishing());
		// From level select, back goes to the menu and a second back finishes the activity.
		Launch.play(game, "back; back");
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void pauseAndResumeOnlyTheMusicThatPlays() {
		ActivityController<FeedTheCat> game = Launch.start();
		Launch.play(game, MENU + "; " + PLAY);
		String paused = Launch.play(game, "pause");
		// Pausing must pause the level-select music, and it must be the first line printed.
		assertEquals("music pause Level.mp3", paused.lines().findFirst().get());
		String resumed = Launch.play(game, "resume");
		assertEquals(1, Launch.count(resumed, "music resume Level.mp3"));
		assertFalse(resumed.contains("Menu.mp3"));

		Launch.play(game, BACK_BUTTON + "; " + SOUND);
		// With sound switched off on the menu, pausing and resuming print no music line at all.
		assertFalse(Launch.play(game, "pause; resume").contains("music"));
	}

	@Test
	public void tapsOnNoButtonAndOnALockedTileChangeNothing() {
		ActivityController<FeedTheCat> game = Launch.start();
		Launch.play(game, MENU + "; tap 500 300");
		assertEquals(1, Launch.scene(game).getUserData());
		assertEquals(0, soundTile(game));

		saved(game).edit().putBoolean("level_5_locked", true).commit();
		String shown = Launch.play(game, PLAY);
		// Locked tile 5 sits at tile(5)'s point 751,164 less half its 128 px size, 687,100, and
		// shows no number.
		assertEquals("  Sprite 687,100 128x128 levelselect/level_icon_locked-ipad.png",
				shown.lines().filter(line -> line.contains("level_icon_locked")).reduce("", String::concat));
		assertFalse(shown.contains("\" 5\""));
		// 500,590 hits no button, and tapping the locked tile leaves level select in place.
		Launch.play(game, "tap 500 590; " + Launch.tile(5));
		assertEquals(2, Launch.scene(game).getUserData());
	}
}
