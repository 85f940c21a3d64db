/*
 * Unit tests that pin the exact results of the game-rule helpers HeroLogic, ProduceLogic,
 * ResourceLogic, RateLogic, SweepLogic and TechLogic. Each test feeds fixed inputs and checks
 * exact outputs, so a change to any formula shows up as a failed value. One test checks that the
 * gold costs throw ArithmeticException when their player level argument is 0. Another captures
 * standard output to check the numbers printed by two of the classes' main methods.
 */
package com.common.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.common.valueObject.HeroBean;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LogicTest {

	/**
	 * Sets power, intelli, manage, level and growth; every other field keeps the bean's default.
	 */
	private static HeroBean hero(int power, int intelli, int manage, int level, int growth) {
		HeroBean h = new HeroBean();
		h.setPower(power);
		h.setIntelli(intelli);
		h.setManage(manage);
		h.setLevel(level);
		h.setGrowth(growth);
		return h;
	}

	@Test
	public void heroCostsRoundUpToWholeBlocks() {
		// Hiring costs 20000 with 150 and with 200 in each attribute, so the cost moves in whole
		// blocks and does not rise smoothly.
		assertEquals(20000, HeroLogic.hireNeedCopper(hero(150, 150, 150, 1, 100)));
		assertEquals(20000, HeroLogic.hireNeedCopper(hero(200, 200, 200, 1, 100)));
		assertEquals(40000, HeroLogic.persuadeNeedCopper(hero(150, 150, 150, 1, 100)));
		// The second argument lowers the gold cost: 20 at 20 but 14 at 30.
		assertEquals(20, HeroLogic.persuadeNeedGold(hero(150, 150, 150, 1, 100), 20));
		assertEquals(14, HeroLogic.persuadeNeedGold(hero(150, 150, 150, 1, 100), 30));
		// speedNeedGold steps between 15 and 16, from 2 gold to 4.
		assertEquals(4, HeroLogic.speedNeedGold(16));
		assertEquals(2, HeroLogic.speedNeedGold(15));
		HeroBean h = hero(0, 0, 20, 10, 150);
		h.setManageAdd(5);
		assertEquals(375, HeroLogic.getMaxTroop(h));
		assertEquals(118, HeroLogic.getMaxStrength(h));
		assertEquals(10000, HeroLogic.getTrainNeedCooper(h));
		assertEquals(100, HeroLogic.getTrainExp(h));
		assertEquals(4, HeroLogic.getTrainNeedGold(h, 30));
		assertEquals(600, HeroLogic.addLoyaltyNeedCopper(h, 4));
		assertEquals(1, HeroLogic.addLoyaltyNeedGold(h, 20, 4));
		assertEquals(30000, HeroLogic.rescueNeedCopper(h));
		assertEquals(15, HeroLogic.rescueNeedGold(h, 20));
		assertEquals(4, HeroLogic.cureInjureTroopNeedCopper(7, 3));
		assertEquals(1, HeroLogic.cureInjureTroopNeedGold(7, 3, 20));
	}

	@Test
	public void heroPointsAmountsAndAdditions() {
		assertEquals(45, HeroLogic.getRremainPoint(hero(0, 0, 0, 11, 150)));
		assertEquals(3, HeroLogic.getHeroAmount(12));
		assertEquals(2, HeroLogic.getHeroAmount(10));
		assertEquals(20, HeroLogic.getHeroAmount(96));
		assertEquals(5, HeroLogic.getHeroAmount(12, 2));
		assertEquals(20, HeroLogic.getHeroAmount(12, 18));
		assertEquals(4, HeroLogic.getAttackAddition(10));
		assertEquals(1, HeroLogic.getAttackAddition(0));
		assertEquals(3, HeroLogic.getDefenseAddition(10));
	}

	@Test
	public void goldCostsAtPlayerLevelZeroThrow() {
		HeroBean h = hero(150, 150, 150, 10, 150);
		try {
			// A second argument of 0 must throw ArithmeticException, and returning any value fails
			// the test.
			HeroLogic.persuadeNeedGold(h, 0);
			fail();
		} catch (ArithmeticException expected) {
		}
		try {
			TechLogic.upLvNeedGold(4500, 0);
			fail();
		} catch (ArithmeticException expected) {
		}
	}

	@Test
	public void speedUpCosts() {
		// The building speed-up costs 2 gold up to 900 and 4 just above it. Input 0 still costs 2,
		// so there is a floor.
		assertEquals(4, ProduceLogic.getSpeedBuildingGoldCost(901));
		assertEquals(2, ProduceLogic.getSpeedBuildingGoldCost(900));
		assertEquals(2, ProduceLogic.getSpeedBuildingGoldCost(0));
		assertEquals(6, ProduceLogic.getSpeedTechGoldCost(1801));
		// A negative input still costs the floor of 2.
		assertEquals(2, ProduceLogic.getSpeedTechGoldCost(-1));
		assertEquals(4, ProduceLogic.getSpeedTroopGoldCost(1000));
		assertEquals(2, ProduceLogic.getSpeedTroopGoldCost(0));
		// Unlike the others, the athletic speed-up can be free: 0 at 0, 1 at 300 and 2 at 301.
		assertEquals(0, ProduceLogic.getSpeedAthleticGoldCost(0));
		assertEquals(1, ProduceLogic.getSpeedAthleticGoldCost(300));
		assertEquals(2, ProduceLogic.getSpeedAthleticGoldCost(301));
	}

	@Test
	public void resourceExchangesHaveMinimums() {
		assertEquals(30, ResourceLogic.foodExchCopper(7));
		assertEquals(20, ResourceLogic.foodExchCopper(6));
		// Input 0 still gives a minimum, as the 0 cases below give 10, 3 and 25.
		assertEquals(10, ResourceLogic.foodExchCopper(0));
		assertEquals(20, ResourceLogic.copperExchFood(26));
		assertEquals(10, ResourceLogic.copperExchFood(0));
		assertEquals(6, ResourceLogic.foodConvertCopper(11));
		assertEquals(3, ResourceLogic.foodConvertCopper(0));
		assertEquals(50, ResourceLogic.copperConvertFood(11));
		assertEquals(25, ResourceLogic.copperConvertFood(0));
		assertEquals(2000, ResourceLogic.oneGoldBuyCopper(20));
		// oneGoldBuyCopper has no minimum: input 0 gives 0.
		assertEquals(0, ResourceLogic.oneGoldBuyCopper(0));
		assertEquals(6000, ResourceLogic.oneGoldBuyFood(20));
		assertEquals(30000, ResourceLogic.everydayCopperBuyMax(3));
		assertEquals(90000, ResourceLogic.everydayFoodBuyMax(3));
		assertEquals(2000, ResourceLogic.getDayDonateCopper(2));
		assertEquals(5000, ResourceLogic.getDayDonateFood(2));
	}

	@Test
	public void rateSweepAndTech() {
		// A negative rate gives 0 rather than a negative amount.
		assertEquals(0, RateLogic.GoldRate(-5));
		assertEquals(3, RateLogic.GoldRate(3));
		// 2.1 gives 3, so a fractional input rounds up.
		assertEquals(3, RateLogic.GoldByRes(2.1));
		assertEquals(0, RateLogic.GoldByRes(0));
		assertEquals(1500, SweepLogic.getRefreshCopper(3, 1));
		assertEquals(150, SweepLogic.getRefreshGold(3, 1));
		assertEquals(0, SweepLogic.getRefreshGold(0, 1));
		assertEquals(3, TechLogic.upLvNeedGold(4500, 20));
		assertEquals(2, TechLogic.upLvNeedGold(4000, 20));
	}

	@Test
	public void mainMethodsPrintTheirNumbers() {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.out is swapped for a buffer to capture the main methods' output. It is restored
		// in finally, so a failing call cannot leave later tests printing into the buffer.
		System.setOut(new PrintStream(buf, true));
		try {
			ResourceLogic.main(new String[0]);
			HeroLogic.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		// Splitting on either line ending keeps the check independent of the platform's line
		// separator. Together the two calls must print exactly three lines.
		String[] lines = buf.toString().trim().split("\\r?\\n");
		assertEquals(3, lines.length);
		assertEquals("2031460", lines[0].trim());
		assertEquals("12696625", lines[1].trim());
		assertEquals("0", lines[2].trim());
	}
}
