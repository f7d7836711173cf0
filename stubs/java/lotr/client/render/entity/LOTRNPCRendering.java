// Stand-in for the LOTR mod (host, not served by any registry): NPC rendering helpers.
package lotr.client.render.entity;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityHorse;

import org.lwjgl.opengl.GL11;

public class LOTRNPCRendering {
	/** A 40 wide bar at x, y + 1 above the entity's head, in colours[1] behind colours[0] sized by health; mountColors for mounts. */
	public static void renderHealthBar(EntityLivingBase entity, double x, double y, double z, int[] colors, int[] mountColors) {
		int[] colours = entity instanceof EntityHorse ? mountColors : colors;
		double ratio = entity.func_110143_aJ() / entity.func_110138_aP();
		GL11.glPushMatrix();
		GL11.glTranslated(x, y + entity.field_70131_O + 1.0D, z);
		Tessellator tessellator = Tessellator.field_78398_a;
		for (int layer = 1; layer >= 0; layer--) {
			double right = layer == 1 ? 20.0D : -20.0D + 40.0D * ratio;
			tessellator.func_78382_b();
			tessellator.func_78378_d(colours[layer]);
			tessellator.func_78377_a(-20.0D, 0.0D, 0.0D);
			tessellator.func_78377_a(-20.0D, 2.0D, 0.0D);
			tessellator.func_78377_a(right, 2.0D, 0.0D);
			tessellator.func_78377_a(right, 0.0D, 0.0D);
			tessellator.func_78381_a();
		}
		GL11.glPopMatrix();
	}
}
