/*
 * Multiplies gold by abnormalRate, or divides resources by it rounding up; zero or negative input
 * gives 0.
 */
package com.common.logic;

public class RateLogic {
	public static int normalRate = 1;
	public static int abnormalRate = 1;
	
	public static int GoldRate(int gold){
		return gold<=0?0:abnormalRate*gold;
	}
	
	public static int GoldByRes(double res){
		return res<=0?0:(int)Math.ceil(res/abnormalRate);
	}
	
}
