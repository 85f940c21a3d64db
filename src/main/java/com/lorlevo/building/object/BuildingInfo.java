package com.lorlevo.building.object;

import com.lorlevo.GameMIDlet;
import com.util.properties.Properties;

import java.io.IOException;

/**
 * Building names by type and the names of the dice screens' animations in building.bin, read from
 * building.properties: the key of a building is its type number, the animation keys are 骰子地图,
 * 骰子锁, 骰子棋盘, 骰子棋子 and 骰子标题. A missing key or file gives an empty name (an empty
 * animation name is unknown to every group).
 */
public class BuildingInfo {

	private static BuildingInfo instance;
	private Properties properties;

	private BuildingInfo() {
		try {
			properties = Properties.create(GameMIDlet.getPropertiesPath() + "building.properties", "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static BuildingInfo getInstance() {
		if (instance == null) {
			instance = new BuildingInfo();
		}
		return instance;
	}

	private String get(String key) {
		String value = properties == null ? null : properties.getProperties(key);
		return value == null ? "" : value;
	}

	public String getName(int type) {
		return get(String.valueOf(type));
	}

	/** The wide map behind the ten dice markers. */
	public String getDiceBGAnimationName() {
		return get("骰子地图");
	}

	/** The lock drawn over a marker that is not open yet. */
	public String getDiceLock() {
		return get("骰子锁");
	}

	/** The wide board the dice walk runs over. */
	public String getDiceMainBG() {
		return get("骰子棋盘");
	}

	/** The piece that walks the board. */
	public String getQsBG() {
		return get("骰子棋子");
	}

	/** The board title, one frame per dice level. */
	public String getDiceTitle() {
		return get("骰子标题");
	}
}
