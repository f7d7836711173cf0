// Stand-in for the LOTR mod (host, not served by any registry): the marker of an invasion, with the invasion's type.
package lotr.common.entity;

import lotr.common.fac.LOTRFaction;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class LOTREntityInvasionSpawner extends Entity {
	public enum InvasionType {
		MORDOR(LOTRFaction.MORDOR);

		public final LOTRFaction invasionFaction;

		InvasionType(LOTRFaction invasionFaction) {
			this.invasionFaction = invasionFaction;
		}

		public String invasionName() {
			return invasionFaction.factionName();
		}
	}

	private final InvasionType invasionType;

	public LOTREntityInvasionSpawner(World world, InvasionType invasionType) {
		super(world);
		this.invasionType = invasionType;
	}

	public InvasionType getInvasionType() {
		return invasionType;
	}
}
