/*
 * Runs the login. The button asks the plug-in to log in, and the login string it returns is kept
 * while a connection opens to the ip and port in ip.txt, behind a loading view. When GameNet
 * reports success on the main thread, the string goes out as plat_signIn. The sign-in reply then
 * either opens the server list in place of this view or shows the failure text. The net listener
 * and the reply handler are added in init and removed in release.
 */
package com.lorlevo.login.view;

import com.common.controller.plat.SignInResponse;
import com.ixlaRo.EventHandlerManager;
import com.lorlevo.GameMIDlet;
import com.lorlevo.net.ClientEventHandler;
import com.lorlevo.net.NetListener;
import com.lorlevo.view.DefaultView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.UI;
import com.plugin.PluginCallBack;
import com.plugin.PluginFactory;
import com.util.properties.Properties;

import java.io.IOException;
import java.util.Hashtable;

/**
 * The login screen: its button signs in through the plug-in, and the plug-in's login string goes
 * to the sign-in server named in ip.txt, whose reply opens the server list.
 */
public class LoginView extends DefaultView implements NetListener {

	private final String LABEL_BUTTON_LOGIN = "登录";
	/**
	 * The string has to wait here, because connect returns at once and the string is sent only
	 * when connectionSuccess arrives.
	 */
	private String loginString;
	private String failTip;
	private LoadingView loading;

	public LoginView() {
		super("login.bin");
	}

	protected void init(UI ui, Hashtable images, int width, int height) {
		GameMIDlet.getGameNet().addListener(this);
		EventHandlerManager.getInstance().addHandler(handler);
		try {
			failTip = Properties.create(GameMIDlet.getLanguagePath() + "ui_login.properties", "utf-8")
					.getProperties("连接失败");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void touchAction(Object object) {
		if (object instanceof ButtonComponent
				&& LABEL_BUTTON_LOGIN.equals(((ButtonComponent) object).getLabel())) {
			PluginFactory.getPlugin().login(new PluginCallBack() {
				public void success(String result) {
					signIn(result);
				}

				public void fail(String result) {
					// A plug-in failure shows its own text, and no connection is opened.
					getParent().addView(new InfoDialogView(result));
				}
			});
		}
	}

	private void signIn(String result) {
		loginString = result;
		try {
			Properties ip = Properties.create(GameMIDlet.getScriptPath() + "ip.txt", "UTF-8");
			loading = new LoadingView();
			getParent().addView(loading);
			// GameNet.connect closes any earlier connection first, and events from that closed
			// connection are dropped, so pressing the button twice leaves only the newer attempt.
			GameMIDlet.getGameNet().connect(ip.getProperties("ip"),
					Integer.parseInt(ip.getProperties("port")));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void connectionSuccess() {
		GameMIDlet.getGameNet().getFactory().plat_signIn(loginString);
	}

	public void connectionFail() {
		// The loading view goes before the dialog, so the login button can be pressed again.
		getParent().removeView(loading);
		getParent().addView(new InfoDialogView(failTip));
	}

	public void connectionBroken() {
		// A lost connection is told to the player with the same text as one that could not be
		// opened.
		connectionFail();
	}

	protected void release() {
		super.release();
		EventHandlerManager.getInstance().removeHandler(handler);
		GameMIDlet.getGameNet().removeListener(this);
	}

	private ClientEventHandler handler = new ClientEventHandler() {
		public void onPlatSignInRes(SignInResponse res) {
			// The loading view is removed on both success and failure.
			getParent().removeView(loading);
			if (res.getSuccess()) {
				// The server list is added before this view is removed.
				getParent().addView(new ServerListView(res.getServers(), res.getLastServer(),
						res.getAccount(), res.getNickname(), res.getPassToken(), res.getTest()));
				getParent().removeView(LoginView.this);
			} else {
				getParent().addView(new InfoDialogView(res.getFailDesc()));
			}
		}
	};
}
