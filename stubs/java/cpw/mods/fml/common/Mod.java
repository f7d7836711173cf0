// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): the annotation that makes a class a mod for the Loader.
package cpw.mods.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
	String modid();

	String name() default "";

	String version() default "";

	String acceptedMinecraftVersions() default "";

	String guiFactory() default "";

	/** Entries such as "required-after:lotr", separated by ";". */
	String dependencies() default "";

	/** Marks a method the Loader calls with a loading phase's event. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	@interface EventHandler {
	}
}
