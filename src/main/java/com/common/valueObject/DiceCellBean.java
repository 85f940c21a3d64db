/*
 * Holds a dice cell's icon string and description as plain properties whose setters store values
 * unchecked, null included.
 */
package com.common.valueObject;

public class DiceCellBean {
	private String diceIcon;
	private String desc;

	public String getDiceIcon() {
		return diceIcon;
	}

	public void setDiceIcon(String diceIcon) {
		this.diceIcon = diceIcon;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
