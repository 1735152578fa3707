/*
 * Carries one level object from level parsing to game setup as plain mutable fields filled through
 * the setters; any field never set keeps Java's default of 0 or null.
 */
package com.example.feedthecat.parsing;

/**
 * One object of a level file: its type, top-left position, rotation, size (0 when absent) and door id.
 */
public class Child {
	/**
	 * Position in pixels as written in the level file; level5's first object, the cat, reads as
	 * 40,457.
	 */
	private float x;
	private float y;
	private String type;
	private float rotation;
	private float width;
	private float height;
	private float doorid;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getDoorid() {
		return doorid;
	}

	public void setDoorid(float doorid) {
		this.doorid = doorid;
	}
}
