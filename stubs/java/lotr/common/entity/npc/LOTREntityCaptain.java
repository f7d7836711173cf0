// Stand-in for the LOTR mod (host, not served by any registry): a captain, who sells the service of units.
package lotr.common.entity.npc;

import lotr.common.fac.LOTRFaction;

import net.minecraft.world.World;

public class LOTREntityCaptain extends LOTREntityNPC implements LOTRUnitTradeable {
	public LOTREntityCaptain(World world, LOTRFaction faction, String entityClassName) {
		super(world, faction, entityClassName);
	}
}
