/*
 * Creates a role. Init registers the reply handler, loads the comma-separated surname and
 * given-name lists, and picks a random name. The create button shows a loading view and sends
 * user_newCreatePlayer with that name. The reply removes the loading view. On failure it shows the
 * error message. On success it may set up the pay plug-in, raises the charge flicker, swaps this
 * view for the field of the last viewed fief, greets the player and starts music track 1.
 */
package com.lorlevo.login.view;

import com.common.controller.user.LoginInfoResponse;
import com.framework.view.ViewManager;
import com.ixlaRo.EventHandlerManager;
import com.lorlevo.GameMIDlet;
import com.lorlevo.building.object.FieldManager;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.main.view.MainView;
import com.lorlevo.media.object.MediaManager;
import com.lorlevo.net.ClientEventHandler;
import com.lorlevo.view.DefaultView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.TextModel;
import com.plugin.PluginFactory;
import com.util.properties.Properties;
import com.util.text.TextUtil;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;

/**
 * Creates a role on a server for an account that has none there; the reply enters the field as
 * a login does.
 */
public class CreateRoleView extends DefaultView implements TextModel {

	private final String LABEL_TEXT_NAME = "名字";
	private final String LABEL_TEXT_SERVER = "服务器";
	private final String LABEL_BUTTON_RANDOM = "随机";
	private final String LABEL_BUTTON_CREATE = "创建";
	private final String serverName;
	private String[] surnames;
	private String[] names;
	private String roleName;
	private final Random random = new Random();
	private LoadingView loading;

	public CreateRoleView(String serverName, int serverId) {
		super("create_role.bin");
		this.serverName = serverName;
	}

	protected void init(UI ui, Hashtable images, int width, int height) {
		// The handler lives from init until release, so the create reply is handled only while
		// this view is up.
		EventHandlerManager.getInstance().addHandler(handler);
		try {
			Properties properties = Properties.create(GameMIDlet.getLanguagePath()
					+ "ui_login.properties", "utf-8");
			surnames = TextUtil.split(properties.getProperties("角色姓"), ",");
			names = TextUtil.split(properties.getProperties("角色名"), ",");
		} catch (IOException e) {
			e.printStackTrace();
		}
		randomName();
		((TextComponent) ui.getComponent(LABEL_TEXT_NAME)).setModel(this);
		((TextComponent) ui.getComponent(LABEL_TEXT_SERVER)).setModel(this);
	}

	private void randomName() {
		// Joins one random surname to one random given name; with surnames "A,B" and names "C,D",
		// the result could be "BC".
		roleName = surnames[random.nextInt(surnames.length)] + names[random.nextInt(names.length)];
	}

	public String getText(TextComponent component) {
		// Any label other than the name text, here the server text, shows the server name.
		return LABEL_TEXT_NAME.equals(component.getLabel()) ? roleName : serverName;
	}

	protected void touchAction(Object object) {
		if (object instanceof ButtonComponent) {
			String label = ((ButtonComponent) object).getLabel();
			if (LABEL_BUTTON_RANDOM.equals(label)) {
				randomName();
			} else if (LABEL_BUTTON_CREATE.equals(label)) {
				// The loading view is kept in a field so that the reply handler removes that same
				// view.
				loading = new LoadingView();
				getParent().addView(loading);
				GameMIDlet.getGameNet().getFactory().user_newCreatePlayer(roleName);
			}
		}
	}

	protected void release() {
		super.release();
		EventHandlerManager.getInstance().removeHandler(handler);
	}

	private ClientEventHandler handler = new ClientEventHandler() {
		public void onUserNewCreatePlayerRes(LoginInfoResponse response) {
			getParent().removeView(loading);
			// On failure the error text is shown and this view stays, so the player can pick a
			// name and try again.
			if (response.get_ok() != 1) {
				getParent().addView(new InfoDialogView(response.get_errorMsg()));
				return;
			}
			if (PluginFactory.getPlugin().isInitJodoPay()) {
				PluginFactory.getPlugin().init(false, response.getAccountName(),
						response.getServerId(), response.getServerId(),
						response.getPlayerInfo().getPlayerName(),
						response.getPlayerInfo().getLevel());
			}
			MainView.CHARGE_FLICKER = true;
			FieldView fieldView = new FieldView(FieldManager.getInstance().getField(
					response.getLastviewFiefId()));
			ViewManager manager = getParent();
			// This view is removed before the field view is added, and the greeting is given only
			// once the field view has been added.
			manager.removeView(CreateRoleView.this);
			manager.addView(fieldView);
			fieldView.welcome(serverName);
			MediaManager.getInstance().playBGMusic(1);
		}
	};
}
