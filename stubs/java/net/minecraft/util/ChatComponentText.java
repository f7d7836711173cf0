// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a chat line of plain text; its formatting codes are part of the text.
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {
	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	public String func_150260_c() {
		return text;
	}

	/** The text with its formatting; a plain component adds none of its own. */
	public String func_150254_d() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
