package com.common.valueObject;

/**
 * One hero tip of the hero tips list.
 */
public class NamedHeroTipBean {
	private String heroName;
	private String tip;

	public String getHeroName() {
		return heroName;
	}

	public void setHeroName(String heroName) {
		this.heroName = heroName;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}
}
