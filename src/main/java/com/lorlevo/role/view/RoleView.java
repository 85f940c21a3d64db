package com.lorlevo.role.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.role.object.RoleViewManager;
import com.lorlevo.view.DefaultView;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.TabComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.TabModel;
import com.lzlm.component.model.TextModel;
import com.lzlm.component.selection.Tab;
import com.util.properties.Properties;
import com.util.text.TextUtil;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * A role tab: the tab bar of the six role tabs (this one selected; another switches to it through
 * RoleViewManager), a close button, and, where the layout has it, a text of what the tab shows.
 */
public class RoleView extends DefaultView implements TabModel {

	private static final String LABEL_TAB = "标签";
	private static final String LABEL_BUTTON_CLOSE = "关闭";
	private static final String LABEL_TEXT_CONTENT = "内容";
	private final int tabIndex;
	private String[] tabNames = new String[0];
	private Properties properties;

	public RoleView(String layout, int tabIndex) {
		super(layout);
		this.tabIndex = tabIndex;
	}

	protected void init(UI ui, Hashtable images, int width, int height) {
		try {
			properties = Properties.create(GameMIDlet.getLanguagePath() + "ui_role.properties", "utf-8");
			tabNames = TextUtil.split(properties.getProperties("role.标签"), ",");
		} catch (IOException e) {
			e.printStackTrace();
		}
		((TabComponent) ui.getComponent(LABEL_TAB)).setModel(this);
		TextComponent content = (TextComponent) ui.getComponent(LABEL_TEXT_CONTENT);
		if (content != null) {
			content.setModel(new TextModel() {
				public String getText(TextComponent com) {
					return getContent();
				}
			});
			content.setVisiable(getContent() != null);
		}
	}

	/**
	 * What the tab shows in its text, or null for none.
	 */
	protected String getContent() {
		return null;
	}

	/**
	 * The role text of key, or "" when it is missing.
	 */
	protected String getProperty(String key) {
		String value = properties == null ? null : properties.getProperties(key);
		return value == null ? "" : value;
	}

	public int getTabNum(TabComponent com) {
		return tabNames.length;
	}

	public int getSelectedIndex(TabComponent com) {
		return tabIndex;
	}

	public String getTabText(TabComponent com, int index) {
		return tabNames[index];
	}

	public void paintTabContent(TabComponent com, Graphics g, int index, int x, int y, int w, int h) {
	}

	public boolean isPaintByDefault() {
		return true;
	}

	protected void touchAction(Object target) {
		if (target instanceof Tab) {
			int index = ((Tab) target).getIndex();
			if (index != tabIndex) {
				RoleViewManager.getInstance().switchTo(getParent(), this, index);
			}
		} else if (target instanceof ButtonComponent
				&& LABEL_BUTTON_CLOSE.equals(((ButtonComponent) target).getLabel())) {
			getParent().removeView(this);
		}
	}
}
