// Stand-in for LWJGL 2's Keyboard (served, but it needs a native display, and has no Arm natives):
// answers from the key state the host sets.
package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

public class Keyboard {
	public static final int KEY_GRAVE = 41;
	public static final int KEY_LSHIFT = 42;
	public static final int KEY_X = 45;

	private static final Set<Integer> down = new HashSet<Integer>();

	public static boolean isKeyDown(int key) {
		return down.contains(key);
	}

	/** The host's part: a physical key goes down or up. */
	public static void setKeyState(int key, boolean isDown) {
		if (isDown)
			down.add(key);
		else
			down.remove(key);
	}
}
