package com.lorlevo.item.object;

import com.lorlevo.GameMIDlet;
import com.util.properties.Properties;

import java.io.IOException;

/**
 * Item names by item id, read from item.properties (id=name). Each getType builds a new ItemType,
 * because a screen may rename the type it gets (the lottery shows chance and gold as the name)
 * and that must not change the name other screens show.
 */
public class ItemTypeManager {

	private static ItemTypeManager instance;
	private Properties names;

	private ItemTypeManager() {
		try {
			names = Properties.create(GameMIDlet.getPropertiesPath() + "item.properties", "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static ItemTypeManager getInstance() {
		if (instance == null) {
			instance = new ItemTypeManager();
		}
		return instance;
	}

	/** Null when the id is not in the item table. */
	public ItemType getType(String itemId) {
		String name = names == null ? null : names.getProperties(itemId);
		return name == null ? null : new ItemType(itemId, name);
	}
}
