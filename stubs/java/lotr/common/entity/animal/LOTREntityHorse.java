// Stand-in for the LOTR mod (host, not served by any registry): LOTR's horse, which may belong to an NPC.
package lotr.common.entity.animal;

import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.world.World;

public class LOTREntityHorse extends EntityHorse {
	public boolean belongsToNPC;

	public LOTREntityHorse(World world) {
		super(world);
	}

	public boolean getBelongsToNPC() {
		return belongsToNPC;
	}
}
