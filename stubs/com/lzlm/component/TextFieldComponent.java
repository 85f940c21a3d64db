// Stand-in for the maker's UI component library: a text area showing its model's content in
// lines (wrapped, '\n' breaks), light on a dark box; chat markup understood as in TextComponent.
package com.lzlm.component;

import com.lzlm.component.model.TextFieldModel;

import javax.microedition.lcdui.Graphics;

public class TextFieldComponent extends Component {
	private static final int FILL = 0x10182A;

	private TextFieldModel model;

	TextFieldComponent(UI ui, String label, int x, int y, int width, int height) {
		super(ui, label, x, y, width, height);
	}

	public void setModel(TextFieldModel model) {
		this.model = model;
	}

	void paintSelf(Graphics g, int x, int y) {
		box(g, x, y, FILL);
		if (model != null) {
			paintText(g, model.getContent(this), x, y, getWidth(), getHeight(), LIGHT_TEXT, false);
		}
	}
}
