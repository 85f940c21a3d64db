// Stand-in for the channel SDK (sign-in and billing): told the result of Sdk.exit.
package com.quicksdk.notifier;

public interface ExitNotifier {

	public void onSuccess();

	public void onFailed(String code, String msg);
}
