// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the chat input screen.
package net.minecraft.client.gui;

public class GuiChat extends GuiScreen {
}
