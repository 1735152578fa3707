// Stand-in for AndEngine GLES1's Sound: standing for the speaker, prints a line when it plays.
package org.anddev.andengine.audio.sound;

public class Sound {

	private final String mFileName;

	public Sound(final String pFileName) {
		this.mFileName = pFileName;
	}

	public void play() {
		System.out.println("sound play " + this.mFileName);
	}
}
