// Stand-in for AndEngine GLES1's IShape: what a physics connector moves.
package org.anddev.andengine.entity.shape;

public interface IShape {

	public float getWidth();

	public float getHeight();

	public void setPosition(float pX, float pY);

	public void setRotation(float pRotation);
}
