package com.common.valueObject;

/**
 * An activity page named in the login reply; kept by FuncViewManager.
 */
public class ActivityPageBean {
	private int id;
	private String title;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
