/*
 * Checks AttackIndicator through whole frames: each test aims the crosshair at a spawned entity,
 * sets LOTR's attack timer and the config, runs one frame and counts the quads the Tessellator
 * took. One quad is the in-range square; two are the recharge bar's background, then its fill. The
 * setup gives the player a negative Mordor alignment and a positive Gondor one, so NPCs of those
 * factions are coloured as enemies and allies.
 */
package com.elmeria.lotrimprovements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import lotr.client.LOTRTickHandlerClient;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.fac.LOTRFaction;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The indicator under the crosshair, drawn on the crosshair pass of frames the game posts. */
class AttackIndicatorTest {
	/** Alpha of the default transparency 8. */
	static final int ALPHA = 204 << 24;

	@BeforeEach
	void start() throws Exception {
		Game.start();
		// the health bar over the aimed entity would be drawn in the same frame
		Game.set("healthviewer", "healthViewerEnabled", false);
		// Rohan is never set, so Rohan NPCs stay at alignment 0 and are coloured as neutral.
		Game.data().setAlignment(LOTRFaction.MORDOR, -100.0F);
		Game.data().setAlignment(LOTRFaction.GONDOR, 50.0F);
	}

	static void aimAt(Entity entity) {
		// A hit built from an entity has the ENTITY type, so renderIndicator takes that entity as
		// its target and does no distance check of its own.
		Game.mc.field_71476_x = new MovingObjectPosition(Game.spawn(entity, 0.5, 64, 2.5), Vec3.func_72443_a(0.5, 65, 2.5));
	}

	static List<Tessellator.Quads> frame() {
		Game.frames(1);
		return Tessellator.field_78398_a.drawn;
	}

	@Test
	void readyAttackOnAnEnemyShowsTheInRangeFormAndARechargingOneAHalfFilledBar() {
		aimAt(new LOTREntityNPC(Game.world, LOTRFaction.MORDOR, "Orc"));
		List<Tessellator.Quads> drawn = frame();
		assertEquals(1, drawn.size());
		Tessellator.Quads square = drawn.get(0);
		assertEquals(AttackIndicator.ENEMY | ALPHA, square.colour);
		// scale 2: 16 px wide, centred on 427 / 2, 14 below the crosshair at 240 / 2
		assertEquals(213 - 8, square.minX());
		assertEquals(16, square.maxX() - square.minX());
		assertEquals(120 + 14, square.minY());

		// With 10 of 20 ticks left, progress is 0.5, so the fill is 16 * 0.5 = 8 px wide on top of
		// the full-width background.
		LOTRTickHandlerClient.attackTimeFull = 20;
		LOTRTickHandlerClient.attackTimeLeft = 10;
		drawn = frame();
		assertEquals(2, drawn.size());
		assertEquals(16, drawn.get(0).maxX() - drawn.get(0).minX());
		assertEquals(8, drawn.get(1).maxX() - drawn.get(1).minX());
		assertEquals(AttackIndicator.ENEMY | ALPHA, drawn.get(1).colour);
	}

	@Test
	void colourTellsAlliesEnemiesNeutralsAndPassivesApartUnlessTurnedOff() {
		Object[][] cases = { { new LOTREntityNPC(Game.world, LOTRFaction.GONDOR, "Soldier"), AttackIndicator.ALLY },
				{ new LOTREntityNPC(Game.world, LOTRFaction.ROHAN, "Rider"), AttackIndicator.NEUTRAL },
				{ new EntityHorse(Game.world), AttackIndicator.PASSIVE } };
		for (Object[] target : cases) {
			aimAt((Entity) target[0]);
			// The horse is not a LOTR NPC, so it gets PASSIVE before any alignment is read.
			assertEquals((Integer) target[1] | ALPHA, frame().get(0).colour);
		}
		Game.set("attackindicator", "changesColorBasedOnAlignment", false);
		aimAt(new LOTREntityNPC(Game.world, LOTRFaction.MORDOR, "Orc"));
		assertEquals(AttackIndicator.PASSIVE | ALPHA, frame().get(0).colour);
	}

	@Test
	void nothingIsDrawnWhenReadyWithoutATargetWhenDisabledOrWhileFlying() {
		assertTrue(frame().isEmpty());
		// With 5 of 20 ticks left, the bar draws even with nothing aimed at; only the in-range
		// square needs a target.
		LOTRTickHandlerClient.attackTimeFull = 20;
		LOTRTickHandlerClient.attackTimeLeft = 5;
		assertEquals(2, frame().size());
		Game.player.field_71075_bZ.field_75100_b = true;
		// whileFlying is on by default, so flying alone hides nothing.
		assertEquals(2, frame().size());
		Game.set("attackindicator", "whileFlying", false);
		assertTrue(frame().isEmpty());
		Game.player.field_71075_bZ.field_75100_b = false;
		Game.set("attackindicator", "attackIndicatorEnabled", false);
		assertTrue(frame().isEmpty());
	}

	@Test
	void blacklistOnlyAliveAndShowInrangeKeepTheInRangeFormFromTargets() {
		// Entries are trimmed and compared ignoring case, so " orc" matches the Orc NPC, while the
		// Troll still gets the square.
		Game.set("attackindicator", "blacklistedEntities", "Warg, orc");
		aimAt(new LOTREntityNPC(Game.world, LOTRFaction.MORDOR, "Orc"));
		assertTrue(frame().isEmpty());
		aimAt(new LOTREntityNPC(Game.world, LOTRFaction.MORDOR, "Troll"));
		assertEquals(1, frame().size());

		aimAt(new EntityItemFrame(Game.world));
		assertEquals(1, frame().size());
		// An item frame is not living, so onlyAlive drops the square, and a ready attack with no
		// valid target draws nothing.
		Game.set("attackindicator", "onlyAlive", true);
		assertTrue(frame().isEmpty());

		aimAt(new EntityHorse(Game.world));
		assertEquals(1, frame().size());
		Game.set("attackindicator", "showInrange", false);
		assertTrue(frame().isEmpty());
	}
}
