// Stand-in for the LOTR mod (host, not served by any registry): a place on the map the player can travel to.
package lotr.common.world.map;

public interface LOTRAbstractWaypoint {
	int getXCoord();

	int getZCoord();

	int getYCoordSaved();

	String getDisplayName();
}
