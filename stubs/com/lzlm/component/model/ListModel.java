// Stand-in for the maker's UI component library: the rows of a ListComponent.
package com.lzlm.component.model;

import com.lzlm.component.ListComponent;

import javax.microedition.lcdui.Graphics;

public interface ListModel {
	int getRowNum(ListComponent list);

	int getRowHeight(ListComponent list, int row);

	/** focused is true for the row being pressed. */
	void paintListContent(ListComponent list, Graphics g, int row, boolean focused, int x, int y, int width,
			int height);
}
