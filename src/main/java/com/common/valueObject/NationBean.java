/*
 * Holds a nation's id, name and city count; the name may be null and both ints read 0 until set.
 */
package com.common.valueObject;

public class NationBean {
	private int nationId;
	private String name;
	private int cityCount;

	public int getNationId() {
		return nationId;
	}

	public void setNationId(int nationId) {
		this.nationId = nationId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCityCount() {
		return cityCount;
	}

	public void setCityCount(int cityCount) {
		this.cityCount = cityCount;
	}
}
