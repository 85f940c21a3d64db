package com.lorlevo.item.object;

import com.common.valueObject.PlayerItem;

/**
 * One stack of items the player holds.
 */
public class StorageItem {

	private final PlayerItem item;

	public StorageItem(PlayerItem item) {
		this.item = item;
	}

	public PlayerItem getItem() {
		return item;
	}
}
