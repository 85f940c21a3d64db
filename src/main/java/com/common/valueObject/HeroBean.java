/*
 * Holds six integer hero attributes as plain accessor pairs with no range checks; each reads 0
 * until set.
 */
package com.common.valueObject;

public class HeroBean {
	private int power;
	private int intelli;
	/**
	 * manage and manageAdd are stored separately; no method here combines them, so a caller
	 * wanting a total must add them itself.
	 */
	private int manage;
	private int manageAdd;
	private int level;
	private int growth;

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getIntelli() {
		return intelli;
	}

	public void setIntelli(int intelli) {
		this.intelli = intelli;
	}

	public int getManage() {
		return manage;
	}

	public void setManage(int manage) {
		this.manage = manage;
	}

	public int getManageAdd() {
		return manageAdd;
	}

	public void setManageAdd(int manageAdd) {
		this.manageAdd = manageAdd;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getGrowth() {
		return growth;
	}

	public void setGrowth(int growth) {
		this.growth = growth;
	}
}
