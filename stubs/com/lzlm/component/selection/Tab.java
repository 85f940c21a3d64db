// Stand-in for the maker's UI component library: a touched tab header (equal by index).
package com.lzlm.component.selection;

public class Tab {
	private final int index;

	public Tab(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public boolean equals(Object o) {
		return o instanceof Tab && ((Tab) o).index == index;
	}

	public int hashCode() {
		return index;
	}
}
