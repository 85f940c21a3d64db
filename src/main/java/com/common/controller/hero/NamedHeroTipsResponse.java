/*
 * Reply to request 31; Hero_heroTips_Reader fills tips, which stays null when the server sends no
 * array.
 */
package com.common.controller.hero;

import com.common.valueObject.NamedHeroTipBean;
import framework.server.game.ControllerResponse;

public class NamedHeroTipsResponse extends ControllerResponse {
	private NamedHeroTipBean[] tips;

	public NamedHeroTipBean[] getTips() {
		return tips;
	}

	public void setTips(NamedHeroTipBean[] tips) {
		this.tips = tips;
	}
}
