/*
 * Response object carrying an array of PlayerItem, an int array and two daily counters, each
 * exposed through plain accessors that neither check nor derive values.
 */
package com.common.controller.recharge;

import com.common.valueObject.PlayerItem;

import framework.server.game.ControllerResponse;

public class OpenLotteryResponse extends ControllerResponse {
	private PlayerItem[] items;
	private int[] chanceItems;
	/**
	 * Both counters default to 0, and nothing here keeps usedCount at or below dayMaxCount.
	 */
	private int dayMaxCount;
	private int usedCount;
	
	public int getUsedCount() {
		return usedCount;
	}

	public void setUsedCount(int usedCount) {
		this.usedCount = usedCount;
	}

	public int getDayMaxCount() {
		return dayMaxCount;
	}

	public void setDayMaxCount(int dayMaxCount) {
		this.dayMaxCount = dayMaxCount;
	}

	public PlayerItem[] getItems() {
		return items;
	}

	public void setItems(PlayerItem[] items) {
		this.items = items;
	}

	public int[] getChanceItems() {
		return chanceItems;
	}

	public void setChanceItems(int[] chanceItems) {
		this.chanceItems = chanceItems;
	}


}
