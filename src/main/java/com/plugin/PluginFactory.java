/*
 * create stores one QuickPlugin built from the Activity; getPlugin returns it, or null before
 * create runs.
 */
package com.plugin;

import android.app.Activity;

public class PluginFactory {

	private static QuickPlugin plugin;

	public static void create(Activity activity) {
		plugin = new QuickPlugin(activity);
	}

	public static Plugin getPlugin() {
		return plugin;
	}
}
