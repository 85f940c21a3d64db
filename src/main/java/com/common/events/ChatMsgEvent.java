/*
 * Pushed event 100 with no response header, filled by ChatMsg_Reader, which reads the fields in
 * exactly the order they are declared here, so a change to the wire layout means editing that
 * reader in step.
 */
package com.common.events;

/**
 * A chat message. Channels: 1 world, 2 nation, 3 legion, 4 private. selfWords marks a private
 * message the player sent; leader marks a legion leader.
 */
public class ChatMsgEvent {
	/**
	 * Copied as sent; no value is checked against the listed channels.
	 */
	private int channel;
	private String msg;
	/**
	 * fromPlayer, toPlayer, fromPlayerTitle and specialTitle are flagged strings, and each may be
	 * null.
	 */
	private String fromPlayer;
	private String toPlayer;
	/**
	 * fromPlayerType and fromPlayerVipLv are bare ints, always present on the wire.
	 */
	private int fromPlayerType;
	private String fromPlayerTitle;
	private int fromPlayerVipLv;
	private String specialTitle;
	/**
	 * The two booleans come last on the wire, leader then selfWords.
	 */
	private boolean leader;
	private boolean selfWords;

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getFromPlayer() {
		return fromPlayer;
	}

	public void setFromPlayer(String fromPlayer) {
		this.fromPlayer = fromPlayer;
	}

	public String getToPlayer() {
		return toPlayer;
	}

	public void setToPlayer(String toPlayer) {
		this.toPlayer = toPlayer;
	}

	public int getFromPlayerType() {
		return fromPlayerType;
	}

	public void setFromPlayerType(int fromPlayerType) {
		this.fromPlayerType = fromPlayerType;
	}

	public String getFromPlayerTitle() {
		return fromPlayerTitle;
	}

	public void setFromPlayerTitle(String fromPlayerTitle) {
		this.fromPlayerTitle = fromPlayerTitle;
	}

	public int getFromPlayerVipLv() {
		return fromPlayerVipLv;
	}

	public void setFromPlayerVipLv(int fromPlayerVipLv) {
		this.fromPlayerVipLv = fromPlayerVipLv;
	}

	public String getSpecialTitle() {
		return specialTitle;
	}

	public void setSpecialTitle(String specialTitle) {
		this.specialTitle = specialTitle;
	}

	public boolean getLeader() {
		return leader;
	}

	public void setLeader(boolean leader) {
		this.leader = leader;
	}

	public boolean getSelfWords() {
		return selfWords;
	}

	public void setSelfWords(boolean selfWords) {
		this.selfWords = selfWords;
	}
}
