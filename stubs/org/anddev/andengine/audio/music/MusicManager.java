// Stand-in for AndEngine GLES1's MusicManager: the engine's handle that music is created under.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
