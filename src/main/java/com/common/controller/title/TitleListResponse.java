/*
 * Response object, built on CommonResponse, holding an array of TitleObjectBean and a single
 * current TitleObjectBean.
 */
package com.common.controller.title;

import com.common.controller.common.CommonResponse;
import com.common.valueObject.TitleObjectBean;

public class TitleListResponse extends CommonResponse {
	private TitleObjectBean[] titles;
	private TitleObjectBean currTitle;
	/**
	 * The accessors name the property titleList while the field is titles.
	 */
	public TitleObjectBean[] getTitleList() {
		return titles;
	}
	public void setTitleList(TitleObjectBean[] titleList) {
		this.titles = titleList;
	}
	public TitleObjectBean getCurrTitle() {
		return currTitle;
	}
	public void setCurrTitle(TitleObjectBean currTitle) {
		this.currTitle = currTitle;
	}
	
	
}
