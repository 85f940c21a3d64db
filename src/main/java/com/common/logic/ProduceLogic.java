/*
 * Prices speeding up timers in gold, with cd in seconds. Build, tech and troop charge 2 per
 * started 15-minute block, minimum one block. Athletic charges 1 per started 5-minute block and 0
 * for non-positive cd.
 */
package com.common.logic;

public class ProduceLogic {

	/**
	 * 加速建造需要元宝
	 */
	public static int getSpeedBuildingGoldCost(long cd) {
		// 每15分钟2元宝
		int min = 15 * 60;
		float cost = cd / (float) min;
		int gold = (int) cost; // 取整
		// cd 1000 gives 1.11 blocks, rounded up to 2, so 4 gold before GoldRate; cd 0 is lifted to
		// one block.
		gold = cost > gold ? gold + 1 : gold;
		gold = gold <= 0 ? 1 : gold;

		return RateLogic.GoldRate(gold *2);
	}

	/**
	 * 加速研究需要元宝
	 */
	public static int getSpeedTechGoldCost(long cd) {
		// 每15分钟2元宝
		int min = 15 * 60;
		float cost = cd / (float) min;
		int gold = (int) cost; // 取整
		gold = cost > gold ? gold + 1 : gold;
		gold = gold <= 0 ? 1 : gold;
		return RateLogic.GoldRate(gold *2);
	}

	/**
	 * 加速训练需要元宝
	 */
	public static int getSpeedTroopGoldCost(long cd) {
		// 每15分钟2元宝
		int min = 15 * 60;
		float cost = cd / (float) min;
		int gold = (int) cost; // 取整
		gold = cost > gold ? gold + 1 : gold;
		gold = gold <= 0 ? 1 : gold;
		return RateLogic.GoldRate(gold*2);
	}

	/**
	 * 加速演武需要元宝
	 */
	public static int getSpeedAthleticGoldCost(long cd) {
		int gold = 0;
		if (cd <= 0) {
			gold = 0;
		} else {
			// 每5分钟一元宝
			int min = 5 * 60;
			float cost = cd / (float) min;
			int m = (int) cost; // 取整
			m = cost > m ? m + 1 : m;
			m = m <= 0 ? 1 : m;
			gold=RateLogic.GoldRate(m);
		}
		return gold;
	}

}
