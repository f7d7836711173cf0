/*
 * Drives the config screen the way a player would: opening it from the Mods list's Config button,
 * changing values in a category and pressing Done. Each test starts with the Mods list open and
 * the mod's screen opened from it, so the factory's screen gets the list as its parent.
 */
package com.elmeria.lotrimprovements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elmeria.lotrimprovements.config.ImprovementsGuiConfig;

import cpw.mods.fml.client.GuiModList;
import cpw.mods.fml.client.config.GuiConfig;

import java.nio.file.Files;
import java.util.Arrays;

import lotr.common.LOTRConfig;
import lotr.common.LOTRMod;

import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The config screen, opened from the Mods list's Config button. */
class ConfigScreenTest {
	GuiModList modList;

	@BeforeEach
	void start() throws Exception {
		Game.start();
		modList = new GuiModList(null);
		Game.mc.func_147108_a(modList);
		modList.openConfig(Main.MODID);
	}

	@Test
	void configButtonOpensTheScreenWithItsNamedCategoriesAndTheFilePath() {
		ImprovementsGuiConfig screen = (ImprovementsGuiConfig) Game.mc.field_71462_r;
		assertSame(modList, screen.parentScreen);
		Game.frames(1);
		// One frame draws the title, the config file's path and then one entry per category, in
		// this order.
		assertEquals(Arrays.asList("\u00a76LOTR Improvements", Game.CONFIG.getAbsolutePath(), "HUD", "General Changes", "Pouch Viewer",
				"Attack Indicator", "Trader Viewer", "Waypoint Viewer", "Mount Viewer", "Health Viewer", "Cruise Control",
				"Colored Chat Events", "Anvil HUD"), Game.texts());
	}

	@Test
	void doneSavesTheChangeAndTheNextFrameDrawsNoCoinCounter() throws Exception {
		Game.player.field_71071_by.field_70462_a[0] = new ItemStack(LOTRMod.silverCoin, 12, 2);
		GuiConfig screen = (GuiConfig) Game.mc.field_71462_r;
		GuiConfig hud = screen.openCategory("hud");
		hud.setValue("showCoins", false);
		// Done on a category goes back to the main screen; Done there returns to the Mods list and
		// writes the file.
		hud.done();
		assertSame(screen, Game.mc.field_71462_r);
		screen.done();
		assertSame(modList, Game.mc.field_71462_r);
		assertTrue(Files.readAllLines(Game.CONFIG.toPath()).contains("    B:showCoins=false"));

		// The screen is closed so the HUD overlay draws again: the coin counter is gone, while the
		// ammunition counters still show 0.
		Game.mc.func_147108_a(null);
		Game.frames(1);
		assertNull(Game.drawn("1,200"));
		assertNotNull(Game.drawn("0"), "the other counters still draw");
	}

	@Test
	void lotrMeleeMeterIsOffAfterStartAndBackOnOnceTheSettingIsTurnedOff() {
		// After start, LOTR's own melee meter is off; clearing disableDefaultLOTRIndicator and
		// pressing Done turns it back on.
		assertFalse(LOTRConfig.meleeAttackMeter);
		GuiConfig indicator = ((GuiConfig) Game.mc.field_71462_r).openCategory("attackindicator");
		indicator.setValue("disableDefaultLOTRIndicator", false);
		indicator.done();
		assertTrue(LOTRConfig.meleeAttackMeter);
	}
}
