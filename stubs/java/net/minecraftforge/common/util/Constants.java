// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): the NBT tag type the mod reads lists by.
package net.minecraftforge.common.util;

public class Constants {
	public static class NBT {
		public static final int TAG_COMPOUND = 10;
	}
}
