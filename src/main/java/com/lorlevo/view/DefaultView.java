/*
 * Base for layout-driven screens. load builds the UI from the layout under GameMIDlet.getUiPath()
 * with the shared font and loads the images it names into this view's table. It then calls the
 * init and loadResources hooks, in that order, which subclasses override. paint and update hand
 * over to the UI, and the pointer methods keep at most one pressed target between a press and its
 * release.
 */
package com.lorlevo.view;

import com.framework.load.DownloadListener;
import com.framework.view.View;
import com.lorlevo.GameMIDlet;
import com.lorlevo.util.LoadUtil;
import com.lorlevo.util.PixelFontUtil;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.UI;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * A screen built from a layout file. A press calls pressOn with the touched component or
 * selection; a release calls releaseFrom and, when it lands on the pressed target, touchAction.
 */
public class DefaultView extends View implements DownloadListener {

	private final String layout;
	private UI ui;
	private Hashtable images = new Hashtable();
	private Object pressed;

	public DefaultView(String layout) {
		this.layout = layout;
	}

	protected void load() {
		try {
			// A missing or unreadable layout is fatal: the IOException becomes an
			// IllegalStateException that names the layout.
			ui = new UI(GameMIDlet.getUiPath() + layout, images, PixelFontUtil.getBuffer());
		} catch (IOException e) {
			throw new IllegalStateException("layout " + layout, e);
		}
		// This runs before init, so a subclass's init already finds the layout's images in the
		// table.
		LoadUtil.LoadUIResources(ui, images);
		init(ui, images, getScreenWidth(), getScreenHeight());
		loadResources();
	}

	protected void init(UI ui, Hashtable images, int width, int height) {
	}

	protected void loadResources() {
	}

	protected void paint(Graphics g) {
		ui.paint(g);
	}

	protected void update() {
		ui.update();
	}

	protected void touchAction(Object target) {
	}

	protected void pressOn(Object target) {
		if (target instanceof ButtonComponent) {
			((ButtonComponent) target).getFocused();
		}
	}

	protected void releaseFrom(Object target) {
		if (target instanceof ButtonComponent) {
			((ButtonComponent) target).loseFocused();
		}
	}

	protected void pointerPressed(int x, int y) {
		// A press on empty space stores null, and the release that follows then does nothing.
		pressed = getTouchOn(x, y);
		if (pressed != null) {
			pressOn(pressed);
		}
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
		Object target = pressed;
		// Cleared before the callbacks run, so each press produces at most one release action.
		pressed = null;
		if (target != null) {
			releaseFrom(target);
			// The action fires only when the release lands on the target that was pressed.
			// Dragging off cancels the action, but a button still loses focus.
			if (target.equals(getTouchOn(x, y))) {
				touchAction(target);
			}
		}
	}

	protected Object getTouchOn(int x, int y) {
		return ui.getTouchOn(x, y);
	}

	public UI getUI() {
		return ui;
	}

	public Hashtable getImages() {
		return images;
	}

	public int getScreenWidth() {
		return GameMIDlet.SCREEN_WIDTH;
	}

	public int getScreenHeight() {
		return GameMIDlet.SCREEN_HEIGHT;
	}
}
