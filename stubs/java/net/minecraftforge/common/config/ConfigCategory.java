// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): a named group of properties in a Configuration.
package net.minecraftforge.common.config;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only properties, unlike Forge's ConfigCategory, which can also hold child categories under
 * a parent.
 */
public class ConfigCategory {
	private final String name;
	private String comment;
	private String languageKey;
	final Map<String, Property> properties = new LinkedHashMap<String, Property>();

	public ConfigCategory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getLanguageKey() {
		return languageKey != null ? languageKey : name;
	}

	public ConfigCategory setLanguageKey(String languageKey) {
		this.languageKey = languageKey;
		return this;
	}

	public Property get(String key) {
		return properties.get(key);
	}

	public Collection<Property> values() {
		return properties.values();
	}
}
