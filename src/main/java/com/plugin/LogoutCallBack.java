package com.plugin;

/**
 * Told when the channel has logged the player out (or switched the account), so the game can go
 * back to its login screen.
 */
public interface LogoutCallBack {

	public void logout();
}
