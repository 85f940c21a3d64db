/*
 * The field screen shows the fief name, the player name and level, and a welcome text. All three
 * come from one text model that tells them apart by component label. Button touches are routed by
 * label to the feature managers, each opened on this view's parent.
 */
package com.lorlevo.building.view;

import com.common.valueObject.FiefDataBean;
import com.lorlevo.GameMIDlet;
import com.lorlevo.chat.object.ChatManager;
import com.lorlevo.func.object.FuncViewManager;
import com.lorlevo.player.Player;
import com.lorlevo.role.object.RoleViewManager;
import com.lorlevo.view.DefaultView;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.TextModel;
import com.util.properties.Properties;
import com.util.text.TextUtil;

import java.io.IOException;
import java.util.Hashtable;

/**
 * The field screen: the fief, the player, the welcome, and a button for each feature.
 */
public class FieldView extends DefaultView implements TextModel {

	/**
	 * These label constants must match the component labels in field_view.bin.
	 */
	private final String LABEL_TEXT_FIEF = "领地";
	private final String LABEL_TEXT_PLAYER = "玩家";
	private final String LABEL_TEXT_WELCOME = "欢迎";
	private final FiefDataBean field;
	private String welcomeFormat;
	private String welcomeText = "";

	public FieldView(FiefDataBean field) {
		super("field_view.bin");
		this.field = field;
	}

	/**
	 * If the properties file fails to load, welcomeFormat stays null.
	 */
	protected void init(UI ui, Hashtable images, int width, int height) {
		try {
			welcomeFormat = Properties.create(GameMIDlet.getLanguagePath()
					+ "ui_login.properties", "utf-8").getProperties("欢迎");
		} catch (IOException e) {
			e.printStackTrace();
		}
		((TextComponent) ui.getComponent(LABEL_TEXT_FIEF)).setModel(this);
		((TextComponent) ui.getComponent(LABEL_TEXT_PLAYER)).setModel(this);
		((TextComponent) ui.getComponent(LABEL_TEXT_WELCOME)).setModel(this);
	}

	/**
	 * Call after init; replaces the "${server}" placeholder in the loaded format.
	 */
	public void welcome(String serverName) {
		welcomeText = TextUtil.replace(welcomeFormat, "${server}", serverName);
	}

	/**
	 * Any label other than fief and player gets the welcome text, which is empty until welcome is
	 * called.
	 */
	public String getText(TextComponent component) {
		String label = component.getLabel();
		if (LABEL_TEXT_FIEF.equals(label)) {
			// A null field shows an empty name.
			return field == null ? "" : field.getFief().getFiefName();
		} else if (LABEL_TEXT_PLAYER.equals(label)) {
			return Player.getInstance().getBean().getPlayerName() + " Lv."
					+ Player.getInstance().getBean().getLevel();
		}
		return welcomeText;
	}

	/**
	 * Non-button targets and unknown labels do nothing.
	 */
	protected void touchAction(Object object) {
		if (!(object instanceof ButtonComponent)) {
			return;
		}
		String label = ((ButtonComponent) object).getLabel();
		FuncViewManager func = FuncViewManager.getInstance();
		if ("骰子".equals(label)) {
			func.openShaiZi(getParent());
		} else if ("免费轮盘".equals(label)) {
			// The free-wheel label passes 0 and the other wheel label passes 1.
			func.openWheel(0, getParent());
		} else if ("轮盘".equals(label)) {
			func.openWheel(1, getParent());
		} else if ("抽奖".equals(label)) {
			func.openZhuan(getParent());
		} else if ("福利".equals(label)) {
			// The 福利 label passes 0 and the 名将 label passes 1, with this view as the third
			// argument.
			func.open(0, getParent(), this);
		} else if ("名将".equals(label)) {
			func.open(1, getParent(), this);
		} else if ("聊天".equals(label)) {
			ChatManager.getInstance().open(getParent(), null, ChatManager.CHAT_MAIN_TAB);
		} else if ("角色".equals(label)) {
			RoleViewManager.getInstance().open(getParent(), 0);
		}
	}
}
