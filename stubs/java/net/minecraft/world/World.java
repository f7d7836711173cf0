// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a world: its entities, its blocks (air where none was set)
// and its clock. A client world is remote; the integrated server's is not.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

public class World {
	public final List field_72996_f = new ArrayList();
	public WorldProvider field_73011_w;
	public final boolean field_72995_K;
	public long totalTime;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(WorldProvider provider, boolean remote) {
		field_73011_w = provider;
		field_72995_K = remote;
	}

	@SuppressWarnings("unchecked")
	public boolean func_72838_d(Entity entity) {
		entity.field_70170_p = this;
		return field_72996_f.add(entity);
	}

	public boolean func_147449_b(int x, int y, int z, Block block) {
		blocks.put(x + "," + y + "," + z, block);
		return true;
	}

	public Block func_147439_a(int x, int y, int z) {
		Block block = blocks.get(x + "," + y + "," + z);
		return block != null ? block : Blocks.field_150350_a;
	}

	/** The entities other than the one left out whose boxes meet the box. */
	public List func_72839_b(Entity except, AxisAlignedBB box) {
		List<Entity> found = new ArrayList<Entity>();
		for (Object element : field_72996_f)
			if (element != except && ((Entity) element).field_70121_D.intersects(box))
				found.add((Entity) element);
		return found;
	}

	/** One above the highest solid block of the column, 0 when there is none. */
	public int func_72874_g(int x, int z) {
		int top = 0;
		for (Map.Entry<String, Block> entry : blocks.entrySet()) {
			String[] at = entry.getKey().split(",");
			if (Integer.parseInt(at[0]) == x && Integer.parseInt(at[2]) == z && entry.getValue().func_149688_o().func_76220_a())
				top = Math.max(top, Integer.parseInt(at[1]) + 1);
		}
		return top;
	}

	public long func_82737_E() {
		return totalTime;
	}

	/** The first solid block on the segment from a to b, stepping a twentieth of a block at a time; null when it is clear. */
	public MovingObjectPosition rayTraceBlocks(Vec3 from, Vec3 to) {
		double length = from.func_72438_d(to);
		for (double travelled = 0; travelled <= length; travelled += 0.05D) {
			double f = length == 0 ? 0 : travelled / length;
			Vec3 at = from.func_72441_c((to.field_72450_a - from.field_72450_a) * f, (to.field_72448_b - from.field_72448_b) * f, (to.field_72449_c - from.field_72449_c) * f);
			int x = (int) Math.floor(at.field_72450_a), y = (int) Math.floor(at.field_72448_b), z = (int) Math.floor(at.field_72449_c);
			if (func_147439_a(x, y, z).func_149688_o().func_76220_a())
				return new MovingObjectPosition(x, y, z, -1, at);
		}
		return null;
	}
}
