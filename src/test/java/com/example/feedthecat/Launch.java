package com.example.feedthecat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: builds FeedTheCat under Robolectric on a 1024x600 landscape screen, lets the engine run on
 * the looper's clock and plays the steps of -Dplay, separated by ';' (wait S, tap X Y, hold X Y S, back,
 * pause, resume), printing each step and then the screen. Run it as
 * mvn -q test -Dtest=Launch -Dplay="wait 3; tap 800 460; wait 1"
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void play() {
		// With no -Dplay, the run just waits three seconds and prints the screen.
		play(start(), System.getProperty("play", "wait 3"));
	}

	public static ActivityController<FeedTheCat> start() {
		return Robolectric.buildActivity(FeedTheCat.class).setup();
	}

	/** Plays the steps and returns all that was printed meanwhile: sounds, steps and screens. */
	public static String play(ActivityController<FeedTheCat> game, String steps) {
		// Output goes both to the console and to a buffer, so callers can check the sound and
		// music lines the game prints while they still show.
		final PrintStream console = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				printed.write(b);
				console.write(b);
			}
		}, true));
		try {
			// Steps are trimmed. An empty step, as after a trailing ';', reaches the default case
			// and throws.
			for (String step : steps.split(";")) {
				step(game, step.trim());
				// The step and screen are printed after the step runs, so the screen shows its
				// result.
				System.out.println("> " + step.trim());
				System.out.print(screen(game.get()));
			}
		} finally {
			// Restores the console even when a step throws.
			System.setOut(console);
		}
		return printed.toString();
	}

	public static void step(ActivityController<FeedTheCat> game, String step) {
		String[] word = step.split("\\s+");
		switch (word[0]) {
		case "wait":
			waitSeconds(Float.parseFloat(word[1]));
			break;
		case "tap":
		case "hold":
			float x = Float.parseFloat(word[1]);
			float y = Float.parseFloat(word[2]);
			touch(game.get(), MotionEvent.ACTION_DOWN, x, y);
			// A tap holds for 20 ms. A hold takes its third word as seconds.
			waitSeconds(word[0].equals("tap") ? 0.02f : Float.parseFloat(word[3]));
			touch(game.get(), MotionEvent.ACTION_UP, x, y);
			// Lets the engine take the release before the next step.
			waitSeconds(0.02f);
			break;
		case "back":
			game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			waitSeconds(0.02f);
			break;
		case "pause":
			// Pause and resume go through the controller's lifecycle and advance no time.
			game.pause();
			break;
		case "resume":
			game.resume();
			break;
		default:
			throw new IllegalArgumentException("Unknown step: " + step);
		}
	}

	public static void waitSeconds(float seconds) {
		// Only the main looper's clock moves, and the tasks due meanwhile run. Any fraction of a
		// millisecond is dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Sends a MotionEvent at camera coordinates to the activity's view. */
	private static void touch(FeedTheCat game, int action, float x, float y) {
		// The game's view is the first child of the content frame.
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// Steps use 1024x600 camera coordinates, scaled to the view's size. On a 2048-wide view, x
		// 800 lands at 1600.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 1024f, y * view.getHeight() / 600f, 0);
		game.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Starts the game and opens level N from level select, half a second in. */
	public static ActivityController<FeedTheCat> open(int level) {
		ActivityController<FeedTheCat> game = start();
		// 2.1 s passes the 2 s loading scene, and 800,450 is the menu's Play button.
		play(game, "wait 2.1; tap 800 450; " + tile(level) + "; wait 0.5");
		return game;
	}

	public static Scene scene(ActivityController<FeedTheCat> game) {
		return game.get().getEngine().getScene();
	}

	/** How many printed lines end with the text, such as a sound's line or an image's size and path. */
	public static long count(String printed, String ending) {
		return printed.lines().filter(line -> line.endsWith(ending)).count();
	}

	/** The step that taps level N's tile on level select. */
	public static String tile(int level) {
		// Six tiles a row, 150 px apart from x 151, rows 120 px apart from y 164. Level 7 taps
		// 151,284 and level 24 taps 901,524.
		return "tap " + (151 + 150 * ((level - 1) % 6)) + " " + (164 + 120 * ((level - 1) / 6));
	}

	/** Every entity of the type under the root, depth first, in draw order. */
	public static <T> List<T> all(Entity root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (type.isInstance(root.getChild(i))) {
				found.add(type.cast(root.getChild(i)));
			}
			// Each entity is checked before its children, so parents come first.
			found.addAll(all(root.getChild(i), type));
		}
		return found;
	}

	public static String screen(FeedTheCat game) {
		StringBuilder screen = new StringBuilder();
		scene(screen, game.getEngine().getScene(), "");
		return screen.toString();
	}

	private static void scene(StringBuilder screen, Scene scene, String indent) {
		// The user data is the scene's number, which tests compare. Child scenes print nested
		// under their parent.
		screen.append(indent).append(indent.isEmpty() ? "scene " : "child scene ").append(scene.getUserData()).append('\n');
		if (scene.getBackground() != null && scene.isBackgroundEnabled()) {
			screen.append(indent).append("  background");
			// The background sprite goes on the same line as the word background.
			entity(screen, scene.getBackground().getSprite(), " ");
		}
		for (int i = 0; i < scene.getChildCount(); i++) {
			entity(screen, scene.getChild(i), indent + "  ");
		}
		if (scene.getChildScene() != null) {
			scene(screen, scene.getChildScene(), indent + "  ");
		}
	}

	/** One line for a visible entity: class, position, size, then its image's asset path or its text. */
	private static void entity(StringBuilder screen, Entity entity, String indent) {
		// An invisible entity hides its children too.
		if (!entity.isVisible()) {
			return;
		}
		// Anonymous subclasses have an empty simple name, so their superclass is named.
		Class<?> type = entity.getClass().isAnonymousClass() ? entity.getClass().getSuperclass() : entity.getClass();
		screen.append(indent).append(type.getSimpleName()).append(' ').append(Math.round(entity.getX())).append(',')
				.append(Math.round(entity.getY()));
		if (entity instanceof Shape) {
			screen.append(' ').append(Math.round(((Shape) entity).getWidth())).append('x').append(Math.round(((Shape) entity).getHeight()));
		}
		if (entity instanceof Sprite) {
			screen.append(' ').append(((Sprite) entity).getTextureRegion().getAssetPath());
		} else if (entity instanceof AnimatedSprite) {
			AnimatedSprite animatedSprite = (AnimatedSprite) entity;
			// The tile index is printed so frame changes show.
			screen.append(' ').append(animatedSprite.getTextureRegion().getAssetPath()).append(" tile ").append(animatedSprite.getCurrentTileIndex());
		} else if (entity instanceof Text) {
			screen.append(" \"").append(((Text) entity).getText()).append('"');
		}
		screen.append('\n');
		for (int i = 0; i < entity.getChildCount(); i++) {
			entity(screen, entity.getChild(i), indent + "  ");
		}
	}
}
