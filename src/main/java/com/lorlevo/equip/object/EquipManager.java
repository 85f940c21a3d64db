package com.lorlevo.equip.object;

import com.common.valueObject.EquipBean;
import com.lorlevo.GameMIDlet;
import com.util.properties.Properties;

import java.io.IOException;

/**
 * Equipment kinds by equipment id, read from equip.properties (id=name).
 */
public class EquipManager {

	private static EquipManager instance;
	private Properties names;

	private EquipManager() {
		try {
			names = Properties.create(GameMIDlet.getPropertiesPath() + "equip.properties", "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static EquipManager getInstance() {
		if (instance == null) {
			instance = new EquipManager();
		}
		return instance;
	}

	/** Null when the id is not in the equipment table. */
	public EquipType getType(String id) {
		String name = names == null ? null : names.getProperties(id);
		if (name == null) {
			return null;
		}
		EquipBean bean = new EquipBean();
		bean.setName(name);
		return new EquipType(bean);
	}
}
