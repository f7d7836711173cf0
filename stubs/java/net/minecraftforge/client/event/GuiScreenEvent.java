// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): posted on the Forge bus before (Pre) and after (Post) an open screen is drawn.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.client.gui.GuiScreen;

public class GuiScreenEvent extends Event {
	public final GuiScreen gui;

	public GuiScreenEvent(GuiScreen gui) {
		this.gui = gui;
	}

	public static class DrawScreenEvent extends GuiScreenEvent {
		public final int mouseX, mouseY;
		public final float renderPartialTicks;

		public DrawScreenEvent(GuiScreen gui, int mouseX, int mouseY, float renderPartialTicks) {
			super(gui);
			this.mouseX = mouseX;
			this.mouseY = mouseY;
			this.renderPartialTicks = renderPartialTicks;
		}

		public static class Pre extends DrawScreenEvent {
			public Pre(GuiScreen gui, int mouseX, int mouseY, float renderPartialTicks) {
				super(gui, mouseX, mouseY, renderPartialTicks);
			}
		}

		public static class Post extends DrawScreenEvent {
			public Post(GuiScreen gui, int mouseX, int mouseY, float renderPartialTicks) {
				super(gui, mouseX, mouseY, renderPartialTicks);
			}
		}
	}
}
