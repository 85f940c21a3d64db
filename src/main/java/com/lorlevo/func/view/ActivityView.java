package com.lorlevo.func.view;

import com.common.valueObject.ActivityBean;
import com.framework.view.ViewManager;
import com.lorlevo.GameMIDlet;
import com.lorlevo.building.object.FieldManager;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.util.PixelFontUtil;
import com.lorlevo.view.DefaultView;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.Component;
import com.lzlm.component.ListComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.ListModel;
import com.lzlm.component.model.TextModel;
import com.util.properties.Properties;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * The welfare activity list: each activity's name, description and whether it is finished, one row
 * of activity_row.bin each. Closing it brings the field back, which opening it took away.
 */
public class ActivityView extends DefaultView implements ListModel, TextModel {

	private static final String LABEL_TITLE = "标题";
	private static final String LABEL_LIST = "列表";
	private static final String LABEL_BUTTON_CLOSE = "关闭";
	private static final String LABEL_ROW = "活动行";
	private static final String LABEL_NAME = "名称";
	private static final String LABEL_STATE = "状态";
	private static final String LABEL_DESC = "描述";
	private final ActivityBean[] activities;
	private ListComponent listCom;
	private Component rowCom;
	/** The activity whose row is being painted. */
	private ActivityBean painting;
	private Properties properties;

	public ActivityView(ActivityBean[] activities) {
		super("func_activity.bin");
		this.activities = activities == null ? new ActivityBean[0] : activities;
	}

	protected void init(UI ui, Hashtable images, int width, int height) {
		try {
			properties = Properties.create(GameMIDlet.getLanguagePath() + "ui_func.properties", "utf-8");
			UI rowUI = new UI(GameMIDlet.getUiPath() + "activity_row.bin", images, PixelFontUtil.getBuffer());
			rowCom = rowUI.getComponent(LABEL_ROW);
			((TextComponent) rowUI.getComponent(LABEL_NAME)).setModel(this);
			((TextComponent) rowUI.getComponent(LABEL_STATE)).setModel(this);
			((TextComponent) rowUI.getComponent(LABEL_DESC)).setModel(this);
		} catch (IOException e) {
			throw new IllegalStateException("activity_row.bin", e);
		}
		((TextComponent) ui.getComponent(LABEL_TITLE)).setModel(this);
		listCom = (ListComponent) ui.getComponent(LABEL_LIST);
		listCom.setModel(this);
		rowCom.setAllWidth(listCom.getContentWidth());
	}

	public String getText(TextComponent com) {
		String label = com.getLabel();
		if (LABEL_TITLE.equals(label)) {
			return properties.getProperties("func_activity.标题");
		} else if (painting == null) {
			return "";
		} else if (LABEL_NAME.equals(label)) {
			return painting.getName();
		} else if (LABEL_STATE.equals(label)) {
			return properties.getProperties(painting.isFinished() ? "func_activity.已完成" : "func_activity.未完成");
		}
		return painting.getDesc();
	}

	public int getRowNum(ListComponent com) {
		return activities.length;
	}

	public int getRowHeight(ListComponent com, int row) {
		return rowCom.getHeight();
	}

	public void paintListContent(ListComponent com, Graphics g, int row, boolean focused, int x, int y, int w, int h) {
		painting = activities[row];
		if (focused) {
			rowCom.getFocused();
		} else {
			rowCom.loseFocused();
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
		if (target instanceof ButtonComponent
				&& LABEL_BUTTON_CLOSE.equals(((ButtonComponent) target).getLabel())) {
			ViewManager manager = getParent();
			manager.removeView(this);
			// The login reply's fief id is not kept, so the field comes back on the first fief.
			manager.addView(new FieldView(FieldManager.getInstance().getField(0)));
		}
	}
}
