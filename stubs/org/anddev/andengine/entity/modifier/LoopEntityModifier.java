// Stand-in for AndEngine GLES1's LoopEntityModifier; inert.
package org.anddev.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
	}
}
