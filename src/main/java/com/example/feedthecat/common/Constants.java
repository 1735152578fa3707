/*
 * Holds the game's fixed values and its mutable global state as static fields. The scene ids are
 * the values FeedTheCat switches on in setScene and reads back from scene user data on the back
 * key. The string constants give names to physics bodies and game outcomes. The non-final fields,
 * such as the game status, star count, current level, sound switch and jump permission, are shared
 * state that any class can read and change.
 */
package com.example.feedthecat.common;

public class Constants {

	// ===========================================================
	// Constants
	// ===========================================================
	public static final int CAMERA_WIDTH = 1024;
	public static final int CAMERA_HEIGHT = 600;

	// scene's id
	public static final int LOADING_SCENE = 0;
	public static final int MENU_SCENE = 1;
	public static final int LEVEL_SELECT_SCENE = 2;
	public static final int GAME_SCENE = 3;
	public static final int GAME_OVER_SCENE = 4;

	// bodies
	public static final String STAR = "STAR";
	public static final String CAT = "CAT";
	public static final String WALL = "WALL";
	public static final String BARJOINT = "BARJOINT";
	public static final String BLUEBAR = "BLUEBAR";
	public static final String BLUEBARVERTICLE = "BLUEBARVERTICLE";
	public static final String FAN = "FAN";
	public static final String CROSS = "CROSS";
	public static final String DOOR = "DOOR";
	public static final String SIDEWALL = "SIDEWALL";
	public static final String FISHBOWL = "FISHBOWL";
	public static final String JUMPSTAND = "JUMPSTAND";
	public static final String FISHBOWLDESTROY = "FISHBOWLDESTROY";
	public static final String STARACHIEVED = "STARACHIEVED";
	public static final String LOCK = "LOCK";
	public static final String LOCKTOUCHED = "LOCKTOUCHED";

	public static final String WON = "won";
	public static final String LOST = "lost";

	/**
	 * Shared game status; it starts as "nothing", which matches neither WON nor LOST.
	 */
	public static String gameStatus = "nothing";
	public static int noOfStarAchieved;

	/**
	 * Static mutable state lives for the whole process, so these values outlive any single scene.
	 */
	public static int currentLevelId = 2;
	public static boolean isSoundOn = true;

	public static boolean allowJump = true;
}
