// Stand-in for AndEngine GLES1's IBitmapTextureAtlasSource: gives the bitmap that fills part of an atlas.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {

	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
