package com.common.valueObject;

/**
 * An activity page named in the login reply; kept by FuncViewManager.
 */
public class ActivityPageBean {
	private int id;
	private String title;

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
