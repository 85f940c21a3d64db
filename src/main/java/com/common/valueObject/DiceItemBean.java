/*
 * One entry of the list that Dice_activeDice_Reader builds for reply 11; DiceItemBeanReader fills
 * its fields, one bean per present element.
 */
package com.common.valueObject;

/**
 * One dice reward. Amounts default to 0; hero and both arrays stay null until set, and array
 * slots may be null.
 */
public class DiceItemBean {
	private int copper;
	private int exp;
	private int food;
	private int gold;
	private int silver;
	/**
	 * hero is a bare string with no count, unlike equips and items, which pair an id with an
	 * amount.
	 */
	private String hero;
	private KeyValueBean[] equips;
	/**
	 * Uses the same PlayerItem type as the login reply and the pushed player update.
	 */
	private PlayerItem[] items;

	public int getCopper() {
		return copper;
	}

	public void setCopper(int copper) {
		this.copper = copper;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getFood() {
		return food;
	}

	public void setFood(int food) {
		this.food = food;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getSilver() {
		return silver;
	}

	public void setSilver(int silver) {
		this.silver = silver;
	}

	public String getHero() {
		return hero;
	}

	public void setHero(String hero) {
		this.hero = hero;
	}

	public KeyValueBean[] getEquips() {
		return equips;
	}

	public void setEquips(KeyValueBean[] equips) {
		this.equips = equips;
	}

	public PlayerItem[] getItems() {
		return items;
	}

	public void setItems(PlayerItem[] items) {
		this.items = items;
	}
}
