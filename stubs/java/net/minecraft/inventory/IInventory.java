// Stand-in for Minecraft 1.7.10 (host, not served by any registry): an inventory's slots.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {
	int func_70302_i_();

	ItemStack func_70301_a(int slot);
}
