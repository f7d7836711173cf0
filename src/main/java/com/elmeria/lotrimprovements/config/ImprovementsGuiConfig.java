/*
 * Builds this mod's in-game config screen from Main's config elements, with the config file's
 * absolute path shown as the second title line.
 */
package com.elmeria.lotrimprovements.config;

import com.elmeria.lotrimprovements.Main;

import cpw.mods.fml.client.config.GuiConfig;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.EnumChatFormatting;

public class ImprovementsGuiConfig extends GuiConfig {

    public ImprovementsGuiConfig(GuiScreen parentScreen) {
        super(parentScreen, Main.getConfigElements(), "lotrimprovements", false, false,
            EnumChatFormatting.GOLD + "LOTR Improvements");
        titleLine2 = Main.config.getConfigFile().getAbsolutePath();
    }

    @Override
    public void func_73863_a(int x, int y, float partialTicks) {
        // The gold heading is reassigned on every draw, before the parent renders, so it is
        // restored each frame even if the title was changed in between.
        title = EnumChatFormatting.GOLD + "LOTR Improvements";
        super.func_73863_a(x, y, partialTicks);
    }

}
