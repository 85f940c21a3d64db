/*
 * Login reply resources, holding only the gold read as one int.
 */
package com.common.valueObject;

public class ResourceBean {
	private int gold;

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}
}
