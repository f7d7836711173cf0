// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the game's blocks that the host places.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;

public class Blocks {
	public static final Block field_150350_a = new BlockAir();
	public static final Block field_150348_b = new Block(Material.field_151576_e);

	static {
		new Item("stone", field_150348_b);
	}
}
