// Stand-in for the LOTR mod (host, not served by any registry): a message screen shown over the game.
package lotr.client.gui;

import net.minecraft.client.gui.GuiScreen;

public class LOTRGuiMessage extends GuiScreen {
}
