package com.plugin;

/**
 * Answer of Plugin.versionCheck.
 */
public interface VersionCheckCallBack {

	public void noUpdate();
}
