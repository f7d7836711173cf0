// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a value in NBT data.
package net.minecraft.nbt;

public abstract class NBTBase {
	/** 9 for a list, 10 for a compound. */
	public abstract byte func_74732_a();
}
