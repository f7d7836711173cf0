// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): posted on the FML bus for each key or mouse button change.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

public class InputEvent extends Event {
	public static class KeyInputEvent extends InputEvent {
	}

	public static class MouseInputEvent extends InputEvent {
	}
}
