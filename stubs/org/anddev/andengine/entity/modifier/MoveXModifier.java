// Stand-in for AndEngine GLES1's MoveXModifier; inert.
package org.anddev.andengine.entity.modifier;

public class MoveXModifier implements IEntityModifier {

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
	}
}
