/*
 * Runs HUD's overlay jobs through whole frames and checks what they draw: the exact alignment
 * number, the coin and ammunition counters, the player doll, the biome banner, the debug-screen
 * lines and the anvil's repair material. The test items are static and outlive each test, so every
 * test gets a fresh Game start and an empty repair list. Expected positions are worked from a 427
 * by 240 screen.
 */
package com.elmeria.lotrimprovements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;

import java.util.Arrays;

import lotr.client.LOTRTickHandlerClient;
import lotr.client.gui.LOTRGuiAnvil;
import lotr.common.LOTRMod;
import lotr.common.entity.LOTREntityInvasionSpawner;
import lotr.common.entity.npc.LOTREntityCaptain;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTREntityTrader;
import lotr.common.fac.LOTRFaction;
import lotr.common.inventory.LOTRContainerAnvil;
import lotr.common.world.biome.LOTRBiome;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.boss.BossStatus;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** HUD's overlay jobs, in frames where the overlay events are posted as the game posts them. */
class HudTest {
	static final Item sword = new Item("testSword");
	static final Item[] materials = { new Item("firstMaterial"), new Item("secondMaterial"), new Item("thirdMaterial") };

	/**
	 * Loaded later through Loader.loadMods, so the Loader reports NotEnoughItems as loaded, which
	 * makes the anvil also draw the sword's tooltip.
	 */
	@Mod(modid = "NotEnoughItems")
	public static class NotEnoughItems {
	}

	static {
		sword.maxDamage = 250;
	}

	@BeforeEach
	void start() throws Exception {
		Game.start();
		// repairItems belongs to the static sword, so it is emptied before each test to keep one
		// test's materials out of the next.
		sword.repairItems.clear();
	}

	@Test
	void exactAlignmentSlidesInUnderTheBarLowerForInvasionAndBossBar() {
		Game.data().viewingFaction = LOTRFaction.GONDOR;
		Game.data().setAlignment(LOTRFaction.GONDOR, 1234.5F);
		// 25 frames let the number finish sliding in before its position is read.
		Game.frames(25);
		FontRenderer.Drawn alignment = Game.drawn("+1,234.5");
		// centred on 427 / 2 under the bar: 8 characters of 6 px
		assertEquals(213 - 24, alignment.x);
		assertEquals(4 + 32 + 9 + 2, alignment.y);

		LOTRTickHandlerClient.watchedInvasion.watched = new LOTREntityInvasionSpawner(Game.world, LOTREntityInvasionSpawner.InvasionType.MORDOR);
		Game.frames(1);
		// A watched invasion pushes the number 20 px down, and a boss bar pushes it another 20.
		assertEquals(alignment.y + 20, Game.drawn("+1,234.5").y);
		BossStatus.field_82827_c = "Balrog";
		BossStatus.field_82826_b = 100;
		Game.frames(1);
		assertEquals(alignment.y + 40, Game.drawn("+1,234.5").y);

		Game.mc.func_147108_a(new GuiChat());
		Game.frames(1);
		assertNull(Game.drawn("+1,234.5"));
		Game.mc.func_147108_a(null);
		// Pressing and releasing key 41 hides the number; a second press brings it back, each
		// checked after 25 frames.
		Game.mc.pressKey(41, true);
		Game.mc.pressKey(41, false);
		Game.frames(25);
		assertNull(Game.drawn("+1,234.5"));
		Game.mc.pressKey(41, true);
		Game.mc.pressKey(41, false);
		Game.frames(25);
		assertNotNull(Game.drawn("+1,234.5"));
	}

	@Test
	void coinCounterAddsCoinsInPouchesAndStaysOnScreen() {
		// Slot 0's 12 coins count 1,200 and the pouch's 3 count 30, so the total of 1,230 includes
		// pouched coins found past an empty pouch slot.
		Game.player.field_71071_by.field_70462_a[0] = new ItemStack(LOTRMod.silverCoin, 12, 2);
		Game.player.field_71071_by.field_70462_a[5] = Game.pouch(null, new ItemStack(LOTRMod.silverCoin, 3, 1));
		Game.frames(1);
		FontRenderer.Drawn coins = Game.drawn("1,230");
		// The text sits 19 px right of and 4 px below the coin position, which is 4, 50 by
		// default.
		assertEquals(4 + 19, coins.x);
		assertEquals(50 + 4, coins.y);
		RenderItem.Drawn icon = RenderItem.drawn.get(0);
		assertSame(LOTRMod.silverCoin, icon.stack.func_77973_b());
		assertEquals(2, icon.stack.func_77960_j());

		// Positions past the screen are pulled back inside it, near the right and bottom edges.
		Game.set("hud", "coinsX", 1000);
		Game.set("hud", "coinsY", 1000);
		Game.frames(1);
		assertEquals(427 - 26 - 30 + 19, Game.drawn("1,230").x);
		assertEquals(240 - 16 + 4, Game.drawn("1,230").y);

		Game.set("hud", "coinIcon", false);
		Game.frames(1);
		assertTrue(Game.texts().contains("Coins: 1230.0"));
	}

	@Test
	void ammunitionCountersAddPoisonedAndPouchedAmmunition() {
		ItemStack[] inventory = Game.player.field_71071_by.field_70462_a;
		// Arrows: 5 + 2 poisoned + 3 pouched = 10; bolts: 4 + 1 poisoned in slot 20 = 5; darts: 6
		// poisoned in the pouch. Each counter sits 18 px below the one before.
		inventory[0] = new ItemStack(Items.field_151032_g, 5);
		inventory[1] = new ItemStack(LOTRMod.arrowPoisoned, 2);
		inventory[2] = Game.pouch(new ItemStack(Items.field_151032_g, 3), new ItemStack(LOTRMod.tauredainDartPoisoned, 6));
		inventory[3] = new ItemStack(LOTRMod.crossbowBolt, 4);
		inventory[20] = new ItemStack(LOTRMod.crossbowBoltPoisoned, 1);
		Game.frames(1);
		assertEquals(68 + 4, Game.drawn("10").y);
		assertEquals(86 + 4, Game.drawn("5").y);
		assertEquals(104 + 4, Game.drawn("6").y);
	}

	@Test
	void dollIsDrawnInsideTheScreenAndThePlayerKeepsItsPose() {
		// showDoll is on and the player has a set pose, to check that drawing the doll puts the
		// player's rotations back.
		Game.set("generalchanges", "showDoll", true);
		Game.player.field_70177_z = 33.0F;
		Game.player.field_70125_A = 10.0F;
		Game.player.field_70759_as = 35.0F;
		Game.frames(1);
		RenderManager.Drawn doll = RenderManager.field_78727_a.drawn.get(0);
		assertSame(Game.player, doll.entity);
		// dollX 99999 is past the right edge of 427, so it snaps to 50 from it
		assertEquals(30 + 427 - 50, doll.position[0], 1e-6);
		assertEquals(80 + 66, doll.position[1], 1e-6);
		assertEquals(Math.atan(0.75) * 40, doll.yaw, 1e-4);
		assertEquals(33.0F, Game.player.field_70177_z);
		assertEquals(10.0F, Game.player.field_70125_A);
		assertEquals(35.0F, Game.player.field_70759_as);
	}

	@Test
	void biomeBannerFadesInAndOutAsTheCooldownRunsDown() {
		Game.data().lastKnownBiome = new LOTRBiome("Anorien");
		// An empty current biome and a zero cooldown make the next frame treat Anorien as newly
		// entered, and the banner starts at alpha 0x04.
		Ticker.currentbiome = "";
		Ticker.cooldown = 0;
		Game.frames(1);
		assertEquals(0x04FFFFFF, Game.drawn("Anorien").colour);
		// Pairs of ticks to run and the alpha expected after them: half faded in after 10 ticks,
		// fully shown after 60, almost gone after 100.
		int[] alphaAfterTicks = { 10, 0x7F, 50, 0xFF, 40, 0x04 };
		for (int i = 0; i < alphaAfterTicks.length; i += 2) {
			for (int tick = 0; tick < alphaAfterTicks[i]; tick++)
				Game.mc.runTick();
			Game.frames(1);
			assertEquals(alphaAfterTicks[i + 1], Game.drawn("Anorien").colour >>> 24);
		}
		for (int tick = 0; tick < 100; tick++)
			Game.mc.runTick();
		Game.frames(1);
		assertNull(Game.drawn("Anorien"));

		Game.data().lastKnownBiome = new LOTRBiome("Rohan");
		// Dimension 0 is not Middle-earth, so a new biome there shows no banner.
		Game.player.field_71093_bK = 0;
		Game.frames(1);
		assertNull(Game.drawn("Rohan"), "only in Middle-earth");
	}

	@Test
	void debugScreenListsLotrInformation() {
		LOTRBiome biome = new LOTRBiome("Anorien");
		biome.npcSpawnList.factions.addAll(Arrays.asList(LOTRFaction.GONDOR, LOTRFaction.ROHAN));
		Game.data().lastKnownBiome = biome;
		Game.data().setAlignment(LOTRFaction.GONDOR, 100.0F);
		Game.data().setAlignment(LOTRFaction.MORDOR, -50.0F);
		for (int level : new int[] { 3, 5 }) {
			// Two hired Gondor units at levels 3 and 5 give Hired Units: 2 and an average of (3 +
			// 5) / 2 = 4.0.
			LOTREntityNPC unit = Game.spawn(new LOTREntityNPC(Game.world, LOTRFaction.GONDOR, "Soldier"), 3, 64, 3);
			unit.hiredNPCInfo.hiringPlayer = Game.player;
			unit.hiredNPCInfo.xpLevel = level;
		}
		// Together with the two units, the Mordor soldier, Rohan trader, Rohan captain and horse
		// make the six living entities expected.
		Game.spawn(new LOTREntityNPC(Game.world, LOTRFaction.MORDOR, "Soldier"), 5, 64, 5);
		Game.spawn(new LOTREntityTrader(Game.world, LOTRFaction.ROHAN, "Trader"), 6, 64, 6);
		Game.spawn(new LOTREntityCaptain(Game.world, LOTRFaction.ROHAN, "Captain"), 7, 64, 7);
		Game.spawn(new EntityHorse(Game.world), 8, 64, 8);
		sword.repairItems.add(materials[0]);
		ItemStack weapon = new ItemStack(sword);
		NBTTagCompound tag = new NBTTagCompound();
		// The expected lines list only sharp1 under LOTR Enchants and show the Orc progress as
		// Bane Counter: Orc (12/50).
		tag.func_74782_a("LOTREnch", list("Name", "sharp1", "Name", "baneOrc"));
		NBTTagList progress = list("Name", "Orc");
		progress.func_150305_b(0).func_74768_a("Kills", 12);
		progress.func_150305_b(0).func_74768_a("KillsRequired", 50);
		tag.func_74782_a("LOTREnchProgress", progress);
		weapon.func_77982_d(tag);
		Game.player.field_71071_by.field_70462_a[0] = weapon;
		Game.player.field_71071_by.field_70462_a[1] = new ItemStack(Items.field_151032_g, 10);
		// Inventory Count 15 is the sword's 1, the 10 arrows, the pouch's 1 and the 3 arrows
		// inside it; the pouch's two empty slots add nothing.
		Game.player.field_71071_by.field_70462_a[2] = Game.pouch(null, null, new ItemStack(Items.field_151032_g, 3));
		Game.mc.field_71474_y.field_74330_P = true;
		Game.frames(1);
		assertEquals(Arrays.asList("Factions: GONDOR, ROHAN", "Inventory Count: 15", "Inventory Slots: 45", "Living Entities: 6",
				"Allies: 2", "Enemies: 1", "Traders: 1", "Captains: 1", "Hired Units: 2 (GONDOR)", "Avg Unit Lvl: 4.0",
				"Anvil Material: item.firstMaterial.name", "LOTR Enchants: sharp1", "Bane Counter: Orc (12/50)"), Game.texts());
		assertEquals(282, Game.drawn("Anvil Material: item.firstMaterial.name").y);
	}

	@Test
	void anvilShowsRepairMaterialAndWithNotEnoughItemsTheItemTooltip() throws Exception {
		sword.repairItems.add(materials[0]);
		openAnvil();
		Game.frames(1);
		RenderItem.Drawn material = RenderItem.drawn.get(0);
		assertSame(materials[0], material.stack.func_77973_b());
		// The material icon sits 82 px left of and 41 px above the screen centre, at 131, 79.
		assertEquals(427 / 2 - 82, material.x);
		assertEquals(240 / 2 - 41, material.y);
		assertEquals(Arrays.asList("item.firstMaterial.name"), Game.texts());

		// Once NotEnoughItems counts as loaded, the sword's tooltip is drawn as well, with a
		// background quad in the tooltip colour 0xF0100010.
		Loader.instance().loadMods(NotEnoughItems.class.getName());
		Game.frames(1);
		assertTrue(Game.texts().contains("item.testSword.name"));
		assertTrue(Tessellator.field_78398_a.drawn.stream().anyMatch(quads -> quads.colour == 0xF0100010));
	}

	@Test
	void severalRepairMaterialsTakeTurnsEverySecond() {
		openAnvil();
		for (int count = 2; count <= 3; count++) {
			sword.repairItems.clear();
			sword.repairItems.addAll(Arrays.asList(materials).subList(0, count));
			for (int second = 0; second <= count; second++) {
				// Each frame falls 5 ticks into a 20-tick second; with 3 materials, second 3 wraps
				// back to the first.
				Game.world.totalTime = second * 20 + 5;
				Game.frames(1);
				assertSame(materials[second % count], RenderItem.drawn.get(0).stack.func_77973_b(), count + " materials, second " + second);
			}
		}
	}

	static void openAnvil() {
		LOTRContainerAnvil anvil = new LOTRContainerAnvil(Game.player, 0, 0, 0);
		anvil.invInput.func_70299_a(0, new ItemStack(sword));
		Game.mc.func_147108_a(new LOTRGuiAnvil(Game.player, anvil));
	}

	/** A list of compounds, each with one string. */
	static NBTTagList list(String... keysAndValues) {
		NBTTagList list = new NBTTagList();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			NBTTagCompound entry = new NBTTagCompound();
			entry.func_74778_a(keysAndValues[i], keysAndValues[i + 1]);
			list.func_74742_a(entry);
		}
		return list;
	}
}
