// Stand-in for the LOTR mod (host, not served by any registry): coins; the damage value is the coin's size, worth 1, 10, 100 ... each.
package lotr.common.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class LOTRItemCoin extends Item {
	public static final int[] values = { 1, 10, 100, 1000, 10000, 100000 };

	public LOTRItemCoin(String name) {
		super(name);
	}

	/** The coins in an inventory; countStacks counts every coin of a stack, else one a stack. */
	public static int getContainerValue(IInventory inventory, boolean countStacks) {
		int value = 0;
		for (int slot = 0; slot < inventory.func_70302_i_(); slot++) {
			ItemStack stack = inventory.func_70301_a(slot);
			if (stack != null && stack.func_77973_b() instanceof LOTRItemCoin)
				value += values[stack.func_77960_j()] * (countStacks ? stack.field_77994_a : 1);
		}
		return value;
	}

	public static int getInventoryValue(EntityPlayer player, boolean countStacks) {
		return getContainerValue(player.field_71071_by, countStacks);
	}
}
