/*
 * Each test gets a fresh GameDriver before it and closes it after, so it starts with GameMIDlet
 * set up by Robolectric and the login view on top. One test checks the saved screenshot; the other
 * checks when a touch reaches the login button.
 */
package com.lorlevo;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorlevo.login.view.LoginView;
import com.lorlevo.view.DefaultView;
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
		// The screenshot is read back from its PNG file, so the check covers what was actually
		// saved; NATIVE graphics mode makes drawing produce real pixels.
		Bitmap screen = BitmapFactory.decodeStream(new FileInputStream(game.screenshot("start")));
		Component button = ((DefaultView) game.top()).getUI().getComponent("登录");
		// A corner pixel must differ from one 3 px inside the button, which shows the button was
		// painted over the background.
		assertNotEquals(screen.getPixel(2, 2), screen.getPixel(button.getX() + 3, button.getY() + 3));
	}

	@Test
	public void aTouchReachesTouchActionOnlyWhenReleasedOnThePressedButton() {
		Component button = ((DefaultView) game.top()).getUI().getComponent("登录");
		// Pressed inside the button but released at (1, 1), outside it, so no account dialog may
		// open.
		game.views().pointerPressed(button.getX() + 2, button.getY() + 2);
		game.views().pointerReleased(1, 1);
		game.tick();
		assertNull(ShadowAlertDialog.getLatestDialog());
		game.tap("登录");
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
	}
}
