package com.lorlevo.role.view;

/**
 * Role tab 3: the tab bar and close only, as no army data is kept.
 */
public class RoleArmyView extends RoleView {

	public RoleArmyView() {
		super("role_tab.bin", 3);
	}
}
