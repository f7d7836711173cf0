// Stand-in for the LOTR mod (host, not served by any registry): a waypoint a player made, or one
// shared with them; its display name is its name inside the "custom" or "shared" text.
package lotr.common.world.map;

import net.minecraft.util.StatCollector;

public class LOTRCustomWaypoint implements LOTRAbstractWaypoint {
	private final String name;
	private final int[] position;
	private final boolean shared;

	public LOTRCustomWaypoint(String name, int x, int y, int z, boolean shared) {
		this.name = name;
		this.position = new int[] { x, y, z };
		this.shared = shared;
	}

	public int getXCoord() {
		return position[0];
	}

	public int getZCoord() {
		return position[2];
	}

	public int getYCoordSaved() {
		return position[1];
	}

	public String getDisplayName() {
		return StatCollector.func_74837_a(shared ? "lotr.waypoint.shared" : "lotr.waypoint.custom", name);
	}
}
