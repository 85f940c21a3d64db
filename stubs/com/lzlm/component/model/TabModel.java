// Stand-in for the maker's UI component library: the tabs of a TabComponent.
package com.lzlm.component.model;

import com.lzlm.component.TabComponent;

import javax.microedition.lcdui.Graphics;

public interface TabModel {
	int getTabNum(TabComponent tab);

	int getSelectedIndex(TabComponent tab);

	String getTabText(TabComponent tab, int index);

	/** Paints the selected tab's content in the area under the headers. */
	void paintTabContent(TabComponent tab, Graphics g, int index, int x, int y, int width, int height);

	/** True: the component draws its own headers; false: only paintTabContent draws. */
	boolean isPaintByDefault();
}
