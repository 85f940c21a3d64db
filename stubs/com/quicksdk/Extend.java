// Stand-in for the channel SDK (sign-in and billing): channel facts.
package com.quicksdk;

public class Extend {
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	/**
	 * The number of this channel; the stand-in is channel 0.
	 */
	public int getChannelType() {
		return 0;
	}
}
