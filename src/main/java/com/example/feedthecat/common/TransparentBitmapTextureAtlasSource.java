package com.example.feedthecat.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Atlas source that gives a fully transparent bitmap of the given size, laid under each asset so the
 * parts of the atlas that the asset does not cover stay clear.
 */
public class TransparentBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final int width;
	private final int height;

	public TransparentBitmapTextureAtlasSource(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config bitmapConfig) {
		// createBitmap throws for a zero or negative width or height, so both must be at least 1.
		Bitmap bitmap = Bitmap.createBitmap(width, height, bitmapConfig);
		// Clears every pixel, so parts of the atlas that no asset covers stay see-through.
		bitmap.eraseColor(Color.TRANSPARENT);
		return bitmap;
	}
}
