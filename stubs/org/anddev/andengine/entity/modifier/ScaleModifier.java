// Stand-in for AndEngine GLES1's ScaleModifier; inert.
package org.anddev.andengine.entity.modifier;

public class ScaleModifier implements IEntityModifier {

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
	}
}
