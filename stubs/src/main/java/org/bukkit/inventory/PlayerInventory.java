// Bukkit stand-in, not the real API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private int heldSlot;

	/** Puts each item into the first empty slot and returns, by argument index, those that found none. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int slot = Arrays.asList(contents).indexOf(null);
			if (slot < 0) left.put(i, items[i]);
			else contents[slot] = items[i];
		}
		return left;
	}

	public ItemStack[] getContents() {
		return contents;
	}

	public ItemStack getItemInHand() {
		return contents[heldSlot] == null ? new ItemStack(Material.AIR, 1) : contents[heldSlot];
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot " + slot + " is not between 0 and 8");
		heldSlot = slot;
	}
}
