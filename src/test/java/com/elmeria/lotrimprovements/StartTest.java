/*
 * Checks how the mod starts up. Game.host sets up a game without LOTR, and loading the mod there
 * fails. Game.start then brings the mod up fully. After that, the test checks the config file's
 * settings and categories, the handlers registered on the Forge and FML buses, and which key
 * bindings were added to the game's controls.
 */
package com.elmeria.lotrimprovements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void modNeedsLotrThenStartsWithEverySettingAndItsHandlers() throws Exception {
		Game.host();
		// Without LOTR, loading Main throws, and the mod is not registered as loaded.
		assertThrows(IllegalStateException.class, () -> Loader.instance().loadMods("com.elmeria.lotrimprovements.Main"));
		assertFalse(Loader.isModLoaded(Main.MODID));

		Game.start();
		List<String> lines = Files.readAllLines(Game.CONFIG.toPath());
		// 90 lines declare a setting with Forge's B:, I: or S: type prefix, and 11 lines open a
		// category.
		assertEquals(90, lines.stream().filter(line -> line.trim().matches("[BIS]:\\w+=.*")).count());
		assertEquals(11, lines.stream().filter(line -> line.endsWith(" {")).count());
		assertTrue(lines.contains("# HUD addons: Alignment Viewer, Coin Count, Projectile Count"));
		assertTrue(lines.contains("    S:defaultBackgroundColor=#ffffff"));

		assertTrue(MinecraftForge.EVENT_BUS.listeners().containsAll(Arrays.asList("AttackIndicator.renderIndicator(Pre)",
				"Renderer.onRender(RenderWorldLastEvent)", "Renderer.onClientChatReceived(ClientChatReceivedEvent)",
				"HUD.renderElements(Pre)", "PouchViewer.onTooltip(ItemTooltipEvent)", "PouchViewer.onDrawScreen(Post)")));
		assertTrue(FMLCommonHandler.instance().bus().listeners().containsAll(Arrays.asList("Ticker.onTick(PlayerTickEvent)",
				"Ticker.onKeyPress(KeyInputEvent)", "ConfigChangedHandler.onConfigChanged(OnConfigChangedEvent)")));
		List<KeyBinding> controls = Arrays.asList(Game.mc.field_71474_y.field_74324_K);
		assertTrue(controls.contains(Main.toggleExactAlignment) && controls.contains(Main.cruiseControlKey));
		// The preview key is only added to the controls when previewAlwaysOn is off.
		assertFalse(controls.contains(PouchViewer.previewKey), "previewAlwaysOn is on by default");
	}
}
