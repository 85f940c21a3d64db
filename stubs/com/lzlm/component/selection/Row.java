// Stand-in for the maker's UI component library: a touched list row, with the touch point inside
// the row. Equal by row index, so a press and a release on the same row match wherever they land.
package com.lzlm.component.selection;

public class Row {
	private final int index;
	private final int x;
	private final int y;

	public Row(int index, int x, int y) {
		this.index = index;
		this.x = x;
		this.y = y;
	}

	public int getIndex() {
		return index;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean equals(Object o) {
		return o instanceof Row && ((Row) o).index == index;
	}

	public int hashCode() {
		return index;
	}
}
