// Stand-in for the LOTR mod (host, not served by any registry): an NPC that trades.
package lotr.common.entity.npc;

public interface LOTRTradeable {
}
