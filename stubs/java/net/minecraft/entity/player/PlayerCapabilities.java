// Stand-in for Minecraft 1.7.10 (host, not served by any registry): what the player may do and is doing.
package net.minecraft.entity.player;

public class PlayerCapabilities {
	public boolean field_75100_b;
	public boolean field_75098_d;
}
