/*
 * Fills the resource tab's text by putting the gold of the shared Resources bean in place of
 * ${gold}.
 */
package com.lorlevo.role.view;

import com.lorlevo.resources.object.Resources;
import com.util.text.TextUtil;

/**
 * Role tab 1: the player's gold.
 */
public class RoleResourceView extends RoleView {

	public RoleResourceView() {
		super("role_tab.bin", 1);
	}

	protected String getContent() {
		return TextUtil.replace(getProperty("role_resource.内容"), "${gold}",
				String.valueOf(Resources.getInstance().getBean().getGold()));
	}
}
