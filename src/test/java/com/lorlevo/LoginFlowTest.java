package com.lorlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.login.view.CreateRoleView;
import com.lorlevo.login.view.LoginView;
import com.lorlevo.view.InfoDialogView;
import com.lzlm.component.TextComponent;
import com.quicksdk.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
		assertEquals("欢迎来到一区 青龙", field.getText((TextComponent) field.getUI().getComponent("欢迎")));
		game.screenshot("field");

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
	public void anEmptyAccountIsRefusedAndTheLoginViewStays() throws Exception {
		game.tap("登录");
		game.answerAccount("", true);
		assertTrue(game.top() instanceof InfoDialogView);
		game.tap("确定");
		assertTrue(game.top() instanceof LoginView);
	}
}
