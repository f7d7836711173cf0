// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): posted on the Forge bus each time an item's tooltip lines are built; listeners may change them.
package net.minecraftforge.event.entity.player;

import cpw.mods.fml.common.eventhandler.Event;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ItemTooltipEvent extends Event {
	public final ItemStack itemStack;
	public final EntityPlayer entityPlayer;
	public final List<String> toolTip;
	public final boolean showAdvancedItemTooltips;

	public ItemTooltipEvent(ItemStack itemStack, EntityPlayer entityPlayer, List<String> toolTip, boolean showAdvancedItemTooltips) {
		this.itemStack = itemStack;
		this.entityPlayer = entityPlayer;
		this.toolTip = toolTip;
		this.showAdvancedItemTooltips = showAdvancedItemTooltips;
	}
}
