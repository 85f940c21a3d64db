/*
 * Filled by TitleObjectBeanReader, both for each title in the list reply and for the current title
 * in the list and activation replies.
 */
package com.common.valueObject;

public class TitleObjectBean {
	private int titleId;
	private String titleName;
	private int titleType;

	public int getTitleId() {
		return titleId;
	}

	public void setTitleId(int titleId) {
		this.titleId = titleId;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public int getTitleType() {
		return titleType;
	}

	public void setTitleType(int titleType) {
		this.titleType = titleType;
	}
}
