// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): loads @Mod classes. A mod whose "required-after"
// dependency is not loaded before it is refused; the loaded mods then get their @Mod.EventHandler
// methods called with pre-initialization, initialization and post-initialization, in that order.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Loader {
	private static final Loader INSTANCE = new Loader();
	private final Map<String, Object> mods = new LinkedHashMap<String, Object>();

	public static Loader instance() {
		return INSTANCE;
	}

	public static boolean isModLoaded(String modid) {
		return INSTANCE.mods.containsKey(modid);
	}

	public Object getMod(String modid) {
		return mods.get(modid);
	}

	public List<String> getModIds() {
		return new ArrayList<String>(mods.keySet());
	}

	public void loadMods(String... classNames) throws Exception {
		List<Object> loaded = new ArrayList<Object>();
		for (String className : classNames) {
			Class<?> modClass = Class.forName(className);
			Mod mod = modClass.getAnnotation(Mod.class);
			for (String dependency : mod.dependencies().split(";")) {
				String required = dependency.startsWith("required-after:") ? dependency.substring(15).split("@")[0] : null;
				if (required != null && !mods.containsKey(required))
					throw new IllegalStateException(mod.modid() + " requires " + required + ", which is not loaded");
			}
			Object instance = modClass.newInstance();
			mods.put(mod.modid(), instance);
			loaded.add(instance);
		}
		Object[] phases = { new FMLPreInitializationEvent(), new FMLInitializationEvent(), new FMLPostInitializationEvent() };
		for (Object phase : phases)
			for (Object instance : loaded)
				for (Method method : instance.getClass().getMethods())
					if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(phase))
						method.invoke(instance, phase);
	}
}
