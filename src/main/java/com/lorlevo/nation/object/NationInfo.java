package com.lorlevo.nation.object;

import com.framework.load.Load;
import com.lorlevo.GameMIDlet;
import com.ssj.animation.AnimationGroupData;
import com.ssj.animation.Animation;

import java.util.Hashtable;

/**
 * Nation icons: the animation "国家_<nation id>" of the icon group.
 */
public class NationInfo {

	private static NationInfo instance;

	private NationInfo() {
	}

	public static NationInfo getInstance() {
		if (instance == null) {
			instance = new NationInfo();
		}
		return instance;
	}

	/**
	 * The nation's icon drawing from images; an unknown nation gives an icon that paints nothing.
	 */
	public Animation getIcon1(int nationId, Hashtable images) {
		AnimationGroupData data = Load.getInstance().getAni(GameMIDlet.getGroupPath() + "icon.bin");
		return new Animation(data.getAnimationIndex("国家_" + nationId), data, images);
	}
}
