// Stand-in for the LOTR mod (host, not served by any registry): the speech bubbles NPCs show.
package lotr.client;

import java.util.HashMap;
import java.util.Map;

import lotr.common.entity.npc.LOTREntityNPC;

public class LOTRSpeechClient {
	private static final Map<LOTREntityNPC, String> speeches = new HashMap<LOTREntityNPC, String>();

	/** The host's part: an NPC starts or (with null) stops saying something. */
	public static void receiveSpeech(LOTREntityNPC npc, String speech) {
		if (speech == null)
			speeches.remove(npc);
		else
			speeches.put(npc, speech);
	}

	public static boolean hasSpeech(LOTREntityNPC npc) {
		return speeches.containsKey(npc);
	}

	public static String getSpeechFor(LOTREntityNPC npc) {
		return speeches.get(npc);
	}
}
