// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): posted on the Forge bus before each element of the in-game overlay is drawn.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
	/** The overlay's elements, in the order a frame draws them. */
	public enum ElementType {
		CROSSHAIRS, EXPERIENCE, TEXT, CHAT
	}

	public final ElementType type;

	public RenderGameOverlayEvent(ElementType type) {
		this.type = type;
	}

	public static class Pre extends RenderGameOverlayEvent {
		public Pre(ElementType type) {
			super(type);
		}
	}
}
