/*
 * Carries three dice counts and the current level as plain int properties with getters and
 * setters. The class neither relates nor checks them, so any limit among the counts is kept by
 * whoever sets them.
 */
package com.common.valueObject;

public class DiceInfoBean {
	//当前等级时可以有几个骰子（老虎机和骰子都算上）
	private int diceCurNum;
	//等级高的时候可以有多少骰子（老虎机和骰子都算上）
	private int diceCanNum;
	//最大的骰子数量
	private int diceMaxNum;
	//当前的等级，前端需要的
	private int diceLevel;
	
	public int getDiceCurNum() {
		return diceCurNum;
	}

	public void setDiceCurNum(int diceCurNum) {
		this.diceCurNum = diceCurNum;
	}

	public int getDiceCanNum() {
		return diceCanNum;
	}

	public void setDiceCanNum(int diceCanNum) {
		this.diceCanNum = diceCanNum;
	}

	public int getDiceMaxNum() {
		return diceMaxNum;
	}

	public void setDiceMaxNum(int diceMaxNum) {
		this.diceMaxNum = diceMaxNum;
	}

	public int getDiceLevel() {
		return diceLevel;
	}

	public void setDiceLevel(int diceLevel) {
		this.diceLevel = diceLevel;
	}
}
