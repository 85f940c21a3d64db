/*
 * One roulette slot, built by Roulette_Reader for each present element and filled by
 * RouletteItemBeanReader; it ends up in RouletteResponse's item array.
 */
package com.common.valueObject;

public class RouletteItemBean {
	/**
	 * The slot's item id and count; null until set.
	 */
	private PlayerItem item;
	private int position;
	private int index;
	private int paySumAbleGot;
	/**
	 * A plain int; nothing here scales or normalises it.
	 */
	private int chance;
	/**
	 * Exposed through isGoodItem, with the is prefix.
	 */
	private boolean goodItem;

	public PlayerItem getItem() {
		return item;
	}

	public void setItem(PlayerItem item) {
		this.item = item;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getPaySumAbleGot() {
		return paySumAbleGot;
	}

	public void setPaySumAbleGot(int paySumAbleGot) {
		this.paySumAbleGot = paySumAbleGot;
	}

	public int getChance() {
		return chance;
	}

	public void setChance(int chance) {
		this.chance = chance;
	}

	public boolean isGoodItem() {
		return goodItem;
	}

	public void setGoodItem(boolean goodItem) {
		this.goodItem = goodItem;
	}
}
