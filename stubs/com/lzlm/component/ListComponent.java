// Stand-in for the maker's UI component library: a vertical list of rows of the model's heights,
// clipped to the box. Dragging scrolls it (the content follows the finger) within the rows'
// height. A touch on a row gives a selection.Row(index, x, y) with the point inside the row.
package com.lzlm.component;

import com.lzlm.component.model.ListModel;
import com.lzlm.component.selection.Row;

import javax.microedition.lcdui.Graphics;

public class ListComponent extends Component {
	/** A press that moves further than this is a scroll, and its row is no longer focused. */
	private static final int TAP_SLOP = 8;
	private static final int FILL = 0x1E2A24;

	private ListModel model;
	private int offset;
	private boolean pressed;
	private int pressY;
	private int pressOffset;
	private int pressedRow = -1;

	ListComponent(UI ui, String label, int x, int y, int width, int height) {
		super(ui, label, x, y, width, height);
	}

	public void setModel(ListModel model) {
		this.model = model;
	}

	/** Width of the rows. */
	public int getContentWidth() {
		return getWidth();
	}

	private int rowNum() {
		return model == null ? 0 : model.getRowNum(this);
	}

	private int maxOffset() {
		int total = 0;
		for (int i = 0; i < rowNum(); i++) {
			total += model.getRowHeight(this, i);
		}
		return Math.max(0, total - getHeight());
	}

	/** Index of the row at content height cy and its top, or {-1, 0}. */
	private int[] rowAt(int cy) {
		int top = 0;
		for (int i = 0; i < rowNum(); i++) {
			int h = model.getRowHeight(this, i);
			if (cy >= top && cy < top + h) {
				return new int[] { i, top };
			}
			top += h;
		}
		return new int[] { -1, 0 };
	}

	void paintSelf(Graphics g, int x, int y) {
		box(g, x, y, FILL);
		if (model == null) {
			return;
		}
		offset = Math.min(offset, maxOffset());
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(x, y, getWidth(), getHeight());
		int top = y - offset;
		for (int i = 0; i < rowNum() && top < y + getHeight(); i++) {
			int h = model.getRowHeight(this, i);
			if (top + h > y) {
				model.paintListContent(this, g, i, i == pressedRow, x, top, getWidth(), h);
			}
			top += h;
		}
		g.setClip(cx, cy, cw, ch);
	}

	Object touchSelf(int left, int top, int x, int y) {
		int[] row = rowAt(y - top + offset);
		return row[0] < 0 ? (Object) this : new Row(row[0], x - left, y - top + offset - row[1]);
	}

	public void pointerPressed(int offX, int offY, int x, int y) {
		int left = offX + getX();
		int top = offY + getY();
		pressed = isVisiable() && x >= left && y >= top && x < left + getWidth() && y < top + getHeight();
		pressY = y;
		pressOffset = offset;
		pressedRow = pressed ? rowAt(y - top + offset)[0] : -1;
	}

	public void pointerDragged(int offX, int offY, int x, int y) {
		if (pressed) {
			if (Math.abs(y - pressY) > TAP_SLOP) {
				pressedRow = -1;
			}
			offset = Math.max(0, Math.min(pressOffset + pressY - y, maxOffset()));
		}
	}

	public void pointerReleased(int offX, int offY, int x, int y) {
		pressed = false;
		pressedRow = -1;
	}
}
