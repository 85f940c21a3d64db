package com.lorlevo.item.object;

/**
 * An item's id and the name a screen shows for it.
 */
public class ItemType {

	private final String itemId;
	private String name;

	public ItemType(String itemId, String name) {
		this.itemId = itemId;
		this.name = name;
	}

	public String getItemId() {
		return itemId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
