package com.lorlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.login.view.CreateRoleView;
import com.lorlevo.login.view.LoginView;
import com.lorlevo.login.view.ServerListView;
import com.lorlevo.view.DefaultView;
import com.lorlevo.view.InfoDialogView;
import com.lzlm.component.GridComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.TextFieldComponent;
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

	private void login(String account) throws Exception {
		game.tap("登录");
		game.answerAccount(account, true);
		game.waitForTop(ServerListView.class);
	}

	/** Taps the server at that index of the list's first page. */
	private void tapServer(int index) {
		GridComponent grid = (GridComponent) ((DefaultView) game.top()).getUI().getComponent("网格");
		int height = grid.getHeight() / grid.getRow();
		game.tap(grid.getX() + index % grid.getColumn() * grid.getGridWidth() + grid.getGridWidth() / 2,
				grid.getY() + index / grid.getColumn() * height + height / 2);
	}

	private String dialogText() {
		InfoDialogView dialog = (InfoDialogView) game.top();
		return dialog.getContent((TextFieldComponent) dialog.getUI().getComponent("内容"));
	}

	@Test
	public void aNewAccountCreatesItsRoleThenEntersTheFieldDirectly() throws Exception {
		String account = "u" + System.nanoTime();
		login(account);
		game.screenshot("server_list");
		tapServer(0);
		game.waitForTop(CreateRoleView.class);
		game.tap("创建");
		game.waitForTop(FieldView.class);
		FieldView field = (FieldView) game.top();
		assertEquals("欢迎来到一区 青龙", field.getText((TextComponent) field.getUI().getComponent("欢迎")));
		game.screenshot("field");

		User.getInstance().logout(game.activity);
		assertTrue(game.top() instanceof LoginView);
		login(account);
		game.tap("最近登录");
		game.waitForTop(FieldView.class);
	}

	@Test
	public void fullMaintainedAndUnreachableServersGiveTheirTipsAndCloseGoesBack() throws Exception {
		login("u" + System.nanoTime());
		tapServer(1);
		assertEquals("服务器已爆满，请选择其他服务器", dialogText());
		game.tap("确定");
		tapServer(2);
		assertEquals("服务器维护中，请稍后再试", dialogText());
		game.tap("确定");
		tapServer(3);
		game.waitForTop(InfoDialogView.class);
		assertEquals("无法连接服务器，请检查网络", dialogText());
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
