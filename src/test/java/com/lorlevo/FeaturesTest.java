package com.lorlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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
import com.lorlevo.login.view.CreateRoleView;
import com.lorlevo.login.view.ServerListView;
import com.lorlevo.net.ClientEventHandler;
import com.lorlevo.util.CanvasGraphics;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.DefaultView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.wheel.view.WheelMainView;
import com.lorlevo.wheel.view.ZhuanMainView;
import com.lzlm.component.Component;
import com.lzlm.component.GridComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.TextFieldComponent;
import com.util.properties.Properties;

import java.util.concurrent.Callable;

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
	private final Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	private Properties text;
	private DiceResponse roll;
	private RouletteResponse prizes;
	private int turned = -1;
	private LotteryResponse won;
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
		enterField("f" + System.nanoTime());
		EventHandlerManager.getInstance().addHandler(replies);
	}

	@After
	public void stop() {
		EventHandlerManager.getInstance().removeHandler(replies);
		game.close();
	}

	/** Signs in a new account on the first server and creates its role (a taken name is re-rolled). */
	private void enterField(String account) throws Exception {
		game.tap("登录");
		game.answerAccount(account, true);
		game.waitForTop(ServerListView.class);
		GridComponent grid = (GridComponent) ((DefaultView) game.top()).getUI().getComponent("网格");
		game.tap(grid.getX() + grid.getGridWidth() / 2, grid.getY() + grid.getHeight() / grid.getRow() / 2);
		game.waitFor(() -> game.top() instanceof CreateRoleView || game.top() instanceof FieldView);
		while (game.top() instanceof CreateRoleView) {
			game.tap("创建");
			game.waitFor(() -> game.top() instanceof FieldView || game.top() instanceof InfoDialogView);
			if (game.top() instanceof InfoDialogView) {
				game.tap("确定");
				game.tap("随机");
			}
		}
	}

	private void waitFor(Callable<Boolean> condition) throws Exception {
		game.waitFor(condition);
	}

	private Component component(String label) {
		return ((DefaultView) game.top()).getUI().getComponent(label);
	}

	/** Paints the view stack once, as the screen does (the dice board moves on painted frames). */
	private void paint() {
		game.views().paint(new CanvasGraphics(new Canvas(frame)));
	}

	/** Saves the screen under target/screens and returns the view stack painted once more. */
	private Bitmap screen(String name) throws Exception {
		game.screenshot(name);
		paint();
		return frame;
	}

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
		game.tap("开始");
		assertFalse(component("开始").isVisiable());
		// the roll, then a cell every 21 frames: painted frames drive the board
		waitFor(() -> {
			paint();
			return component("开始").isVisiable();
		});
		assertEquals("4/5", board.getText(count));
		Bitmap shot = screen("dice_reward");
		int[] faces = { 0xFFFFFF, 0xFFDC00, 0x00C8FF, 0xFF7800, 0xA050FF, 0x00E678 };
		assertEquals(faces[roll.getDiceNum() - 1], shot.getPixel(540, 370) & 0xFFFFFF);
		// the award box at the centre
		assertEquals(0x302010, shot.getPixel(260, 240) & 0xFFFFFF);
		assertEquals(1 + roll.getDiceNum(), roll.getDice().getDiceCurNum());
	}
}
