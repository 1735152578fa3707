// Stand-in for AndEngine GLES1's SequenceEntityModifier; inert.
package org.anddev.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier {

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
	}
}
