/*
 * Keeps one shared ResourceBean current from network events. The private constructor registers an
 * anonymous ClientEventHandler with EventHandlerManager, so the bean only follows replies that
 * arrive after the first getInstance call. Readers should call getBean each time, because a login
 * or create-role reply replaces the bean object itself.
 */
package com.lorlevo.resources.object;

import com.common.controller.user.LoginInfoResponse;
import com.common.events.PlayerUpdate;
import com.common.valueObject.ResourceBean;
import com.ixlaRo.EventHandlerManager;
import com.lorlevo.net.ClientEventHandler;

/**
 * The player's resources (gold), kept from the login and create-role replies and the pushed
 * updates.
 */
public class Resources {

	private static Resources instance;
	private ResourceBean bean = new ResourceBean();

	private ClientEventHandler handler = new ClientEventHandler() {
		public void onUserNewLoginRes(LoginInfoResponse ro) {
			if (ro.get_ok() == 1 && ro.getResource() != null) {
				// A failed reply, or one with no resources, keeps the old bean; any other reply
				// swaps in the reply's bean.
				bean = ro.getResource();
			}
		}

		public void onUserNewCreatePlayerRes(LoginInfoResponse ro) {
			onUserNewLoginRes(ro);
		}

		public void onPlayerUpdate(PlayerUpdate event) {
			// Only gold is copied from the push, into the bean held now.
			bean.setGold(event.getGold());
		}
	};

	private Resources() {
		EventHandlerManager.getInstance().addHandler(handler);
	}

	public static Resources getInstance() {
		if (instance == null) {
			instance = new Resources();
		}
		return instance;
	}

	public ResourceBean getBean() {
		return bean;
	}
}
