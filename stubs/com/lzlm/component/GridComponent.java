// Stand-in for the maker's UI component library: a grid of columns x rows cells shown a page at a
// time; the model paints each cell. A horizontal drag of more than PAGE_DRAG pixels turns the page
// when released (leftwards: next page), within 0..getMaxPage-1. A touch on a cell gives a
// selection.Grid(column, row, page).
package com.lzlm.component;

import com.lzlm.component.model.GridModel;
import com.lzlm.component.selection.Grid;

import javax.microedition.lcdui.Graphics;

public class GridComponent extends Component {
	static final int PAGE_DRAG = 40;
	private static final int FILL = 0x1E2C3A;
	private static final int CELL_BORDER = 0x4A5A6A;

	private final int columns;
	private final int rows;
	private GridModel model;
	private int page;
	private boolean pressed;
	private int pressX;
	private int dragX;

	GridComponent(UI ui, String label, int x, int y, int width, int height, int columns, int rows) {
		super(ui, label, x, y, width, height);
		this.columns = columns;
		this.rows = rows;
	}

	public void setModel(GridModel model) {
		this.model = model;
	}

	public int getColumn() {
		return columns;
	}

	public int getRow() {
		return rows;
	}

	/** Width of one cell. */
	public int getGridWidth() {
		return getWidth() / columns;
	}

	private int cellHeight() {
		return getHeight() / rows;
	}

	/** The current page, kept within the model's pages (which may have shrunk). */
	private int page() {
		int max = model == null ? 1 : model.getMaxPage(this);
		page = Math.max(0, Math.min(page, max - 1));
		return page;
	}

	void paintSelf(Graphics g, int x, int y) {
		box(g, x, y, FILL);
		if (model == null) {
			return;
		}
		int page = page();
		int cw = getGridWidth();
		int ch = cellHeight();
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				int cx = x + c * cw;
				int cy = y + r * ch;
				g.setColor(CELL_BORDER);
				g.drawRect(cx, cy, cw - 1, ch - 1);
				boolean selected = c == model.getSelectedColumn(this) && r == model.getSelectedRow(this);
				model.paintContent(this, g, page, r, c, selected, cx, cy, cw, ch);
			}
		}
		int max = model.getMaxPage(this);
		if (max > 1) {
			String mark = (page + 1) + "/" + max;
			paintText(g, mark, x + getWidth() - textWidth(mark) - 12, y + getHeight() - lineHeight(),
					textWidth(mark) + 12, lineHeight(), LIGHT_TEXT, true);
		}
	}

	Object touchSelf(int left, int top, int x, int y) {
		int c = Math.min(columns - 1, (x - left) / Math.max(1, getGridWidth()));
		int r = Math.min(rows - 1, (y - top) / Math.max(1, cellHeight()));
		return new Grid(c, r, page());
	}

	public void pointerPressed(int offX, int offY, int x, int y) {
		int left = offX + getX();
		int top = offY + getY();
		pressed = isVisiable() && x >= left && y >= top && x < left + getWidth() && y < top + getHeight();
		pressX = x;
		dragX = x;
	}

	/** paging: false ignores the drag. */
	public void pointerDragged(boolean paging, int offX, int offY, int x, int y) {
		if (pressed && paging) {
			dragX = x;
		}
	}

	public void pointerReleased(int offX, int offY, int x, int y) {
		if (pressed) {
			pressed = false;
			int moved = dragX - pressX;
			if (moved < -PAGE_DRAG) {
				page = page() + 1;
			} else if (moved > PAGE_DRAG) {
				page = page() - 1;
			}
			page();
		}
	}
}
