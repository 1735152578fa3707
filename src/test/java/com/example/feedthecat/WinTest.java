/*
 * Wins levels by holding the stick right and checks what follows: the bowl breaking, the
 * level-complete overlay as child scene 4, saved stars and unlocks, and the overlay's replay,
 * next, home and previous buttons. The last test calls setScene for the overlay directly with
 * chosen star counts, to check what is stored without playing.
 */
package com.example.feedthecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.objects.Cat;
import com.example.feedthecat.objects.FishBowl;
import com.example.feedthecat.objects.Star;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WinTest {

	/**
	 * Six seconds of pushing right reaches the bowl in the levels used here, and 2.5 s more lets
	 * the overlay appear.
	 */
	private static final String WIN = "hold 210 500 6; wait 2.5";
	private static final String REPLAY = "tap 512 300";
	private static final String PREVIOUS = "tap 424 300";
	/**
	 * Same spot for next or, after level 24, home: the home button is drawn at 560,260 at 80x80,
	 * whose centre is 600,300.
	 */
	private static final String NEXT_OR_HOME = "tap 600 300";

	private static SharedPreferences saved(ActivityController<FeedTheCat> game) {
		return game.get().getPreferences(0);
	}

	@Test
	public void theBowlBreaksOnceThenTheOverlayStopsTheGame() {
		ActivityController<FeedTheCat> game = Launch.open(1);
		FishBowl bowl = Launch.all(Launch.scene(game), FishBowl.class).get(0);
		Cat cat = Launch.all(Launch.scene(game), Cat.class).get(0);
		String played = Launch.play(game, "hold 210 500 2.3");
		assertFalse(bowl.isVisible());
		AnimatedSprite broken = Launch.all(Launch.scene(game), AnimatedSprite.class).stream()
				.filter(sprite -> sprite.getTextureRegion().getAssetPath().equals("game/fish_Poat_broke.png")).findFirst().get();
		assertEquals(bowl.getX() - 70, broken.getX(), 0);
		assertEquals(bowl.getY() - 20, broken.getY(), 0);
		assertSame(BodyType.StaticBody, cat.getCatBody().getType());

		played += Launch.play(game, "wait 2");
		// The touch sound is counted over both stretches, so it must play once in all.
		assertEquals(1, Launch.count(played, "sound play Target_Touch.mp3"));
		assertTrue(played.contains("music pause Background.mp3"));
		assertNull(bowl.getParent());
		assertNull(broken.getParent());
		Scene gameScene = Launch.scene(game);
		assertEquals(4, gameScene.getChildScene().getUserData());
		int tile = cat.getCurrentTileIndex();
		// Restart at 978,50 is expected to do nothing under the overlay: the same scene and an
		// unchanged cat tile.
		Launch.play(game, "tap 978 50; wait 0.5");
		assertSame(gameScene, Launch.scene(game));
		assertEquals(tile, cat.getCurrentTileIndex());
	}

	@Test
	public void aWinUnlocksTheNextLevelAndStoresItsStars() {
		ActivityController<FeedTheCat> game = Launch.start();
		Launch.play(game, "wait 2.1");
		// Level 2 is locked by hand first, so the win is what unlocks it.
		saved(game).edit().putBoolean("level_2_locked", true).commit();
		Launch.play(game, "tap 800 450; " + Launch.tile(1) + "; " + WIN);
		assertFalse(saved(game).getBoolean("level_2_locked", true));
		assertEquals(3, saved(game).getInt("StarForLevel1", 0));
		// Previous returns to level select, where level 1 now shows 3 filled stars and level 2 its
		// number instead of a lock.
		String shown = Launch.play(game, PREVIOUS);
		assertEquals(3, Launch.count(shown, "24x24 levelselect/star_filled-ipad.png"));
		assertTrue(shown.contains("\" 2\""));
	}

	@Test
	public void theOverlayShowsTheStarsAndItsButtonsReplayNextAndPrevious() {
		ActivityController<FeedTheCat> game = Launch.open(1);
		String shown = Launch.play(game, WIN);
		String overlay = shown.substring(shown.lastIndexOf("child scene 4"));
		assertEquals(3, Launch.count(overlay, "64x64 game/star.png"));
		assertTrue(overlay.contains("gameover/level_complete-ipad.png"));
		// Two back images on the overlay, against one after level 24 where home takes the place of
		// next.
		assertEquals(2, Launch.count(overlay, "80x80 levelselect/back-ipad.png"));

		Scene won = Launch.scene(game);
		Launch.play(game, REPLAY);
		// Replay builds a new level scene rather than reusing the won one, with level 1 and its
		// stars reset.
		assertNotSame(won, Launch.scene(game));
		assertEquals(3, Launch.scene(game).getUserData());
		assertEquals(1, Constants.currentLevelId);
		assertEquals(0, Constants.noOfStarAchieved);
		assertEquals(3, Launch.all(Launch.scene(game), Star.class).size());

		// Winning the replay and tapping next opens level 2.
		assertTrue(Launch.play(game, WIN + "; " + NEXT_OR_HOME).contains("\"Level 2\""));
		assertEquals(2, Constants.currentLevelId);
		Launch.play(game, WIN + "; " + PREVIOUS);
		assertEquals(2, Launch.scene(game).getUserData());
	}

	@Test
	public void afterTheLastLevelHomeTakesThePlaceOfNext() {
		ActivityController<FeedTheCat> game = Launch.open(24);
		String shown = Launch.play(game, WIN);
		String overlay = shown.substring(shown.lastIndexOf("child scene 4"));
		assertTrue(overlay.contains("gameover/Game_complete.png"));
		assertFalse(overlay.contains("gameover/level_complete-ipad.png"));
		assertEquals(1, Launch.count(overlay, "80x80 levelselect/back-ipad.png"));
		assertTrue(overlay.contains("    Sprite 560,260 80x80 gameover/home-ipad.png"));
		Launch.play(game, NEXT_OR_HOME);
		assertEquals(1, Launch.scene(game).getUserData());
	}

	@Test
	public void theBackKeyOnTheOverlayOpensLevelSelect() {
		ActivityController<FeedTheCat> game = Launch.open(1);
		Launch.play(game, WIN + "; back");
		assertEquals(2, Launch.scene(game).getUserData());
	}

	@Test
	public void onlyMoreStarsAreStoredAndTheLastLevelUnlocksNoOther() {
		ActivityController<FeedTheCat> game = Launch.start();
		Launch.play(game, "wait 2.1");
		saved(game).edit().putInt("StarForLevel7", 1).commit();
		Constants.currentLevelId = 7;
		// Stars taken per round and what must be stored: StarForLevel7 starts at 1 and is expected
		// only to rise, so 2, 1 and 0 leave 2 and then 3 raises it.
		int[] taken = { 2, 1, 0, 3 };
		int[] stored = { 2, 2, 2, 3 };
		for (int i = 0; i < taken.length; i++) {
			Constants.noOfStarAchieved = taken[i];
			game.get().setScene(Constants.GAME_OVER_SCENE);
			assertEquals(stored[i], saved(game).getInt("StarForLevel7", 0));
			// The overlay shows the stars of this round, not the stored best.
			assertEquals(taken[i], Launch.count(Launch.screen(game.get()), "64x64 game/star.png"));
		}
		Constants.currentLevelId = 24;
		game.get().setScene(Constants.GAME_OVER_SCENE);
		// Winning level 24 must not write a lock key for a level 25.
		assertFalse(saved(game).contains("level_25_locked"));
	}
}
