// Stand-in for the LOTR mod (host, not served by any registry): the client tick handler: the watched invasion, the melee
// attack timing that LOTR's bottom-right meter shows, and the text and icon drawing helpers.
package lotr.client;

import lotr.common.entity.LOTREntityInvasionSpawner;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;

public class LOTRTickHandlerClient {
	public static final InvasionStatus watchedInvasion = new InvasionStatus();
	/** Ticks until the player's melee attack is ready again, and the full wait of the last attack. */
	public static int attackTimeLeft, attackTimeFull;

	public static class InvasionStatus {
		public LOTREntityInvasionSpawner watched;

		public boolean isActive() {
			return watched != null;
		}
	}

	/** How far the melee attack has recharged, 0 just after an attack to 1 when ready. */
	public static float getMeleeAttackProgress() {
		return attackTimeFull <= 0 ? 1.0F : 1.0F - (float) Math.max(0, attackTimeLeft) / attackTimeFull;
	}

	/** Alignment text, in gold, with the alpha given. */
	public static void drawAlignmentText(FontRenderer fr, int x, int y, String text, float alpha) {
		fr.func_78276_b(text, x, y, 0xF6D572 | (LOTRClientProxy.getAlphaInt(alpha) << 24));
	}

	public static void drawTexturedModalRect(double x, double y, int u, int v, int width, int height) {
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		tessellator.func_78374_a(x, y + height, 0, u / 256.0D, (v + height) / 256.0D);
		tessellator.func_78374_a(x + width, y + height, 0, (u + width) / 256.0D, (v + height) / 256.0D);
		tessellator.func_78374_a(x + width, y, 0, (u + width) / 256.0D, v / 256.0D);
		tessellator.func_78374_a(x, y, 0, u / 256.0D, v / 256.0D);
		tessellator.func_78381_a();
	}
}
