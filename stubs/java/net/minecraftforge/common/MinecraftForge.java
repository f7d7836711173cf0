// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): the Forge bus (rendering, GUI, chat and item events).
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class MinecraftForge {
	public static final EventBus EVENT_BUS = new EventBus();
}
