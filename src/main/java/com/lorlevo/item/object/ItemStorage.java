/*
 * Keeps the player's items, keyed by item id, through a handler that is registered once on the
 * first getInstance. A login or create-role reply replaces the whole table, and each pushed update
 * then puts or removes single entries.
 */
package com.lorlevo.item.object;

import com.common.controller.user.LoginInfoResponse;
import com.common.events.PlayerUpdate;
import com.common.valueObject.PlayerItem;
import com.ixlaRo.EventHandlerManager;
import com.lorlevo.net.ClientEventHandler;

import java.util.Hashtable;

/**
 * The player's items by item id, kept from the login and create-role replies and the pushed
 * updates.
 */
public class ItemStorage {

	private static ItemStorage instance;
	private Hashtable items = new Hashtable();

	private ClientEventHandler handler = new ClientEventHandler() {
		public void onUserNewLoginRes(LoginInfoResponse ro) {
			// Only a successful reply for an existing player resets the table; a failed reply, or
			// one that still needs a role created, leaves the table as it was.
			if (ro.get_ok() == 1 && !ro.getNeedCreatePlayer()) {
				items.clear();
				PlayerItem[] list = ro.getItems();
				for (int i = 0; list != null && i < list.length; i++) {
					items.put(list[i].getItemId(), new StorageItem(list[i]));
				}
			}
		}

		public void onUserNewCreatePlayerRes(LoginInfoResponse ro) {
			// The create-role reply carries the same LoginInfoResponse, so it fills the table the
			// way a login does.
			onUserNewLoginRes(ro);
		}

		public void onPlayerUpdate(PlayerUpdate event) {
			PlayerItem[] list = event.getItems();
			for (int i = 0; list != null && i < list.length; i++) {
				// A count of 0 or less removes the entry, so getItem then returns null; for
				// example, an update with count 0 for an item drops it.
				if (list[i].getCount() > 0) {
					items.put(list[i].getItemId(), new StorageItem(list[i]));
				} else {
					items.remove(list[i].getItemId());
				}
			}
		}
	};

	private ItemStorage() {
		EventHandlerManager.getInstance().addHandler(handler);
	}

	public static ItemStorage getInstance() {
		if (instance == null) {
			instance = new ItemStorage();
		}
		return instance;
	}

	/**
	 * Null when the player holds none of that item.
	 */
	public StorageItem getItem(String itemId) {
		return itemId == null ? null : (StorageItem) items.get(itemId);
	}
}
