package com.lorlevo.building.object;

import com.common.controller.user.LoginInfoResponse;
import com.common.valueObject.FiefDataBean;
import com.ixlaRo.EventHandlerManager;
import com.lorlevo.net.ClientEventHandler;

/**
 * The player's fiefs and the one last viewed, kept from the login and create-role replies.
 */
public class FieldManager {

	private static FieldManager instance;
	private FiefDataBean[] fiefs = new FiefDataBean[0];
	private int lastviewFiefId;

	private ClientEventHandler handler = new ClientEventHandler() {
		public void onUserNewLoginRes(LoginInfoResponse ro) {
			if (ro.get_ok() == 1 && ro.getFiefs() != null) {
				fiefs = ro.getFiefs();
				lastviewFiefId = ro.getLastviewFiefId();
			}
		}

		public void onUserNewCreatePlayerRes(LoginInfoResponse ro) {
			onUserNewLoginRes(ro);
		}
	};

	private FieldManager() {
		EventHandlerManager.getInstance().addHandler(handler);
	}

	public static FieldManager getInstance() {
		if (instance == null) {
			instance = new FieldManager();
		}
		return instance;
	}

	public int getLastviewFiefId() {
		return lastviewFiefId;
	}

	/**
	 * The fief with that id, or the first fief when none has it.
	 */
	public FiefDataBean getField(int fiefId) {
		for (int i = 0; i < fiefs.length; i++) {
			if (fiefs[i].getFief().getFiefId() == fiefId) {
				return fiefs[i];
			}
		}
		return fiefs.length > 0 ? fiefs[0] : null;
	}
}
