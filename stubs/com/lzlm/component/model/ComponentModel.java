// Stand-in for the maker's UI component library: paints on a component's box, over its placeholder.
package com.lzlm.component.model;

import com.lzlm.component.Component;

import javax.microedition.lcdui.Graphics;

public interface ComponentModel {
	void paintOnComponent(Component component, boolean focused, Graphics g, int x, int y, int width, int height);
}
