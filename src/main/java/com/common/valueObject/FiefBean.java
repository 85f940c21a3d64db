/*
 * Read inside each login reply fief entry: fiefId as a bare int, then fiefName as a flagged string
 * that may be null.
 */
package com.common.valueObject;

public class FiefBean {
	private int fiefId;
	private String fiefName;

	public int getFiefId() {
		return fiefId;
	}

	public void setFiefId(int fiefId) {
		this.fiefId = fiefId;
	}

	public String getFiefName() {
		return fiefName;
	}

	public void setFiefName(String fiefName) {
		this.fiefName = fiefName;
	}
}
