// Stand-in for the maker's UI component library: an image area. Draws its layout image from the
// UI's image table, or a purple box while there is none, then lets its model paint on it.
package com.lzlm.component;

import com.lzlm.component.model.ComponentModel;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ClipComponent extends Component {
	private static final int FILL = 0x6A3A7A;

	private final String image;
	private ComponentModel model;

	ClipComponent(UI ui, String label, int x, int y, int width, int height, String image) {
		super(ui, label, x, y, width, height);
		this.image = image;
	}

	public void setModel(ComponentModel model) {
		this.model = model;
	}

	void paintSelf(Graphics g, int x, int y) {
		Object img = image == null ? null : ui.images.get(image);
		if (img instanceof Image) {
			g.drawImage((Image) img, x, y, Graphics.TOP | Graphics.LEFT);
		} else {
			box(g, x, y, FILL);
		}
		if (model != null) {
			model.paintOnComponent(this, isFocused(), g, x, y, getWidth(), getHeight());
		}
	}
}
