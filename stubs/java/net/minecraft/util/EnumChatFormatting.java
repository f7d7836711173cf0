// Stand-in for Minecraft 1.7.10 (host, not served by any registry): chat formatting codes; each writes as "\u00a7" and its code.
package net.minecraft.util;

public enum EnumChatFormatting {
	DARK_AQUA('3'), GOLD('6'), BLUE('9'), AQUA('b'), RED('c'), YELLOW('e'), BOLD('l');

	private final char code;

	EnumChatFormatting(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
