// Stand-in for the LOTR mod (host, not served by any registry): a Middle-earth biome and the factions whose NPCs spawn in it.
package lotr.common.world.biome;

import java.util.ArrayList;
import java.util.List;

import lotr.common.fac.LOTRFaction;

import net.minecraft.world.World;

public class LOTRBiome {
	public final SpawnList npcSpawnList = new SpawnList();
	private final String displayName;

	public static class SpawnList {
		public final List<LOTRFaction> factions = new ArrayList<LOTRFaction>();

		public boolean isFactionPresent(World world, LOTRFaction faction) {
			return factions.contains(faction);
		}
	}

	public LOTRBiome(String displayName) {
		this.displayName = displayName;
	}

	public String getBiomeDisplayName() {
		return displayName;
	}
}
