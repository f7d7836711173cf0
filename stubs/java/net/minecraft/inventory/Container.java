// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the player's inventory screen slots: 5-8 armour (helmet
// first), 9-35 the main inventory and 36-44 the hotbar.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public class Container {
	public int field_75152_c;
	private final InventoryPlayer inventory;

	public Container(InventoryPlayer inventory) {
		this.inventory = inventory;
	}

	private ItemStack getSlot(int slot) {
		if (slot >= 5 && slot <= 8)
			return inventory.field_70460_b[8 - slot];
		return inventory.field_70462_a[slot >= 36 ? slot - 36 : slot];
	}

	private void setSlot(int slot, ItemStack stack) {
		if (slot >= 5 && slot <= 8)
			inventory.field_70460_b[8 - slot] = stack;
		else
			inventory.field_70462_a[slot >= 36 ? slot - 36 : slot] = stack;
	}

	/** A click on a slot; mode 2 swaps the slot with hotbar slot button. Other modes, and the crafting slots 0-4, are not used here. */
	public ItemStack func_75144_a(int slot, int button, int mode, EntityPlayer player) {
		if (mode != 2 || slot < 5)
			return null;
		ItemStack clicked = getSlot(slot);
		setSlot(slot, inventory.field_70462_a[button]);
		inventory.field_70462_a[button] = clicked;
		return clicked;
	}
}
