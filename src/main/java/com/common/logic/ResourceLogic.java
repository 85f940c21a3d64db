/*
 * Converts between food and copper and derives per-level gold prices and daily limits. Each
 * exchange divides the amount by a fixed divisor, rounds up with a minimum of 1, then multiplies
 * by a fixed factor.
 */
package com.common.logic;

public class ResourceLogic {
	/**
	 * 交易 粮草交易铜钱(向上取整)
	 */
	public static long foodExchCopper(long foodCount) {
		// 7 food gives 7/3 = 2.33, rounded up to 3, so 30. An input of 0 or a negative amount
		// still gives 10.
		float dd=foodCount/3f;
		long food=(long)dd;
		if(dd>food)
			food+=1;
		if(food<=0)
			food=1;
		return food*10;
	}

	/**
	 * 交易 铜钱交易粮草(向上取整)
	 */
	public static long copperExchFood(long copperCount) {
		float dd=copperCount/25f;
		long food=(long)dd;
		if(dd>food)
			food+=1;
		if(food<=0)
			food=1;
		return food*10;
	}

	/**
	 * 交换 粮草换为铜钱(向上取整)
	 */
	public static long foodConvertCopper(long foodCount) {
		float dd=foodCount/10f;
		long food=(long)dd;
		if(dd>food)
			food+=1;
		if(food<=0)
			food=1;
		return food*3;
	}

	public static void main(String[] args) {
		System.out.println(copperExchFood(5078650));
		
		System.out.println(copperConvertFood(5078650));
	}
	/**
	 * 交换 铜钱换为粮草(向上取整)
	 */
	public static long copperConvertFood(long copperCount) {
		float dd=copperCount/10f;
		long food=(long)dd;
		if(dd>food)
			food+=1;
		if(food<=0)
			food=1;
		return food*25;
	}

	/**
	 * 一元宝能买的铜钱
	 */
	public static int oneGoldBuyCopper(int playerLv) {
		
		// Works out to playerLv*100 before GoldByRes divides by abnormalRate and rounds up; level
		// 1 gives 100 at abnormalRate 1.
		return RateLogic.GoldByRes((double)playerLv/100* 0.5*20000);
	}

	/**
	 * 一元宝能买的粮草
	 */
	public static int oneGoldBuyFood(int playerLv) {
		return oneGoldBuyCopper(playerLv)*3;
	}

	/**
	 * 能买的铜钱的最大数量
	 */
	public static int everydayCopperBuyMax(int playerLv) {
		return 10000*playerLv;
	}

	/**
	 * 能买的粮草的最大数量
	 */
	public static int everydayFoodBuyMax(int playerLv) {
		return everydayCopperBuyMax(playerLv)*3;
	}
	
	/**
	 * 捐献铜钱 
	 */
	public static int getDayDonateCopper(int playerLv) {
		return 1000 * playerLv;
	}
	
	/**
	 * 捐献粮草 
	 */
	public static int getDayDonateFood(int playerLv) {
		return 2500 * playerLv;
	}

}
