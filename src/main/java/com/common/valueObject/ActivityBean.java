/*
 * Filled by Quest_activityList_Reader, which reads name, desc and finished in that order; both
 * strings may be null.
 */
package com.common.valueObject;

/**
 * One welfare activity of the activity list.
 */
public class ActivityBean {
	private String name;
	private String desc;
	private boolean finished;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Uses the is prefix, unlike the get-prefixed booleans of the login reply.
	 */
	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
}
