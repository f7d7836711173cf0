// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a horse; a tamed one keeps its owner's UUID as text.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityHorse extends EntityLiving {
	public boolean tame;
	public String ownerUUID = "";
	public double jumpStrength = 0.7D;

	public EntityHorse(World world) {
		super(world);
		field_70130_N = 1.4F;
		field_70131_O = 1.6F;
	}

	public boolean func_110248_bS() {
		return tame;
	}

	public String func_152119_ch() {
		return ownerUUID;
	}

	public double func_110215_cj() {
		return jumpStrength;
	}
}
