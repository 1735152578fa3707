// Stand-in for AndEngine GLES1's SoundManager: the engine's handle that sounds are created under.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
