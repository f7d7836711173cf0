// Stand-in for Minecraft 1.7.10 (host, not served by any registry): sends the player's inventory clicks; in single player the click acts on the container straight away.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class PlayerControllerMP {
	public ItemStack func_78753_a(int windowId, int slot, int button, int mode, EntityPlayer player) {
		return player.field_71069_bz.func_75144_a(slot, button, mode, player);
	}
}
