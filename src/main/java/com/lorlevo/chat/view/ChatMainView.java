package com.lorlevo.chat.view;

import com.common.events.ChatMsgEvent;
import com.common.events.SystemMsgEvent;
import com.lorlevo.chat.object.ChatManager;
import com.lorlevo.view.RowListView;
import com.lzlm.component.ListComponent;
import com.lzlm.component.TabComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.TabModel;
import com.lzlm.component.selection.Tab;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The chat screen: a tab per ChatManager tab name, and the messages of the chosen tab
 * (ChatManager's index) one row each, newest first, drawn by the text component of chat_row.bin
 * so that the tags of the marked-up line show in their colours. A long message wraps, and its row
 * grows from the layout's height to fit it. A tab touch switches in place.
 */
public class ChatMainView extends RowListView implements TabModel {

	private static final String LABEL_TAB = "标签";
	/** The line being painted. */
	private String painting;
	private TextComponent rowText;
	private int rowHeight;

	public ChatMainView() {
		super("chat_main.bin", "chat_row.bin", "行");
	}

	protected void init(UI ui, Hashtable images, int width, int height) {
		super.init(ui, images, width, height);
		((TabComponent) ui.getComponent(LABEL_TAB)).setModel(this);
	}

	protected void initRow(UI rowUI) {
		rowText = (TextComponent) rowUI.getComponent("行");
		rowText.setModel(this);
		rowHeight = rowText.getHeight();
	}

	public int getRowHeight(ListComponent com, int row) {
		showRow(row);
		return Math.max(rowHeight, rowText.getTextHeight(painting));
	}

	public void paintListContent(ListComponent com, Graphics g, int row, boolean focused, int x, int y, int w, int h) {
		rowText.setHeight(h);
		super.paintListContent(com, g, row, focused, x, y, w, h);
	}

	/** The messages of the chosen tab. */
	private Vector getMessages() {
		return ChatManager.getInstance().getMessages(ChatManager.getInstance().getIndex());
	}

	public String getText(TextComponent com) {
		return painting;
	}

	public int getTabNum(TabComponent com) {
		String[] names = ChatManager.getInstance().getTabNames();
		return names == null ? 0 : names.length;
	}

	public int getSelectedIndex(TabComponent com) {
		return ChatManager.getInstance().getIndex();
	}

	public String getTabText(TabComponent com, int index) {
		return ChatManager.getInstance().getTabNames()[index];
	}

	public void paintTabContent(TabComponent com, Graphics g, int index, int x, int y, int w, int h) {
	}

	public boolean isPaintByDefault() {
		return true;
	}

	public int getRowNum(ListComponent com) {
		return getMessages().size();
	}

	protected void showRow(int row) {
		Vector messages = getMessages();
		Object msg = messages.elementAt(messages.size() - 1 - row);
		if (msg instanceof ChatMsgEvent) {
			painting = ChatManager.getInstance().getChatMessage((ChatMsgEvent) msg);
		} else {
			painting = ChatManager.getInstance().getSystemMessage((SystemMsgEvent) msg);
		}
	}

	protected void touchAction(Object target) {
		if (target instanceof Tab) {
			ChatManager.getInstance().setIndex(((Tab) target).getIndex());
		} else {
			super.touchAction(target);
		}
	}
}
