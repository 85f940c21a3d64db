package com.lorlevo.equip.object;

import com.common.valueObject.EquipBean;

/**
 * One kind of equipment: its bean carries the name.
 */
public class EquipType {

	private final EquipBean bean;

	public EquipType(EquipBean bean) {
		this.bean = bean;
	}

	public EquipBean getBean() {
		return bean;
	}
}
