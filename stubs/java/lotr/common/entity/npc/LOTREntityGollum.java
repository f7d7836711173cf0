// Stand-in for the LOTR mod (host, not served by any registry): Gollum.
package lotr.common.entity.npc;

import net.minecraft.world.World;

public class LOTREntityGollum extends LOTREntityNPC {
	public LOTREntityGollum(World world) {
		super(world, null, "Gollum");
	}
}
