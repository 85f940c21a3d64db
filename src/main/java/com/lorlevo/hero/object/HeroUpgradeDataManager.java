package com.lorlevo.hero.object;

/**
 * The hero storage: an expansion card ("kuorongka") won on the dice board adds one slot.
 */
public class HeroUpgradeDataManager {

	private static HeroUpgradeDataManager instance;
	private int storageNum;

	public static HeroUpgradeDataManager getInstance() {
		if (instance == null) {
			instance = new HeroUpgradeDataManager();
		}
		return instance;
	}

	/** Adds the slot of one expansion card. */
	public void setStorageNum() {
		storageNum++;
	}
}
