package com.lorlevo.vip.object;

import com.lorlevo.GameMIDlet;
import com.util.properties.Properties;
import com.util.text.TextUtil;

import java.io.IOException;

/**
 * VIP tiers (1 green, 2 blue, 3 purple, 4 gold) of the VIP levels, read from vip_info.properties:
 * "等级上限" lists the highest VIP level of each tier, in tier order.
 */
public class VipInfo {

	private static VipInfo instance;
	private int[] tierMax = new int[0];

	private VipInfo() {
		try {
			String[] max = TextUtil.split(Properties.create(GameMIDlet.getPropertiesPath()
					+ "vip_info.properties", "utf-8").getProperties("等级上限"), ",");
			tierMax = new int[max.length];
			for (int i = 0; i < max.length; i++) {
				tierMax[i] = Integer.parseInt(max[i].trim());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static VipInfo getInstance() {
		if (instance == null) {
			instance = new VipInfo();
		}
		return instance;
	}

	/**
	 * The tier of a VIP level: the first tier whose highest level is not below it; levels above
	 * every tier get the last one, and 0 when the data is missing.
	 */
	public int getIndex(int vipLevel) {
		for (int i = 0; i < tierMax.length; i++) {
			if (vipLevel <= tierMax[i]) {
				return i + 1;
			}
		}
		return tierMax.length;
	}
}
