/*
 * Drives sign-in through GameDriver against the GameServer it starts: a new account's first and
 * second entry, the tips for servers 1 to 3, an old client version, a test account, a connection
 * lost during sign-in, and an empty account. Accounts are built from System.nanoTime(), so each
 * test signs in with an account the server has not seen before.
 */
package com.lorlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.login.view.CreateRoleView;
import com.lorlevo.login.view.LoginView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.lzlm.component.TextComponent;
import com.quicksdk.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sign in through the plug-in, pick a server on the stand-in and enter the game.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginFlowTest {

	private GameDriver game;

	@Before
	public void start() throws Exception {
		game = new GameDriver();
	}

	@After
	public void stop() {
		game.close();
	}

	@Test
	public void aNewAccountCreatesItsRoleThenEntersTheFieldDirectly() throws Exception {
		String account = "u" + System.nanoTime();
		game.login(account);
		game.screenshot("server_list");
		game.tapServer(0);
		game.waitForTop(CreateRoleView.class);
		game.createRole();
		FieldView field = (FieldView) game.top();
		// The field's welcome text names the first server, which confirms the role entered the
		// server that was tapped.
		assertEquals("欢迎来到一区 青龙", field.getText((TextComponent) field.getUI().getComponent("欢迎")));
		game.screenshot("field");

		// Logging out through User returns straight to the login view; signing in again with the
		// same account lets the recent-login button enter the field with no role creation.
		User.getInstance().logout(game.activity);
		assertTrue(game.top() instanceof LoginView);
		game.login(account);
		game.tap("最近登录");
		game.waitForTop(FieldView.class);
	}

	@Test
	public void fullMaintainedAndUnreachableServersGiveTheirTipsAndCloseGoesBack() throws Exception {
		game.login("u" + System.nanoTime());
		game.tapServer(1);
		// Servers 1 and 2 are read straight after the tap, but server 3 is waited for, since its
		// tip comes only once the connection attempt fails.
		assertEquals("服务器已爆满，请选择其他服务器", game.dialogText());
		game.tap("确定");
		game.tapServer(2);
		assertEquals("服务器维护中，请稍后再试", game.dialogText());
		game.tap("确定");
		game.tapServer(3);
		game.waitForTop(InfoDialogView.class);
		assertEquals("无法连接服务器，请检查网络", game.dialogText());
		game.tap("确定");
		game.tap("关闭");
		assertTrue(game.top() instanceof LoginView);
	}

	@Test
	public void aClientOlderThanTheServerIsToldToUpdate() throws Exception {
		// version is a static field, so the finally puts back "1.0.0" and later tests in the same
		// JVM are not told to update.
		GameMIDlet.version = "0.9.9";
		try {
			game.login("u" + System.nanoTime());
			game.tapServer(0);
			game.waitForTop(InfoDialogView.class);
			assertEquals("请更新版本到1.0.0", game.dialogText());
		} finally {
			GameMIDlet.version = "1.0.0";
		}
	}

	@Test
	public void aTestAccountEntersAFullServer() throws Exception {
		// An account beginning with "test" is let into server 1, which the plain account in the
		// earlier test is refused.
		game.login("test" + System.nanoTime());
		game.tapServer(1);
		game.waitForTop(CreateRoleView.class);
	}

	@Test
	public void aConnectionLostBeforeTheSignInReplyGivesTheConnectionTip() throws Exception {
		game.tap("登录");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText("u" + System.nanoTime());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the connection opens; the stand-in goes away before the game's tick sends the sign-in
		while (!(game.top() instanceof LoadingView)) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// The sleeps give the network thread time to open the connection and then to notice that
		// the server has stopped.
		Thread.sleep(500);
		game.server.stop();
		Thread.sleep(500);
		game.tick();
		assertEquals("无法连接服务器，请检查网络", game.dialogText());
		game.tap("确定");
		assertTrue(game.top() instanceof LoginView);
	}

	@Test
	public void anEmptyAccountIsRefusedAndTheLoginViewStays() throws Exception {
		game.tap("登录");
		// An empty account gives an info dialog over the login view, and closing it leaves the
		// login view on top.
		game.answerAccount("", true);
		assertTrue(game.top() instanceof InfoDialogView);
		game.tap("确定");
		assertTrue(game.top() instanceof LoginView);
	}
}
