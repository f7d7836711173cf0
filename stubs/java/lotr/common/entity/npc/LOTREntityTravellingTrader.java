// Stand-in for the LOTR mod (host, not served by any registry): a trader that wanders from place to place.
package lotr.common.entity.npc;

import lotr.common.fac.LOTRFaction;

import net.minecraft.world.World;

public class LOTREntityTravellingTrader extends LOTREntityNPC implements LOTRTradeable, LOTRTravellingTrader {
	public LOTREntityTravellingTrader(World world, LOTRFaction faction, String entityClassName) {
		super(world, faction, entityClassName);
	}
}
