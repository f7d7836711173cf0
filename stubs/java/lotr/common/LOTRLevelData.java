// Stand-in for the LOTR mod (host, not served by any registry): LOTR's saved data, one LOTRPlayerData per player.
package lotr.common;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

public class LOTRLevelData {
	private static final Map<UUID, LOTRPlayerData> playerData = new HashMap<UUID, LOTRPlayerData>();

	public static LOTRPlayerData getData(EntityPlayer player) {
		LOTRPlayerData data = playerData.get(player.func_110124_au());
		if (data == null) {
			data = new LOTRPlayerData();
			playerData.put(player.func_110124_au(), data);
		}
		return data;
	}
}
