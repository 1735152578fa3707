// Stand-in for AndEngine GLES1's IEntityModifier. The modifiers here are inert: entities keep them, and
// nothing changes over time.
package org.anddev.andengine.entity.modifier;

public interface IEntityModifier {
}
