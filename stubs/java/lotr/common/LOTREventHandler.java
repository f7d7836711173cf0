// Stand-in for the LOTR mod (host, not served by any registry): LOTR's event handler: adds the previous owner line to an
// item's tooltip, and finds player names without the web profile service.
package lotr.common;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.StatCollector;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class LOTREventHandler {
	/** The name of a player the server knows, or null. */
	public static String getUsernameWithoutWebservice(UUID uuid) {
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
		if (server != null)
			for (Object player : server.func_71203_ab().field_72404_b)
				if (((EntityPlayer) player).func_110124_au().equals(uuid))
					return ((EntityPlayer) player).func_70005_c_();
		return null;
	}

	/** Who the item belonged to before, kept in its "LOTRPrevOwner" tag; null when no one. */
	public static String getPreviousOwner(ItemStack stack) {
		return stack.func_77942_o() && stack.func_77978_p().func_74764_b("LOTRPrevOwner") ? stack.func_77978_p().func_74779_i("LOTRPrevOwner") : null;
	}

	@SubscribeEvent
	public void onItemTooltip(ItemTooltipEvent event) {
		String owner = getPreviousOwner(event.itemStack);
		if (owner != null)
			event.toolTip.add(StatCollector.func_74837_a("item.lotr.generic.previousOwner", owner));
	}
}
