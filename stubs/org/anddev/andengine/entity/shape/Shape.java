// Stand-in for AndEngine GLES1's Shape: a rectangle of a size, with colour and blend values that are kept
// but not drawn. contains and collidesWith use the rectangle in scene coordinates.
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

public abstract class Shape extends Entity implements IShape, ITouchArea {

	protected final float mWidth;
	protected final float mHeight;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private int mSourceBlendFunction;
	private int mDestinationBlendFunction;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setRotationCenter(pWidth / 2, pHeight / 2);
		this.setScaleCenter(pWidth / 2, pHeight / 2);
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	/** Called before drawing in the engine; nothing draws here, so it exists to be overridden. */
	protected void onInitDraw(final GL10 pGL) {
	}

	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.mWidth / 2, this.mHeight / 2);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	public boolean collidesWith(final Shape pOtherShape) {
		final float[] corners = this.getSceneCorners();
		final float[] otherCorners = pOtherShape.getSceneCorners();
		return !isSeparated(corners, otherCorners) && !isSeparated(otherCorners, corners);
	}

	private float[] getSceneCorners() {
		final float[] corners = new float[8];
		final float[] local = { 0, 0, this.mWidth, 0, this.mWidth, this.mHeight, 0, this.mHeight };
		for (int i = 0; i < 8; i += 2) {
			System.arraycopy(this.convertLocalToSceneCoordinates(local[i], local[i + 1]), 0, corners, i, 2);
		}
		return corners;
	}

	/** True when an edge normal of pA is an axis on which the two quadrilaterals do not overlap. */
	private static boolean isSeparated(final float[] pA, final float[] pB) {
		for (int i = 0; i < 8; i += 2) {
			final float normalX = pA[(i + 1) % 8] - pA[(i + 3) % 8];
			final float normalY = pA[(i + 2) % 8] - pA[i];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int j = 0; j < 8; j += 2) {
				final float a = pA[j] * normalX + pA[j + 1] * normalY;
				final float b = pB[j] * normalX + pB[j + 1] * normalY;
				minA = Math.min(minA, a);
				maxA = Math.max(maxA, a);
				minB = Math.min(minB, b);
				maxB = Math.max(maxB, b);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
