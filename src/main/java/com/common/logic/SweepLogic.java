package com.common.logic;

public class SweepLogic {
	/**
	 * 刷新扫荡 花费铜钱 次数*500
	 */
	public static int getRefreshCopper(int times, int playerLevel) {
		// 500 copper per refresh: 3 times costs 1500.
		return times * 500;
	}

	/**
	 * 刷新扫荡 花费元宝 次数*50
	 */
	public static int getRefreshGold(int times, int playerLevel) {
		// Passes through GoldRate, so times <= 0 costs 0.
		return RateLogic.GoldRate(times * 50);
	}
}
