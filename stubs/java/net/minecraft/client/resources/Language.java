// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a language and its code, such as "en_US".
package net.minecraft.client.resources;

public class Language {
	public String code;

	public Language(String code) {
		this.code = code;
	}

	public String func_135034_a() {
		return code;
	}
}
