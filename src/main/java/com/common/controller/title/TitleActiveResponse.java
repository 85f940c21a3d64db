package com.common.controller.title;

import com.common.controller.common.CommonResponse;
import com.common.valueObject.TitleObjectBean;

/**
 * The title that is current after an activation; null until set.
 */
public class TitleActiveResponse extends CommonResponse {
	private TitleObjectBean currTitle;

	public TitleObjectBean getCurrTitle() {
		return currTitle;
	}

	public void setCurrTitle(TitleObjectBean currTitle) {
		this.currTitle = currTitle;
	}
}
