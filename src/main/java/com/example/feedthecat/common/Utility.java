/*
 * Loads textures and fonts into the running engine for the other classes. Each method makes its
 * own bitmap atlas, registers it with the engine's texture manager, paints a fully transparent
 * bitmap over the whole atlas, and then places the requested asset or font at its top-left corner.
 * Each caller gets one atlas per image or font, so the width and height it passes must be at least
 * the image's size.
 */
package com.example.feedthecat.common;

import android.graphics.Typeface;

import com.example.feedthecat.FeedTheCat;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Utility {

	public static int levelId = 1;

	/**
	 * Returns the asset cut into col by row equal tiles; for example, a 256-by-64 atlas with 4
	 * columns and 1 row yields four 64-by-64 frames.
	 */
	public static TiledTextureRegion loadTiledTexture(int width, int height,
			int col, int row, String fileName, FeedTheCat fc) {
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(width,
				height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		fc.getEngine().getTextureManager().loadTexture(mBitmapTextureAtlas);

		// The region this creates is discarded; it only fills the atlas with transparent pixels
		// before the asset is drawn over it at 0,0.
		BitmapTextureAtlasTextureRegionFactory.createFromSource(
				mBitmapTextureAtlas, new TransparentBitmapTextureAtlasSource(
						width, height), 0, 0);

		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, fc, fileName, 0, 0,
						col, row);
	}

	/**
	 * Builds a bold copy of the platform default typeface in a fixed 256-by-256 atlas, so large
	 * sizes or many glyphs must fit in that space.
	 */
	public static Font loadFont(int size, int color, FeedTheCat fc) {

		/* Create the font(s). */
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font mFont = new Font(mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), size, true, color);

		fc.getEngine().getTextureManager().loadTexture(mFontTexture);

		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture,
				new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);

		// The font is loaded into the engine's font manager as well as its texture being loaded
		// into the texture manager.
		fc.getEngine().getFontManager().loadFont(mFont);
		return mFont;

	}

	/**
	 * Like loadFont, but the typeface comes from the named font asset.
	 */
	public static Font loadCustomFont(int size, int color, String fontName,
			FeedTheCat fc) {

		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font mFont = FontFactory.createFromAsset(mFontTexture, fc, fontName,
				size, true, color);

		fc.getEngine().getTextureManager().loadTexture(mFontTexture);

		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture,
				new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);

		fc.getEngine().getFontManager().loadFont(mFont);
		return mFont;

	}

	/**
	 * Returns one region covering the asset at 0,0 in its own atlas of the given size.
	 */
	public static TextureRegion loadTexture(int width, int height,
			String fileName, FeedTheCat fc) {
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(width,
				height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		fc.getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);

		BitmapTextureAtlasTextureRegionFactory.createFromSource(
				bitmapTextureAtlas, new TransparentBitmapTextureAtlasSource(
						width, height), 0, 0);

		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmapTextureAtlas, fc, fileName, 0, 0);
	}

}
