/*
 * Reply to request 2, filled by User_version_Reader; both strings may be null because they travel
 * as flagged strings, while the update flag is always present.
 */
package com.common.controller.user;

import framework.server.game.ControllerResponse;

public class VersionResponse extends ControllerResponse {
	private String serverVersion;
	/**
	 * Read between the two strings; moving it would misalign both.
	 */
	private boolean strongUpdate;
	private String updateAdvice;

	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	public boolean getStrongUpdate() {
		return strongUpdate;
	}

	public void setStrongUpdate(boolean strongUpdate) {
		this.strongUpdate = strongUpdate;
	}

	public String getUpdateAdvice() {
		return updateAdvice;
	}

	public void setUpdateAdvice(String updateAdvice) {
		this.updateAdvice = updateAdvice;
	}
}
