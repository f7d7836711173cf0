// Stand-in for Minecraft 1.7.10 (host, not served by any registry): draws items in the GUI. Every item drawn, by any RenderItem, is
// recorded with its position; a stack's count is drawn as text beside it.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

public class RenderItem {
	public static final List<Drawn> drawn = new ArrayList<Drawn>();

	public static class Drawn {
		public final ItemStack stack;
		public final int x, y;

		Drawn(ItemStack stack, int x, int y) {
			this.stack = stack;
			this.x = x;
			this.y = y;
		}

		@Override
		public String toString() {
			return stack.func_82833_r() + " x" + stack.field_77994_a + " at " + x + "," + y;
		}
	}

	public void func_77015_a(FontRenderer fr, TextureManager textures, ItemStack stack, int x, int y) {
		if (stack != null)
			drawn.add(new Drawn(stack, x, y));
	}

	public void func_82406_b(FontRenderer fr, TextureManager textures, ItemStack stack, int x, int y) {
		func_77015_a(fr, textures, stack, x, y);
	}

	public void func_77021_b(FontRenderer fr, TextureManager textures, ItemStack stack, int x, int y) {
		if (stack != null && stack.field_77994_a > 1) {
			String count = String.valueOf(stack.field_77994_a);
			fr.func_78261_a(count, x + 19 - 2 - fr.func_78256_a(count), y + 6 + 3, 0xFFFFFF);
		}
	}
}
