/*
 * Tab 5 of the role screen, listing the player's titles. init registers a network handler and
 * binds the current-title label and the list to this view, which acts as the list model; release
 * unregisters the handler. onTitleListRes stores the titles and the current title, refreshes the
 * label and builds one RoleTitleRow per title. onTitleActiveRes closes the loading view and, on
 * success, sets the new current title and requests the list again. Touches go to the list
 * component, and the rows it hits reach pressOn/releaseFrom, which pass the row coordinates to the
 * matching RoleTitleRow.
 */
package com.lorlevo.role.view;

import com.ixlaRo.EventHandlerManager;
import com.common.controller.title.TitleActiveResponse;
import com.common.controller.title.TitleListResponse;
import com.common.valueObject.TitleObjectBean;
import com.lorlevo.GameMIDlet;
import com.lorlevo.net.ClientEventHandler;
import com.lorlevo.view.InfoDialogView;
import com.lzlm.component.ListComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.ListModel;
import com.lzlm.component.model.TextModel;
import com.lzlm.component.selection.Row;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class RoleTitleView extends RoleView implements ListModel {
    /**
     * The Constant TAB_INDEX.
     */
    public final static int TAB_INDEX = 5;
    /**
     * Null until a list or activation response arrives; the label shows an empty string while it
     * is null.
     */
    private TitleObjectBean curObjectBean;
    private ListComponent listCom;
    /**
     * Null until the first successful list response, which is the only path into
     * refreshBufferList.
     */
    private TitleObjectBean[] tilteBeansAry;
    private final String LABEL_LIST = "列表";
    private String LABEL_COM_USING = "角色名";
    /**
     * Element i is the RoleTitleRow for tilteBeansAry[i] and for list row i.
     */
    private Vector rows = new Vector();
    
    /**
     * Instantiates a new role title view.
     */
    public RoleTitleView() {
        super("role_title.bin", TAB_INDEX);
    }

    /**
     * Update text.
     */
    private void updateText () {
        TextComponent nameCom = (TextComponent)getUI().getComponent(LABEL_COM_USING);
        nameCom.update();
    }

    /**
     * Rebuilds the list rows from the current title list.
     */
    private void refreshBufferList() {
        // Cleared first so each new list response, including the one after every activation,
        // replaces the rows instead of appending to them.
        rows.removeAllElements();
            for (int i = 0; i < tilteBeansAry.length; i++) {
            	RoleTitleRow row = new RoleTitleRow(tilteBeansAry[i],curObjectBean);
                // Passing getParent() means the dialogs and loading view a row opens go onto this
                // view's own manager.
                row.init(getImages(), listCom.getContentWidth(), getParent(), this);
                rows.addElement(row);
            }
    }

    
    /* (non-Javadoc)
     * @see com.lorlevo.role.view.RoleView#init(com.lzlm.component.UI, java.util.Hashtable, int, int)
     */
    protected void init (UI ui, Hashtable images, int width, int height) {
        super.init(ui, images, width, height);
        // Kept paired with removeHandler in release, so the handler stops receiving title
        // responses once the view is released.
        EventHandlerManager.getInstance().addHandler(handler);
        TextModel model = new TextModel() {
            public String getText(TextComponent com) {
               
                return (LABEL_COM_USING.equals(com.getLabel())&&curObjectBean!=null)?curObjectBean.getTitleName():"";
            }
        };
        ((TextComponent)ui.getComponent(LABEL_COM_USING)).setModel(model);
        ((ListComponent)ui.getComponent(LABEL_LIST)).setModel(this);
        // listCom is set here and read in refreshBufferList for the row width, so list responses
        // must arrive after init.
        listCom = (ListComponent)ui.getComponent(LABEL_LIST);

    }

    /* (non-Javadoc)
     * @see com.framework.view.View#release()
     */
    public void release() {
        super.release();
        EventHandlerManager.getInstance().removeHandler(handler);
    }

    /*
     * (non-Javadoc)
     * @see com.lorlevo.role.view.RoleView#pointerPressed(int, int)
     */
    protected void pointerPressed (int x, int y) {
        // The list sees the raw touch with zero offset before RoleView's own handling runs.
        listCom.pointerPressed(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    /*
     * (non-Javadoc)
     * @see com.lorlevo.role.view.RoleView#pointerReleased(int, int)
     */
    protected void pointerReleased (int x, int y) {
        listCom.pointerReleased(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    /*
     * (non-Javadoc)
     * @see com.lorlevo.role.view.RoleView#pointerDragged(int, int)
     */
    protected void pointerDragged (int x, int y) {
        listCom.pointerDragged(0, 0, x, y);
        super.pointerDragged(x, y);
    }

    protected void pressOn (Object obj) {
        if (rows != null) {
            if (obj instanceof Row) {
                Row row = (Row)obj;
                int index = row.getIndex();
                // Skips Row indexes with no RoleTitleRow, for example when rows is shorter than
                // the list expects.
                if (index < rows.size()) {
                	RoleTitleRow com = (RoleTitleRow)rows.elementAt(index);
                    com.pointerPressed(row.getX(), row.getY());
                }
            }
        }
        super.pressOn(obj);
    }

    protected void releaseFrom (Object obj) {
        if (rows != null) {
            if (obj instanceof Row) {
                Row row = (Row)obj;
                int index = row.getIndex();
                if (index < rows.size()) {
                	RoleTitleRow com = (RoleTitleRow)rows.elementAt(index);
                    com.pointerReleased(row.getX(), row.getY());
                }
            }
        }
        super.releaseFrom(obj);
    }
    
    /* (non-Javadoc)
     * @see com.lzlm.component.model.ListModel#getRowHeight(com.lzlm.component.ListComponent, int)
     */
    public int getRowHeight (ListComponent com, int row) {
        // Indexes past the built rows get height 0.
        return row < rows.size() ? ((RoleTitleRow)rows.elementAt(row)).getHeight() : 0;
    }

    /* (non-Javadoc)
     * @see com.lzlm.component.model.ListModel#getRowNum(com.lzlm.component.ListComponent)
     */
    public int getRowNum (ListComponent com) {
        return rows.size();
    }

    /* (non-Javadoc)
     * @see com.lzlm.component.model.ListModel#paintListContent(com.lzlm.component.ListComponent, javax.microedition.lcdui.Graphics, int, boolean, int, int, int, int)
     */
    public void paintListContent (ListComponent com, Graphics g, int row, boolean focused, int x, int y, int width, int height) {
        if (row < rows.size()) {
        	RoleTitleRow cell = (RoleTitleRow)rows.elementAt(row);
            // The list's focus flag is passed through, so the row's focus state follows list
            // selection.
            cell.paint(g, x, y, width, height,focused);
        }
    }

    /** The handler. */
    private ClientEventHandler handler = new ClientEventHandler() {
    	
        public void onTitleActiveRes (TitleActiveResponse res) {
        	// close the loading view shown while activating
        	getParent().removeView(getParent().getCurrentView());
        	System.out.println("onTitleActiveRes");
        	if(res.get_ok() ==1){
        		curObjectBean = res.getCurrTitle();
        		updateText();
        		// Each row kept the old current title at construction, so the list is fetched
        		// again and the rows rebuilt to move the "in use" button.
        		GameMIDlet.getGameNet().getFactory().title_getTitleList();
        	}else{
        		getParent().addView(new InfoDialogView(res.get_errorMsg()));
        	}
        }
        public void onTitleListRes (TitleListResponse res) {
            if (res.get_ok() == 1) {
            	tilteBeansAry=res.getTitleList();
            	curObjectBean = res.getCurrTitle();
            	System.out.println("curObjectBean.getTitleName():"+curObjectBean.getTitleName()+"|"+curObjectBean.getTitleId()+"|"+curObjectBean.getTitleType());
            	for(int i=0;i<tilteBeansAry.length;i++){
            		TitleObjectBean bean=tilteBeansAry[i];
            		System.out.println("curObjectBean1:"+bean.getTitleName()+"|"+bean.getTitleId()+"|"+bean.getTitleType());
            	}
            	// The label is refreshed first, then the rows are rebuilt against the same new
            	// curObjectBean.
            	updateText();
                refreshBufferList();
            } else {
                getParent().addView(new InfoDialogView(res.get_errorMsg()));
            }
        }
    };
}
