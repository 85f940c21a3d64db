/*
 * Turns a copper upgrade cost into gold: divide by the level's copper-per-gold rate, round up,
 * then apply GoldRate.
 */
package com.common.logic;

public class TechLogic {
	/**
	 * 升级直接花元宝
	 */
	public static int upLvNeedGold(int copper,int playerLv){
		
		int oneGoldBuyCopper = ResourceLogic.oneGoldBuyCopper(playerLv);
		
		int gold=copper/oneGoldBuyCopper;
		int mod=copper%oneGoldBuyCopper;
		if(mod>0){
			gold++;
		}
		
		return RateLogic.GoldRate(gold);
	}
}
