// Stand-in for AndEngine GLES1's BitmapTextureAtlasTextureRegionFactory: opens each asset under its base
// path and gives a region of the image's own size; a missing asset, or a bitmap larger than its place in
// the atlas, throws.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromSource(final BitmapTextureAtlas pBitmapTextureAtlas, final IBitmapTextureAtlasSource pBitmapTextureAtlasSource,
			final int pTexturePositionX, final int pTexturePositionY) {
		final Bitmap bitmap = pBitmapTextureAtlasSource.onLoadBitmap(Bitmap.Config.ARGB_8888);
		place(pBitmapTextureAtlas, bitmap, pTexturePositionX, pTexturePositionY, null);
		return new TextureRegion(null, bitmap.getWidth(), bitmap.getHeight());
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath,
			final int pTexturePositionX, final int pTexturePositionY) {
		final String path = sAssetBasePath + pAssetPath;
		final Bitmap bitmap = place(pBitmapTextureAtlas, load(pContext, path), pTexturePositionX, pTexturePositionY, path);
		return new TextureRegion(path, bitmap.getWidth(), bitmap.getHeight());
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath,
			final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		final Bitmap bitmap = place(pBitmapTextureAtlas, load(pContext, path), pTexturePositionX, pTexturePositionY, path);
		return new TiledTextureRegion(path, bitmap.getWidth(), bitmap.getHeight(), pTileColumns, pTileRows);
	}

	private static Bitmap load(final Context pContext, final String pPath) {
		try {
			final InputStream in = pContext.getAssets().open(pPath);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			// A missing asset throws here, whereas the engine's asset source logs the failure
			// instead of throwing.
			throw new IllegalArgumentException("Failed loading bitmap in asset: " + pPath, e);
		}
	}

	private static Bitmap place(final BitmapTextureAtlas pBitmapTextureAtlas, final Bitmap pBitmap, final int pX, final int pY, final String pPath) {
		// Only the far edges are checked, so a negative position passes here, though the engine's
		// atlas rejects it.
		if (pX + pBitmap.getWidth() > pBitmapTextureAtlas.getWidth() || pY + pBitmap.getHeight() > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException("Bitmap " + pPath + " does not fit in its BitmapTextureAtlas.");
		}
		return pBitmap;
	}
}
