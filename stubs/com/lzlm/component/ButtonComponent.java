// Stand-in for the maker's UI component library: a button. Blue, amber when focused (pressed),
// grey when disabled; a disabled button is not touched. Shows its model's text, or, when the model
// gives null or there is none, its label: the word of its art. An "icon" button (see UI) has no word
// in its art, only what its model paints.
package com.lzlm.component;

import com.lzlm.component.model.ButtonModel;

import javax.microedition.lcdui.Graphics;

public class ButtonComponent extends Component {
	private static final int FILL = 0x2F5F9F;
	private static final int FILL_FOCUSED = 0xF0B030;
	private static final int FILL_DISABLED = 0x5A5A5A;
	private static final int TEXT_DISABLED = 0xC8C8C8;

	private ButtonModel model;
	private boolean enable = true;
	private final boolean worded;

	ButtonComponent(UI ui, String label, int x, int y, int width, int height, boolean worded) {
		super(ui, label, x, y, width, height);
		this.worded = worded;
	}

	public void setModel(ButtonModel model) {
		this.model = model;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isEnable() {
		return enable;
	}

	void paintSelf(Graphics g, int x, int y) {
		box(g, x, y, !enable ? FILL_DISABLED : isFocused() ? FILL_FOCUSED : FILL);
		String text = null;
		if (model != null) {
			model.paintOnComponent(this, isFocused(), g, x, y, getWidth(), getHeight());
			text = model.getButtonText(this);
		}
		int colour = !enable ? TEXT_DISABLED : isFocused() ? DARK_TEXT : LIGHT_TEXT;
		paintText(g, text == null && worded ? getLabel() : text, x, y, getWidth(), getHeight(), colour, true);
	}

	Object touchSelf(int left, int top, int x, int y) {
		return enable ? this : null;
	}
}
