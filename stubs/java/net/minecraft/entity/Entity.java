// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a thing in the world, with its position (feet), box, rotation
// and riding; the host sets the states (sprinting, in water, ...) that the game would work out.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.StatCollector;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class Entity {
	public double field_70165_t, field_70163_u, field_70161_v;
	public float field_70177_z, field_70125_A;
	public float field_70130_N = 0.6F, field_70131_O = 1.8F;
	public float field_70129_M;
	public AxisAlignedBB field_70121_D = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
	public Entity field_70154_o;
	public World field_70170_p;
	public boolean field_70122_E;
	public int field_71093_bK;
	public UUID uniqueID = UUID.randomUUID();
	public boolean sprinting, sneaking, inWater, inLava, insideOpaqueBlock;

	public Entity(World world) {
		field_70170_p = world;
	}

	/** Moves the entity and its box. */
	public void func_70107_b(double x, double y, double z) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
		float half = field_70130_N / 2.0F;
		field_70121_D = new AxisAlignedBB(x - half, y, z - half, x + half, y + field_70131_O, z + half);
	}

	public String func_70005_c_() {
		return StatCollector.func_74838_a("entity." + getClass().getSimpleName() + ".name");
	}

	public boolean func_70067_L() {
		return true;
	}

	public float func_70111_Y() {
		return 0.1F;
	}

	public boolean canRiderInteract() {
		return false;
	}

	public boolean func_70115_ae() {
		return field_70154_o != null;
	}

	public float func_70047_e() {
		return field_70131_O * 0.85F;
	}

	/** The unit vector the entity faces: yaw 0 is +z, 90 is -x; pitch 90 is straight down. */
	public Vec3 func_70040_Z() {
		double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
		return Vec3.func_72443_a(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public double func_70011_f(double x, double y, double z) {
		double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public UUID func_110124_au() {
		return uniqueID;
	}

	public boolean func_70051_ag() {
		return sprinting;
	}

	public boolean func_70093_af() {
		return sneaking;
	}

	public boolean func_70058_J() {
		return inLava;
	}

	public boolean func_70072_I() {
		return inWater;
	}

	public boolean func_70094_T() {
		return insideOpaqueBlock;
	}
}
