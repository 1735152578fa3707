// Stand-in for the AndEngine multi-touch extension's MultiTouchController: the engine keeps it; the view's
// touches reach the engine the same way with or without it.
package org.anddev.andengine.extension.input.touch.controller;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;

public class MultiTouchController {

	/**
	 * This never throws, unlike the extension's, which throws when the Android version lacks
	 * multi-touch.
	 */
	public MultiTouchController() throws MultiTouchException {
	}
}
