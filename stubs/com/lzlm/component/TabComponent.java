// Stand-in for the maker's UI component library: tabs. The headers share a strip along the top
// (the selected one light with dark text); the model paints the selected tab's content below.
// A touch on a header gives a selection.Tab; switching is the view's business.
package com.lzlm.component;

import com.lzlm.component.model.TabModel;
import com.lzlm.component.selection.Tab;

import javax.microedition.lcdui.Graphics;

public class TabComponent extends Component {
	private static final int HEADER_HEIGHT = 40;
	private static final int FILL = 0x262626;
	private static final int HEADER = 0x444444;
	private static final int HEADER_SELECTED = 0xD8D8D8;

	private TabModel model;

	TabComponent(UI ui, String label, int x, int y, int width, int height) {
		super(ui, label, x, y, width, height);
	}

	public void setModel(TabModel model) {
		this.model = model;
	}

	private int headerHeight() {
		return Math.min(HEADER_HEIGHT, getHeight());
	}

	void paintSelf(Graphics g, int x, int y) {
		int num = model == null ? 0 : model.getTabNum(this);
		int hh = headerHeight();
		if (model == null || model.isPaintByDefault()) {
			box(g, x, y, FILL);
			int selected = model == null ? -1 : model.getSelectedIndex(this);
			for (int i = 0; i < num; i++) {
				int hx = x + getWidth() * i / num;
				int hw = x + getWidth() * (i + 1) / num - hx;
				g.setColor(i == selected ? HEADER_SELECTED : HEADER);
				g.fillRect(hx, y, hw, hh);
				g.setColor(BORDER);
				g.drawRect(hx, y, hw - 1, hh - 1);
				paintText(g, model.getTabText(this, i), hx, y, hw, hh, i == selected ? DARK_TEXT : LIGHT_TEXT, true);
			}
		}
		if (model != null && num > 0) {
			model.paintTabContent(this, g, model.getSelectedIndex(this), x, y + hh, getWidth(), getHeight() - hh);
		}
	}

	Object touchSelf(int left, int top, int x, int y) {
		int num = model == null ? 0 : model.getTabNum(this);
		if (num > 0 && y < top + headerHeight()) {
			return new Tab(Math.min(num - 1, (x - left) * num / getWidth()));
		}
		return this;
	}
}
