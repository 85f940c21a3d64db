package com.common.valueObject;

/**
 * The player's data on one fief; the fief stays null until set.
 */
public class FiefDataBean {
	private FiefBean fief;

	public FiefBean getFief() {
		return fief;
	}

	public void setFief(FiefBean fief) {
		this.fief = fief;
	}
}
