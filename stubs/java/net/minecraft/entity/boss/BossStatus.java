// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the boss bar shown at the top of the screen.
package net.minecraft.entity.boss;

public class BossStatus {
	public static String field_82827_c;
	public static int field_82826_b;
}
