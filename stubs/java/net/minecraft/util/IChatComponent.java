// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a chat line.
package net.minecraft.util;

public interface IChatComponent {
	String func_150260_c();

	String func_150254_d();
}
