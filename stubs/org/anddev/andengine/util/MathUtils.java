// Stand-in for AndEngine GLES1's MathUtils: degree and radian conversions.
package org.anddev.andengine.util;

public class MathUtils {

	public static float degToRad(final float pDegree) {
		return (float) Math.toRadians(pDegree);
	}

	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}
}
