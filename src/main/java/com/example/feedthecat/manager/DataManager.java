/*
 * Keeps the player's level locks, star counts and sound setting in the activity's private
 * SharedPreferences. On first run the constructor writes defaults for levels 1 to 24 and turns
 * sound on, then records that the first run is done. Level data uses the keys level_N_locked and
 * StarForLevelN, and every write is committed at once. The public arrays have 25 slots so that
 * level numbers 1 to 24 can index them directly, leaving slot 0 unused by the key loop.
 */
package com.example.feedthecat.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.feedthecat.FeedTheCat;

public class DataManager {

	private static final String PREF_FIRST_RUN = "PREF_FIRST_RUN";

	private static final String PREF_LEVEL = "PREF_LEVEL";

	private SharedPreferences gamePreferences;

	/**
	 * One editor is shared by all writes, and each write commits it right away.
	 */
	private SharedPreferences.Editor prefEditor;

	public boolean isLevelLocked[] = new boolean[25];

	public boolean isStarAchieved[] = new boolean[25];

	// ---------------------------------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------------------------------

	public DataManager(FeedTheCat fc) {
		gamePreferences = fc.getPreferences(Context.MODE_PRIVATE);
		prefEditor = gamePreferences.edit();

		// The setup runs only when PREF_FIRST_RUN is absent or true, so the defaults are written
		// once per install.
		if (isFirstRun()) {
			setInitialLevelDetail();
			setFirstRun(false);
		}
	}

	// ---------------------------------------------------------------------------------------
	// methods
	// ---------------------------------------------------------------------------------------

	private void setFirstRun(boolean blnIsFirstRun) {

		prefEditor.putBoolean(PREF_FIRST_RUN, blnIsFirstRun);
		prefEditor.commit();
	}

	private boolean isFirstRun() {
		// A missing key reads as true, which is what makes a fresh install count as a first run.
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}

	private void setInitialLevelDetail() {

		// for level id
		// 1 set locked as false
		prefEditor.putBoolean("level_1_locked", false).commit();

		for (int i = 2; i <= 24; i++) {
			// other all levels set locked as false as well
			prefEditor.putBoolean("level_" + i + "_locked", false).commit();
		}

		// at initializing time set no of star achieved as zero
		for (int i = 1; i < 25; i++) {
			// Star counts are written for levels 1 to 24, matching the lock keys above.
			prefEditor.putInt("StarForLevel" + i, 0).commit();
		}

		// at initializing time set sound as on
		prefEditor.putBoolean("soundOn", true).commit();

	}

	/**
	 * Refreshes the shared array from preferences and returns the array itself, so a caller's copy
	 * changes whenever this is called again. Slot 0 is always false; a level with no stored key
	 * reads as unlocked.
	 */
	public boolean[] getLevelLockData() {
		isLevelLocked[0] = false;
		for (int i = 1; i <= 24; i++) {
			boolean blnIsLocked = gamePreferences.getBoolean("level_" + i
					+ "_locked", false);
			isLevelLocked[i] = blnIsLocked;
		}
		return isLevelLocked;
	}

	/**
	 * Always stores false, marking the level unlocked.
	 */
	public void setLevelUnlockedData(int levelId) {
		prefEditor.putBoolean("level_" + levelId + "_locked", false)
				.commit();
	}

	public void setStarForLevelData(int levelId, int starAchieved) {
		prefEditor.putInt("StarForLevel" + levelId, starAchieved)
				.commit();
	}

	/**
	 * A level with no stored count reads as 0 stars.
	 */
	public int getStarLevelData(int levelId) {
		return gamePreferences.getInt("StarForLevel" + levelId, 0);
	}

	// ---------------------------------------------------------------------------------------
	// sound methods
	// ---------------------------------------------------------------------------------------

	public boolean getSoundValue() {
		// A missing key reads as false here, although the first-run setup stores true.
		return gamePreferences.getBoolean("soundOn", false);
	}

	public void setSoundValue(boolean isSoundOn) {
		prefEditor.putBoolean("soundOn", isSoundOn).commit();
	}
}
