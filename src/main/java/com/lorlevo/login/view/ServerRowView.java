/*
 * Builds and paints one row of the server list from its own UI layout. The row shows the server's
 * name, its status text looked up from the shared login properties, and a recommend marker. The
 * owning list calls init once per row and then paint for every grid cell the row occupies.
 */
package com.lorlevo.login.view;

import com.common.valueObject.ServerBean;
import com.lorlevo.GameMIDlet;
import com.lorlevo.util.LoadUtil;
import com.lorlevo.util.PixelFontUtil;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.ClipComponent;
import com.lzlm.component.Component;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.TextModel;
import com.util.properties.Properties;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public class ServerRowView {
	
	private Component rowCom;
	
	private ButtonComponent serverButton;
	
	private UI ui;
	
	private ServerBean serverBean;
	
	private final String LABEL_COM = "行";
	
	// 服务器按钮
	private final String LABEL_BUTTON_SERVER = "服务器";
	
	private final String LABEL_TEXT_SERVER = "名称";
	
	private final String LABEL_TEXT_STATUS = "状态";
	
	private final String LABEL_CLIP_RECOMMEND = "推荐";
	
	public ServerRowView(ServerBean serverBean){
		this.serverBean = serverBean;
	}
	
	/**
	 * Must run before getHeight or paint. If the layout fails to load, rowCom stays null.
	 */
	public void init(Hashtable images, int width, Properties properties) {
		try {
			ui = new UI(GameMIDlet.getUiPath() + "server_row.bin", images,
					PixelFontUtil.getBuffer());
			LoadUtil.LoadUIResources(ui, images);
			
			// 设置名称和状态文本
			final String status = properties.getProperties("服务器状态."+serverBean.getStatus());
			TextModel textModel = new TextModel(){

				public String getText(TextComponent textComponent) {
					if (textComponent.getLabel().equals(LABEL_TEXT_SERVER)) {
						return serverBean.getName();
					} else if (textComponent.getLabel().equals(LABEL_TEXT_STATUS)) {
						return status;
					}
					return "";
				}

			};
			
			((TextComponent) ui.getComponent(LABEL_TEXT_SERVER))
			.setModel(textModel);
			((TextComponent) ui.getComponent(LABEL_TEXT_STATUS))
			.setModel(textModel);
			((ClipComponent) ui.getComponent(LABEL_CLIP_RECOMMEND))
			.setVisiable(serverBean.isRecommend());
			
			
			rowCom = ui.getComponent(LABEL_COM);
			
			serverButton = (ButtonComponent) ui.getComponent(LABEL_BUTTON_SERVER);
			
			// Fits the row to the grid cell width given by the list view.
			rowCom.setAllWidth(width);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public int getHeight() {
		return rowCom.getHeight();
	}
	
	/**
	 * The visiable flag toggles focus on the row and its button before drawing. Subtracting the
	 * row component's own offset puts its top-left corner at x, y.
	 */
	public void paint(Graphics g, final int x, final int y, boolean visiable) {
		if (visiable) {
			rowCom.getFocused();
			serverButton.getFocused();
		} else {
			rowCom.loseFocused();
			serverButton.loseFocused();
		}
		rowCom.paint(g, x - rowCom.getX(), y - rowCom.getY());
	}
}
