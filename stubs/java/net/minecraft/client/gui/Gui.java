// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the base of screens and overlays, drawing rectangles through the Tessellator.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

public class Gui {
	public static final ResourceLocation field_110324_m = new ResourceLocation("textures/gui/icons.png");
	protected float field_73735_i;

	/** Fills left..right, top..bottom with colour1 at the top fading to colour2 at the bottom. */
	protected void func_73733_a(int left, int top, int right, int bottom, int colour1, int colour2) {
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		tessellator.setColour(colour1);
		tessellator.func_78377_a(right, top, field_73735_i);
		tessellator.func_78377_a(left, top, field_73735_i);
		tessellator.setColour(colour2);
		tessellator.func_78377_a(left, bottom, field_73735_i);
		tessellator.func_78377_a(right, bottom, field_73735_i);
		tessellator.func_78381_a();
	}

	/** Draws a width by height part of the bound texture from u, v at x, y, tinted by the GL colour. */
	public void func_73729_b(int x, int y, int u, int v, int width, int height) {
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		tessellator.func_78374_a(x, y + height, field_73735_i, u / 256.0D, (v + height) / 256.0D);
		tessellator.func_78374_a(x + width, y + height, field_73735_i, (u + width) / 256.0D, (v + height) / 256.0D);
		tessellator.func_78374_a(x + width, y, field_73735_i, (u + width) / 256.0D, v / 256.0D);
		tessellator.func_78374_a(x, y, field_73735_i, u / 256.0D, v / 256.0D);
		tessellator.func_78381_a();
	}
}
