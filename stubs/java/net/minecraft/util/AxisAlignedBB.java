// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a box.
package net.minecraft.util;

public class AxisAlignedBB {
	public final double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

	public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		field_72340_a = minX;
		field_72338_b = minY;
		field_72339_c = minZ;
		field_72336_d = maxX;
		field_72337_e = maxY;
		field_72334_f = maxZ;
	}

	/** Stretched by the vector on the side it points to. */
	public AxisAlignedBB func_72321_a(double x, double y, double z) {
		return new AxisAlignedBB(field_72340_a + Math.min(x, 0), field_72338_b + Math.min(y, 0), field_72339_c + Math.min(z, 0),
				field_72336_d + Math.max(x, 0), field_72337_e + Math.max(y, 0), field_72334_f + Math.max(z, 0));
	}

	/** Grown by the amounts on every side. */
	public AxisAlignedBB func_72314_b(double x, double y, double z) {
		return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
	}

	public boolean intersects(AxisAlignedBB other) {
		return other.field_72336_d > field_72340_a && other.field_72340_a < field_72336_d && other.field_72337_e > field_72338_b
				&& other.field_72338_b < field_72337_e && other.field_72334_f > field_72339_c && other.field_72339_c < field_72334_f;
	}

	public boolean func_72318_a(Vec3 v) {
		return v.field_72450_a > field_72340_a && v.field_72450_a < field_72336_d && v.field_72448_b > field_72338_b
				&& v.field_72448_b < field_72337_e && v.field_72449_c > field_72339_c && v.field_72449_c < field_72334_f;
	}

	/** Where the segment from a to b first enters the box, or null when it misses it. */
	public MovingObjectPosition func_72327_a(Vec3 a, Vec3 b) {
		double[] from = { a.field_72450_a, a.field_72448_b, a.field_72449_c };
		double[] delta = { b.field_72450_a - from[0], b.field_72448_b - from[1], b.field_72449_c - from[2] };
		double[] min = { field_72340_a, field_72338_b, field_72339_c }, max = { field_72336_d, field_72337_e, field_72334_f };
		double enter = 0, exit = 1;
		int side = -1;
		for (int axis = 0; axis < 3; axis++) {
			if (delta[axis] == 0) {
				if (from[axis] < min[axis] || from[axis] > max[axis])
					return null;
				continue;
			}
			double t1 = (min[axis] - from[axis]) / delta[axis], t2 = (max[axis] - from[axis]) / delta[axis];
			if (Math.min(t1, t2) > enter) {
				enter = Math.min(t1, t2);
				// This stub numbers faces x 0/1, y 2/3, z 4/5, min face first; Minecraft uses x
				// 4/5, y 0/1, z 2/3.
				side = axis * 2 + (t1 < t2 ? 0 : 1);
			}
			exit = Math.min(exit, Math.max(t1, t2));
			if (enter > exit)
				return null;
		}
		// Starting inside the box, this gives the start and side -1; Minecraft gives the exit
		// point and face, or null if the segment ends inside too.
		Vec3 hit = Vec3.func_72443_a(from[0] + delta[0] * enter, from[1] + delta[1] * enter, from[2] + delta[2] * enter);
		return new MovingObjectPosition(0, 0, 0, side, hit);
	}
}
