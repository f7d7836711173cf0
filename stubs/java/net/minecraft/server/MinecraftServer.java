// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the integrated server of single player.
package net.minecraft.server;

import net.minecraft.server.management.ServerConfigurationManager;

public class MinecraftServer {
	private final ServerConfigurationManager configManager = new ServerConfigurationManager();

	public ServerConfigurationManager func_71203_ab() {
		return configManager;
	}
}
