package com.lorlevo.func.view;

import com.common.valueObject.NamedHeroTipBean;
import com.framework.view.View;
import com.framework.view.ViewManager;
import com.lorlevo.GameMIDlet;
import com.lorlevo.building.object.FieldManager;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.view.RowListView;
import com.lzlm.component.ListComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.util.properties.Properties;

import java.io.IOException;
import java.util.Hashtable;

/**
 * The named hero tips: each hero's name and tip, one row of hero_tip_row.bin each. Closing it
 * brings the field back, which opening it took away.
 */
public class FuncHeroView extends RowListView {

	private static final String LABEL_TITLE = "标题";
	private static final String LABEL_NAME = "名称";
	private final NamedHeroTipBean[] tips;
	/** The tip whose row is being painted. */
	private NamedHeroTipBean painting;
	private String title;

	public FuncHeroView(NamedHeroTipBean[] tips) {
		super("func_hero.bin", "hero_tip_row.bin", "名将行");
		this.tips = tips == null ? new NamedHeroTipBean[0] : tips;
	}

	protected void init(UI ui, Hashtable images, int width, int height) {
		try {
			title = Properties.create(GameMIDlet.getLanguagePath() + "ui_func.properties", "utf-8")
					.getProperties("func_hero.标题");
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.init(ui, images, width, height);
		((TextComponent) ui.getComponent(LABEL_TITLE)).setModel(this);
	}

	protected void initRow(UI rowUI) {
		((TextComponent) rowUI.getComponent(LABEL_NAME)).setModel(this);
		((TextComponent) rowUI.getComponent("内容")).setModel(this);
	}

	protected void showRow(int row) {
		painting = tips[row];
	}

	public String getText(TextComponent com) {
		String label = com.getLabel();
		if (LABEL_TITLE.equals(label)) {
			return title;
		}
		return LABEL_NAME.equals(label) ? painting.getHeroName() : painting.getTip();
	}

	public int getRowNum(ListComponent com) {
		return tips.length;
	}

	protected void close() {
		backToField(getParent(), this);
	}

	/** Replaces the view with the field of the fief that the login reply named. */
	static void backToField(ViewManager manager, View view) {
		manager.removeView(view);
		manager.addView(new FieldView(FieldManager.getInstance().getField(FieldManager.getInstance().getLastviewFiefId())));
	}
}
