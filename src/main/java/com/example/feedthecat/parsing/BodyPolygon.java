/*
 * Holds one polygon as an ordered vertex list; the getter and setter pass the same list reference
 * through.
 */
package com.example.feedthecat.parsing;

import java.util.ArrayList;

public class BodyPolygon {
	private ArrayList<BodyVertex> vertexList;

	public ArrayList<BodyVertex> getVertexList() {
		return vertexList;
	}

	public void setVertexList(ArrayList<BodyVertex> vertexList) {
		this.vertexList = vertexList;
	}
	
	
}
