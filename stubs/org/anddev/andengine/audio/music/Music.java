// Stand-in for AndEngine GLES1's Music: keeps its state and, standing for the speaker, prints a line when
// it plays, pauses or resumes.
package org.anddev.andengine.audio.music;

public class Music {

	private final String mFileName;
	private boolean mPlaying;
	private boolean mLooping;
	private int mPositionMilliseconds;

	public Music(final String pFileName) {
		this.mFileName = pFileName;
	}

	public void play() {
		this.mPlaying = true;
		System.out.println("music play " + this.mFileName);
	}

	public void pause() {
		this.mPlaying = false;
		System.out.println("music pause " + this.mFileName);
	}

	public void resume() {
		this.mPlaying = true;
		System.out.println("music resume " + this.mFileName);
	}

	public void seekTo(final int pMilliseconds) {
		// Only stored; AndEngine seeks its MediaPlayer here.
		this.mPositionMilliseconds = pMilliseconds;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
