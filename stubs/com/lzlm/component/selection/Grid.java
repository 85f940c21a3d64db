// Stand-in for the maker's UI component library: a touched grid cell (equal by column, row, page).
package com.lzlm.component.selection;

public class Grid {
	private final int column;
	private final int row;
	private final int page;

	public Grid(int column, int row, int page) {
		this.column = column;
		this.row = row;
		this.page = page;
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public int getPage() {
		return page;
	}

	public boolean equals(Object o) {
		return o instanceof Grid && ((Grid) o).column == column && ((Grid) o).row == row && ((Grid) o).page == page;
	}

	public int hashCode() {
		return (page * 31 + row) * 31 + column;
	}
}
