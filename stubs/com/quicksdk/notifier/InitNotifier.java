// Stand-in for the channel SDK (sign-in and billing): told the result of Sdk.init.
package com.quicksdk.notifier;

public interface InitNotifier {

	public void onSuccess();

	public void onFailed(String msg, String trace);
}
