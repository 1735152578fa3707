// Stand-in for AndEngine GLES1's IUpdateHandler: called on each update with the seconds elapsed.
package org.anddev.andengine.engine.handler;

/**
 * AndEngine's IUpdateHandler also declares reset(); this one does not.
 */
public interface IUpdateHandler {

	public void onUpdate(float pSecondsElapsed);
}
