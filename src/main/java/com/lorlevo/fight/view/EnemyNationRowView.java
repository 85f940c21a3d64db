/*
 * Builds and paints one row of a nation list from the enemy_nation_row.bin layout. init loads the
 * layout and binds its two text components to the NationBean's name and city count. It fetches the
 * nation icon's images into the shared table and paints that icon inside a clip component.
 * getHeight and paint use components looked up in init, so init must run first; paint sets the
 * cover component's focus state before drawing the row.
 */
package com.lorlevo.fight.view;

import com.common.valueObject.NationBean;
import com.framework.load.DownloadListener;
import com.framework.load.Load;
import com.lorlevo.GameMIDlet;
import com.lorlevo.nation.object.NationInfo;
import com.lorlevo.util.LoadUtil;
import com.lorlevo.util.PixelFontUtil;
import com.lzlm.component.ClipComponent;
import com.lzlm.component.Component;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.ComponentModel;
import com.lzlm.component.model.TextModel;
import com.ssj.animation.Animation;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public class EnemyNationRowView {
	private UI ui;
	private NationBean nationBean;
	private final String LABEL_COM = "国家行";
	/**
	 * 国家名称
	 */
	private final String LABEL_TEXT_NATION_NAME = "国家名称";
	/**
	 * 城池数
	 */
	private final String LABEL_TEXT_CITY_COUNT = "城池数";
	/**
	 * 图标
	 */
	private final String LABEL_CLIP_ICON = "图标";
	/**
	 * 面
	 */
	private final String LABEL_COM_COVER = "面";
	private Component com;
	private Component cover;

	public EnemyNationRowView(NationBean nationBean) {
		this.nationBean = nationBean;
	}

	public void init(Hashtable images, int allWidth,
			final DownloadListener downloadListener) {
		try {
			ui = new UI(GameMIDlet.getUiPath() + "enemy_nation_row.bin",
					images, PixelFontUtil.getBuffer());
			LoadUtil.LoadUIResources(ui, images);

			TextModel textModel = new TextModel() {
				public String getText(TextComponent text) {
					if (text.getLabel().equals(LABEL_TEXT_NATION_NAME)) {
						return nationBean.getName();
					} else if (text.getLabel().equals(LABEL_TEXT_CITY_COUNT)) {
						return String.valueOf(nationBean.getCityCount());
					}
					// Any other label bound to this model shows an empty string.
					return "";
				}
			};
			((TextComponent) ui.getComponent(LABEL_TEXT_NATION_NAME))
					.setModel(textModel);
			((TextComponent) ui.getComponent(LABEL_TEXT_CITY_COUNT))
					.setModel(textModel);
			cover = ui.getComponent(LABEL_COM_COVER);
			com = ui.getComponent(LABEL_COM);

			com.setAllWidth(allWidth);

			final Animation icon = NationInfo.getInstance()
					.getIcon1(nationBean.getNationId(), images);
			// Each icon image is requested with the caller's listener and stored under its file
			// name in the images table shared with the caller.
			for (int i = 0; i < icon.getImageList().length; i++) {
				images.put(icon.getImageList()[i], Load.getInstance().getImage(
						GameMIDlet.getPngPath() + icon.getImageList()[i],
						downloadListener));
			}

			ComponentModel comModel = new ComponentModel() {
				public void paintOnComponent(Component com, boolean onFouced,
						Graphics g, int x, int y, int width, int height) {
					icon.paint(g, x + 4, y + 4, 0);
				}
			};
			((ClipComponent) ui.getComponent(LABEL_CLIP_ICON))
					.setModel(comModel);

		} catch (IOException e) {
			// On an IOException the trace is printed and com and cover stay null.
			e.printStackTrace();
		}
	}

	public int getHeight() {
		return com.getHeight();
	}

	public void paint(Graphics g, int x, int y, boolean focused) {
		if (focused) {
			cover.getFocused();
		} else {
			cover.loseFocused();
		}
		// Subtracts the row's own layout position: a row laid out at (10, 5) and painted at (0,
		// 100) is passed (-10, 95).
		com.paint(g, x - com.getX(), y - com.getY());
	}
}
