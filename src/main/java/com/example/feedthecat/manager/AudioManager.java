/*
 * Loads every background track and sound effect the game plays when it is built and exposes them
 * as public fields. Other classes call play, pause and resume on those fields directly; FeedTheCat
 * reads the three music fields on pause and resume. It needs a FeedTheCat whose engine has been
 * created and set up with sound and music.
 */
package com.example.feedthecat.manager;

import com.example.feedthecat.FeedTheCat;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class AudioManager {

	/**
	 * Music objects play the three long background tracks; the Sound fields hold the short
	 * effects.
	 */
	public Music HomeBgMusic;

	public Music LevelSelectBgMusic;

	public Music gamePlayBgMusic;

	public Sound jump, trampoline, star, target_touch, switchSound;

	public AudioManager(FeedTheCat fc) {

		// These base paths are static on the factories, so every later factory call in the app
		// also resolves names under sound/.
		MusicFactory.setAssetBasePath("sound/");
		SoundFactory.setAssetBasePath("sound/");

		// All loads share one try block: if one asset fails, it and every field after it in this
		// order stay null, and the error is only printed.
		try {
			HomeBgMusic = MusicFactory.createMusicFromAsset(fc.getEngine()
					.getMusicManager(), fc, "Menu.mp3");

			LevelSelectBgMusic = MusicFactory.createMusicFromAsset(fc
					.getEngine().getMusicManager(), fc, "Level.mp3");

			gamePlayBgMusic = MusicFactory.createMusicFromAsset(fc.getEngine()
					.getMusicManager(), fc, "Background.mp3");

			trampoline = SoundFactory.createSoundFromAsset(fc.getEngine()
					.getSoundManager(), fc, "Trampoline.mp3");

			jump = SoundFactory.createSoundFromAsset(fc.getEngine()
					.getSoundManager(), fc, "jump.mp3");

			star = SoundFactory.createSoundFromAsset(fc.getEngine()
					.getSoundManager(), fc, "Star.mp3");

			this.target_touch = SoundFactory.createSoundFromAsset(fc
					.getEngine().getSoundManager(), fc, "Target_Touch.mp3");
			
			this.switchSound = SoundFactory.createSoundFromAsset(fc
					.getEngine().getSoundManager(), fc, "Switch.mp3");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
