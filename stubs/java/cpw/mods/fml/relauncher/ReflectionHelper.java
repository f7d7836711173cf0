// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): reflective access to fields.
package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper {
	/** The first of the named fields that the class declares, made accessible. */
	public static Field findField(Class<?> clazz, String... fieldNames) {
		for (String name : fieldNames) {
			try {
				Field field = clazz.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// try the next name
			}
		}
		throw new RuntimeException("No field " + String.join("/", fieldNames) + " in " + clazz.getName());
	}

	/** The value of the field at that index in the class's declared fields. */
	@SuppressWarnings("unchecked")
	public static <T, E> T getPrivateValue(Class<? super E> clazz, E instance, int fieldIndex) {
		try {
			Field field = clazz.getDeclaredFields()[fieldIndex];
			field.setAccessible(true);
			return (T) field.get(instance);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
