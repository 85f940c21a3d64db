/*
 * Plays the dice, roulette and lottery features through GameDriver under Robolectric with native
 * graphics. Each test taps labelled buttons, waits on conditions, and checks text, focus and
 * pixels. Before each test, start enters the field with this instance's account and then registers
 * `replies` with the EventHandlerManager singleton. The callbacks keep the latest dice, roulette
 * and lottery replies in fields. Tests reset a field, act, wait until it changes, and compare the
 * screen with it. stop unregisters the handler before closing the driver.
 */
package com.lorlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.common.controller.dice.DiceResponse;
import com.common.controller.recharge.LotteryResponse;
import com.common.controller.roulette.RouletteResponse;
import com.common.valueObject.PlayerItem;
import com.ixlaRo.EventHandlerManager;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.dice.object.DiceManager;
import com.lorlevo.dice.view.DiceMainView;
import com.lorlevo.dice.view.DiceView;
import com.lorlevo.item.object.ItemTypeManager;
import com.lorlevo.net.ClientEventHandler;
import com.lorlevo.net.NetListener;
import com.lorlevo.util.CanvasGraphics;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.DefaultView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.wheel.view.WheelMainView;
import com.lorlevo.wheel.view.ZhuanMainView;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.Component;
import com.lzlm.component.TextComponent;
import com.lzlm.component.TextFieldComponent;
import com.lzlm.component.model.TextModel;
import com.quicksdk.User;
import com.util.properties.Properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Dice, roulette and lottery, each from its field button to its result on the stand-in's replies.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeaturesTest {

	private GameDriver game;
	/**
	 * The nanoTime suffix makes the account name differ per test instance.
	 */
	private final String account = "f" + System.nanoTime();
	/**
	 * Off-screen target that every paint() draws into, sized to the game screen; screen() returns
	 * it for pixel checks.
	 */
	private final Bitmap frame = Bitmap.createBitmap(GameMIDlet.SCREEN_WIDTH, GameMIDlet.SCREEN_HEIGHT,
			Bitmap.Config.ARGB_8888);
	private Properties text;
	private DiceResponse roll;
	private RouletteResponse prizes;
	/**
	 * -1 means no turn reply has arrived since the last reset.
	 */
	private int turned = -1;
	private LotteryResponse won;
	/**
	 * Each callback only stores its reply. Free, paid and refresh roulette replies all land in
	 * `prizes`, so the newest of them wins.
	 */
	private final ClientEventHandler replies = new ClientEventHandler() {
		public void onDiceActiveDiceRes(DiceResponse res) {
			roll = res;
		}

		public void onRouletteGetRouletteFreeItemsRes(RouletteResponse res) {
			prizes = res;
		}

		public void onRouletteGetRouletteItemsRes(RouletteResponse res) {
			prizes = res;
		}

		public void roulette_refreshRouleteResponse(RouletteResponse res) {
			prizes = res;
		}

		public void roulette_turnOneTimeResponse(int success, int position) {
			// Only the position is kept, and it indexes prizes.getRris(); success is ignored.
			turned = position;
		}

		public void onLotteryRes(LotteryResponse res) {
			won = res;
		}
	};

	@Before
	public void start() throws Exception {
		game = new GameDriver();
		text = Properties.create(GameMIDlet.getLanguagePath() + "ui-item.properties", "utf-8");
		game.enterField(account);
		// Registered after enterField, so replies during login are not recorded here.
		EventHandlerManager.getInstance().addHandler(replies);
	}

	@After
	public void stop() {
		// EventHandlerManager is a shared instance, so the handler is removed before the next test
		// adds its own.
		EventHandlerManager.getInstance().removeHandler(replies);
		game.close();
	}

	private Component component(String label) {
		// Looks the label up on the top view; the cast fails if the top view is not a DefaultView.
		return ((DefaultView) game.top()).getUI().getComponent(label);
	}

	/** Paints the view stack once, as the screen does (the dice board moves on painted frames). */
	private void paint() {
		game.views().paint(new CanvasGraphics(new Canvas(frame)));
	}

	/** Saves the screen under target/screens and returns the view stack painted once more. */
	private Bitmap screen(String name) throws Exception {
		// Paints once more after the screenshot, so pixel checks read a freshly painted frame.
		game.screenshot(name);
		paint();
		return frame;
	}

	/**
	 * The drag from x 400 to 700 scrolls the map to its start. The tap at (148, 228) then opens
	 * the first marker, and Start must take the count from 5/5 to 4/5.
	 */
	@Test
	public void diceMapOpensABoardWhereStartRollsWalksAndShowsTheReward() throws Exception {
		game.tap("骰子");
		game.waitForTop(DiceView.class);
		assertEquals(3, DiceManager.getInstance().getLevel());
		screen("dice_map");
		// dragging right scrolls the map back to its start, where the first marker is open
		game.views().pointerPressed(400, 100);
		game.views().pointerDragged(700, 100);
		game.views().pointerReleased(700, 100);
		game.tap(120 + 28, 200 + 28);
		game.waitForTop(DiceMainView.class);
		final DiceMainView board = (DiceMainView) game.top();
		TextComponent count = (TextComponent) component("次数");
		assertEquals("5/5", board.getText(count));
		screen("dice_board");
		game.tap("开始");
		// The Start button stays hidden while the roll and walk run.
		assertFalse(component("开始").isVisiable());
		// the roll, then a cell every 21 frames: painted frames drive the board
		game.waitFor(() -> {
			// The condition paints on every check; without painting the board never advances and
			// the wait cannot end.
			paint();
			return component("开始").isVisiable();
		});
		assertEquals("4/5", board.getText(count));
		Bitmap shot = screen("dice_reward");
		// Colour expected at (540, 370) for dice numbers 1 to 6: a roll of 3 selects index 2,
		// 0x00C8FF.
		int[] faces = { 0xFFFFFF, 0xFFDC00, 0x00C8FF, 0xFF7800, 0xA050FF, 0x00E678 };
		// The mask drops alpha so only RGB is compared.
		assertEquals(faces[roll.getDiceNum() - 1], shot.getPixel(540, 370) & 0xFFFFFF);
		// the award box at the centre
		assertEquals(0x302010, shot.getPixel(260, 240) & 0xFFFFFF);
	}

	/**
	 * Five rolls are sent straight through the factory before the board opens. The sixth, sent
	 * from the board, must come back with ok other than 1, and the Start button must reappear.
	 */
	@Test
	public void aRefusedRollBringsTheStartButtonBack() throws Exception {
		// the day's five rolls, spent before the board opens
		for (int i = 0; i < 5; i++) {
			// Cleared before each request so the wait sees this request's reply, not the previous
			// one.
			roll = null;
			GameMIDlet.getGameNet().getFactory().user_MBean_zhuanDice(1);
			game.waitFor(() -> roll != null);
		}
		game.tap("骰子");
		game.waitForTop(DiceView.class);
		game.views().pointerPressed(400, 100);
		game.views().pointerDragged(700, 100);
		game.views().pointerReleased(700, 100);
		game.tap(120 + 28, 200 + 28);
		game.waitForTop(DiceMainView.class);
		game.tap("开始");
		game.waitFor(() -> roll.get_ok() != 1 && component("开始").isVisiable());
	}

	/** The names the top view gives its eight prizes. */
	private List<String> names() {
		List<String> names = new ArrayList<String>();
		// Labels 名称_1 to 名称_8 on the top view, read through its TextModel.
		for (int i = 1; i <= 8; i++) {
			names.add(((TextModel) game.top()).getText((TextComponent) component("名称_" + i)));
		}
		return names;
	}

	private String name(PlayerItem item) {
		return ItemTypeManager.getInstance().getType(item.getItemId()).getName();
	}

	@Test
	public void freeWheelStopsOnThePrizeTheReplyNamesAndTabsSwitch() throws Exception {
		game.tap("免费轮盘");
		game.waitForTop(WheelMainView.class);
		final WheelMainView wheel = (WheelMainView) game.top();
		List<String> names = names();
		for (int i = 0; i < 8; i++) {
			// Each of the reply's eight prize items must appear among the shown names, in any
			// order.
			assertTrue(names.contains(name(prizes.getRris()[i].getItem())));
		}
		screen("wheel_free");
		String shown = game.shown();
		// The assertion message is the shown text itself, so a failure prints what was drawn.
		assertTrue(shown, !shown.contains("图标") && shown.contains(" 说明 "));
		game.tap("说明");
		assertEquals(prizes.getDesc(), game.dialogText());
		game.tap("确定");
		final TextFieldComponent award = (TextFieldComponent) component("奖励内容");
		game.tap("抽奖");
		// The award field stays empty until the turn finishes.
		game.waitFor(() -> wheel.getContent(award).length() > 0);
		PlayerItem prize = prizes.getRris()[turned].getItem();
		// `turned` picks the prize. A count of 2 gives "恭喜获得：" + name + "x2".
		assertEquals("恭喜获得：" + name(prize) + "x" + prize.getCount(), wheel.getContent(award));
		int focused = 0;
		// The first focused icon's index must name the won prize.
		while (!component("图标_" + (focused + 1)).isFocused()) {
			focused++;
		}
		assertEquals(name(prize), names.get(focused));
		// the one free turn is used
		assertFalse(((ButtonComponent) component("抽奖")).isEnable());
		screen("wheel_award");
		// Tapping (540, 20) replaces the view with a new WheelMainView whose selected tab is 1.
		game.tap(540, 20);
		game.waitFor(() -> game.top() instanceof WheelMainView && game.top() != wheel);
		assertEquals(1, ((WheelMainView) game.top()).getSelectedIndex(null));
		game.tap("关闭");
		assertTrue(game.top() instanceof FieldView);
		// a prize the item table lacks shows neither name nor icon
		prizes.getRris()[0].getItem().setItemId("未知");
		game.views().addView(new WheelMainView(prizes, 1));
		assertTrue(names().contains("") && game.shown().contains(" 说明 "));
	}

	/**
	 * Five spins lower the coins shown from 5 to 0. A sixth tap asks for confirmation, and
	 * confirming brings a refresh reply, after which the gold shown must read 4980.
	 */
	@Test
	public void luckySpinsLowerTheCoinsShownAndTheLastOneLeadsToARefreshForGold() throws Exception {
		// the stand-in gives five lucky coins, and its lucky wheel has none among its prizes
		game.tap("轮盘");
		game.waitForTop(WheelMainView.class);
		final WheelMainView wheel = (WheelMainView) game.top();
		TextComponent coins = (TextComponent) component("幸运币");
		assertEquals("5", wheel.getText(coins));
		for (int left = 4; left >= 0; left--) {
			turned = -1;
			game.tap("抽奖");
			// Waits for both the turn reply and the re-enabled button, so the next tap is
			// accepted.
			game.waitFor(() -> turned >= 0 && ((ButtonComponent) component("抽奖")).isEnable());
			assertEquals(String.valueOf(left), wheel.getText(coins));
		}
		// Cleared so the wait below is satisfied only by the refresh reply.
		prizes = null;
		game.tap("抽奖");
		assertTrue(game.top() instanceof ConfirmDialogView);
		screen("wheel_no_coins");
		game.tap("确定");
		game.waitFor(() -> prizes != null && game.top() instanceof WheelMainView);
		assertEquals("4980", wheel.getText((TextComponent) component("黄金")));
		List<String> names = names();
		for (int i = 0; i < 8; i++) {
			assertTrue(names.contains(name(prizes.getRris()[i].getItem())));
		}
	}

	@Test
	public void lotteryHighlightsTheItemWonUntilNoDrawIsLeft() throws Exception {
		// Draws left run 3, 2, 1. Each pass opens the lottery from the field, draws once, checks
		// the count drops by one, and closes. A fourth opening must show the error description
		// instead.
		for (int left = 3; left > 0; left--) {
			game.tap("抽奖");
			game.waitForTop(ZhuanMainView.class);
			final ZhuanMainView lottery = (ZhuanMainView) game.top();
			TextComponent count = (TextComponent) component("数数");
			assertEquals(String.valueOf(left), lottery.getText(count));
			assertEquals(Arrays.asList("500黄金", "300黄金", "200黄金", "100黄金", "80黄金", "50黄金", "30黄金", "20黄金"),
					names());
			won = null;
			game.tap("抽奖");
			game.waitFor(() -> won != null && game.top() == lottery);
			assertEquals(String.valueOf(left - 1), lottery.getText(count));
			assertTrue(component("抽奖").isVisiable());
			for (int i = 0; i < 8; i++) {
				// Focus is required exactly where the item id equals the first won item's id, so
				// every matching icon is focused and no other.
				assertEquals(lottery.items[i].getItemId().equals(won.getItems()[0].getItemId()),
						component("图标_" + (i + 1)).isFocused());
			}
			// The description dialog is checked only on the first pass.
			if (left == 3) {
				screen("lottery");
				String shown = game.shown();
				assertTrue(shown, !shown.contains("图标") && shown.contains(" 说明 "));
				game.tap("说明");
				assertEquals(text.getProperties("福利抽奖描述"), game.dialogText());
				game.tap("确定");
			}
			game.tap("关闭");
		}
		game.tap("抽奖");
		game.waitForTop(InfoDialogView.class);
		assertEquals(text.getProperties("福利抽奖错误描述"), game.dialogText());
	}

	@Test
	public void belowLevel21TheDiceGivesItsDescription() throws Exception {
		// After logout a new "low" account enters the field; tapping the dice must show its
		// description text in a dialog.
		User.getInstance().logout(game.activity);
		game.enterField("low" + System.nanoTime());
		game.tap("骰子");
		assertEquals(text.getProperties("摇骰子抽奖描述"), game.dialogText());
	}

	@Test
	public void errorRepliesShowTheirMessage() throws Exception {
		// a new connection that has not logged in: the stand-in refuses every request on it
		GameMIDlet.getGameNet().connect("127.0.0.1", game.server.getPort());
		// A one-element array, because the anonymous listener cannot assign a local variable.
		final boolean[] open = { false };
		GameMIDlet.getGameNet().addListener(new NetListener() {
			public void connectionSuccess() {
				open[0] = true;
			}

			public void connectionFail() {
			}

			public void connectionBroken() {
			}
		});
		// Waits for the connection before tapping, so the requests go over it.
		game.waitFor(() -> open[0]);
		String[] buttons = { "骰子", "免费轮盘", "轮盘", "抽奖" };
		for (int i = 0; i < buttons.length; i++) {
			// Each of the four buttons must yield an info dialog reading "请先登录", which is
			// dismissed before the next tap.
			game.tap(buttons[i]);
			game.waitForTop(InfoDialogView.class);
			assertEquals("请先登录", game.dialogText());
			game.tap("确定");
		}
	}
}
