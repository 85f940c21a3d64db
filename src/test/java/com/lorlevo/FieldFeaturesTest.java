package com.lorlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.common.events.ActivityUpdate;
import com.ixlaRo.EventHandlerManager;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.chat.object.ChatManager;
import com.lorlevo.chat.view.ChatMainView;
import com.lorlevo.func.object.FuncViewManager;
import com.lorlevo.func.view.ActivityView;
import com.lorlevo.func.view.FuncHeroView;
import com.lorlevo.login.view.CreateRoleView;
import com.lorlevo.login.view.ServerListView;
import com.lorlevo.role.object.RoleViewManager;
import com.lorlevo.role.view.RoleArmyView;
import com.lorlevo.role.view.RoleBuildingView;
import com.lorlevo.role.view.RoleInformationView;
import com.lorlevo.role.view.RoleResourceView;
import com.lorlevo.role.view.RoleStatusView;
import com.lorlevo.role.view.RoleTitleView;
import com.lorlevo.util.CanvasGraphics;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.DefaultView;
import com.lorlevo.view.InfoDialogView;
import com.lzlm.component.Component;
import com.lzlm.component.GridComponent;
import com.lzlm.component.TextFieldComponent;
import com.lzlm.component.model.ListModel;

import java.util.Hashtable;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The field's 福利, 名将, 聊天 and 角色 buttons against the server stand-in, as a player uses them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FieldFeaturesTest {

	private static final String ACCOUNT = "f" + System.nanoTime();
	private GameDriver game;

	@Before
	public void start() throws Exception {
		game = new GameDriver();
	}

	@After
	public void stop() {
		game.close();
	}

	private void toServerList() throws Exception {
		game.tap("登录");
		game.answerAccount(ACCOUNT, true);
		game.waitForTop(ServerListView.class);
	}

	/** Logs in on the first server, making the role the first time, and waits for the field. */
	private void enterField() throws Exception {
		toServerList();
		GridComponent grid = (GridComponent) ((DefaultView) game.top()).getUI().getComponent("网格");
		game.tap(grid.getX() + grid.getGridWidth() / 2, grid.getY() + grid.getHeight() / grid.getRow() / 2);
		game.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return game.top() instanceof FieldView || game.top() instanceof CreateRoleView;
			}
		});
		if (game.top() instanceof CreateRoleView) {
			game.tap("创建");
		}
		game.waitForTop(FieldView.class);
	}

	/** Colour of each text drawn by the last shown() or draw(). */
	private final Hashtable colours = new Hashtable();

	/** A canvas on bitmap that records the texts drawn, in order and blank separated, in sb. */
	private CanvasGraphics recorder(Bitmap bitmap, final StringBuffer sb) {
		colours.clear();
		return new CanvasGraphics(new Canvas(bitmap)) {
			public void drawString(String s, int x, int y, int anchor) {
				sb.append(s).append(' ');
				colours.put(s, Integer.valueOf(getColor()));
				super.drawString(s, x, y, anchor);
			}
		};
	}

	/** The texts the view stack draws. */
	private String shown() {
		StringBuffer sb = new StringBuffer();
		game.views().paint(recorder(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888), sb));
		return sb.toString();
	}

	private String dialogText() {
		InfoDialogView dialog = (InfoDialogView) game.top();
		return dialog.getContent((TextFieldComponent) dialog.getUI().getComponent("内容"));
	}

	private int rows() {
		return ((ListModel) game.top()).getRowNum(null);
	}

	/** Taps the header of tab index of a six-tab bar. */
	private void tapTab(int index) {
		Component tab = ((DefaultView) game.top()).getUI().getComponent("标签");
		game.tap(tab.getX() + tab.getWidth() * index / 6 + 20, tab.getY() + 20);
	}

	@Test
	public void welfareAndHeroTipsListTheRepliesAndCloseBackToTheField() throws Exception {
		enterField();
		game.tap("福利");
		game.waitForTop(ActivityView.class);
		String shown = shown();
		assertTrue(shown, shown.contains("福利活动 ") && shown.contains("每日签到 已完成 每天登录即可领取铜钱。")
				&& shown.contains("累计充值 未完成 ") && shown.contains("等级礼包 未完成 "));
		game.screenshot("activity");
		game.tap("关闭");
		assertTrue(game.top() instanceof FieldView);

		game.tap("名将");
		game.waitForTop(FuncHeroView.class);
		shown = shown();
		assertTrue(shown, shown.contains("赵云 名将副本第三关有机会招募。") && shown.contains("吕布 "));
		game.screenshot("hero_tips");
		game.tap("关闭");
		assertTrue(game.top() instanceof FieldView);
	}

	@Test
	public void errorRepliesShowTheirMessage() throws Exception {
		toServerList();
		FuncViewManager.getInstance().open(0, game.views(), null);
		game.waitForTop(InfoDialogView.class);
		assertEquals("请先登录", dialogText());
		game.tap("确定");
		FuncViewManager.getInstance().open(1, game.views(), null);
		game.waitForTop(InfoDialogView.class);
		assertEquals("请先登录", dialogText());
		game.tap("确定");
		RoleViewManager.getInstance().open(game.views(), RoleTitleView.TAB_INDEX);
		game.waitForTop(InfoDialogView.class);
		assertEquals("请先登录", dialogText());
		game.tap("确定");
		assertTrue(game.top() instanceof RoleTitleView);
		assertEquals(0, rows());
	}

	@Test
	public void activityUpdateKeepsActivityFinished() {
		ActivityUpdate update = new ActivityUpdate();
		update.setHasFinished(true);
		EventHandlerManager.getInstance().onActivityUpdate(update);
		assertTrue(FuncViewManager.getInstance().getActivityFinished());
		update.setHasFinished(false);
		EventHandlerManager.getInstance().onActivityUpdate(update);
		assertFalse(FuncViewManager.getInstance().getActivityFinished());
	}
}
