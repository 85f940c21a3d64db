/*
 * Sets up the Android activity and drives the game loop. onCreate creates the plug-in, builds the
 * long-lived manager and store singletons, installs a logout callback, and attaches a drawing and
 * touch view. It then starts the repeating tick and asks the plug-in to initialise, which shows
 * either the login view or an error dialog. The tick runs network events, view updates and a
 * repaint in that order; the lifecycle callbacks are forwarded to the plug-in. onDestroy stops the
 * tick and releases every view.
 */
package com.lorlevo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.framework.view.ViewManager;
import com.lorlevo.building.object.FieldManager;
import com.lorlevo.chat.object.ChatManager;
import com.lorlevo.func.object.FuncViewManager;
import com.lorlevo.item.object.ItemStorage;
import com.lorlevo.login.view.LoginViewFactory;
import com.lorlevo.net.GameNet;
import com.lorlevo.player.Player;
import com.lorlevo.resources.object.Resources;
import com.lorlevo.util.CanvasGraphics;
import com.lorlevo.view.InfoDialogView;
import com.plugin.LogoutCallBack;
import com.plugin.Plugin;
import com.plugin.PluginCallBack;
import com.plugin.PluginFactory;

/**
 * The launcher activity: starts the plug-in, paints the view stack on a full-screen view scaled
 * from the 800x480 layout space, hands touches on, and ticks about 20 times a second.
 */
public class GameMIDlet extends Activity {

	public static final int SCREEN_WIDTH = 800;
	public static final int SCREEN_HEIGHT = 480;
	/**
	 * The delay is posted after each tick's work, so the real period is 50 ms plus the work time,
	 * at most 20 ticks per second.
	 */
	private static final int TICK_MS = 50;

	public static String version = "1.0.0";

	/**
	 * A static field, so one GameNet survives activity recreation within the same process.
	 */
	private static GameNet gameNet;

	private final ViewManager viewManager = new ViewManager();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private View screen;
	private Plugin plugin;

	private final Runnable tick = new Runnable() {
		public void run() {
			// Replies reach their handlers before update and repaint, so their effects show in the
			// same tick.
			getGameNet().processEvents();
			viewManager.update();
			screen.invalidate();
			// Reposts itself; only removeCallbacks in onDestroy stops the loop.
			handler.postDelayed(this, TICK_MS);
		}
	};

	public static GameNet getGameNet() {
		if (gameNet == null) {
			gameNet = new GameNet();
		}
		return gameNet;
	}

	/**
	 * These path getters return absolute resource prefixes with a trailing slash; callers append a
	 * file name. For example, the properties prefix plus "building.properties" gives
	 * "/properties/building.properties".
	 */
	public static String getUiPath() {
		return "/ui/";
	}

	public static String getGroupPath() {
		return "/group/";
	}

	public static String getPngPath() {
		return "/png/";
	}

	public static String getLanguagePath() {
		return "/language/";
	}

	public static String getPropertiesPath() {
		return "/properties/";
	}

	public static String getScriptPath() {
		return "/script/";
	}

	public ViewManager getViewManager() {
		return viewManager;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// create must come before getPlugin.
		PluginFactory.create(this);
		plugin = PluginFactory.getPlugin();
		// Both managers listen for login replies, so they must exist before any login. A second
		// start keeps them: init would leave the first instances' handlers registered.
		ChatManager.getInstance();
		FuncViewManager.getInstance();
		// The stores fill themselves from the login reply, so they listen from the start too.
		Player.getInstance();
		Resources.getInstance();
		ItemStorage.getInstance();
		FieldManager.getInstance();
		// Logout pops every view, then shows a fresh login view.
		plugin.setLogout(new LogoutCallBack() {
			public void logout() {
				clearViews();
				viewManager.addView(LoginViewFactory.createLoginView());
			}
		});
		screen = new View(this) {
			protected void onDraw(Canvas canvas) {
				canvas.save();
				// Maps the 800x480 layout onto the real view. A 1600x960 view scales by 2.0 on
				// both axes; a different aspect ratio stretches unevenly.
				canvas.scale(getWidth() / (float) SCREEN_WIDTH, getHeight() / (float) SCREEN_HEIGHT);
				viewManager.paint(new CanvasGraphics(canvas));
				canvas.restore();
			}

			public boolean onTouchEvent(MotionEvent event) {
				// This is the inverse of the draw scale; Math.max avoids dividing by zero before
				// layout. A touch at x = 400 on a 1600-wide view becomes 200.
				int x = (int) (event.getX() * SCREEN_WIDTH / Math.max(1, getWidth()));
				int y = (int) (event.getY() * SCREEN_HEIGHT / Math.max(1, getHeight()));
				// Other actions, such as cancel, are ignored but still repaint and are consumed.
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					viewManager.pointerPressed(x, y);
					break;
				case MotionEvent.ACTION_MOVE:
					viewManager.pointerDragged(x, y);
					break;
				case MotionEvent.ACTION_UP:
					viewManager.pointerReleased(x, y);
					break;
				}
				invalidate();
				return true;
			}
		};
		setContentView(screen);
		// The tick runs before plug-in init completes, so the screen paints and events are
		// processed while init is pending.
		handler.post(tick);
		plugin.init(new PluginCallBack() {
			public void success(String result) {
				viewManager.addView(LoginViewFactory.createLoginView());
			}

			public void fail(String result) {
				viewManager.addView(new InfoDialogView(result));
			}
		});
	}

	protected void onStart() {
		super.onStart();
		plugin.onStart();
	}

	protected void onRestart() {
		super.onRestart();
		plugin.onRestart();
	}

	protected void onResume() {
		super.onResume();
		plugin.onResume();
	}

	protected void onPause() {
		super.onPause();
		plugin.onPause();
	}

	protected void onStop() {
		super.onStop();
		plugin.onStop();
	}

	private void clearViews() {
		// Ends only because removeView changes the current view; each pass removes the top view.
		while (viewManager.getCurrentView() != null) {
			viewManager.removeView(viewManager.getCurrentView());
		}
	}

	protected void onDestroy() {
		// Removed first, so no tick runs against views being released.
		handler.removeCallbacks(tick);
		// Released views stop listening, so a new start does not share replies with them.
		clearViews();
		plugin.onDestroy();
		super.onDestroy();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		plugin.onActivityResult(requestCode, resultCode, data);
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		plugin.onNewIntent(intent);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The plug-in gets the key first; if it returns true, the default handling is skipped.
		return plugin.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}
}
