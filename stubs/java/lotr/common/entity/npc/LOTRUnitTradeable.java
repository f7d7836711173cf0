// Stand-in for the LOTR mod (host, not served by any registry): an NPC that sells the service of units (a captain).
package lotr.common.entity.npc;

public interface LOTRUnitTradeable {
}
