// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a screen of inventory slots. The stack under the mouse
// gets its tooltip drawn beside the mouse, built by ItemStack.func_82840_a.
package net.minecraft.client.gui.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

public class GuiContainer extends GuiScreen {
	/** The stack in the slot under the mouse; the host sets it as the mouse moves. */
	public ItemStack hoveredStack;

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		if (hoveredStack == null)
			return;
		List<String> lines = hoveredStack.func_82840_a(field_146297_k.field_71439_g, false);
		for (int i = 0; i < lines.size(); i++)
			field_146297_k.field_71466_p.func_78261_a(lines.get(i), mouseX + 12, mouseY - 12 + 10 * i, 0xFFFFFF);
	}
}
