package com.lorlevo.chat.view;

import com.common.events.ChatMsgEvent;
import com.common.events.SystemMsgEvent;
import com.lorlevo.GameMIDlet;
import com.lorlevo.chat.object.ChatManager;
import com.lorlevo.util.PixelFontUtil;
import com.lorlevo.view.DefaultView;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.Component;
import com.lzlm.component.ListComponent;
import com.lzlm.component.TabComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.ListModel;
import com.lzlm.component.model.TabModel;
import com.lzlm.component.model.TextModel;
import com.lzlm.component.selection.Tab;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The chat screen: a tab per ChatManager tab name, and the messages of the chosen tab
 * (ChatManager's index) one line each, newest first, drawn by the text component of chat_row.bin
 * so that the tags of the marked-up line show in their colours. A tab touch switches in place.
 */
public class ChatMainView extends DefaultView implements TabModel, ListModel, TextModel {

	private static final String LABEL_TAB = "标签";
	private static final String LABEL_LIST = "列表";
	private static final String LABEL_BUTTON_CLOSE = "关闭";
	private static final String LABEL_ROW = "行";
	private ListComponent listCom;
	private Component rowCom;
	/** The line being painted. */
	private String painting;

	public ChatMainView() {
		super("chat_main.bin");
	}

	protected void init(UI ui, Hashtable images, int width, int height) {
		try {
			UI rowUI = new UI(GameMIDlet.getUiPath() + "chat_row.bin", images, PixelFontUtil.getBuffer());
			rowCom = rowUI.getComponent(LABEL_ROW);
			((TextComponent) rowCom).setModel(this);
		} catch (IOException e) {
			throw new IllegalStateException("chat_row.bin", e);
		}
		((TabComponent) ui.getComponent(LABEL_TAB)).setModel(this);
		listCom = (ListComponent) ui.getComponent(LABEL_LIST);
		listCom.setModel(this);
		rowCom.setAllWidth(listCom.getContentWidth());
	}

	/**
	 * The messages of the chosen tab. The system tab's list is kept under its channel number, as
	 * getMessages gives the combined list for the system tab's own index.
	 */
	private Vector getMessages() {
		int index = ChatManager.getInstance().getIndex();
		return ChatManager.getInstance().getMessages(
				index == ChatManager.CHAT_SYSTEM ? ChatManager.getChannel(index) : index);
	}

	public String getText(TextComponent com) {
		return painting == null ? "" : painting;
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

	public int getRowHeight(ListComponent com, int row) {
		return rowCom.getHeight();
	}

	public void paintListContent(ListComponent com, Graphics g, int row, boolean focused, int x, int y, int w, int h) {
		Vector messages = getMessages();
		Object msg = messages.elementAt(messages.size() - 1 - row);
		if (msg instanceof ChatMsgEvent) {
			painting = ChatManager.getInstance().getChatMessage((ChatMsgEvent) msg);
		} else {
			painting = ChatManager.getInstance().getSystemMessage((SystemMsgEvent) msg);
		}
		rowCom.paint(g, x - rowCom.getX(), y - rowCom.getY());
		painting = null;
	}

	protected void pointerPressed(int x, int y) {
		listCom.pointerPressed(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	protected void pointerDragged(int x, int y) {
		listCom.pointerDragged(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	protected void pointerReleased(int x, int y) {
		listCom.pointerReleased(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	protected void touchAction(Object target) {
		if (target instanceof Tab) {
			ChatManager.getInstance().setIndex(((Tab) target).getIndex());
		} else if (target instanceof ButtonComponent
				&& LABEL_BUTTON_CLOSE.equals(((ButtonComponent) target).getLabel())) {
			getParent().removeView(this);
		}
	}
}
