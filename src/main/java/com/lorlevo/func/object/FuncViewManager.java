/*
 * Singleton that opens feature screens on a caller's ViewManager: the activity list, hero tips,
 * roulette, lottery and dice. Each open method stores the manager, usually shows a LoadingView and
 * sends a request through the game net factory. The callbacks in handler remove that loading view
 * and add the result screen, or an InfoDialogView with the server's error message. manager,
 * loading, closeView and view are shared fields that each open call overwrites and the callbacks
 * read, so a response acts on the latest call's state. The handler also caches activity data from
 * login.
 */
package com.lorlevo.func.object;

import com.ixlaRo.EventHandlerManager;
import com.common.controller.dice.DiceListResponse;
import com.common.controller.hero.NamedHeroTipsResponse;
import com.common.controller.quest.ActivityListResponse;
import com.common.controller.recharge.OpenLotteryResponse;
import com.common.controller.roulette.RouletteResponse;
import com.common.controller.user.LoginInfoResponse;
import com.common.events.ActivityUpdate;
import com.common.valueObject.ActivityPageBean;
import com.framework.view.View;
import com.framework.view.ViewManager;
import com.lorlevo.GameMIDlet;
import com.lorlevo.dice.object.DiceManager;
import com.lorlevo.dice.view.DiceView;
import com.lorlevo.func.view.ActivityView;
import com.lorlevo.func.view.FuncHeroView;
import com.lorlevo.net.ClientEventHandler;
import com.lorlevo.player.Player;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.lorlevo.wheel.view.WheelMainView;
import com.lorlevo.wheel.view.ZhuanMainView;
import com.util.properties.Properties;

import java.io.IOException;

public class FuncViewManager {
	
	private static FuncViewManager instance;
	private ViewManager manager;
	private View closeView;
	private View view;
	private View zhuanView;
	private LoadingView loading;
	private boolean showDice = false;
	private boolean activityFinished;
	private ActivityPageBean[] activityPageBeans;
	private boolean isNeedAni=true;

    /**
     * Registered once per constructed instance; callbacks use whatever this instance's fields hold
     * when the response arrives.
     */
    private ClientEventHandler handler = new ClientEventHandler()
    {
        public void onUserNewCreatePlayerRes(LoginInfoResponse ro)
        {
            onUserNewLoginRes(ro);
        }

        public void onUserNewLoginRes(LoginInfoResponse ro)
        {
            // Caches activity data only for a successful login of an existing player.
            if (ro != null && ro.get_ok() == 1 && !ro.getNeedCreatePlayer())
            {
                activityFinished = ro.getHasFinishedActivity();
				activityPageBeans = ro.getActivityPages();
            }
        }

        public void onActivityUpdate(ActivityUpdate event)
        {
            if (event != null)
            {
                activityFinished = event.getHasFinished();
            }
        }
        /**********************福利活动列表响应**************************/
		public void onQuestActivityListRes(ActivityListResponse res)
		{
			// Loading is removed whatever the result; on failure closeView stays open and stays
			// stored.
			manager.removeView(loading);
			if (res.get_ok() == 1)
			{
				if (closeView != null)
				{
					manager.removeView(closeView);
					closeView = null;
				}				
				manager.addView(new ActivityView(res.getActivities()));
			}
			else
			{
				manager.addView(new InfoDialogView(res.get_errorMsg()));
			}
		}
		
		
		/**********************名将帖列表响应**********************/
		public void onHeroHeroTipsRes(NamedHeroTipsResponse res) {
			manager.removeView(loading);
			if(res.get_ok() == 1)
			{
				if (closeView != null)
				{
					manager.removeView(closeView);
					closeView = null;
				}
				manager.addView(new FuncHeroView(res.getTips()));
			}
			else
			{
				manager.addView(new InfoDialogView(res.get_errorMsg()));
			}
		}
		
		/***************************获取轮盘物品************************************/
		public void onRouletteGetRouletteItemsRes(RouletteResponse res) {
			manager.removeView(loading);
			if(res.get_ok()==1){
				// 轮盘界面
				if (view != null) {
					// Removes the screen passed to switchTo so the new wheel replaces it.
					manager.removeView(view);
					view = null;
				}
				manager.addView(new WheelMainView(res, 1));

			}else{
				manager.addView(new InfoDialogView(res.get_errorMsg()));
			}
		}
		/***************************获取免费轮盘物品************************************/
		public void onRouletteGetRouletteFreeItemsRes(RouletteResponse res) {
			manager.removeView(loading);
			if(res.get_ok()==1){
				// 轮盘界面
				if (view != null) {
					manager.removeView(view);
					view = null;
				}
				manager.addView(new WheelMainView(res, 0));

			}else{
				manager.addView(new InfoDialogView(res.get_errorMsg()));
			}	
		}
		
		/***************************转盘信息************************************/
		public void onOpenLotteryRes(OpenLotteryResponse res)
		{
			manager.removeView(loading);
			if(res.get_ok()==1){
				//转盘界面
				if (view != null) {
					manager.removeView(view);
					view = null;
				}
				// The lottery screen needs a draw left today. Otherwise a localized description
				// dialog is shown instead.
				if(res.getUsedCount()<res.getDayMaxCount()){
					manager.addView(new ZhuanMainView(res));
				}else{
					Properties properties;
					try {
						properties = Properties.create(GameMIDlet
								.getLanguagePath() + "ui-item.properties",
								"utf-8");
						manager.addView(new InfoDialogView(properties
								.getProperties("福利抽奖错误描述")));
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				}
				
			
	   }else{
		    	  manager.addView(new InfoDialogView(res.get_errorMsg()));
				}
		}
		
		public void onDiceGetListRes(DiceListResponse res) {
			manager.removeView(loading);
			if (res.get_ok() == 1) {
				// The level is stored on every successful response. DiceView opens only when
				// openShaiZi set showDice, and the flag is cleared so later successful responses
				// just update the level.
				DiceManager.getInstance().setLevel(res.getDiceLevel());
				if (showDice == true) {
					showDice = false;
					manager.addView(new DiceView());
				}
			} else {
				manager.addView(new InfoDialogView(res.get_errorMsg()));
			}
		}
    };
	private FuncViewManager() {
		EventHandlerManager.getInstance().addHandler(handler);
	}
	
	public static void init()
	{
		// Each call builds a new instance, which registers another handler; getInstance builds one
		// only when none exists.
		instance = new FuncViewManager();
	}
	
	public static FuncViewManager getInstance()
	{
		if (instance == null)
		{
			instance = new FuncViewManager();
		}
		
		return instance;
	}
	
	public boolean getActivityFinished() 
	{
		return activityFinished;
	}
	
	public void open(int type, ViewManager manager, View closeView) {
		this.manager = manager;
		this.closeView = closeView;
		loading = new LoadingView();
		manager.addView(loading);
		
		// Type 0 requests the activity list and 1 the hero tips; any other type adds the loading
		// view but sends no request.
		switch(type){
		case 0:
			//福利
			GameMIDlet.getGameNet().getFactory().quest_activityList();
			break;
		case 1:
				GameMIDlet.getGameNet().getFactory().hero_heroTips();
				break;
		}
	}
	
	public void openWheel(int type, ViewManager manager) {
		this.manager = manager;
			loading = new LoadingView();
			manager.addView(loading);
			// Type 0 calls roulette_getRouletteFreeItems and 1 calls roulette_getRouletteItems;
			// their callbacks pass 0 and 1 to WheelMainView.
			switch (type) {
			case 0:
				GameMIDlet.getGameNet().getFactory().roulette_getRouletteFreeItems();
				break;
			case 1:
				GameMIDlet.getGameNet().getFactory().roulette_getRouletteItems();
				break;
			}
	}
	
	public void openZhuan(ViewManager manager) {
		System.out.println("获取轮盘页面信息成功-1:"+manager);
		// Like openWheel without a type: it shows loading and sends user_MBean_getZhuan.
		this.manager = manager;
		loading = new LoadingView();
		manager.addView(loading);
		GameMIDlet.getGameNet().getFactory().user_MBean_getZhuan();
	}
	
	public void openShaiZi(ViewManager manager) {
		System.out.println("获取骰子页面:"+manager);
		this.manager = manager;
		// Players below level 21 get a description dialog and no request, so level 20 sends
		// nothing. Level 21 and above set showDice before sending, so the dice list response opens
		// DiceView.
		if (Player.getInstance().getBean().getLevel()>=21) {
			showDice = true;
			// Stage 0 here, unlike the 1-based stage indices DiceView sends.
			GameMIDlet.getGameNet().getFactory().user_MBean_getDice(0);
			loading = new LoadingView();
			manager.addView(loading);
		} else {
			Properties properties;
			try {
				properties = Properties.create(
						GameMIDlet.getLanguagePath() + "ui-item.properties",
						"utf-8");
				manager.addView(new InfoDialogView(properties
						.getProperties("摇骰子抽奖描述")));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void switchTo(ViewManager manager,View view,int wheelType) {
		// view is the screen that a successful roulette or lottery response removes before showing
		// the new one.
		this.view = view;
        openWheel(wheelType, manager); 
	}
	
	public ActivityPageBean[] getActivityPageBeans() 
	{
		return activityPageBeans;
	}

	public WheelMainView openLoginWheel() {
		return null;
	}

	public void setIsNeedAni(boolean isNeedAni) {
			this.isNeedAni = isNeedAni;
	}

	public boolean getIsNeedAni() {
		return isNeedAni;
	}

}
