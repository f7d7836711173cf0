// Stand-in for the LOTR mod (host, not served by any registry): the map screen, which marks players at their positions.
package lotr.client.gui;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;

public class LOTRGuiMap {
	public static final Map<String, double[]> playerLocations = new HashMap<String, double[]>();

	public static void addPlayerLocationInfo(GameProfile player, double x, double z) {
		playerLocations.put(player.getName(), new double[] { x, z });
	}
}
