// Stand-in for AndEngine GLES1's Text: a shape that keeps its string, sized from its font.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {

	private final String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		// The width here is 0.6 of the font size per character, unlike AndEngine's Text, which
		// measures each line with the font.
		super(pX, pY, pFont.getSize() * 0.6f * pText.length(), pFont.getSize());
		this.mText = pText;
	}

	public String getText() {
		return this.mText;
	}
}
