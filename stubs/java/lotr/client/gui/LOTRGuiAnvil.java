// Stand-in for the LOTR mod (host, not served by any registry): the anvil screen; its second declared field is its LOTRContainerAnvil.
package lotr.client.gui;

import lotr.common.inventory.LOTRContainerAnvil;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;

public class LOTRGuiAnvil extends GuiContainer {
	private final EntityPlayer player;
	private final LOTRContainerAnvil anvil;

	public LOTRGuiAnvil(EntityPlayer player, LOTRContainerAnvil anvil) {
		this.player = player;
		this.anvil = anvil;
	}
}
