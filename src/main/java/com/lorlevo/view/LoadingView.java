package com.lorlevo.view;

import com.framework.view.View;
import com.lorlevo.GameMIDlet;

import javax.microedition.lcdui.Graphics;

/**
 * Covers the screen while a request is pending; touches under it are swallowed.
 */
public class LoadingView extends View {

	public boolean isLoading() {
		return true;
	}

	protected void paint(Graphics g) {
		g.setColor(0x202040);
		g.fillRect(GameMIDlet.SCREEN_WIDTH / 2 - 100, GameMIDlet.SCREEN_HEIGHT / 2 - 25, 200, 50);
		g.setColor(0xFFFFFF);
		g.drawString("加载中...", GameMIDlet.SCREEN_WIDTH / 2, GameMIDlet.SCREEN_HEIGHT / 2,
				Graphics.HCENTER | Graphics.VCENTER);
	}
}
