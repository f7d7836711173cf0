// Stand-in for the LOTR mod (host, not served by any registry): one player's LOTR data: alignments, the faction viewed on the
// alignment bar, the last biome the player was in, waypoints and mini-quests.
package lotr.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.fac.LOTRFaction;
import lotr.common.world.biome.LOTRBiome;
import lotr.common.world.map.LOTRAbstractWaypoint;

public class LOTRPlayerData {
	private final Map<LOTRFaction, Float> alignments = new EnumMap<LOTRFaction, Float>(LOTRFaction.class);
	public LOTRFaction viewingFaction;
	public LOTRBiome lastKnownBiome;
	public final List<LOTRAbstractWaypoint> waypoints = new ArrayList<LOTRAbstractWaypoint>();
	/** The player's active mini-quests, by the UUID of the NPC that gave each. */
	public final Map<UUID, List<String>> miniQuests = new HashMap<UUID, List<String>>();

	public float getAlignment(LOTRFaction faction) {
		Float alignment = alignments.get(faction);
		return alignment != null ? alignment : 0.0F;
	}

	public void setAlignment(LOTRFaction faction, float alignment) {
		alignments.put(faction, alignment);
	}

	public LOTRFaction getViewingFaction() {
		return viewingFaction;
	}

	public LOTRBiome getLastKnownBiome() {
		return lastKnownBiome;
	}

	public List<LOTRAbstractWaypoint> getAllAvailableWaypoints() {
		return waypoints;
	}

	/** Every quest kept here is active, so activeOnly leaves the list as it is. */
	public List<String> getMiniQuestsForEntity(LOTREntityNPC npc, boolean activeOnly) {
		List<String> quests = miniQuests.get(npc.func_110124_au());
		return quests != null ? quests : Collections.<String>emptyList();
	}
}
