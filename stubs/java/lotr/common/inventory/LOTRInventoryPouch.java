// Stand-in for the LOTR mod (host, not served by any registry): a pouch's slots, read from its "LOTRPouchData" tag, whose
// "Items" list holds one compound per slot, empty for an empty slot.
package lotr.common.inventory;

import lotr.common.item.LOTRItemPouch;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;

public class LOTRInventoryPouch implements IInventory {
	private final ItemStack[] slots;

	public LOTRInventoryPouch(ItemStack pouch) {
		slots = new ItemStack[LOTRItemPouch.getCapacity(pouch)];
		if (pouch.func_77942_o()) {
			NBTTagList items = pouch.func_77978_p().func_74775_l("LOTRPouchData").func_150295_c("Items", 10);
			for (int i = 0; i < slots.length; i++)
				slots[i] = ItemStack.func_77949_a(items.func_150305_b(i));
		}
	}

	public int func_70302_i_() {
		return slots.length;
	}

	public ItemStack func_70301_a(int slot) {
		return slots[slot];
	}
}
