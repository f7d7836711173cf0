/*
 * Drives Ticker through simulated key presses, mouse clicks and client ticks, reading its effects
 * from the game's key binding states and the player's inventory. Some reactions happen on the key
 * or mouse event itself, as with the alignment toggle, armour swap and block pick, and others on
 * runTick, as with cruise control, auto-jump and auto-sprint. Ticker keeps static state between
 * tests, so start first resets its mount and cruise flags and release lets go of every key and
 * button afterwards.
 */
package com.elmeria.lotrimprovements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;

import lotr.common.world.biome.LOTRBiome;

import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TickerTest {
	/**
	 * Key codes for the bindings these tests press. USE and PICK are the mouse buttons for the use
	 * and pick inputs.
	 */
	static final int FORWARD = 17, BACK = 31, JUMP = 57, SPRINT = 29, ALIGNMENT = 41, CRUISE = 45, USE = 1, PICK = 2;
	/**
	 * Both items are armour type 3, so the held pair swaps with the piece in armour slot 0.
	 */
	static final ItemArmor BRONZE_BOOTS = new ItemArmor("bronzeBoots", 3), IRON_BOOTS = new ItemArmor("ironBoots", 3);

	@BeforeEach
	void start() throws Exception {
		Game.start();
		// Ticker's flags outlive a test: back on a mount ends cruise control, then a tick on foot
		// forgets the mount and rearms the jump.
		Game.player.field_70154_o = new Entity(Game.world);
		Game.mc.pressKey(BACK, true);
		Game.mc.runTick();
		Game.player.field_70154_o = null;
		Game.mc.runTick();
		Game.mc.pressKey(BACK, false);
		// The two ticks above let auto-sprint hold the sprint key, so it is released as well.
		Game.mc.pressKey(SPRINT, false);
	}

	@AfterEach
	void release() {
		// Lets go of every key and button a test may have left down, so nothing carries into the
		// next test.
		for (int key : new int[] { FORWARD, BACK, JUMP, SPRINT, ALIGNMENT, CRUISE })
			Game.mc.pressKey(key, false);
		for (int button = 0; button < 3; button++)
			Game.mc.pressMouse(button, false);
	}

	static GameSettings keys() {
		return Game.mc.field_71474_y;
	}

	static void tap(int key) {
		// A press and release with no tick in between: Ticker reacts on the key event, as the
		// second tap in the first test shows by ending cruise with no tick.
		Game.mc.pressKey(key, true);
		Game.mc.pressKey(key, false);
	}

	static void ride() {
		Game.player.field_70154_o = Game.spawn(new Entity(Game.world), 0.5D, 64.0D, 0.5D);
	}

	/** On the ground at 0.5 64 0.5, facing +z, holding the forward key. */
	static void walk() {
		// On the ground and moving forward, which auto-jump and the end-of-cruise tap look for.
		Game.player.field_70122_E = true;
		Game.player.field_70701_bs = 1.0F;
		Game.mc.pressKey(FORWARD, true);
	}

	static void stone(int x, int y, int z, boolean placed) {
		// The stone block, or air to remove it.
		Game.world.func_147449_b(x, y, z, placed ? Blocks.field_150348_b : Blocks.field_150350_a);
	}

	@Test
	void cruiseKeyHoldsForwardOnAMountEvenWithAScreenOpenUntilPressedAgainWhileMoving() {
		ride();
		tap(CRUISE);
		Game.mc.runTick();
		Game.mc.func_147108_a(new GuiScreen());
		// The default setting lets cruise control go on while a screen is open.
		Game.mc.runTick();
		assertTrue(keys().field_74351_w.func_151470_d());
		Game.mc.func_147108_a(null);
		// Moving forward again makes the next tap turn cruise control off rather than on.
		Game.player.field_70701_bs = 1.0F;
		tap(CRUISE);
		assertFalse(keys().field_74351_w.func_151470_d());
	}

	@Test
	void cruiseKeyOnFootOnlyWhenOnlyWhenRidingIsOff() {
		// On foot, with onlyWhenRiding on by default, the tap does nothing.
		tap(CRUISE);
		assertFalse(keys().field_74351_w.func_151470_d());
		Game.set("cruisecontrol", "onlyWhenRiding", false);
		tap(CRUISE);
		Game.mc.runTick();
		assertTrue(keys().field_74351_w.func_151470_d());
	}

	@Test
	void cruiseEndsOnTheBackKeyOnDismountAndOnAScreenWhenNotAllowedThere() {
		Game.set("cruisecontrol", "whileGUIOpen", false);
		ride();
		tap(CRUISE);
		Game.mc.pressKey(BACK, true);
		// One tick with the back key down ends cruise control.
		Game.mc.runTick();
		Game.mc.pressKey(BACK, false);
		assertFalse(keys().field_74351_w.func_151470_d(), "back key");
		tap(CRUISE);
		Game.player.field_70154_o = null;
		Game.mc.runTick();
		assertFalse(keys().field_74351_w.func_151470_d(), "dismounted");
		ride();
		tap(CRUISE);
		Game.mc.func_147108_a(new GuiScreen());
		Game.mc.runTick();
		assertFalse(keys().field_74351_w.func_151470_d(), "screen open");
	}

	@Test
	void autoJumpHoldsJumpWhileAOneBlockStepIsAhead() {
		// The step is one block ahead of the player at 0, 64, 0 along +z, at foot height.
		stone(0, 64, 1, true);
		walk();
		Game.mc.runTick();
		assertTrue(keys().field_74314_A.func_151470_d());
		stone(0, 64, 1, false);
		Game.mc.runTick();
		assertFalse(keys().field_74314_A.func_151470_d());
	}

	@Test
	void autoJumpNeedsHeadroomOverHeadAndStepAndNoFlying() {
		stone(0, 64, 1, true);
		walk();
		stone(0, 66, 1, true);
		Game.mc.runTick();
		assertFalse(keys().field_74314_A.func_151470_d(), "block over the step");
		stone(0, 66, 1, false);
		stone(0, 65, 0, true);
		Game.mc.runTick();
		assertFalse(keys().field_74314_A.func_151470_d(), "block over the head");
		stone(0, 65, 0, false);
		// Setting flying alone blocks the jump; clearing it brings the jump back.
		Game.player.field_71075_bZ.field_75100_b = true;
		Game.mc.runTick();
		assertFalse(keys().field_74314_A.func_151470_d(), "flying");
		Game.player.field_71075_bZ.field_75100_b = false;
		Game.mc.runTick();
		assertTrue(keys().field_74314_A.func_151470_d());
	}

	@Test
	void autoJumpLooksAheadInTheDirectionFaced() {
		// The step sits to the -x side, not ahead along +z.
		stone(-1, 64, 0, true);
		walk();
		Game.mc.runTick();
		assertFalse(keys().field_74314_A.func_151470_d(), "facing +z");
		// A yaw of 90 faces -x, putting the step ahead.
		Game.player.field_70177_z = 90.0F;
		Game.mc.runTick();
		assertTrue(keys().field_74314_A.func_151470_d(), "facing -x");
	}

	@Test
	void autoSprintHoldsSprintUntilAScreenOpensOrItIsTurnedOff() {
		// Auto-sprint is on by default and holds sprint after a single tick.
		Game.mc.runTick();
		assertTrue(keys().field_151444_V.func_151470_d());
		Game.mc.func_147108_a(new GuiChat());
		Game.mc.runTick();
		assertFalse(keys().field_151444_V.func_151470_d(), "screen open");
		Game.mc.func_147108_a(null);
		Game.set("generalchanges", "autoSprintEnabled", false);
		Game.mc.runTick();
		assertFalse(keys().field_151444_V.func_151470_d(), "turned off");
	}

	@Test
	void withAutoSprintOffASprintTheSprintKeyStartedIsKeptAfterTheKeyIsLetGo() {
		Game.set("generalchanges", "autoSprintEnabled", false);
		walk();
		Game.mc.pressKey(SPRINT, true);
		// The player's sprinting flag set here is what lets Ticker tell that the sprint key
		// started the sprint.
		Game.player.sprinting = true;
		Game.mc.runTick();
		Game.mc.pressKey(SPRINT, false);
		Game.player.sprinting = false;
		Game.mc.runTick();
		assertTrue(keys().field_151444_V.func_151470_d());
	}

	@Test
	void alignmentKeyFlipsExactAlignmentOnKeyAndOnMouseInput() {
		assertTrue(Main.showAlignment);
		// Each key event while the key is down flips the flag.
		Game.mc.pressKey(ALIGNMENT, true);
		assertFalse(Main.showAlignment);
		// A mouse event while the key is held flips the flag back.
		Game.mc.pressMouse(0, true);
		assertTrue(Main.showAlignment, "mouse input while the key is held");
		Game.mc.pressKey(ALIGNMENT, false);
		assertTrue(Main.showAlignment, "release");
	}

	@Test
	void useKeyWithArmourInHandSwapsItWithTheWornPieceOncePerHold() {
		InventoryPlayer inventory = Game.player.field_71071_by;
		ItemStack held = new ItemStack(BRONZE_BOOTS), worn = new ItemStack(IRON_BOOTS);
		// Hotbar slot 4 is selected, so that slot's stack is the one in hand.
		inventory.field_70461_c = 4;
		inventory.field_70462_a[4] = held;
		inventory.field_70460_b[0] = worn;
		Game.mc.pressMouse(USE, true);
		assertSame(held, inventory.field_70460_b[0]);
		assertSame(worn, inventory.field_70462_a[4]);
		// Another mouse event while the use button is still down does not swap again; only a new
		// press after release does.
		Game.mc.pressMouse(0, true);
		assertSame(held, inventory.field_70460_b[0], "use key still held");
		Game.mc.pressMouse(USE, false);
		Game.mc.pressMouse(USE, true);
		assertSame(worn, inventory.field_70460_b[0]);
		assertSame(held, inventory.field_70462_a[4]);
	}

	@Test
	void pickKeyOnABlockTakesItsItemIntoTheSelectedHotbarSlot() {
		InventoryPlayer inventory = pickAtStone();
		ItemStack arrows = inventory.field_70462_a[3], stones = new ItemStack(Item.func_150898_a(Blocks.field_150348_b), 20);
		// Slot 20 lies outside the hotbar, slots 0 to 8, so the stones come from the main
		// inventory.
		inventory.field_70462_a[20] = stones;
		Game.mc.pressMouse(PICK, true);
		assertSame(stones, inventory.field_70462_a[3]);
		assertSame(arrows, inventory.field_70462_a[20]);
	}

	@Test
	void blockPickLeavesAHotbarHoldingTheItemAndOtherwiseTakesTheLargestStack() {
		InventoryPlayer inventory = pickAtStone();
		ItemStack arrows = inventory.field_70462_a[3];
		Item item = Item.func_150898_a(Blocks.field_150348_b);
		ItemStack[] stacks = { new ItemStack(item, 5), new ItemStack(item, 30), new ItemStack(item, 10) };
		inventory.field_70462_a[12] = stacks[0];
		inventory.field_70462_a[25] = stacks[1];
		inventory.field_70462_a[33] = stacks[2];
		// A single stone already in hotbar slot 7 makes the pick leave the selected slot alone.
		inventory.field_70462_a[7] = new ItemStack(item, 1);
		Game.mc.pressMouse(PICK, true);
		assertSame(arrows, inventory.field_70462_a[3], "already in the hotbar");
		Game.mc.pressMouse(PICK, false);
		inventory.field_70462_a[7] = null;
		Game.mc.pressMouse(PICK, true);
		// Of the stacks of 5, 30 and 10, the stack of 30 in slot 25 wins, and the arrows move to
		// slot 25 in its place.
		assertSame(stacks[1], inventory.field_70462_a[3]);
		assertSame(arrows, inventory.field_70462_a[25]);
	}

	@Test
	void inCreativeNeitherArmourSwapNorBlockPickMovesAnything() {
		InventoryPlayer inventory = pickAtStone();
		ItemStack arrows = inventory.field_70462_a[3];
		inventory.field_70462_a[20] = new ItemStack(Item.func_150898_a(Blocks.field_150348_b), 20);
		// Turns on creative mode, in which neither the pick nor the swap moves anything.
		Game.player.field_71075_bZ.field_75098_d = true;
		Game.mc.pressMouse(PICK, true);
		assertSame(arrows, inventory.field_70462_a[3], "block pick");
		ItemStack boots = new ItemStack(BRONZE_BOOTS);
		inventory.field_70462_a[3] = boots;
		Game.mc.pressMouse(USE, true);
		assertSame(boots, inventory.field_70462_a[3], "armour swap");
	}

	/** Stone at 0 64 2 under the crosshair, arrows in the selected hotbar slot 3. */
	static InventoryPlayer pickAtStone() {
		stone(0, 64, 2, true);
		// A block hit on the stone, with the hit point on its face at z 2.
		Game.mc.field_71476_x = new MovingObjectPosition(0, 64, 2, 2, Vec3.func_72443_a(0.5D, 64.5D, 2.0D));
		InventoryPlayer inventory = Game.player.field_71071_by;
		inventory.field_70461_c = 3;
		inventory.field_70462_a[3] = new ItemStack(Items.field_151032_g, 7);
		return inventory;
	}

	@Test
	void cooldownCountsOnlyClientPlayerTicksAlsoOnARemoteServerAndRestartsWithoutAWorld() {
		Game.data().lastKnownBiome = new LOTRBiome("Anorien");
		Game.frames(1);
		assertEquals("Anorien", Ticker.currentbiome);
		// With no world, a tick sets the cooldown back to 200 and clears the biome.
		Game.mc.field_71441_e = null;
		Game.mc.runTick();
		assertEquals(200, Ticker.cooldown);
		assertEquals("", Ticker.currentbiome);
		Game.mc.field_71441_e = Game.world;
		Game.mc.runTick();
		assertEquals(199, Ticker.cooldown);
		// With no integrated server, as when playing on a remote server, the cooldown still counts
		// down.
		FMLCommonHandler.instance().server = null;
		Game.mc.runTick();
		assertEquals(198, Ticker.cooldown, "on a remote server");
	}
}
