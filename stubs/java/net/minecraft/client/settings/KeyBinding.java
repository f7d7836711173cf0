// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a key binding and whether its key is held.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
	private static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();
	public final String description;
	public final String category;
	private final int keyCode;
	private boolean pressed;

	public KeyBinding(String description, int keyCode, String category) {
		this.description = description;
		this.keyCode = keyCode;
		this.category = category;
		ALL.add(this);
	}

	/** Sets the held state of every binding on that key code. */
	public static void func_74510_a(int keyCode, boolean pressed) {
		for (KeyBinding binding : ALL)
			if (binding.keyCode == keyCode)
				binding.pressed = pressed;
	}

	public boolean func_151470_d() {
		return pressed;
	}

	public int func_151463_i() {
		return keyCode;
	}
}
