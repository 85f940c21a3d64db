/*
 * Fills the building tab's text by replacing ${fief} in its template with the name of
 * FieldManager's fief 0, or an empty name when there is none.
 */
package com.lorlevo.role.view;

import com.common.valueObject.FiefDataBean;
import com.lorlevo.building.object.FieldManager;
import com.util.text.TextUtil;

/**
 * Role tab 2: the player's fief (the first one).
 */
public class RoleBuildingView extends RoleView {

	public RoleBuildingView() {
		super("role_tab.bin", 2);
	}

	protected String getContent() {
		FiefDataBean fief = FieldManager.getInstance().getField(0);
		return TextUtil.replace(getProperty("role_building.内容"), "${fief}",
				fief == null ? "" : fief.getFief().getFiefName());
	}
}
