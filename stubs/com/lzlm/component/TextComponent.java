// Stand-in for the maker's UI component library: one text from its model, light on a dark box,
// chat markup ("<name>text</name>": the text in the tag name's colour) understood.
package com.lzlm.component;

import com.lzlm.component.model.TextModel;

import javax.microedition.lcdui.Graphics;

public class TextComponent extends Component {
	private static final int FILL = 0x181818;
	private static final int FILL_FOCUSED = 0x3A3A3A;

	private TextModel model;

	TextComponent(UI ui, String label, int x, int y, int width, int height) {
		super(ui, label, x, y, width, height);
	}

	public void setModel(TextModel model) {
		this.model = model;
	}

	void paintSelf(Graphics g, int x, int y) {
		box(g, x, y, isFocused() ? FILL_FOCUSED : FILL);
		if (model != null) {
			paintText(g, model.getText(this), x, y, getWidth(), getHeight(), LIGHT_TEXT, false);
		}
	}
}
