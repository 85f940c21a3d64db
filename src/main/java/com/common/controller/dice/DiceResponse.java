/*
 * Response object bundling a DiceInfoBean, two int counts and an array of DiceItemBean; every
 * accessor only stores or returns its field.
 */
package com.common.controller.dice;

import com.common.valueObject.DiceInfoBean;
import com.common.valueObject.DiceItemBean;

import framework.server.game.ControllerResponse;

public class DiceResponse extends ControllerResponse
{
	private DiceInfoBean dice;
	private int diceNum;
	private int level;
	private DiceItemBean[] list;
	public void setDice(DiceInfoBean value)
	{
		this.dice = value;
	}
	public DiceInfoBean getDice()
	{
		return this.dice;
	}
	public void setDiceNum(int value)
	{
		this.diceNum = value;
	}
	public int getDiceNum()
	{
		return this.diceNum;
	}
	public void setLevel(int value)
	{
		this.level = value;
	}
	public int getLevel()
	{
		return this.level;
	}
	/**
	 * Keeps the caller's array reference rather than a copy, so the caller should not reuse or
	 * change that array after setting it.
	 */
	public void setList(DiceItemBean[] value)
	{
		this.list = value;
	}
	public DiceItemBean[] getList()
	{
		return this.list;
	}
}
