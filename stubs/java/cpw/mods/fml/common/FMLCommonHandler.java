// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): the FML bus (tick, input and config events) and the server.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;

import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler {
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
	private final EventBus bus = new EventBus();
	/** The integrated server the host started; null while playing on a remote server. */
	public MinecraftServer server;

	public static FMLCommonHandler instance() {
		return INSTANCE;
	}

	public EventBus bus() {
		return bus;
	}

	public MinecraftServer getMinecraftServerInstance() {
		return server;
	}
}
