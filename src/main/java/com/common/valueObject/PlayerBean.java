/*
 * Login reply player info, read as a flagged playerName string followed by level as a bare int.
 */
package com.common.valueObject;

public class PlayerBean {
	private String playerName;
	private int level;

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
