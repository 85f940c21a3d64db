// Stand-in for the maker's UI component library: the cells of a GridComponent, page by page.
package com.lzlm.component.model;

import com.lzlm.component.GridComponent;

import javax.microedition.lcdui.Graphics;

public interface GridModel {
	int getSelectedColumn(GridComponent grid);

	int getSelectedRow(GridComponent grid);

	int getMaxPage(GridComponent grid);

	/** visiable is true for the selected cell. */
	void paintContent(GridComponent grid, Graphics g, int page, int row, int column, boolean visiable, int x, int y,
			int width, int height);
}
