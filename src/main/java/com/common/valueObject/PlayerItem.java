package com.common.valueObject;

/**
 * An item id and how many of it. The id stays null until set.
 */
public class PlayerItem {
	private String itemId;
	private int count;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
