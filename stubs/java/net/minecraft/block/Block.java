// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a kind of block.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.world.World;

public class Block {
	private final Material material;

	public Block(Material material) {
		this.material = material;
	}

	public Material func_149688_o() {
		return material;
	}

	public boolean isAir(World world, int x, int y, int z) {
		return material == Material.field_151579_a;
	}
}
