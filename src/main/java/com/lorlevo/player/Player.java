/*
 * Holds the logged-in player's bean. Its handler, added on the first getInstance, replaces the
 * bean from each successful login or create-role reply.
 */
package com.lorlevo.player;

import com.common.controller.user.LoginInfoResponse;
import com.common.valueObject.PlayerBean;
import com.ixlaRo.EventHandlerManager;
import com.lorlevo.net.ClientEventHandler;

/**
 * The logged-in player's name and level, kept from the login and create-role replies.
 */
public class Player {

	private static Player instance;
	/**
	 * Starts as an empty bean, so getBean never returns null, even before any reply.
	 */
	private PlayerBean bean = new PlayerBean();

	private ClientEventHandler handler = new ClientEventHandler() {
		public void onUserNewLoginRes(LoginInfoResponse ro) {
			// A failed reply, or one without player info, keeps the bean that was already there.
			if (ro.get_ok() == 1 && ro.getPlayerInfo() != null) {
				bean = ro.getPlayerInfo();
			}
		}

		public void onUserNewCreatePlayerRes(LoginInfoResponse ro) {
			onUserNewLoginRes(ro);
		}
	};

	private Player() {
		EventHandlerManager.getInstance().addHandler(handler);
	}

	public static Player getInstance() {
		if (instance == null) {
			instance = new Player();
		}
		return instance;
	}

	public PlayerBean getBean() {
		return bean;
	}
}
