/*
 * Writes a config file before the mod loads, then checks that one frame uses the edited values and
 * that the mod rewrites the file with them.
 */
package com.elmeria.lotrimprovements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lotr.common.LOTRMod;

import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

/** A start with a config file the player edited. */
class ConfigFileTest {
	@Test
	void valuesEditedInTheFileBeforeAStartAreTheOnesTheModUses() throws Exception {
		Game.start("hud {\n    I:coinsX=40\n    B:showArrows=false\n}\npouchviewer {\n    B:previewAlwaysOn=false\n}\n");
		Game.player.field_71071_by.field_70462_a[0] = new ItemStack(LOTRMod.silverCoin, 12, 2);
		Game.frames(1);
		// coinsX 40 moves the coin text to 40 + 19.
		assertEquals(40 + 19, Game.drawn("1,200").x);
		assertEquals(2, Collections.frequency(Game.texts(), "0"), "bolts and darts, no arrows");
		// With previewAlwaysOn false, the pouch preview key is added to the game's key bindings.
		assertTrue(Arrays.asList(Game.mc.field_71474_y.field_74324_K).contains(PouchViewer.previewKey));

		List<String> lines = Files.readAllLines(Game.CONFIG.toPath());
		assertTrue(lines.contains("    I:coinsX=40"));
		// The rewritten file holds all 90 settings, not just the three that were edited.
		assertEquals(90, lines.stream().filter(line -> line.trim().matches("[BIS]:\\w+=.*")).count());
	}
}
