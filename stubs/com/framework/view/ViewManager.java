// Stand-in for the maker's view framework: the stack of screens. The top view gets the touches;
// paint draws the stack bottom up so dialogs show over the screen that opened them.
package com.framework.view;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ViewManager {
	private final Vector views = new Vector();

	/** Sets the parent, pushes the view on top, then loads it. */
	public void addView(View v) {
		v.setParent(this);
		views.addElement(v);
		v.load();
	}

	/** Removes the view if it is on the stack (null or absent: nothing happens), then releases it. */
	public void removeView(View v) {
		if (v != null && views.removeElement(v)) {
			v.release();
		}
	}

	public View getCurrentView() {
		return views.isEmpty() ? null : (View) views.lastElement();
	}

	public void removeLoadingViews() {
		View[] copy = copy();
		for (int i = 0; i < copy.length; i++) {
			if (copy[i].isLoading()) {
				removeView(copy[i]);
			}
		}
	}

	public void paint(Graphics g) {
		View[] copy = copy();
		for (int i = 0; i < copy.length; i++) {
			copy[i].paint(g);
		}
	}

	/** Updates every view; a copy is walked because views add and remove views while updating. */
	public void update() {
		View[] copy = copy();
		for (int i = 0; i < copy.length; i++) {
			copy[i].update();
		}
	}

	public void pointerPressed(int x, int y) {
		View v = getCurrentView();
		if (v != null) {
			v.pointerPressed(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		View v = getCurrentView();
		if (v != null) {
			v.pointerDragged(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		View v = getCurrentView();
		if (v != null) {
			v.pointerReleased(x, y);
		}
	}

	private View[] copy() {
		View[] copy = new View[views.size()];
		views.copyInto(copy);
		return copy;
	}
}
