package com.lorlevo.role.view;

/**
 * Role tab 4: the tab bar and close only, as no status data is kept.
 */
public class RoleStatusView extends RoleView {

	public RoleStatusView() {
		super("role_tab.bin", 4);
	}
}
