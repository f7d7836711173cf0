// Stand-in for the LOTR mod (host, not served by any registry): an NPC that can be ridden.
package lotr.common.entity.npc;

import lotr.common.fac.LOTRFaction;

import net.minecraft.world.World;

public class LOTREntityNPCRideable extends LOTREntityNPC {
	public LOTREntityNPCRideable(World world, LOTRFaction faction, String entityClassName) {
		super(world, faction, entityClassName);
	}
}
