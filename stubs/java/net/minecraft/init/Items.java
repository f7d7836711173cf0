// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the game's items.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
	public static final Item field_151032_g = new Item("arrow");
}
