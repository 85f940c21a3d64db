/*
 * Holds a building's integer type, which reads 0 until set.
 */
package com.common.valueObject;

public class BuildingBean {
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
