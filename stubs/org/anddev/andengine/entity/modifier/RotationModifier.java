// Stand-in for AndEngine GLES1's RotationModifier; inert.
package org.anddev.andengine.entity.modifier;

public class RotationModifier implements IEntityModifier {

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
	}
}
