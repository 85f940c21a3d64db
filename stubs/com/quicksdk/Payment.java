// Stand-in for the channel SDK (sign-in and billing): billing. Nothing is charged;
// each order is kept and answered as unpaid unless setPaid(true) was called (tests do).
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
	private static final Payment instance = new Payment();
	private static boolean paid;
	private OrderInfo orderInfo;
	private GameRoleInfo roleInfo;

	public static Payment getInstance() {
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		orderInfo = order;
		roleInfo = role;
		if (paid) {
			String sdkOrderID = UUID.randomUUID().toString();
			QuickSDK.getInstance().getPayNotifier().onSuccess(sdkOrderID, order.getCpOrderID(),
					order.getExtrasParams());
		} else {
			QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "-1", "unpaid");
		}
	}

	/**
	 * The last order received.
	 */
	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	/**
	 * The role that came with the last order.
	 */
	public GameRoleInfo getGameRoleInfo() {
		return roleInfo;
	}
}
