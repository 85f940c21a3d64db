// Stand-in for the channel SDK (sign-in and billing): told the result of Payment.pay.
package com.quicksdk.notifier;

public interface PayNotifier {

	public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

	public void onFailed(String cpOrderID, String code, String msg);

	public void onCancel(String cpOrderID);
}
