/*
 * Response object gathering equipment pairs, player items, six int amounts, a HeroBean and a title
 * string. Each setter overwrites one field and each getter returns it, with no checks or derived
 * values.
 */
package com.common.controller.item;

import com.common.valueObject.HeroBean;
import com.common.valueObject.KeyValueBean;
import com.common.valueObject.PlayerItem;

import framework.server.game.ControllerResponse;

public class OpenChestResponse extends ControllerResponse{
	private KeyValueBean[] equips;
	private PlayerItem[] items;
	/**
	 * Int amounts default to 0 when never set, so an amount that was not assigned reads as zero
	 * rather than as missing.
	 */
	private int copper;
	private int silver;
	private int gold;
	private int honor;
	private int food;
	private int prestige;
	/**
	 * Null until setHero is called; unlike the int fields it has no zero default.
	 */
	private HeroBean hero;
	
	private String title;
	
	public void setCopper(int value){
		this.copper=value;
	}
	
	public int getCopper(){
		return this.copper;
	}
	
	public void setFood(int value){
		this.food=value;
	}
	
	public int getFood(){
		return this.food;
	}
	
	public void setGold(int value){
		this.gold=value;
	}
	
	public int getGold(){
		return this.gold;
	}
	
	public void setHero(HeroBean value){
		this.hero=value;
	}
	
	public HeroBean getHero(){
		return this.hero;
	}
	
	public void setHonor(int value){
		this.honor=value;
	}
	
	public int getHonor(){
		return this.honor;
	}
	
	public void setPrestige(int value){
		this.prestige=value;
	}
	
	public int getPrestige(){
		return this.prestige;
	}
	
	public void setSilver(int value){
		this.silver=value;
	}
	
	public int getSilver(){
		return this.silver;
	}
	
	/**
	 * Both array setters keep the passed reference itself, so the caller's later writes stay
	 * visible through the getters.
	 */
	public void setEquips(KeyValueBean[] value){
		this.equips=value;
	}
	
	public KeyValueBean[] getEquips(){
		return this.equips;
	}
	
	public void setItems(PlayerItem[] value){
		this.items=value;
	}
	
	public PlayerItem[] getItems(){
		return this.items;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
}
