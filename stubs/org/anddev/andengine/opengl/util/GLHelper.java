// Stand-in for AndEngine GLES1's GLHelper: nothing draws, so it changes no state.
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {

	public static void enableDither(final GL10 pGL) {
	}
}
