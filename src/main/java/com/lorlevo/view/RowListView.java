/*
 * List screens on top of DefaultView. init loads a second, row layout into the same image table
 * and binds the main layout's 列表 list to this model. Every row is painted by the one row
 * component: showRow points that component's models at a row, and then it is drawn at the row's
 * position, so all rows share one height. Pointer events reach the list first and then
 * DefaultView's press and release handling.
 */
package com.lorlevo.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.util.PixelFontUtil;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.Component;
import com.lzlm.component.ListComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.ListModel;
import com.lzlm.component.model.TextModel;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * A screen whose list paints each row with one row layout; the list sees touches first, and the
 * close button closes the screen.
 */
public abstract class RowListView extends DefaultView implements ListModel, TextModel {

	private static final String LABEL_LIST = "列表";
	private static final String LABEL_BUTTON_CLOSE = "关闭";
	private final String rowLayout;
	private final String rowLabel;
	private ListComponent listCom;
	private Component rowCom;

	protected RowListView(String layout, String rowLayout, String rowLabel) {
		super(layout);
		this.rowLayout = rowLayout;
		this.rowLabel = rowLabel;
	}

	protected void init(UI ui, Hashtable images, int width, int height) {
		try {
			UI rowUI = new UI(GameMIDlet.getUiPath() + rowLayout, images, PixelFontUtil.getBuffer());
			rowCom = rowUI.getComponent(rowLabel);
			// Subclass row models are set before the list gets its model, so they exist before any
			// row is painted.
			initRow(rowUI);
		} catch (IOException e) {
			// A bad row layout stops loading, just as a bad main layout does.
			throw new IllegalStateException(rowLayout, e);
		}
		listCom = (ListComponent) ui.getComponent(LABEL_LIST);
		listCom.setModel(this);
		// The row component is stretched to the list's content width so each row fills the list
		// across.
		rowCom.setAllWidth(listCom.getContentWidth());
	}

	/** Sets the models of the row layout's components. */
	protected abstract void initRow(UI rowUI);

	/** Makes the row models show the row at that index. */
	protected abstract void showRow(int row);

	public int getRowHeight(ListComponent com, int row) {
		return rowCom.getHeight();
	}

	public void paintListContent(ListComponent com, Graphics g, int row, boolean focused, int x, int y, int w, int h) {
		// showRow must run first, since the one shared component holds only the data of the last
		// row shown.
		showRow(row);
		if (focused) {
			rowCom.getFocused();
		} else {
			rowCom.loseFocused();
		}
		// The offsets move the component from its layout position to the row's place. For example,
		// a component at (10, 5) drawn for a row at (20, 100) gets offsets (10, 95).
		rowCom.paint(g, x - rowCom.getX(), y - rowCom.getY());
	}

	protected void pointerPressed(int x, int y) {
		// The list gets the screen coordinates with a zero origin. DefaultView still tracks the
		// press afterwards, so the close button outside the list keeps working.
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
			close();
		}
	}

	/**
	 * Subclasses can override this to do more when the close button is pressed.
	 */
	protected void close() {
		getParent().removeView(this);
	}
}
