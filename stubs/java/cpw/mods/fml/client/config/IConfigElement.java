// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): one entry of a config screen: a category or a property.
package cpw.mods.fml.client.config;

import java.util.List;

public interface IConfigElement {
	String getName();

	String getLanguageKey();

	boolean isProperty();

	/** A category's entries; null for a property. */
	List<IConfigElement> getChildElements();

	Object get();

	void set(Object value);
}
