// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): a settings file of categories and typed properties.
// load reads the file, get adds a missing property with its default, save writes every category
// with its comment and every property with its comment back to the file.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {
	private final File file;
	private final Map<String, ConfigCategory> categories = new LinkedHashMap<String, ConfigCategory>();

	/**
	 * Unlike Forge's Configuration, whose constructor already loads the file, this one reads
	 * nothing until load is called.
	 */
	public Configuration(File file) {
		this.file = file;
	}

	public File getConfigFile() {
		return file;
	}

	public ConfigCategory getCategory(String name) {
		ConfigCategory category = categories.get(name);
		if (category == null) {
			category = new ConfigCategory(name);
			categories.put(name, category);
		}
		return category;
	}

	public void setCategoryComment(String category, String comment) {
		getCategory(category).setComment(comment);
	}

	public Property get(String category, String key, boolean defaultValue, String comment) {
		return get(category, key, String.valueOf(defaultValue), comment, Property.Type.BOOLEAN);
	}

	public Property get(String category, String key, int defaultValue, String comment) {
		return get(category, key, String.valueOf(defaultValue), comment, Property.Type.INTEGER);
	}

	public Property get(String category, String key, String defaultValue, String comment) {
		return get(category, key, defaultValue, comment, Property.Type.STRING);
	}

	private Property get(String category, String key, String defaultValue, String comment, Property.Type type) {
		ConfigCategory cat = getCategory(category);
		Property property = cat.get(key);
		if (property == null || property.getType() != type) {
			property = new Property(key, property == null ? defaultValue : property.getString(), type);
			cat.properties.put(key, property);
		}
		property.defaultValue = defaultValue;
		property.comment = comment;
		return property;
	}

	public void load() {
		if (!file.exists())
			return;
		try {
			ConfigCategory current = null;
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				if (line.endsWith("{"))
					current = getCategory(line.substring(0, line.length() - 1).trim());
				else if (line.equals("}"))
					current = null;
				else if (current != null && line.length() > 2 && line.charAt(1) == ':' && line.contains("=")) {
					String key = line.substring(2, line.indexOf('='));
					current.properties.put(key, new Property(key, line.substring(line.indexOf('=') + 1), Property.Type.forId(line.charAt(0))));
				}
			}
		} catch (IOException e) {
			// A read error escapes unchecked here; Forge's Configuration prints it and goes on.
			throw new RuntimeException(e);
		}
	}

	public void save() {
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
			out.println("# Configuration file");
			for (ConfigCategory category : categories.values()) {
				out.println();
				if (category.getComment() != null)
					out.println("# " + category.getComment());
				out.println(category.getName() + " {");
				for (Property property : category.values()) {
					if (property.comment != null)
						out.println("    # " + property.comment);
					out.println("    " + property.getType().id + ":" + property.getName() + "=" + property.getString());
				}
				out.println("}");
			}
		} catch (IOException e) {
			// A write error escapes as an unchecked exception here; Forge's Configuration prints
			// its stack trace and returns.
			throw new RuntimeException(e);
		}
	}
}
