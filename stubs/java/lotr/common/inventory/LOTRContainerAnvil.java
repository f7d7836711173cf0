// Stand-in for the LOTR mod (host, not served by any registry): the anvil's slots and its repair rule.
package lotr.common.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;

public class LOTRContainerAnvil extends Container {
	public final InventoryBasic invInput = new InventoryBasic(3);
	public final InventoryBasic invOutput = new InventoryBasic(1);

	public LOTRContainerAnvil(EntityPlayer player, int x, int y, int z) {
		super(player.field_71071_by);
	}

	/** Whether the material repairs the item. */
	public boolean isRepairMaterial(ItemStack item, ItemStack material) {
		return item.func_77973_b().repairItems.contains(material.func_77973_b());
	}
}
