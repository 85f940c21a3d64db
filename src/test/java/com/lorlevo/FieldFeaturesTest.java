/*
 * Checks the field's welfare, hero, chat and role features and the enemy-nation row. Some tests
 * drive GameDriver through taps and read what is drawn with shown(). Others call ChatManager,
 * EventHandlerManager or a view directly without logging in. Each test gets a new driver in start,
 * and those that need the field call enterField themselves. ChatManager and FuncViewManager are
 * reached through getInstance, so their lists and flags are shared state that the tests fill and
 * then inspect.
 */
package com.lorlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.common.events.ActivityUpdate;
import com.common.events.ChatMsgEvent;
import com.common.events.SystemMsgEvent;
import com.common.valueObject.BuildingBean;
import com.common.valueObject.FiefBean;
import com.common.valueObject.FiefDataBean;
import com.common.valueObject.NationBean;
import com.lorlevo.fight.view.EnemyNationRowView;
import com.lorlevo.player.Player;
import com.ixlaRo.EventHandlerManager;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.chat.object.ChatManager;
import com.lorlevo.chat.view.ChatMainView;
import com.lorlevo.func.object.FuncViewManager;
import com.lorlevo.func.view.ActivityView;
import com.lorlevo.func.view.FuncHeroView;
import com.lorlevo.role.view.RoleArmyView;
import com.lorlevo.role.view.RoleBuildingView;
import com.lorlevo.role.view.RoleInformationView;
import com.lorlevo.role.view.RoleResourceView;
import com.lorlevo.role.view.RoleStatusView;
import com.lorlevo.role.view.RoleTitleView;
import com.lorlevo.util.CanvasGraphics;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.DefaultView;
import com.lzlm.component.Component;
import com.lzlm.component.model.ListModel;

import java.util.Hashtable;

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

	/**
	 * Static, so it is computed once when the class initialises and every test here logs in with
	 * the same name.
	 */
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

	private String shown() {
		return game.shown();
	}

	private int rows() {
		// Row count of the top view; the cast fails if the top view is not a ListModel.
		return ((ListModel) game.top()).getRowNum(null);
	}

	/** Taps the header of tab index of a six-tab bar. */
	private void tapTab(int index) {
		Component tab = ((DefaultView) game.top()).getUI().getComponent("标签");
		// The header is split into six equal slots, and the tap lands 20 pixels inside the left
		// and top of slot `index`. With width 600, index 2 taps x + 220.
		game.tap(tab.getX() + tab.getWidth() * index / 6 + 20, tab.getY() + 20);
	}

	@Test
	public void welfareAndHeroTipsListTheRepliesAndCloseBackToTheField() throws Exception {
		game.enterField(ACCOUNT);
		game.tap("福利");
		game.waitForTop(ActivityView.class);
		String shown = shown();
		assertTrue(shown, shown.contains("福利活动 ") && shown.contains("每日签到 已完成 每天登录即可领取铜钱。")
				&& shown.contains("累计充值 未完成 ") && shown.contains("等级礼包 未完成 "));
		game.screenshot("activity");
		game.tap("关闭");
		assertTrue(game.top() instanceof FieldView);
		// the second fief, as the login reply named it
		assertTrue(shown().contains(Player.getInstance().getBean().getPlayerName() + "寨"));

		game.tap("名将");
		game.waitForTop(FuncHeroView.class);
		shown = shown();
		assertTrue(shown, shown.contains("赵云 名将副本第三关有机会招募。") && shown.contains("吕布 "));
		game.screenshot("hero_tips");
		game.tap("关闭");
		assertTrue(game.top() instanceof FieldView);
	}

	@Test
	public void activityUpdateKeepsActivityFinished() {
		ActivityUpdate update = new ActivityUpdate();
		update.setHasFinished(true);
		// The finished flag follows the latest update both ways, true and then false.
		EventHandlerManager.getInstance().onActivityUpdate(update);
		assertTrue(FuncViewManager.getInstance().getActivityFinished());
		update.setHasFinished(false);
		EventHandlerManager.getInstance().onActivityUpdate(update);
		assertFalse(FuncViewManager.getInstance().getActivityFinished());
	}

	/**
	 * Fixed sender 甲, receiver 乙 and text "hi"; only channel, sender type, title, VIP level and
	 * special title vary.
	 */
	private static ChatMsgEvent chat(int channel, int type, String title, int vip, String special) {
		ChatMsgEvent e = new ChatMsgEvent();
		e.setChannel(channel);
		e.setFromPlayer("甲");
		e.setToPlayer("乙");
		e.setMsg("hi");
		e.setFromPlayerType(type);
		e.setFromPlayerTitle(title);
		e.setFromPlayerVipLv(vip);
		e.setSpecialTitle(special);
		return e;
	}

	private static String head(ChatMsgEvent e) {
		// Returns the text between the end of the 世界 channel tag and the first 玩家名 tag, that is
		// the sender badge. It works only for channel 1 lines.
		String line = ChatManager.getInstance().getChatMessage(e);
		int from = line.indexOf("</【聊天系统】世界>") + "</【聊天系统】世界>".length();
		return line.substring(from, line.indexOf("<【聊天系统】玩家名>"));
	}

	@Test
	public void chatKeepsFiftyPerListAndMarksUpLinesByChannelAndSender() {
		ChatManager chat = ChatManager.getInstance();
		// 51 world messages: the list keeps 50 and drops m0, so the first becomes m1. The combined
		// list is also capped at 50.
		for (int i = 0; i < 51; i++) {
			ChatMsgEvent e = chat(1, 0, null, 0, null);
			e.setMsg("m" + i);
			EventHandlerManager.getInstance().onChatMsg(e);
		}
		assertEquals(50, chat.getWorldMsg().size());
		assertEquals("m1", ((ChatMsgEvent) chat.getWorldMsg().firstElement()).getMsg());
		assertEquals(50, chat.getAllMsg().size());
		FiefBean fief = new FiefBean();
		fief.setFiefName("洛阳");
		FiefDataBean data = new FiefDataBean();
		data.setFief(fief);
		BuildingBean building = new BuildingBean();
		building.setType(1);
		assertEquals("洛阳的官府升级完成了", chat.combineSystemMsg(data, building));
		// The system message goes to the end of the combined list, and the cap then drops m1, so
		// the first becomes m2.
		chat.addSystemMsg(data, building);
		SystemMsgEvent sys = (SystemMsgEvent) chat.getSystemMsg().lastElement();
		assertEquals(sys, chat.getAllMsg().lastElement());
		assertSame(chat.getSystemMsg(), chat.getMessages(ChatManager.CHAT_SYSTEM));
		assertEquals("<【聊天系统】系统>[系统]洛阳的官府升级完成了</【聊天系统】系统>", chat.getSystemMessage(sys));
		assertEquals("m2", ((ChatMsgEvent) chat.getAllMsg().firstElement()).getMsg());

		// Type 14 with a title, VIP 5 and special 擂主 shows only the 擂主 badge. The asserts below
		// show type 10 also gives it. A non-empty title wins over VIP and special for type 0.
		// Types 1 and 2 show GM and 指导员. An empty title counts as none. VIP 1, 5, 9 and 12 map to
		// green, blue, purple and gold. No title and VIP 0 give no badge.
		assertEquals("<【聊天系统】世界>[世界]</【聊天系统】世界><【聊天系统】决斗之王>[擂主]</【聊天系统】决斗之王>"
				+ "<【聊天系统】玩家名>甲</【聊天系统】玩家名><【聊天系统】玩家名>:</【聊天系统】玩家名>"
				+ "<【聊天系统】世界>hi</【聊天系统】世界>", chat.getChatMessage(chat(1, 14, "名将", 5, "擂主")));
		assertTrue(head(chat(1, 10, null, 0, "擂主")).contains("决斗之王>[擂主]"));
		assertEquals("<【聊天系统】大将军>名将</【聊天系统】大将军>", head(chat(1, 0, "名将", 5, "擂主")));
		assertEquals("<【聊天系统】GM>[GM]</【聊天系统】GM>", head(chat(1, 1, "名将", 0, null)));
		assertEquals("<【聊天系统】指导员>[指导员]</【聊天系统】指导员>", head(chat(1, 2, null, 0, null)));
		assertEquals("<【聊天系统】VIP绿>[VIP1]</【聊天系统】VIP绿>", head(chat(1, 0, null, 1, "擂主")));
		assertEquals("<【聊天系统】VIP蓝>[VIP5]</【聊天系统】VIP蓝>", head(chat(1, 0, "", 5, null)));
		assertEquals("<【聊天系统】VIP紫>[VIP9]</【聊天系统】VIP紫>", head(chat(1, 0, null, 9, null)));
		assertEquals("<【聊天系统】VIP金>[VIP12]</【聊天系统】VIP金>", head(chat(1, 0, null, 12, null)));
		assertEquals("", head(chat(1, 0, null, 0, null)));
		// Channel 3 with the leader flag adds the 军团长 badge.
		ChatMsgEvent leader = chat(3, 0, null, 0, null);
		leader.setLeader(true);
		assertTrue(chat.getChatMessage(leader).contains("<【聊天系统】军团长>[军团长]</【聊天系统】军团长>"));
		ChatMsgEvent mine = chat(4, 0, null, 0, null);
		// On channel 4 a self-sent line reads "你对乙" and "说:" in place of the sender and colon.
		mine.setSelfWords(true);
		assertEquals("<【聊天系统】私聊>[私聊]</【聊天系统】私聊><【聊天系统】玩家名>你对乙</【聊天系统】玩家名>"
				+ "<【聊天系统】玩家名>说:</【聊天系统】玩家名><【聊天系统】私聊>hi</【聊天系统】私聊>", chat.getChatMessage(mine));
	}

	@Test
	public void chatShowsThePushedMessagesByTabInTheirColoursUntilClosed() throws Exception {
		game.enterField(ACCOUNT);
		final ChatManager chat = ChatManager.getInstance();
		// Waits for the login pushes: a system line starting with 欢迎, then that exact world line
		// as the last world message.
		game.waitFor(() -> chat.getSystemMsg().size() > 0 && chat.getWorldMsg().size() > 0
						&& ((SystemMsgEvent) chat.getSystemMsg().lastElement()).getMsg().startsWith("欢迎")
						&& "新来的主公你好，一起攻城吧！".equals(((ChatMsgEvent) chat.getWorldMsg().lastElement()).getMsg()));
		ChatMsgEvent longLine = chat(1, 0, null, 0, null);
		// Nine characters, sixty repeated ones and five more: a 74-character line for the first
		// visible row.
		longLine.setMsg("长消息从这里开始，" + "一二三四五六七八九十".repeat(6) + "到这里结束");
		EventHandlerManager.getInstance().onChatMsg(longLine);
		game.tap("聊天");
		assertTrue(game.top() instanceof ChatMainView);
		String shown = shown();
		assertTrue(shown, shown.contains("综合 世界 国家 军团 私聊 系统 关闭 [世界] 甲: 长消息从这里开始")
				&& shown.contains("到这里结束 [世界] 百战之将 守城老将: 新来的主公你好，一起攻城吧！ [系统]欢迎"));
		// Row 1 must be 30 pixels high.
		assertEquals(30, ((ListModel) game.top()).getRowHeight(null, 1));
		// game.colours maps drawn strings to colours. The channel tag and the title must differ in
		// colour from the sender name.
		assertFalse(game.colours.get("[世界]").equals(game.colours.get("守城老将:")));
		assertFalse(game.colours.get("百战之将").equals(game.colours.get("守城老将:")));
		game.screenshot("chat");
		// Tab 5 shows only system lines and tab 1 only world lines.
		tapTab(5);
		shown = shown();
		assertTrue(shown, shown.contains("[系统]欢迎") && !shown.contains("守城老将"));
		tapTab(1);
		shown = shown();
		assertTrue(shown, !shown.contains("[系统]欢迎") && shown.contains("守城老将"));
		game.tap("关闭");
		assertTrue(game.top() instanceof FieldView);
	}

	@Test
	public void roleTabsOpenWithTheirBarAndAConfirmedTitleBecomesCurrent() throws Exception {
		game.enterField(ACCOUNT);
		game.tap("角色");
		String shown = shown();
		assertTrue(shown, shown.contains("信息 资源 建筑 军队 状态 称号 关闭 角色:"
				+ Player.getInstance().getBean().getPlayerName() + "  等级:30"));
		game.screenshot("role_information");
		Class[] tabs = { RoleInformationView.class, RoleResourceView.class, RoleBuildingView.class,
				RoleArmyView.class, RoleStatusView.class, RoleTitleView.class };
		// Tabs 1 to 5 each replace the top view with their class, and the tab bar text must appear
		// on every one.
		for (int i = 1; i < tabs.length; i++) {
			tapTab(i);
			assertTrue(tabs[i].isInstance(game.top()));
			assertTrue(shown().contains("信息 资源 建筑 军队 状态 称号 关闭 "));
		}
		// The title list has four rows once the reply arrives.
		game.waitFor(() -> rows() == 4);
		shown = shown();
		assertTrue(shown, shown.contains("初出茅庐 初出茅庐 使用中 百战之将 使用 一方诸侯 使用 天下无双 使用"));
		// the use button of the third row
		game.tap(40 + 595, 100 + 2 * 50 + 25);
		assertTrue(game.top() instanceof ConfirmDialogView);
		assertTrue(shown().contains("确定使用这个称号吗?"));
		game.screenshot("role_title_confirm");
		game.tap("确定");
		// After confirming, the header names 一方诸侯 and its row reads 使用中, while 初出茅庐 shows 使用
		// again.
		game.waitFor(() -> game.top() instanceof RoleTitleView && shown().contains("一方诸侯 初出茅庐 使用 百战之将 使用 一方诸侯 使用中 天下"));
		game.screenshot("role_title");
		// each tab replaced the one before, so closing shows the field
		game.tap("关闭");
		assertTrue(game.top() instanceof FieldView);
	}

	@Test
	public void enemyNationRowShowsNameCityCountAndIconFocusedOrNot() throws Exception {
		NationBean nation = new NationBean();
		nation.setNationId(2);
		nation.setName("蜀国");
		nation.setCityCount(12);
		EnemyNationRowView row = new EnemyNationRowView(nation);
		// Runs without logging in: the row is set up with an empty table and width 400.
		row.init(new Hashtable(), 400, null);
		int h = row.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(400, 2 * h, Bitmap.Config.ARGB_8888);
		StringBuffer sb = new StringBuffer();
		CanvasGraphics g = game.recorder(bitmap, sb);
		// The row is painted focused at y 0 and unfocused at y h. The recorder logs "蜀国 12 " for
		// each paint.
		row.paint(g, 0, 0, true);
		row.paint(g, 0, h, false);
		assertEquals("蜀国 12 蜀国 12 ", sb.toString());
		// The pixel at (56, 4) must differ from the same spot in the unfocused row.
		assertFalse(bitmap.getPixel(56, 4) == bitmap.getPixel(56, h + 4));
		Bitmap icon = BitmapFactory.decodeStream(getClass().getResourceAsStream("/png/nation_2.png"));
		// The icon's pixel (16, 16) must appear 8 pixels right of and below the unfocused row's
		// origin, at (24, h + 24).
		assertEquals(icon.getPixel(16, 16), bitmap.getPixel(4 + 4 + 16, h + 4 + 4 + 16));
		GameDriver.save(bitmap, "enemy_nation_row");
	}
}
