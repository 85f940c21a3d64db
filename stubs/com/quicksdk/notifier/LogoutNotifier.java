// Stand-in for the channel SDK (sign-in and billing): told when the player logs out.
package com.quicksdk.notifier;

public interface LogoutNotifier {

	public void onSuccess();

	public void onFailed(String code, String msg);
}
