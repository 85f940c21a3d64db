package com.lorlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.framework.view.View;
import com.lorlevo.login.view.LoginView;
import com.lorlevo.view.ConfirmDialogModel;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.DefaultView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.MessageListener;
import com.lzlm.component.Component;

import java.io.FileInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command: GameMIDlet as the launcher starts it, with the login view painted on top.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStartTest {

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
	public void startShowsThePaintedLoginView() throws Exception {
		assertTrue(game.top() instanceof LoginView);
		Bitmap screen = BitmapFactory.decodeStream(new FileInputStream(game.screenshot("start")));
		Component button = ((DefaultView) game.top()).getUI().getComponent("登录");
		assertNotEquals(screen.getPixel(2, 2), screen.getPixel(button.getX() + 3, button.getY() + 3));
	}

	@Test
	public void aTouchReachesTouchActionOnlyWhenReleasedOnThePressedButton() {
		Component button = ((DefaultView) game.top()).getUI().getComponent("登录");
		game.views().pointerPressed(button.getX() + 2, button.getY() + 2);
		game.views().pointerReleased(1, 1);
		game.tick();
		assertNull(ShadowAlertDialog.getLatestDialog());
		game.tap("登录");
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
	}

	@Test
	public void dialogsCloseFromTheirButtonsAndTellWhichWasPressed() {
		View login = game.top();
		game.views().addView(new InfoDialogView("提示"));
		game.tap("确定");
		assertSame(login, game.top());

		final int[] touched = { -1 };
		MessageListener listener = new MessageListener() {
			public void touch(int index) {
				touched[0] = index;
			}
		};
		game.views().addView(new ConfirmDialogView(listener));
		game.tap("取消");
		assertEquals(1, touched[0]);
		game.views().addView(new ConfirmDialogView(listener));
		game.tap("确定");
		assertEquals(0, touched[0]);
		assertSame(login, game.top());

		final int[] confirmed = { 0 };
		game.views().addView(new ConfirmDialogView(new ConfirmDialogModel() {
			public String getTip() {
				return "确认?";
			}

			public void confirmAction(ConfirmDialogView view) {
				confirmed[0]++;
			}
		}));
		game.tap("取消");
		assertEquals(0, confirmed[0]);
		assertSame(login, game.top());
	}
}
