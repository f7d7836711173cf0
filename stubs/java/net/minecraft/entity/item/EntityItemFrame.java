// Stand-in for Minecraft 1.7.10 (host, not served by any registry): an item frame.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityItemFrame extends Entity {
	public EntityItemFrame(World world) {
		super(world);
	}
}
