/*
 * Fills the information tab's text from the shared player bean, putting the name and the level
 * into the role_information.内容 template.
 */
package com.lorlevo.role.view;

import com.common.valueObject.PlayerBean;
import com.lorlevo.player.Player;
import com.util.text.TextUtil;

/**
 * Role tab 0: the player's name and level.
 */
public class RoleInformationView extends RoleView {

	public RoleInformationView() {
		super("role_tab.bin", 0);
	}

	protected String getContent() {
		PlayerBean bean = Player.getInstance().getBean();
		String text = TextUtil.replace(getProperty("role_information.内容"), "${name}",
				bean.getPlayerName() == null ? "" : bean.getPlayerName());
		// The level is an int, so it is written as it is, with no null case.
		return TextUtil.replace(text, "${level}", String.valueOf(bean.getLevel()));
	}
}
