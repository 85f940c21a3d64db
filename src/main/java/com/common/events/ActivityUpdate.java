package com.common.events;

/**
 * Pushed when the player's welfare activities change between all finished and not.
 */
public class ActivityUpdate {
	private boolean hasFinished;

	public boolean getHasFinished() {
		return hasFinished;
	}

	public void setHasFinished(boolean hasFinished) {
		this.hasFinished = hasFinished;
	}
}
