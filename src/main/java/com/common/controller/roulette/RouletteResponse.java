/*
 * Carries the roulette state that Roulette_Reader parses for requests 20, 21 and 24, read field by
 * field in declaration order after the common header.
 */
package com.common.controller.roulette;

import com.common.valueObject.RouletteItemBean;
import framework.server.game.ControllerResponse;

/**
 * The roulette's items and counts. needItem is the id of the item a paid turn uses.
 */
public class RouletteResponse extends ControllerResponse {
	/**
	 * Null when the server flags the array absent; single slots are null where an element's own
	 * flag is false.
	 */
	private RouletteItemBean[] rris;
	private int dayMaxCount;
	/**
	 * Nothing here checks usedCount against dayMaxCount; both are copied as sent.
	 */
	private int usedCount;
	private String desc;
	/**
	 * desc and needItem arrive as flagged strings, so either may be null.
	 */
	private String needItem;
	private int needItemCount;
	private int refreshGold;
	private int turnNeedGold;

	public RouletteItemBean[] getRris() {
		return rris;
	}

	public void setRris(RouletteItemBean[] rris) {
		this.rris = rris;
	}

	public int getDayMaxCount() {
		return dayMaxCount;
	}

	public void setDayMaxCount(int dayMaxCount) {
		this.dayMaxCount = dayMaxCount;
	}

	public int getUsedCount() {
		return usedCount;
	}

	public void setUsedCount(int usedCount) {
		this.usedCount = usedCount;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getNeedItem() {
		return needItem;
	}

	public void setNeedItem(String needItem) {
		this.needItem = needItem;
	}

	public int getNeedItemCount() {
		return needItemCount;
	}

	public void setNeedItemCount(int needItemCount) {
		this.needItemCount = needItemCount;
	}

	public int getRefreshGold() {
		return refreshGold;
	}

	public void setRefreshGold(int refreshGold) {
		this.refreshGold = refreshGold;
	}

	public int getTurnNeedGold() {
		return turnNeedGold;
	}

	public void setTurnNeedGold(int turnNeedGold) {
		this.turnNeedGold = turnNeedGold;
	}
}
