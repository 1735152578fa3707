/*
 * Checks the switch from loading to menu: at 1.9 s scene 0 still shows its full-screen background,
 * and 0.2 s later scene 1 is up with its play button and music.
 */
package com.example.feedthecat;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void menuIsUpOnceTheLoadingScenesTwoSecondsHavePassed() {
		ActivityController<FeedTheCat> game = Launch.start();
		assertTrue(Launch.play(game, "wait 1.9").contains("scene 0\n  background Sprite 0,0 1024x600 loading/bg/Home_Background.png"));
		String menu = Launch.play(game, "wait 0.2");
		assertTrue(menu.contains("scene 1\n"));
		assertTrue(menu.contains("menu/play-ipad.png"));
		assertTrue(menu.contains("music play Menu.mp3"));
	}
}
