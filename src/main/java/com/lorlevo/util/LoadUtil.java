package com.lorlevo.util;

import com.framework.load.Load;
import com.lorlevo.GameMIDlet;
import com.lzlm.component.UI;
import com.ssj.animation.Animation;

import java.util.Hashtable;

/**
 * Puts the images a layout or an animation names into an image table, each read from
 * GameMIDlet.getPngPath() by Load. Names already in the table are left as they are.
 */
public class LoadUtil {
	public static void LoadUIResources(UI ui, Hashtable images) {
		if (ui != null) {
			load(ui.getImageNames(), images);
		}
	}

	public static void loadAnimationResources(Animation ani, Hashtable images) {
		if (ani != null) {
			load(ani.getImageList(), images);
		}
	}

	private static void load(String[] names, Hashtable images) {
		for (int i = 0; images != null && i < names.length; i++) {
			if (!images.containsKey(names[i])) {
				images.put(names[i], Load.getInstance().getImage(GameMIDlet.getPngPath() + names[i], null));
			}
		}
	}
}
