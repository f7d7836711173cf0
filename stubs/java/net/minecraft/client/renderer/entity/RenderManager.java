// Stand-in for Minecraft 1.7.10 (host, not served by any registry): draws entities. Each entity drawn is recorded with where the GL
// transform puts it and its rotations at that moment.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

import org.lwjgl.opengl.GL11;

public class RenderManager {
	public static RenderManager field_78727_a = new RenderManager();
	/** The camera position, which world drawing subtracts. */
	public static double field_78725_b, field_78726_c, field_78723_d;
	public float field_78735_i;
	public float field_78732_j;
	public final List<Drawn> drawn = new ArrayList<Drawn>();

	public static class Drawn {
		public final Entity entity;
		/** Where x, y, z land under the GL transform. */
		public final double[] position;
		public final float yaw, pitch, renderYawOffset, rotationYawHead;

		Drawn(Entity entity, double[] position) {
			this.entity = entity;
			this.position = position;
			this.yaw = entity.field_70177_z;
			this.pitch = entity.field_70125_A;
			this.renderYawOffset = entity instanceof EntityLivingBase ? ((EntityLivingBase) entity).field_70761_aq : 0;
			this.rotationYawHead = entity instanceof EntityLivingBase ? ((EntityLivingBase) entity).field_70759_as : 0;
		}
	}

	public boolean func_147940_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		drawn.add(new Drawn(entity, GL11.transform(x, y, z)));
		return true;
	}
}
