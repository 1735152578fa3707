/*
 * Holds a named body and its fixtures, where each fixture is a list of polygons and each polygon a
 * list of vertices.
 */
package com.example.feedthecat.parsing;

import java.util.ArrayList;

public class BodyObject {
	private ArrayList<BodyFixture> fixtureList;
	private String name;

	public ArrayList<BodyFixture> getFixtureList() {
		return fixtureList;
	}

	public void setFixtureList(ArrayList<BodyFixture> fixtureList) {
		this.fixtureList = fixtureList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
