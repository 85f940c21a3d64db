package com.common.valueObject;

/**
 * A piece of equipment as the screens name it. The name stays null until set.
 */
public class EquipBean {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
