// Stand-in for Minecraft 1.7.10 (host, not served by any registry): translation from the en_US.lang files (key=value) of the
// game ("minecraft") and of every loaded mod, found on the classpath under assets/<domain>/lang/.
// A key with no entry translates to itself.
package net.minecraft.util;

import cpw.mods.fml.common.Loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

public class StatCollector {
	private static final Map<String, String> entries = new HashMap<String, String>();
	private static List<String> domains = new ArrayList<String>();

	public static String func_74838_a(String key) {
		List<String> loaded = Loader.instance().getModIds();
		loaded.add(0, "minecraft");
		if (!loaded.equals(domains)) {
			domains = loaded;
			entries.clear();
			for (String domain : domains)
				read("assets/" + domain + "/lang/en_US.lang");
		}
		String entry = entries.get(key);
		return entry != null ? entry : key;
	}

	/** The translation formatted with the arguments; a template that does not fit them gives "Format error: " and the template. */
	public static String func_74837_a(String key, Object... args) {
		String template = func_74838_a(key);
		try {
			return String.format(template, args);
		} catch (IllegalFormatException e) {
			return "Format error: " + template;
		}
	}

	private static void read(String path) {
		InputStream in = StatCollector.class.getClassLoader().getResourceAsStream(path);
		if (in == null)
			return;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null)
				if (!line.startsWith("#") && line.contains("="))
					entries.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
