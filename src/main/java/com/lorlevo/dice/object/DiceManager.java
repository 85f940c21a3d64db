package com.lorlevo.dice.object;

/**
 * The player's dice level: the highest dice map marker that is open. FuncViewManager and
 * DiceMainView set it from the dice replies; DiceView reads it.
 */
public class DiceManager {

	private static DiceManager instance;
	private int level;

	public static DiceManager getInstance() {
		if (instance == null) {
			instance = new DiceManager();
		}
		return instance;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
