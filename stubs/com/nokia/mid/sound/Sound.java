package com.nokia.mid.sound;

/**
 * Stand-in for the Nokia UI API's tone player, which no registry serves. It keeps the tune data
 * and whether it is playing; no audio is made.
 */
public class Sound {
	public static final int FORMAT_TONE = 1;
	public static final int SOUND_PLAYING = 0;
	public static final int SOUND_STOPPED = 1;

	private final byte[] data;
	private int state = SOUND_STOPPED;

	public Sound(byte[] data, int type) {
		if (type != FORMAT_TONE || data == null) {
			throw new IllegalArgumentException();
		}
		this.data = data;
	}

	/**
	 * loop: how many times the tune plays; the stand-in only records that it is playing.
	 */
	public void play(int loop) {
		// Unlike Nokia's, stays playing until stop().
		state = SOUND_PLAYING;
	}

	public void stop() {
		state = SOUND_STOPPED;
	}

	public int getState() {
		return state;
	}
}
