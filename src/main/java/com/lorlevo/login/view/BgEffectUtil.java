/*
 * Blinks the glow component: each update call counts one frame and flips the glow's visibility
 * every BLINK_FRAMES frames.
 */
package com.lorlevo.login.view;

import com.lzlm.component.Component;
import com.lzlm.component.UI;

/**
 * The login screens' background effect: a glow component that blinks.
 */
public class BgEffectUtil {

	private static final String LABEL_GLOW = "光效";
	private static final int BLINK_FRAMES = 10;
	private static BgEffectUtil instance;
	private Component glow;
	private int frame;

	public static BgEffectUtil getInstance() {
		if (instance == null) {
			instance = new BgEffectUtil();
		}
		return instance;
	}

	public void init(UI ui, int screenWidth) {
		glow = ui.getComponent(LABEL_GLOW);
		// Resetting to frame 0 makes each blink start in the visible phase.
		frame = 0;
	}

	public void update() {
		frame++;
		if (glow != null) {
			// Frames 1–9 give 0 and show the glow, frames 10–19 give 1 and hide it, and frames
			// 20–29 show it again.
			glow.setVisiable(frame / BLINK_FRAMES % 2 == 0);
		}
	}
}
