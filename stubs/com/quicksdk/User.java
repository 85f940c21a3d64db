// Stand-in for the channel SDK (sign-in and billing): accounts. Signing in asks for an account
// name in a small dialog; any non-empty name is accepted, with a fresh random token.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
	private static final User instance = new User();
	private GameRoleInfo roleInfo;

	public static User getInstance() {
		return instance;
	}

	/**
	 * Asks for an account: OK with a name reports LoginNotifier.onSuccess, OK with none onFailed,
	 * Cancel onCancel.
	 */
	public void login(Activity activity) {
		askAccount(activity, false);
	}

	/**
	 * What the channel's own account menu does on "switch account": the same dialog, answered
	 * through the SwitchAccountNotifier.
	 */
	public void switchAccount(Activity activity) {
		askAccount(activity, true);
	}

	/**
	 * What the channel's own account menu does on "log out".
	 */
	public void logout(Activity activity) {
		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreateRole) {
		roleInfo = info;
	}

	/**
	 * The role info last set.
	 */
	public GameRoleInfo getGameRoleInfo() {
		return roleInfo;
	}

	private void askAccount(Activity activity, final boolean switching) {
		final EditText account = new EditText(activity);
		account.setSingleLine(true);
		account.setHint("账号");
		new AlertDialog.Builder(activity).setTitle(switching ? "切换账号" : "登录").setView(account)
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = account.getText().toString().trim();
						if (name.length() == 0) {
							failed(switching, "-1", "empty account");
						} else {
							signedIn(switching, new UserInfo(name, name, UUID.randomUUID().toString()));
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (switching) {
							QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
						} else {
							QuickSDK.getInstance().getLoginNotifier().onCancel();
						}
					}
				}).show();
	}

	private void signedIn(boolean switching, UserInfo user) {
		if (switching) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user);
		} else {
			QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
		}
	}

	private void failed(boolean switching, String code, String msg) {
		if (switching) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(code, msg);
		} else {
			QuickSDK.getInstance().getLoginNotifier().onFailed(code, msg);
		}
	}
}
