package com.lorlevo.net;

/**
 * Told by GameNet, on the main thread, how its connection fares.
 */
public interface NetListener {

	void connectionSuccess();

	/** The connection could not be opened. */
	void connectionFail();

	/** An open connection was lost (not one that GameNet closed itself). */
	void connectionBroken();
}
