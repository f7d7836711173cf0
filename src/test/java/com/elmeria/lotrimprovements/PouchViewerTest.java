/*
 * Drives PouchViewer through Game's simulated client. Each test builds a pouch, opens an inventory
 * screen with the stack under the mouse, runs one frame, and then reads what was drawn: the
 * Tessellator's quads, RenderItem's items, the font's texts and the bound texture. Settings
 * changed with Game.set take effect on the next hover, so a test can compare one stack under two
 * settings. The box position, the item slots and the background colour all follow from the mouse
 * at 100, 150.
 */
package com.elmeria.lotrimprovements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** The pouch preview and tooltip changes, in frames of an open inventory screen. */
class PouchViewerTest {
	/**
	 * A plain item made here so the pouch's second stack differs from the arrows; assertSame tells
	 * the two stacks apart by this item's identity.
	 */
	static final Item bread = new Item("bread");

	@BeforeEach
	void start() throws Exception {
		Game.start();
	}

	/** 3 arrows in slot 0, 5 bread in slot 2, dyed blue, once owned by Bob. */
	static ItemStack pouch() {
		// The null leaves slot 1 empty. That gap puts the bread at slot 2's x, 120 + 2 * 18, and
		// it is the gap that showEmptySlots false closes.
		ItemStack pouch = Game.pouch(new ItemStack(Items.field_151032_g, 3), null, new ItemStack(bread, 5));
		// The colour is stored without alpha; the preview draws it with full alpha, as 0xFF3366CC.
		pouch.func_77978_p().func_74768_a("PouchColor", 0x3366CC);
		pouch.func_77978_p().func_74778_a("LOTRPrevOwner", "Bob");
		return pouch;
	}

	/** Opens an inventory screen with the mouse at 100, 150 over the stack, and draws a frame. */
	static void hover(ItemStack stack) {
		GuiContainer screen = new GuiContainer();
		// StartTest shows PouchViewer listening on the screen's draw event, so the screen must be
		// current before the frame runs.
		Game.mc.func_147108_a(screen);
		screen.hoveredStack = stack;
		Game.mc.mouseX = 100;
		Game.mc.mouseY = 150;
		Game.frames(1);
	}

	/**
	 * The first quad drawn in the frame is taken as the preview's background, so this reads that
	 * quad's ARGB colour.
	 */
	static int backgroundColour() {
		return Tessellator.field_78398_a.drawn.get(0).colour;
	}

	@Test
	void hoveringADyedPouchShowsItsItemsWithTheGapOnItsColour() {
		hover(pouch());
		// one row of 9 slots, 176 by 32, 12 right of the mouse and ending 12 above it
		assertEquals(0xFF3366CC, backgroundColour());
		// 112 is the mouse x of 100 plus 12. The top edge is 106: the box is 32 tall and ends 12
		// above the mouse y of 150.
		assertEquals(112, Tessellator.field_78398_a.drawn.get(0).minX());
		assertEquals(150 - 12 - 32, Tessellator.field_78398_a.drawn.get(0).minY());
		assertEquals(2, RenderItem.drawn.size());
		assertSame(Items.field_151032_g, RenderItem.drawn.get(0).stack.func_77973_b());
		// Items sit 8 in from the box's corner: 112 + 8 = 120 and 106 + 8 = 114.
		assertEquals(Arrays.asList(120, 114), Arrays.asList(RenderItem.drawn.get(0).x, RenderItem.drawn.get(0).y));
		assertSame(bread, RenderItem.drawn.get(1).stack.func_77973_b());
		assertEquals(Arrays.asList(120 + 2 * 18, 114), Arrays.asList(RenderItem.drawn.get(1).x, RenderItem.drawn.get(1).y));
		assertTrue(Game.texts().containsAll(Arrays.asList("3", "5")));
		ResourceLocation texture = Game.mc.field_71446_o.bound;
		assertEquals("lotrimprovements:textures/gui/pouch.png", texture.toString());
		// Checks that the mod's own texture is present in the test resources, not only that its
		// name was bound.
		assertNotNull(getClass().getClassLoader().getResource("assets/lotrimprovements/textures/gui/pouch.png"));

		// With this setting on, the bound texture switches from the mod's own to LOTR's.
		Game.set("pouchviewer", "useSuppliedPouchTexture", true);
		hover(pouch());
		assertEquals("lotr:textures/gui/pouch.png", Game.mc.field_71446_o.bound.toString());
	}

	@Test
	void showOwnedOffTakesTheBelongedToLineOutOfTooltips() {
		ItemStack arrows = new ItemStack(Items.field_151032_g, 3);
		// Arrows given the pouch's tag carry its owner, so the tooltip gains the owner line even
		// though the item is not a pouch.
		arrows.func_77982_d(pouch().func_77978_p());
		hover(arrows);
		assertEquals(Arrays.asList("Arrow", "Belonged to: Bob"), Game.texts());
		Game.set("generalchanges", "showOwned", false);
		hover(arrows);
		assertEquals(Arrays.asList("Arrow"), Game.texts());
	}

	@Test
	void backgroundFallsBackToTheDefaultColourAndToWhiteWhenThatIsNoHexColour() {
		// The leading # matters: the same colour written without it, further down, falls back to
		// white.
		Game.set("pouchviewer", "defaultBackgroundColor", "#a56e4c");
		hover(Game.pouch(new ItemStack(bread)));
		assertEquals(0xFFA56E4C, backgroundColour(), "undyed");
		Game.set("pouchviewer", "usePouchColor", false);
		hover(pouch());
		assertEquals(0xFFA56E4C, backgroundColour(), "pouch colour off");
		Game.set("pouchviewer", "defaultBackgroundColor", "a56e4c");
		hover(pouch());
		assertEquals(0xFFFFFFFF, backgroundColour());
	}

	@Test
	void withoutEmptySlotsTheItemsCloseUp() {
		// Slot 1's gap is dropped, so the bread moves from 156 to 138, right after the arrows.
		Game.set("pouchviewer", "showEmptySlots", false);
		hover(pouch());
		assertEquals(120 + 18, RenderItem.drawn.get(1).x);
	}

	@Test
	void dyedAndOwnerLinesFollowTheirSettings() {
		Game.set("pouchviewer", "showDyed", true);
		Game.set("pouchviewer", "showOwnedPouch", true);
		hover(pouch());
		assertTrue(Game.texts().containsAll(Arrays.asList("Dyed", "Belonged to:")));
		assertEquals(150 - 12 - 52, Tessellator.field_78398_a.drawn.get(0).minY(), "two lines make the box 20 taller");
		Game.set("pouchviewer", "complicatedOwner", true);
		hover(pouch());
		assertTrue(Game.texts().contains("Belonged to: Bob"));
	}

	@Test
	void withPreviewAlwaysOnOffThePreviewWaitsForItsKey() {
		Game.set("pouchviewer", "previewAlwaysOn", false);
		hover(pouch());
		assertTrue(RenderItem.drawn.isEmpty());
		// Key 42 is held only through the second hover and released at once, so later tests start
		// with it up.
		Keyboard.setKeyState(42, true);
		hover(pouch());
		Keyboard.setKeyState(42, false);
		assertEquals(2, RenderItem.drawn.size());
	}
}
