/*
 * Computes hero costs, limits and stat bonuses from a HeroBean or plain numbers. Copper prices
 * come first. Each gold price divides its copper price by ResourceLogic.oneGoldBuyCopper for the
 * player level, rounds up, may scale by a private rate field, then passes through
 * RateLogic.GoldRate. The public defens field sets the defense-bonus slope for every call.
 */
package com.common.logic;

import com.common.valueObject.HeroBean;

/**
 * 英雄相关计算
 */
public class HeroLogic {
	private static float persuadeGoldRate = 1.0f;
	private static float cureInjureTroopRate = 1.0f;
	public static float defens = 30f;

	/**
	 * 计算雇佣(百姓招募) 一个英雄需要花费的铜钱
	 */
	public static int hireNeedCopper(HeroBean heroBean) {
		// Charges 10000 per started block of 300 attribute points. A sum of 450 leaves 150, so 1.5
		// truncates to 1 and becomes 2, giving 20000. Exactly 600 also gives 20000, and 0 gives 0.
		int t = (heroBean.getPower() + heroBean.getIntelli() + heroBean
				.getManage()) % 300;
		return t == 0 ? (int) ((heroBean.getPower() + heroBean.getIntelli() + heroBean
				.getManage()) / 300f) * 10000
				: (int) ((heroBean.getPower() + heroBean.getIntelli() + heroBean
						.getManage()) / 300f + 1) * 10000;
	}
	
	/**
	 * 计算一个英雄需要的 劝降费用
	 */
	public static int persuadeNeedCopper(HeroBean heroBean) {
		return hireNeedCopper(heroBean)*2;
	}
	
	/**
	 * 计算一个英雄需要的 劝降元宝
	 */
	public static int persuadeNeedGold(HeroBean heroBean,int playerLv) {
	
		int persuadeNeedCopper = persuadeNeedCopper(heroBean);
		int oneGoldBuyCopper = ResourceLogic.oneGoldBuyCopper(playerLv);
		int i=persuadeNeedCopper%oneGoldBuyCopper;
		persuadeNeedCopper/=oneGoldBuyCopper;
		if(i>0){
			persuadeNeedCopper++;
		}
		// The cast truncates after scaling, so at 1.0 the rounded-up gold is unchanged.
		persuadeNeedCopper=(int)(persuadeNeedCopper*persuadeGoldRate);
		return RateLogic.GoldRate(persuadeNeedCopper) ;
	}
	
	public static int getRremainPoint(HeroBean heroBean) {
		return getRremainPoint(heroBean.getLevel(), heroBean.getGrowth());
	}
	
	/**
	 * 获取英雄可以分配的点数：每升一级获得 成长/100*3 点
	 */
	public static int getRremainPoint(int level, int growth) {
		// Level 5 with growth 150 gives 4*150/100*3 = 18, and level 1 always gives 0.
		float addition = (float) (level - 1) * growth / 100f * 3;
		return (int) addition;
	}

	/**
	 * 可拥有的英雄数量：每5级一个，最多20个
	 */
	public static int getHeroAmount(int lv) {
		// Rounds lv/5 up, so lv 12 gives 3 and lv 10 gives 2, capped at 20.
		int num = lv % 5 != 0 ? lv / 5 + 1 : lv / 5;
		if(num>20){
			num=20;
		}
		return num;
	}

	/**
	 * 可拥有的英雄数量：每5级一个，加上额外数量，最多20个
	 */
	public static int getHeroAmount(int lv, int heroNum) {
		int num = lv % 5 != 0 ? lv / 5 + 1 : lv / 5;
		// Extra heroes are added before the cap, so the total never exceeds 20.
		num = num + heroNum;
		if(num > 20)
			num = 20;
		return num;
	}
	
	/**
	 * 获取最大的体力值
	 */
	public static int getMaxStrength(HeroBean heroBean){
		return getMaxStrengthByLv(heroBean.getLevel());
	}
	
	/**
	 * 获取最大的体力值
	 */
	public static int getMaxStrengthByLv(int heroLv){
		return 100+((heroLv-1)*2);
	}
	
	/**
	 * 获取最大带兵数
	 */
	public static int getMaxTroop(HeroBean heroBean){
		
		// Level 10, manage 50 and manageAdd 10 give 100+200+180 = 480.
		return 100+heroBean.getLevel()*20+(heroBean.getManage()+heroBean.getManageAdd())*3;
	}

	/**
	 * 加速所要元宝
	 */
	public static int speedNeedGold(int cd) {
		// Charges 2 gold per started block of 15. Before GoldRate, cd 20 gives 2 plus 2 for the
		// remainder, so 4, and cd 0 gives 0.
		int t= cd % 15;
		int gold=cd/15*2;
		return t == 0 ?
				RateLogic.GoldRate(gold):
				RateLogic.GoldRate(gold+2);
	}
	
	public static void main(String[] args) {
		int cureInjureTroopNeedGold = HeroLogic.cureInjureTroopNeedGold(1, 0,
				41);
		System.out.println(cureInjureTroopNeedGold);

	}

	/**
	 * 获取攻击力加成
	 */
	public static int getAttackAddition(int totalPower) {
		// Rounds totalPower/4 up and adds 1, so totalPower 10 gives 3 then 4 and totalPower 0
		// gives 1.
		int addition=(50*totalPower)%200==0? 
				(50*totalPower)/200:
				(50*totalPower)/200+1;
				addition++;
		return addition;
	}
	
	/**
	 * 获取防御力加成
	 */
	public static int getDefenseAddition(int totalIntelli) {
		// Same rounding with defens as the slope: 30*10 = 300 leaves 100, so 1 rounds up to 2,
		// then becomes 3.
		int addition=(int)(defens*totalIntelli%200)==0?
				(int)(defens*totalIntelli/200f):
				(int)(defens*totalIntelli/200f)+1;
		addition++;
		return addition;
	}

	/**
	 * 修炼需要铜钱= 等级*1000
	 */
	public static int getTrainNeedCooper(HeroBean heroBean){
		return heroBean.getLevel()*1000;
	}
	
	/**
	 * 获取修炼英雄获得的经验
	 */
	public static int getTrainExp(HeroBean heroBean){
		return heroBean.getLevel()*10;
	}
	
	public static int getTrainNeedGold(HeroBean heroBean,int playerLv) {
		int needCopper = getTrainNeedCooper(heroBean);
		int oneGoldBuyCopper = ResourceLogic.oneGoldBuyCopper(playerLv);
		int t= needCopper/oneGoldBuyCopper;
		int i=needCopper%oneGoldBuyCopper;
		if(i>0){
			t++;
		}
		
		return RateLogic.GoldRate(t);
	}
	
	
	/**
	 * 培养英雄需要的铜钱 =成长*1*所加点数
	 */
	public static int addLoyaltyNeedCopper(HeroBean heroBean,int loyalty){
		return heroBean.getGrowth()*1*loyalty;
	}
	
	/**
	 * 培养英雄需要的元宝
	 */
	public static int addLoyaltyNeedGold(HeroBean heroBean,int playerLv,int loyalty){
		int copper = addLoyaltyNeedCopper(heroBean, loyalty);
		int rate=ResourceLogic.oneGoldBuyCopper(playerLv);
		
		// Growth 150 and loyalty 7 cost 1050 copper. At player level 10 with abnormalRate 1 the
		// rate is 1000, so 1 remainder 50 becomes 2 gold.
		int g=copper/rate;
		int mod=copper%rate;
		if(mod!=0){
			g++;
		}
		return RateLogic.GoldRate(g);
	}
	
	
	/**
	 * 营救英雄需要的铜钱
	 * (等级*1000*成长)/50
	 */
	public static int rescueNeedCopper(HeroBean heroBean){
		// The product is divided afterwards: level 10 and growth 120 give 1,200,000/50 = 24000.
		return (heroBean.getLevel()*1000*heroBean.getGrowth())/50;
	}
	
	
	/**
	 * 营救英雄需要的元宝
	 */
	public static int rescueNeedGold(HeroBean heroBean,int playerLv){
		int copper = rescueNeedCopper(heroBean);
		
		int rate=ResourceLogic.oneGoldBuyCopper(playerLv);
		int mod=copper%rate;
		int g=copper/rate;
		if(mod!=0){
			g++;
		}
		return RateLogic.GoldRate(g);
	}
	
	/**
	 * 治疗伤兵需要铜钱
	 * @param troopNum 医治伤兵数量
	 * @param perCopper 每个兵所需要的铜钱
	 */
	public static int cureInjureTroopNeedCopper(int troopNum,int perCopper){
		// Integer division truncates, so 7 troops at 3 copper each cost 21/5 = 4.
		return troopNum*perCopper/5;
	}
	
	public static int cureInjureTroopNeedGold(int troopNum,int perCopper,int playerLv){
		int copper = cureInjureTroopNeedCopper(troopNum,perCopper);
		int oneGoldBuyCopper = ResourceLogic.oneGoldBuyCopper(playerLv);
		int g=copper/oneGoldBuyCopper;
		int mod=copper%oneGoldBuyCopper;
		if(mod>0){
			g++;
		}
		g=(int)(g*cureInjureTroopRate);
		g=RateLogic.GoldRate(g);
		return g;
	}
}
