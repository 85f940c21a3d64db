// Stand-in for the channel SDK (sign-in and billing): told when the player switches the account.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {

	public void onSuccess(UserInfo userInfo);

	public void onFailed(String code, String msg);

	public void onCancel();
}
