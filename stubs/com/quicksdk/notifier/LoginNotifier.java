// Stand-in for the channel SDK (sign-in and billing): told the result of User.login.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {

	public void onSuccess(UserInfo userInfo);

	public void onFailed(String code, String msg);

	public void onCancel();
}
