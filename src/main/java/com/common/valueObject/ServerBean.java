/*
 * Built by readServer for the sign-in reply, both as lastServer and as each entry of servers; its
 * field order matches the wire order.
 */
package com.common.valueObject;

/**
 * A game server as the sign-in reply lists it. Status 1 is maintenance, 2 is full.
 */
public class ServerBean {
	private int id;
	private String name;
	/**
	 * ip and name arrive as flagged strings and may be null.
	 */
	private String ip;
	private int port;
	/**
	 * Any value other than the two named ones is copied as sent.
	 */
	private int status;
	private boolean recommend;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}
}
