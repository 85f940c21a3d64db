/*
 * Builds and drives one row of the title list. init loads the row layout from role_title_row.bin
 * and sizes it to the list width. It binds the name text to this row's title and shows either the
 * "in use" or the "use" button, depending on whether this title's id matches the current title's
 * id. Press and release coordinates are hit-tested against the row; a release on the same "use"
 * button that was pressed opens a confirm dialog. Confirming shows a loading view and asks the
 * server to activate this title. init must run before paint and the pointer methods, which use
 * rowCom directly; getHeight alone returns 0 before then.
 */
package com.lorlevo.role.view;

import com.common.valueObject.TitleObjectBean;
import com.framework.load.DownloadListener;
import com.framework.view.ViewManager;
import com.lorlevo.GameMIDlet;
import com.lorlevo.util.LoadUtil;
import com.lorlevo.util.PixelFontUtil;
import com.lorlevo.view.ConfirmDialogModel;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.Component;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.TextModel;
import com.util.properties.Properties;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public class RoleTitleRow {

	private Component rowCom;
    private String LABEL_COM_USING = "称号行";
    private String LABEL_COM_NAME = "名称";
    private String LABEL_ICON_USING="使用中";
    private String LABEL_ICON_USE="使用";
    private UI ui;
    private ViewManager manager;
    private String removeFiefConfirm;
	/**
	 * Holds the component hit on press, so a release counts as a tap only when it lands on that
	 * same component.
	 */
	private Object obj;
	
	private TitleObjectBean data;
	/**
	 * The title active when this row was built; only its id is read, in init, so the view has to
	 * build new rows to move the "in use" marker.
	 */
	private TitleObjectBean curObjectBean;
    
    
	public RoleTitleRow(TitleObjectBean data,TitleObjectBean curObjectBean) {
		this.data=data;
		this.curObjectBean=curObjectBean;
	}
	
    public void init(Hashtable images, int width,
            final ViewManager manager, DownloadListener listener) {
    	this.manager = manager;
		try {
		    ui = new UI(GameMIDlet.getUiPath() + "role_title_row.bin", images, PixelFontUtil.getBuffer());
            LoadUtil.LoadUIResources(ui, images);
            rowCom = ui.getComponent(LABEL_COM_USING);
            rowCom.setAllWidth(width);
            // This text becomes the confirm dialog's tip and is read again from the language file
            // on each init.
            removeFiefConfirm = Properties.create(GameMIDlet.getLanguagePath()
            		+ "ui_role.properties", "utf-8").getProperties(
            		"role_title.称号文字");
            
                        // With null data the name model is not set and both buttons keep the
                        // layout's default visibility.
                        if(null!=data){
                        	TextModel model = new TextModel() {
                                public String getText(TextComponent com) {
                                   
                                	return (LABEL_COM_NAME.equals(com.getLabel())&&data!=null)?data.getTitleName():"";
                                }
                            };
                            ( (TextComponent)ui.getComponent(LABEL_COM_NAME)).setModel(model);
                        	// Example: this row has id 3 and the current title has id 3, so "in
                        	// use" is shown and "use" is hidden; any other id shows "use" instead.
                        	if(data.getTitleId()==curObjectBean.getTitleId())
                        	{
                        		((ButtonComponent) ui.getComponent(LABEL_ICON_USING)).setVisiable(true);;
                        		((ButtonComponent) ui.getComponent(LABEL_ICON_USE)).setVisiable(false);
                        	}else{
                        		((ButtonComponent) ui.getComponent(LABEL_ICON_USING)).setVisiable(false);;
                        		((ButtonComponent) ui.getComponent(LABEL_ICON_USE)).setVisiable(true);
                        	}
                           
                        }
		} catch (IOException e) {
		    // If the UI constructor throws, rowCom stays null, and getHeight then reports 0 for
		    // this row.
		    e.printStackTrace();
		}
    }
    
	public void pointerPressed(int x, int y) {
		// The negated component position is the same shift paint subtracts, so hit testing and
		// painting use the same row-local origin.
		obj = rowCom.getTouchOn(-rowCom.getX(), -rowCom.getY(), x, y);
        if (obj instanceof ButtonComponent) {
            ( (ButtonComponent)obj).getFocused();
        }
	}

	public void pointerReleased(int x, int y) {
		Object temp = rowCom.getTouchOn(-rowCom.getX(), -rowCom.getY(), x, y);
        // Only the "use" button starts activation; the label is checked for null before equals is
        // called.
        if (temp == obj && obj instanceof ButtonComponent&&((ButtonComponent) obj).getLabel()!=null&&((ButtonComponent) obj).getLabel().equals(LABEL_ICON_USE)) {
        	System.out.println("LABEL_ICON_USE");
        	manager.addView(new ConfirmDialogView(new ConfirmDialogModel() {
                public String getTip() {
                    return removeFiefConfirm;
                }

                public void confirmAction(ConfirmDialogView view) {
                	// RoleTitleView's onTitleActiveRes removes the current top view when the
                	// response arrives, which is expected to be this loading view.
                	manager.addView(new LoadingView());
            		GameMIDlet.getGameNet().getFactory().title_activeTitle(data.getTitleId());
                }
            }));
        }
        // Focus is dropped on every release, whether or not the action fired.
        if (obj instanceof ButtonComponent) {
            ( (ButtonComponent)obj).loseFocused();
        }
	}
	
	public int getHeight() {
		return rowCom!=null?rowCom.getHeight():0;
	}
	
	/**
	 * Paints the row centered within the given cell.
	 */
	public void paint(Graphics g,int x, int y,int Width,int Height,boolean focused) {
		if(focused){
			rowCom.getFocused();
		}else{
			rowCom.loseFocused();
		}
		// Centres the row in the cell. Example: cell width 240, row width 200, x 0 and
		// rowCom.getX() 10 give a paint x of (240-200)/2+0-10 = 10.
		rowCom.paint(g,(Width-rowCom.getWidth())/2+x-rowCom.getX(),(Height-rowCom.getHeight())/2+y-rowCom.getY());
	}
}
