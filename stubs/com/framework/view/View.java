// Stand-in for the maker's view framework: one screen of the view stack that ViewManager keeps.
// Written from what the game's screens call; each hook does nothing until a screen overrides it.
package com.framework.view;

import javax.microedition.lcdui.Graphics;

public abstract class View {
	private ViewManager parent;

	public ViewManager getParent() {
		return parent;
	}

	void setParent(ViewManager parent) {
		this.parent = parent;
	}

	/** Called by ViewManager.addView once the view is on the stack. */
	protected void load() {
	}

	protected void paint(Graphics g) {
	}

	protected void update() {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	/** Called by ViewManager.removeView after the view left the stack. */
	protected void release() {
	}

	/** True for loading views, which ViewManager.removeLoadingViews takes down. */
	public boolean isLoading() {
		return false;
	}
}
