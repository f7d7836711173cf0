// Stand-in for the LOTR mod (host, not served by any registry): Gandalf.
package lotr.common.entity.npc;

import net.minecraft.world.World;

public class LOTREntityGandalf extends LOTREntityNPC {
	public LOTREntityGandalf(World world) {
		super(world, null, "Gandalf");
	}
}
