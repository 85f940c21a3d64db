package com.lorlevo.media.object;

/**
 * Background music: remembers the track that plays; the game ships no sound files.
 */
public class MediaManager {

	private static MediaManager instance;
	private int bgMusic = -1;

	public static MediaManager getInstance() {
		if (instance == null) {
			instance = new MediaManager();
		}
		return instance;
	}

	public void playBGMusic(int music) {
		bgMusic = music;
	}
}
