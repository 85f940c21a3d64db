/*
 * Response object holding a success flag, a failure description and an array of PlayerItem, with
 * plain accessors.
 */
package com.common.controller.recharge;

import com.common.valueObject.PlayerItem;

import framework.server.game.ControllerResponse;

public class LotteryResponse extends ControllerResponse {
	private boolean success;
	private String failDesc;
	private PlayerItem[] items;

	public String getFailDesc() {
		return failDesc;
	}

	public void setFailDesc(String failDesc) {
		this.failDesc = failDesc;
	}

	/**
	 * Uses the is prefix for the boolean, unlike SignInResponse, whose flags use get.
	 */
	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public PlayerItem[] getItems() {
		return items;
	}

	public void setItems(PlayerItem[] items) {
		this.items = items;
	}
	
	
}
