// Stand-in for Minecraft 1.7.10 (host, not served by any registry): client translation: the entry formatted like String.format.
package net.minecraft.client.resources;

import net.minecraft.util.StatCollector;

public class I18n {
	public static String func_135052_a(String key, Object... args) {
		return StatCollector.func_74837_a(key, args);
	}
}
