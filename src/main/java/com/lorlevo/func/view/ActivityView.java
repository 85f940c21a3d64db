/*
 * Lists the welfare activities one row each, with a title read from ui_func.properties. getText
 * serves both the title and the row labels: the title comes from the text table, and every row
 * label comes from the activity that showRow last stored. A row's labels therefore only resolve to
 * that row after showRow has been called for it.
 */
package com.lorlevo.func.view;

import com.common.valueObject.ActivityBean;
import com.lorlevo.GameMIDlet;
import com.lorlevo.view.RowListView;
import com.lzlm.component.ListComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.util.properties.Properties;

import java.io.IOException;
import java.util.Hashtable;

/**
 * The welfare activity list: each activity's name, description and whether it is finished, one row
 * of activity_row.bin each. Closing it brings the field back, which opening it took away.
 */
public class ActivityView extends RowListView {

	private static final String LABEL_TITLE = "标题";
	private static final String LABEL_NAME = "名称";
	private static final String LABEL_STATE = "状态";
	private final ActivityBean[] activities;
	/** The activity whose row is being painted. */
	private ActivityBean painting;
	private Properties properties;

	public ActivityView(ActivityBean[] activities) {
		super("func_activity.bin", "activity_row.bin", "活动行");
		// A null array becomes an empty one, so getRowNum answers 0 instead of failing.
		this.activities = activities == null ? new ActivityBean[0] : activities;
	}

	protected void init(UI ui, Hashtable images, int width, int height) {
		try {
			// The text table is read before super.init, so it is in place before any of the base
			// view's setup runs.
			properties = Properties.create(GameMIDlet.getLanguagePath() + "ui_func.properties", "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.init(ui, images, width, height);
		((TextComponent) ui.getComponent(LABEL_TITLE)).setModel(this);
	}

	protected void initRow(UI rowUI) {
		((TextComponent) rowUI.getComponent(LABEL_NAME)).setModel(this);
		((TextComponent) rowUI.getComponent(LABEL_STATE)).setModel(this);
		((TextComponent) rowUI.getComponent("描述")).setModel(this);
	}

	protected void showRow(int row) {
		painting = activities[row];
	}

	public String getText(TextComponent com) {
		String label = com.getLabel();
		if (LABEL_TITLE.equals(label)) {
			return properties.getProperties("func_activity.标题");
		} else if (LABEL_NAME.equals(label)) {
			return painting.getName();
		} else if (LABEL_STATE.equals(label)) {
			// A finished activity shows the text under the key func_activity.已完成 and an unfinished
			// one shows the text under func_activity.未完成.
			return properties.getProperties(painting.isFinished() ? "func_activity.已完成" : "func_activity.未完成");
		}
		// Any label other than the three above, here the "描述" label bound in initRow, gets the
		// activity's description.
		return painting.getDesc();
	}

	public int getRowNum(ListComponent com) {
		return activities.length;
	}

	protected void close() {
		// Removes this view and adds a field view of the fief last viewed.
		FuncHeroView.backToField(getParent(), this);
	}
}
