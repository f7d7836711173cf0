// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): posted on the Forge bus for each chat line the client receives; cancelling it keeps the line out of the chat.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.util.IChatComponent;

public class ClientChatReceivedEvent extends Event {
	public IChatComponent message;

	public ClientChatReceivedEvent(IChatComponent message) {
		this.message = message;
	}
}
