// Stand-in for the LOTR mod (host, not served by any registry): a trader that stays in its place.
package lotr.common.entity.npc;

import lotr.common.fac.LOTRFaction;

import net.minecraft.world.World;

public class LOTREntityTrader extends LOTREntityNPC implements LOTRTradeable {
	public LOTREntityTrader(World world, LOTRFaction faction, String entityClassName) {
		super(world, faction, entityClassName);
	}
}
