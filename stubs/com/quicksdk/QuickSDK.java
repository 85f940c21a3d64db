// Stand-in for the channel SDK (sign-in and billing): holds the settings and the
// notifiers the game registers; Sdk, User and Payment report through them.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
	private static final QuickSDK instance = new QuickSDK();
	private InitNotifier initNotifier;
	private LoginNotifier loginNotifier;
	private LogoutNotifier logoutNotifier;
	private SwitchAccountNotifier switchAccountNotifier;
	private PayNotifier payNotifier;
	private ExitNotifier exitNotifier;

	public static QuickSDK getInstance() {
		return instance;
	}

	/**
	 * The stand-in's dialogs fit either orientation, so the setting is not kept.
	 */
	public QuickSDK setIsLandScape(boolean landScape) {
		return this;
	}

	/**
	 * False: this channel shows no exit dialog of its own, so the game asks the player itself.
	 */
	public boolean isShowExitDialog() {
		return false;
	}

	public QuickSDK setInitNotifier(InitNotifier notifier) {
		initNotifier = notifier;
		return this;
	}

	public QuickSDK setLoginNotifier(LoginNotifier notifier) {
		loginNotifier = notifier;
		return this;
	}

	public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
		logoutNotifier = notifier;
		return this;
	}

	public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
		switchAccountNotifier = notifier;
		return this;
	}

	public QuickSDK setPayNotifier(PayNotifier notifier) {
		payNotifier = notifier;
		return this;
	}

	public QuickSDK setExitNotifier(ExitNotifier notifier) {
		exitNotifier = notifier;
		return this;
	}

	InitNotifier getInitNotifier() {
		return initNotifier;
	}

	LoginNotifier getLoginNotifier() {
		return loginNotifier;
	}

	LogoutNotifier getLogoutNotifier() {
		return logoutNotifier;
	}

	SwitchAccountNotifier getSwitchAccountNotifier() {
		return switchAccountNotifier;
	}

	PayNotifier getPayNotifier() {
		return payNotifier;
	}

	ExitNotifier getExitNotifier() {
		return exitNotifier;
	}
}
