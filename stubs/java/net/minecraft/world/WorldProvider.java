// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the kind of a dimension.
package net.minecraft.world;

public class WorldProvider {
	public int field_76574_g;
}
