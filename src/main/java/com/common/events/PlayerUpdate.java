package com.common.events;

import com.common.valueObject.PlayerItem;

/**
 * Pushed when the server changes the player's items or gold: the changed items with their new
 * counts (0 when none is left), and the gold now held.
 */
public class PlayerUpdate {
	private PlayerItem[] items;
	private int gold;

	public PlayerItem[] getItems() {
		return items;
	}

	public void setItems(PlayerItem[] items) {
		this.items = items;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}
}
