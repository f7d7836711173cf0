// Stand-in for the LOTR mod (host, not served by any registry): the factions; a faction's name comes from the language file.
package lotr.common.fac;

import java.util.Arrays;
import java.util.List;

import net.minecraft.util.StatCollector;

public enum LOTRFaction {
	HOBBIT, RANGER_NORTH, GONDOR, ROHAN, DUNLAND, URUK_HAI, MORDOR;

	public String factionName() {
		return StatCollector.func_74838_a("lotr.faction." + name() + ".name");
	}

	/** The faction with exactly that code name, or null. */
	public static LOTRFaction forName(String name) {
		for (LOTRFaction faction : values())
			if (faction.name().equals(name))
				return faction;
		return null;
	}

	public static List<LOTRFaction> getPlayableAlignmentFactions() {
		return Arrays.asList(values());
	}
}
