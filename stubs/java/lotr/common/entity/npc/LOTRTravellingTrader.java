// Stand-in for the LOTR mod (host, not served by any registry): a trader that wanders from place to place.
package lotr.common.entity.npc;

public interface LOTRTravellingTrader {
}
