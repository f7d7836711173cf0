/*
 * Draws the player's alignment with the faction they are viewing, centred near the top of the
 * screen, each time the chat overlay is about to render. A tick counter, advanced on each such
 * render, slides the text down into place. The counter is reset whenever the text is hidden, so
 * the slide restarts when it reappears.
 */
package com.elmeria.lotrimprovements;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import lotr.client.LOTRTickHandlerClient;
import lotr.client.gui.LOTRGuiMessage;
import lotr.common.LOTRConfig;
import lotr.common.LOTRLevelData;
import lotr.common.LOTRPlayerData;
import lotr.common.fac.LOTRAlignmentValues;
import lotr.common.world.LOTRWorldProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

@SideOnly(Side.CLIENT)
public class AlignmentViewer {
	public static AlignmentViewer instance = new AlignmentViewer();
	public static RenderItem itemRenderer = new RenderItem();
	public static Minecraft mc = Minecraft.func_71410_x();

	int ticks = 0;

	@SubscribeEvent
	public void renderAlignment(RenderGameOverlayEvent.Pre event) {
		if (!Main.showAlignment) {
			return;
		}
		
		if ((mc.field_71441_e != null) && (mc.field_71439_g != null)) {
			
			if (Loader.isModLoaded("lotr")) {
				ScaledResolution resolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
				int width = resolution.func_78326_a();
	
				// Horizontal centre of the scaled screen, moved by the configured offset.
				int x = width / 2 + LOTRConfig.alignmentXOffset;
				int y = 4 + LOTRConfig.alignmentYOffset;
	
				// Leaves room for the invasion bar while one is being watched.
				if (LOTRTickHandlerClient.watchedInvasion.isActive()) {
					y += 20;
				}
	
				if (event.type == RenderGameOverlayEvent.ElementType.CHAT) {
					// Stops counting once ticks reaches 21, so the counter cannot grow without
					// bound.
					if (ticks <= 20) {
						this.ticks += 1;
					}
	
					if (((!(mc.field_71441_e.field_73011_w instanceof LOTRWorldProvider)) && (!LOTRConfig.alwaysShowAlignment)) || (!Minecraft.func_71382_s())) {
						ticks = 0;
					} else {
						// Returns without resetting ticks, so the slide resumes where it stopped.
						if ((mc.field_71474_y.field_74321_H.func_151470_d()) || (mc.field_71474_y.field_74330_P)) {
							return;
						}
	
						if (FMLClientHandler.instance().isGUIOpen(GuiChat.class)) {
							// Resetting ticks restarts the slide once the chat closes.
							ticks = 0;
							
							return;
						}
	
						// A LOTRGuiMessage screen still lets the text draw; any other open screen
						// hides it.
						if ((mc.field_71462_r != null) && (!(mc.field_71462_r instanceof LOTRGuiMessage))) {
							ticks = 0;
						} else {
							LOTRPlayerData pd = LOTRLevelData.getData(mc.field_71439_g);
							if ((pd == null) || (pd.getViewingFaction() == null)) {
								return;
							}
	
							int textX = Math.round(x);
							int textY = Math.round(y);
	
							textY -= 2;
	
							if (ticks > 20) {
								ticks = 20;
							}
							// With no offsets and no invasion, y is 4 and textY is 2. At ticks 4
							// this gives 0, at 5 it gives 4, and at 20 it gives 64, which the next
							// check clamps to 36.
							textY *= ((ticks - 4) * 2);
							if (textY >= Math.round(y) + 32) {
								textY = Math.round(y) + 32;
							}
							String align = LOTRAlignmentValues.formatAlignForDisplay(pd.getAlignment(pd.getViewingFaction()));
	
							// Subtracting half the string width centres the text on textX.
							LOTRTickHandlerClient.drawAlignmentText(mc.field_71466_p, textX - mc.field_71466_p.func_78256_a(align) / 2, textY + mc.field_71466_p.field_78288_b + 3, align, 1.0F);
						}
					}
				}
			}
		}
	}
}
