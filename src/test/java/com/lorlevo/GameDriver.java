package com.lorlevo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.framework.view.View;
import com.framework.view.ViewManager;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.login.view.CreateRoleView;
import com.lorlevo.login.view.ServerListView;
import com.lorlevo.util.CanvasGraphics;
import com.lorlevo.view.DefaultView;
import com.lorlevo.view.InfoDialogView;
import com.lzlm.component.Component;
import com.lzlm.component.GridComponent;
import com.lzlm.component.TextFieldComponent;
import com.util.properties.Properties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Hashtable;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.GameServer;

/**
 * Runs the game as a player would: the server stand-in at ip.txt's address, GameMIDlet started
 * by Robolectric, touches in layout coordinates, and the main looper ticked while replies arrive.
 */
public class GameDriver {

	public final ActivityController<GameMIDlet> controller;
	public final GameMIDlet activity;
	public final GameServer server;

	public GameDriver() throws IOException {
		server = GameServer.start(Integer.parseInt(Properties.create(GameMIDlet.getScriptPath() + "ip.txt", "UTF-8")
				.getProperties("port")));
		controller = Robolectric.buildActivity(GameMIDlet.class).setup();
		activity = controller.get();
		tick();
	}

	public ViewManager views() {
		return activity.getViewManager();
	}

	public View top() {
		return views().getCurrentView();
	}

	/** One tick of the game clock: queued network events, update, redraw. */
	public void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Ticks until the condition holds, giving the network thread real time; fails after 5 s. */
	public void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
			tick();
		}
	}

	public void waitForTop(final Class<?> type) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return type.isInstance(top());
			}
		});
	}

	public void tap(int x, int y) {
		views().pointerPressed(x, y);
		views().pointerReleased(x, y);
		tick();
	}

	/** Taps the centre of the top view's component with that label. */
	public void tap(String label) {
		Component c = ((DefaultView) top()).getUI().getComponent(label);
		tap(c.getX() + c.getWidth() / 2, c.getY() + c.getHeight() / 2);
	}

	/** Answers the SDK stand-in's account dialog. */
	public void answerAccount(String account, boolean ok) {
		tick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(account);
		dialog.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		tick();
	}

	/** Signs in with that account and waits for the server list. */
	public void login(String account) throws Exception {
		tap("登录");
		answerAccount(account, true);
		waitForTop(ServerListView.class);
	}

	/** Taps the server at that index of the list's first page. */
	public void tapServer(int index) {
		GridComponent grid = (GridComponent) ((DefaultView) top()).getUI().getComponent("网格");
		int height = grid.getHeight() / grid.getRow();
		tap(grid.getX() + index % grid.getColumn() * grid.getGridWidth() + grid.getGridWidth() / 2,
				grid.getY() + index / grid.getColumn() * height + height / 2);
	}

	/** Creates the role, taking another random name while the stand-in says it is taken. */
	public void createRole() throws Exception {
		while (top() instanceof CreateRoleView) {
			tap("创建");
			waitFor(() -> top() instanceof FieldView || top() instanceof InfoDialogView);
			if (top() instanceof InfoDialogView) {
				tap("确定");
				tap("随机");
			}
		}
	}

	/** Logs in on the first server, making the role the first time, and waits for the field. */
	public void enterField(String account) throws Exception {
		login(account);
		tapServer(0);
		waitFor(() -> top() instanceof FieldView || top() instanceof CreateRoleView);
		createRole();
	}

	/** Colour of each text drawn on the last recorder. */
	public final Hashtable colours = new Hashtable();

	/** A canvas on bitmap that records the texts drawn, in order and blank separated, in sb. */
	public CanvasGraphics recorder(Bitmap bitmap, final StringBuffer sb) {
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
	public String shown() {
		StringBuffer sb = new StringBuffer();
		views().paint(recorder(Bitmap.createBitmap(GameMIDlet.SCREEN_WIDTH, GameMIDlet.SCREEN_HEIGHT,
				Bitmap.Config.ARGB_8888), sb));
		return sb.toString();
	}

	public String dialogText() {
		InfoDialogView dialog = (InfoDialogView) top();
		return dialog.getContent((TextFieldComponent) dialog.getUI().getComponent("内容"));
	}

	/** Saves the screen as the player sees it, under target/screens. */
	public File screenshot(String name) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(GameMIDlet.SCREEN_WIDTH, GameMIDlet.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
		android.view.View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		screen.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
		screen.draw(new Canvas(bitmap));
		return save(bitmap, name);
	}

	public static File save(Bitmap bitmap, String name) throws IOException {
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	public void close() {
		controller.pause().stop().destroy();
	}
}
