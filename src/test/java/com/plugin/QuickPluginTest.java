/*
 * Tests the Plugin that PluginFactory builds over a plain Activity, with the quicksdk classes
 * recording what reaches them: Sdk lists the names of calls made, User and Payment keep the last
 * role and order. callBack appends "success:" or "fail:" plus the result to results, so each test
 * asserts on that list. Dialogs the plugin shows are answered through answer.
 */
package com.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuickPluginTest {
	private final List<String> results = new ArrayList<String>();
	private final PluginCallBack callBack = new PluginCallBack() {
		public void success(String r) {
			results.add("success:" + r);
		}

		public void fail(String r) {
			results.add("fail:" + r);
		}
	};
	private Activity activity;
	private Plugin plugin;

	@Before
	public void setUp() {
		// Payment and Sdk are shared singletons, so the paid flag and the call list are reset
		// before each test.
		Payment.setPaid(false);
		Sdk.getInstance().getCalls().clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		PluginFactory.create(activity);
		plugin = PluginFactory.getPlugin();
	}

	/** Answers the latest dialog: types name (when not null) and clicks the button. */
	private AlertDialog answer(String name, int button) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (name != null) {
			((EditText) shadowOf(d).getView()).setText(name);
		}
		d.getButton(button).performClick();
		// Idling the main looper runs the work posted by the button click, so results are filled
		// in before the test asserts.
		ShadowLooper.idleMainLooper();
		return d;
	}

	@Test
	public void initSucceedsAndLifecycleReachesSdk() {
		plugin.init(callBack);
		assertEquals(Arrays.asList("success:null"), results);
		plugin.onStart();
		plugin.onRestart();
		plugin.onResume();
		plugin.onPause();
		plugin.onStop();
		plugin.onNewIntent(new Intent());
		plugin.onActivityResult(1, 2, null);
		plugin.onDestroy();
		assertEquals(Arrays.asList("init", "onCreate", "onStart", "onRestart", "onResume", "onPause",
				"onStop", "onNewIntent", "onActivityResult", "onDestroy"), Sdk.getInstance().getCalls());
	}

	@Test
	public void loginGivesUidTokenChannelOrFails() {
		plugin.login(callBack);
		answer("hero", DialogInterface.BUTTON_POSITIVE);
		// A successful login gives "uid#token#channel": the typed name as uid, a non-empty token
		// and channel "0".
		String[] first = results.get(0).split("#");
		assertEquals(Arrays.asList("success:hero", "0"), Arrays.asList(first[0], first[2]));
		assertTrue(first[1].length() > 0);

		plugin.login(callBack);
		// A blank name fails with code -1 and a cancelled dialog fails with its own message; these
		// are results 1 and 2 after the success.
		answer("  ", DialogInterface.BUTTON_POSITIVE);
		plugin.login(callBack);
		answer(null, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("fail:登陆失败:-1", "fail:取消登陆"), results.subList(1, 3));
	}

	@Test
	public void roleDataAndOrderReachSdkAndUnpaidFails() {
		// The six-argument init hands the role to User; the level 12 is read back as the string
		// "12".
		plugin.init(false, "u1", "7", "S7", "role", 12);
		ShadowLooper.idleMainLooper();
		GameRoleInfo set = User.getInstance().getGameRoleInfo();
		assertEquals(Arrays.asList("u1", "7", "S7", "role", "12"), Arrays.asList(set.getGameRoleID(),
				set.getServerID(), set.getServerName(), set.getGameRoleName(), set.getGameUserLevel()));

		plugin.pay("cp1", "n", "d", 60, 6, "acc", "tok", "goods6", "url", callBack);
		ShadowLooper.idleMainLooper();
		OrderInfo o = Payment.getInstance().getOrderInfo();
		// pay(…, 60, 6, …) becomes an order of count 60 and amount 6.0; the goods name is always
		// "元宝" whatever name is passed, and "acc" travels as the extras.
		assertEquals(Arrays.asList("cp1", "元宝", 60, 6.0, "goods6", "acc"), Arrays.asList(o.getCpOrderID(),
				o.getGoodsName(), o.getCount(), o.getAmount(), o.getGoodsID(), o.getExtrasParams()));
		GameRoleInfo r = Payment.getInstance().getGameRoleInfo();
		assertEquals(Arrays.asList("u1", "7", "role", "12"), Arrays.asList(r.getGameRoleID(),
				r.getServerID(), r.getGameRoleName(), r.getGameUserLevel()));
		// Unpaid, the order gives exactly one fail callback.
		assertEquals(Arrays.asList("fail:支付失败"), results);

		Payment.setPaid(true);
		plugin.pay("cp2", "n", "d", 10, 1, "acc", "tok", "goods1", "url", callBack);
		ShadowLooper.idleMainLooper();
		assertEquals("cp2", Payment.getInstance().getOrderInfo().getCpOrderID());
		// Once paid, the order still reaches Payment, yet results keeps its single entry, so a
		// paid order adds no callback.
		assertEquals(1, results.size());
	}

	@Test
	public void exitAndBackKeyAskThenFinishThroughExitNotifier() {
		plugin.exit();
		// Answering the exit dialog with the negative button leaves the activity running.
		AlertDialog d = answer(null, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("是否退出游戏?", shadowOf(d).getMessage().toString());
		assertFalse(activity.isFinishing());

		// Only the back key is consumed; it opens the same exit dialog, and its positive answer
		// finishes the activity and calls exit on Sdk.
		assertFalse(plugin.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
		assertTrue(plugin.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		answer(null, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(Sdk.getInstance().getCalls().contains("exit"));
	}

	@Test
	public void logoutAndSwitchAccountReachLogoutCallBack() {
		// A one-element array lets the anonymous callback count calls.
		final int[] logouts = { 0 };
		plugin.setLogout(new LogoutCallBack() {
			public void logout() {
				logouts[0]++;
			}
		});
		// logout reaches the callback at once, while switchAccount does so only after its account
		// dialog is answered.
		User.getInstance().logout(activity);
		assertEquals(1, logouts[0]);
		User.getInstance().switchAccount(activity);
		answer("other", DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, logouts[0]);
	}
}
