// Stand-in for the LOTR mod (host, not served by any registry): one of Middle-earth's fixed waypoints.
package lotr.common.world.map;

public class LOTRWaypoint implements LOTRAbstractWaypoint {
	private final String name;
	private final int x, y, z;

	public LOTRWaypoint(String name, int x, int y, int z) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getXCoord() {
		return x;
	}

	public int getZCoord() {
		return z;
	}

	public int getYCoordSaved() {
		return y;
	}

	public String getDisplayName() {
		return name;
	}
}
