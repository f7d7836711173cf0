// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): a category or property of a Configuration as a config screen entry.
package net.minecraftforge.common.config;

import cpw.mods.fml.client.config.IConfigElement;

import java.util.ArrayList;
import java.util.List;

public class ConfigElement implements IConfigElement {
	private final ConfigCategory category;
	private final Property property;

	public ConfigElement(ConfigCategory category) {
		this.category = category;
		this.property = null;
	}

	public ConfigElement(Property property) {
		this.category = null;
		this.property = property;
	}

	public String getName() {
		return category != null ? category.getName() : property.getName();
	}

	public String getLanguageKey() {
		return category != null ? category.getLanguageKey() : property.getLanguageKey();
	}

	public boolean isProperty() {
		return property != null;
	}

	/**
	 * Lists only the category's properties; Forge's ConfigElement also lists the category's child
	 * categories.
	 */
	public List<IConfigElement> getChildElements() {
		if (category == null)
			return null;
		List<IConfigElement> children = new ArrayList<IConfigElement>();
		for (Property child : category.values())
			children.add(new ConfigElement(child));
		return children;
	}

	public Object get() {
		return property != null ? property.getString() : null;
	}

	public void set(Object value) {
		property.set(String.valueOf(value));
	}
}
