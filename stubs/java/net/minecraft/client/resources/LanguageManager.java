// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the chosen language.
package net.minecraft.client.resources;

public class LanguageManager {
	public final Language current = new Language("en_US");

	public Language func_135041_c() {
		return current;
	}
}
