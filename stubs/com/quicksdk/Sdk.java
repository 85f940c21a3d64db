// Stand-in for the channel SDK (sign-in and billing): start-up, the activity's
// lifecycle and exit. Lifecycle calls are only recorded (by name, in order).
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one shared Sdk whose calls list gains a name on every call; init and exit also report at
 * once through the notifiers set on QuickSDK, so those must be registered first.
 */
public class Sdk {
	private static final Sdk instance = new Sdk();
	private final List<String> calls = new ArrayList<String>();

	public static Sdk getInstance() {
		return instance;
	}

	/**
	 * Names of the calls received so far, oldest first.
	 */
	public List<String> getCalls() {
		return calls;
	}

	public void init(Activity activity, String appKey, String channelId) {
		calls.add("init");
		if (appKey == null || appKey.length() == 0 || channelId == null || channelId.length() == 0) {
			QuickSDK.getInstance().getInitNotifier().onFailed("appKey and channelId are required", "");
		} else {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	public void onCreate(Activity activity) {
		calls.add("onCreate");
	}

	public void onStart(Activity activity) {
		calls.add("onStart");
	}

	public void onRestart(Activity activity) {
		calls.add("onRestart");
	}

	public void onResume(Activity activity) {
		calls.add("onResume");
	}

	public void onPause(Activity activity) {
		calls.add("onPause");
	}

	public void onStop(Activity activity) {
		calls.add("onStop");
	}

	public void onDestroy(Activity activity) {
		calls.add("onDestroy");
	}

	public void onNewIntent(Intent intent) {
		calls.add("onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		calls.add("onActivityResult");
	}

	public void exit(Activity activity) {
		calls.add("exit");
		QuickSDK.getInstance().getExitNotifier().onSuccess();
	}
}
