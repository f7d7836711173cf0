// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a living entity other than a player.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase {
	public EntityLiving(World world) {
		super(world);
	}
}
