package com.plugin;

/**
 * Result of a plugin call (init, login, pay): success with the call's data, or fail with a reason.
 */
public interface PluginCallBack {

	public void success(String result);

	public void fail(String reason);
}
