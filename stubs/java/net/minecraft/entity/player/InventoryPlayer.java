// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the player's 36 main slots (0-8 the hotbar) and 4 armour slots (0 boots .. 3 helmet).
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
	public ItemStack[] field_70462_a = new ItemStack[36];
	public ItemStack[] field_70460_b = new ItemStack[4];
	public int field_70461_c;

	public ItemStack func_70448_g() {
		return field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
	}

	public int func_70302_i_() {
		return field_70462_a.length + field_70460_b.length;
	}

	public ItemStack func_70301_a(int slot) {
		return slot < field_70462_a.length ? field_70462_a[slot] : field_70460_b[slot - field_70462_a.length];
	}

	/** Closing the player's own inventory releases nothing. */
	public void func_70305_f() {
	}
}
