// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): one typed setting of a Configuration.
package net.minecraftforge.common.config;

public class Property {
	public enum Type {
		STRING('S'), INTEGER('I'), BOOLEAN('B');

		public final char id;

		Type(char id) {
			this.id = id;
		}

		static Type forId(char id) {
			for (Type type : values())
				if (type.id == id)
					return type;
			return STRING;
		}
	}

	private final String name;
	private final Type type;
	private String value;
	String defaultValue;
	public String comment;

	public Property(String name, String value, Type type) {
		this.name = name;
		this.value = value;
		this.type = type;
		this.defaultValue = value;
	}

	public String getName() {
		return name;
	}

	public Type getType() {
		return type;
	}

	public String getLanguageKey() {
		return name;
	}

	public String getString() {
		return value;
	}

	/** The value as a number; the default when the stored text is not one. */
	public int getInt() {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return Integer.parseInt(defaultValue);
		}
	}

	/** The value as true or false; the default when the stored text is neither. */
	public boolean getBoolean() {
		String text = value.trim();
		return text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false") ? Boolean.parseBoolean(text) : Boolean.parseBoolean(defaultValue);
	}

	public void set(String value) {
		this.value = value;
	}
}
