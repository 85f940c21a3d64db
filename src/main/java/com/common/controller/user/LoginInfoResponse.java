/*
 * Collects what User_login_Reader parses for both request 3 and request 4; the same type reaches
 * onUserNewLoginRes or onUserNewCreatePlayerRes depending on which id arrived.
 */
package com.common.controller.user;

import com.common.valueObject.ActivityPageBean;
import com.common.valueObject.FiefDataBean;
import com.common.valueObject.PlayerBean;
import com.common.valueObject.PlayerItem;
import com.common.valueObject.ResourceBean;
import framework.server.game.ControllerResponse;

/**
 * The reply to a login or a role creation. Booleans use the get prefix. When needCreatePlayer
 * is true the other fields are left unset.
 */
public class LoginInfoResponse extends ControllerResponse {
	/**
	 * Read first after the header; the reader still parses every later field from the stream
	 * whatever this flag is.
	 */
	private boolean needCreatePlayer;
	private boolean hasFinishedActivity;
	/**
	 * Null when the array flag is false; a slot is null when its element flag is false.
	 */
	private ActivityPageBean[] activityPages;
	private String accountName;
	/**
	 * Kept as a string, although user_newLogin sends the server id as an int.
	 */
	private String serverId;
	private PlayerBean playerInfo;
	/**
	 * Always present on the wire as a bare int, read between playerInfo and resource.
	 */
	private int lastviewFiefId;
	private ResourceBean resource;
	private PlayerItem[] items;
	/**
	 * Each element carries two flags, one for the FiefDataBean and one for its inner FiefBean, so
	 * an element can exist with a null fief.
	 */
	private FiefDataBean[] fiefs;

	public boolean getNeedCreatePlayer() {
		return needCreatePlayer;
	}

	public void setNeedCreatePlayer(boolean needCreatePlayer) {
		this.needCreatePlayer = needCreatePlayer;
	}

	public boolean getHasFinishedActivity() {
		return hasFinishedActivity;
	}

	public void setHasFinishedActivity(boolean hasFinishedActivity) {
		this.hasFinishedActivity = hasFinishedActivity;
	}

	public ActivityPageBean[] getActivityPages() {
		return activityPages;
	}

	public void setActivityPages(ActivityPageBean[] activityPages) {
		this.activityPages = activityPages;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public PlayerBean getPlayerInfo() {
		return playerInfo;
	}

	public void setPlayerInfo(PlayerBean playerInfo) {
		this.playerInfo = playerInfo;
	}

	public int getLastviewFiefId() {
		return lastviewFiefId;
	}

	public void setLastviewFiefId(int lastviewFiefId) {
		this.lastviewFiefId = lastviewFiefId;
	}

	public ResourceBean getResource() {
		return resource;
	}

	public void setResource(ResourceBean resource) {
		this.resource = resource;
	}

	public PlayerItem[] getItems() {
		return items;
	}

	public void setItems(PlayerItem[] items) {
		this.items = items;
	}

	public FiefDataBean[] getFiefs() {
		return fiefs;
	}

	public void setFiefs(FiefDataBean[] fiefs) {
		this.fiefs = fiefs;
	}
}
