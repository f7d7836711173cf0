/*
 * Checks Renderer's two entry points, its chat handler and its world render pass. Chat lines are
 * fed through Game.mc.receiveChat and frames are run, then the results are read from the player's
 * chat list, the Tessellator's quads and the font's drawn strings. The helpers beams, labels, bars
 * and ends turn the last frame's raw quads and strings into maps and lists the assertions compare.
 * A static URL handler stands in for the profile service, answering https requests from the
 * profiles map, so mount owners absent from the integrated server can still be named.
 */
package com.elmeria.lotrimprovements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lotr.client.LOTRSpeechClient;
import lotr.common.entity.LOTREntityInvasionSpawner;
import lotr.common.entity.animal.LOTREntityHorse;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTREntityTrader;
import lotr.common.entity.npc.LOTREntityTravellingTrader;
import lotr.common.fac.LOTRFaction;
import lotr.common.item.LOTRItemCommandSword;
import lotr.common.world.map.LOTRCustomWaypoint;
import lotr.common.world.map.LOTRWaypoint;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Renderer's jobs, through chat lines received and frames rendered as the game does them. The
 * player stands at 0.5, 64, 0.5 looking along +z, and each frame's camera is put at it.
 */
class RendererTest {
	/** Beam colours: fixed waypoint and mount (10), custom waypoint (11), alignment above, at and below 0. */
	static final int FIXED = 0xFFFF80, CUSTOM = 0x4D99FF, GOOD = 0x4DFF99, NEUTRAL = 0xFFFFFF, BAD = 0xFF4D4D;

	/** A trader that wanders from place to place, like LOTR's scrap trader. */
	static LOTREntityTravellingTrader trader(LOTRFaction faction, String name) {
		// The third argument becomes the trader's title. As the arrival tests show, func_70005_c_
		// then reads "Bob the Scrap-trader", and labels use that full name.
		LOTREntityTravellingTrader trader = new LOTREntityTravellingTrader(Game.world, faction, "Scrap-trader");
		trader.npcName = name;
		return trader;
	}

	/** The profile service's replies by path, served in place of the network; a path with none is not found. */
	static final Map<String, String> profiles = new HashMap<String, String>();

	static {
		// Java accepts a URL stream handler factory only once per JVM; the static block runs once
		// when the class loads. Any protocol other than https gets null, which leaves Java's
		// default handler in place.
		URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
			public URLStreamHandler createURLStreamHandler(String protocol) {
				return !"https".equals(protocol) ? null : new URLStreamHandler() {
					protected URLConnection openConnection(final URL url) {
						return new URLConnection(url) {
							public void connect() {
							}

							public InputStream getInputStream() throws IOException {
								// A path with no entry raises FileNotFoundException, the same
								// exception Java's HTTP connection throws for a not-found reply.
								if (!profiles.containsKey(url.getPath()))
									throw new FileNotFoundException(url.toString());
								return new ByteArrayInputStream(profiles.get(url.getPath()).getBytes("UTF-8"));
							}
						};
					}
				};
			}
		});
	}

	@BeforeEach
	void start() throws Exception {
		Game.start();
	}

	/** The RGB colour of each beam of the last frame, by "x,bottom y,z" relative to the camera. */
	static Map<String, Integer> beams() {
		Map<String, Integer> beams = new LinkedHashMap<String, Integer>();
		// Beams are picked out of the frame's quads by having 16 vertices. Averaging the x and z
		// of those vertices gives the beam's centre relative to the camera, so the Bree waypoint
		// at x 64, z 0 comes out as 63.5 and -0.5.
		for (Tessellator.Quads quads : Tessellator.field_78398_a.drawn)
			if (quads.vertices.size() == 16) {
				double x = 0, z = 0;
				for (double[] vertex : quads.vertices) {
					x += vertex[0] / 16;
					z += vertex[2] / 16;
				}
				// Rounding to one decimal keeps the keys stable against floating-point noise. Only
				// the RGB part of the colour is kept, so the keys compare directly with FIXED,
				// GOOD and the other constants.
				beams.put(Math.round(x * 10) / 10.0D + "," + Math.round(quads.minY() * 10) / 10.0D + "," + Math.round(z * 10) / 10.0D, quads.colour & 0xFFFFFF);
			}
		return beams;
	}

	/** The labels of the last frame: renderText draws them at font y -16, unlike the HUD's strings. */
	static List<String> labels() {
		List<String> labels = new ArrayList<String>();
		for (FontRenderer.Drawn drawn : Game.mc.field_71466_p.drawn)
			if (drawn.y == -16)
				labels.add(drawn.text);
		return labels;
	}

	/** The health bars of the last frame, each as its frame, background and foreground. */
	static List<List<Tessellator.Quads>> bars() {
		List<List<Tessellator.Quads>> bars = new ArrayList<List<Tessellator.Quads>>();
		List<Tessellator.Quads> drawn = Tessellator.field_78398_a.drawn;
		// The bound i + 2 < size guarantees that the two quads after a frame exist. A 4-vertex
		// quad starting at x -19.5 marks a bar's frame; the background and foreground follow it.
		for (int i = 0; i + 2 < drawn.size(); i++)
			if (drawn.get(i).vertices.size() == 4 && drawn.get(i).minX() == -19.5D)
				bars.add(drawn.subList(i, i + 3));
		return bars;
	}

	/** The right edge of each health bar's foreground. */
	static List<Double> ends() {
		List<Double> ends = new ArrayList<Double>();
		for (List<Tessellator.Quads> bar : bars())
			ends.add(bar.get(2).maxX());
		return ends;
	}

	static <T extends EntityLivingBase> T hurt(T entity, float health) {
		// Sets the health field directly, with no damage event, and returns the entity so the call
		// can be nested inside spawn.
		entity.health = health;
		return entity;
	}

	static <T extends EntityHorse> T tame(T horse, EntityPlayer owner) {
		horse.tame = true;
		// Ownership is the owner's UUID in string form; the mount tests read the owner's name back
		// from it.
		horse.ownerUUID = owner.func_110124_au().toString();
		return horse;
	}

	static void chat(String... lines) {
		for (String line : lines)
			Game.mc.receiveChat(new ChatComponentText(line));
	}

	static List<String> chatLines() {
		List<String> lines = new ArrayList<String>();
		for (Object line : Game.player.chat)
			lines.add(((ChatComponentText) line).func_150254_d());
		return lines;
	}

	/** A chat line as LOTR builds it: the translation of key with the arguments. */
	static String tr(String key, Object... args) {
		// Builds each message from the same translation keys LOTR uses, so the tests match
		// Renderer against real wording rather than hand-written copies.
		return I18n.func_135052_a(key, args);
	}

	@Test
	void invasionAnnouncementColoursTheFactionByTheAlignmentWithIt() {
		// Mordor's alignment is below zero, Uruk-hai's above, and Rohan's is left unset. The three
		// faction names therefore come out §c, §9 and §e, while the rest of each line is §b.
		Game.data().setAlignment(LOTRFaction.MORDOR, -250.0F);
		Game.data().setAlignment(LOTRFaction.URUK_HAI, 10.0F);
		// "Isengard" is no faction's code name: it is found by URUK_HAI's display name.
		chat(tr("chat.lotr.invasion.start", LOTRFaction.MORDOR.factionName()), tr("chat.lotr.invasion.start", "Isengard"),
				tr("chat.lotr.invasion.start", LOTRFaction.ROHAN.factionName()));
		assertEquals(Arrays.asList("\u00a7cMordor \u00a7bis \u00a7binvading \u00a7bnearby", "\u00a79Isengard \u00a7bis \u00a7binvading \u00a7bnearby",
				"\u00a7eRohan \u00a7bis \u00a7binvading \u00a7bnearby"), chatLines());
	}

	@Test
	void hiredUnitMessagesHighlightTheUnitsNameUnlessTurnedOff() {
		// Each word gets the message's colour code before it and the name gets §e. A level-up is
		// §6, with its level shown as §9§l. Desertion, dismissal and turning to stone are §c, and
		// a two-word name such as Bob Baggins is yellow on both words.
		chat(tr("lotr.hiredNPC.levelUp", "Bob", 3), tr("lotr.hiredNPC.desert", "Bob Baggins"), tr("lotr.hiredNPC.dismiss", "Bob"),
				tr("lotr.hiredNPC.trollStone", "Bob"));
		Game.set("coloredchatevents", "highlightNPCName", false);
		// With highlighting off, the colour code follows each word instead of preceding it, and
		// the name loses its yellow, as the last expected line shows.
		chat(tr("lotr.hiredNPC.dismiss", "Bob"));
		assertEquals(Arrays.asList("\u00a76Your \u00a76companion \u00a7eBob\u00a76 \u00a76has \u00a76reached \u00a76combat \u00a76level \u00a79\u00a7l3\u00a76",
				"\u00a7cYour \u00a7ccompanion \u00a7eBob\u00a7e \u00a7eBaggins\u00a7c \u00a7chas \u00a7cabandoned \u00a7cyou",
				"\u00a7cYour \u00a7ccompanion \u00a7eBob\u00a7c \u00a7cwas \u00a7creleased \u00a7cfrom \u00a7cservice",
				"\u00a7cYour \u00a7ccompanion \u00a7eBob\u00a7c \u00a7chas \u00a7cturned \u00a7cto \u00a7cstone",
				"\u00a7cYour\u00a7c companion\u00a7c Bob\u00a7c was\u00a7c released\u00a7c from\u00a7c service"), chatLines());
	}

	@Test
	void hiredUnitDeathByEachCauseRendererMatchesIsRedWithTheNameYellow() {
		// The death causes whose messages Renderer recognises inside the hired-unit death message;
		// each is translated with Bob as the victim and Orc as the attacker.
		String[] causes = { "inFire.player", "onFire.player", "lava.player", "drown.player", "cactus.player", "explosion.player", "arrow", "fireball",
				"thrown", "indirectMagic", "thorns", "mob", "inFire", "onFire", "lava", "inWall", "drown", "starve", "cactus", "generic", "explosion",
				"magic", "wither", "anvil", "fallingBlock", "fall", "outOfWorld" };
		List<String> expected = new ArrayList<String>();
		for (String cause : causes) {
			String death = tr("death.attack." + cause, "Bob", "Orc");
			chat(tr("lotr.hiredNPC.death", death));
			// The expected line keeps the translated death text after "Bob" and adds §c after
			// every space, so only the name stands out in yellow.
			expected.add("\u00a7cYour \u00a7ccompanion \u00a7eBob\u00a7c" + death.substring("Bob".length()).replace(" ", " \u00a7c"));
		}
		assertEquals(expected, chatLines());
	}

	@Test
	void unmatchedMessagesAndAllMessagesWithColouredChatOffPassUnchanged() {
		chat("Your companion Bob waves");
		// Lines are compared as received, so this checks that turning the feature off stops the
		// rewriting without losing or reordering lines.
		Game.set("coloredchatevents", "coloredChatEventsEnabled", false);
		chat(tr("chat.lotr.invasion.start", "Mordor"), tr("lotr.hiredNPC.levelUp", "Bob", 3));
		assertEquals(Arrays.asList("Your companion Bob waves", "Mordor is invading nearby", "Your companion Bob has reached combat level 3"), chatLines());
	}

	@Test
	void traderArrivalGetsTheTradersCoordinates() {
		LOTREntityTravellingTrader bob = Game.spawn(trader(LOTRFaction.GONDOR, "Bob"), 10.4D, 64.0D, -3.6D);
		// The trader stands at 10.4, 64, -3.6, and the appended coordinates read 10, 64, -4.
		chat(tr("lotr.travellingTrader.arrive", bob.func_70005_c_()), tr("lotr.travellingTrader.arriveMP", bob.func_70005_c_(), Game.player.func_70005_c_()));
		assertEquals(Arrays.asList("Bob the Scrap-trader has come to trade nearby at: \u00a7310, 64, -4",
				"Bob the Scrap-trader has come to trade near Elmeria at: \u00a7310, 64, -4"), chatLines());
	}

	@Test
	void traderArrivalBeforeTheTraderIsLoadedGetsItsCoordinatesOnceItIsEvenAfterOtherLines() {
		chat(tr("lotr.travellingTrader.arrive", "Bob the Scrap-trader"), "Frodo waves");
		// The trader is not yet in the world, so a frame leaves the line without coordinates.
		Game.frames(1);
		assertEquals(Arrays.asList("Bob the Scrap-trader has come to trade nearby", "Frodo waves"), chatLines());

		Game.spawn(trader(LOTRFaction.GONDOR, "Bob"), 30.0D, 70.0D, 2.0D);
		// Once the trader is spawned, later frames add its coordinates as a new line at the end.
		// The original line and the line after it stay unchanged.
		Game.frames(3);
		assertEquals(Arrays.asList("Bob the Scrap-trader has come to trade nearby", "Frodo waves",
				"Bob the Scrap-trader has come to trade nearby at: \u00a7330, 70, 2"), chatLines());
	}

	@Test
	void waypointsInRenderDistanceGetLabelsAndBeams() {
		// Bree is a fixed waypoint, so its beam is FIXED. Camp and Hut are custom waypoints, so
		// theirs are CUSTOM, and the true flag on Hut gives it the " (shared)" text.
		Game.data().waypoints.add(new LOTRWaypoint("Bree", 64, 70, 0));
		Game.data().waypoints.add(new LOTRCustomWaypoint("Camp", 0, 70, 40, false));
		Game.data().waypoints.add(new LOTRCustomWaypoint("Hut", 0, 70, -20, true));
		// Past 8 chunks * 16 = 128 from the player: left out.
		Game.data().waypoints.add(new LOTRWaypoint("Rivendell", 200, 70, 0));
		Game.frames(1);
		// The custom waypoint's " (custom)" is dropped while addCustomWaypointText is off.
		assertEquals(Arrays.asList("Waypoint: Bree (64m)", "Waypoint: Camp (40m)", "Waypoint: Hut (shared) (21m)"), labels());
		assertFalse(Game.drawn("Waypoint: Bree (64m)").depthTest, "showTextThroughWallsWPV is on");
		Map<String, Integer> beams = new LinkedHashMap<String, Integer>();
		// Keys are relative to the camera at 0.5, 64, 0.5. The -64.0 bottom places a waypoint
		// beam's base at world y 0.
		beams.put("63.5,-64.0,-0.5", FIXED);
		beams.put("-0.5,-64.0,39.5", CUSTOM);
		beams.put("-0.5,-64.0,-20.5", CUSTOM);
		assertEquals(beams, beams());

		// Turning this off drops the "Waypoint: " prefix and, while addCustomWaypointText is also
		// off, the " (shared)" suffix as well.
		Game.set("waypointviewer", "addWaypointText", false);
		Game.frames(1);
		assertEquals(Arrays.asList("Bree (64m)", "Camp (40m)", "Hut (21m)"), labels());
		Game.set("waypointviewer", "addCustomWaypointText", true);
		Game.frames(1);
		assertEquals(Arrays.asList("Bree (64m)", "Camp (custom) (40m)", "Hut (shared) (21m)"), labels());
	}

	@Test
	void travellingTraderGetsLabelAndBeacon() {
		// A positive alignment with the trader's faction gives a GOOD beam.
		Game.data().setAlignment(LOTRFaction.GONDOR, 100.0F);
		Game.spawn(trader(LOTRFaction.GONDOR, "Bob"), 10.5D, 64.0D, 3.5D);
		Game.frames(1);
		assertEquals(Collections.singletonList("Bob the Scrap-trader (10m)"), labels());
		assertTrue(Game.drawn("Bob the Scrap-trader (10m)").depthTest, "showTextThroughWallsTV is off");
		// The trader at 10.5, 64, 3.5 gives a beam centred at 10, 3 relative to the camera, whose
		// bottom is 2 above camera height.
		assertEquals(Collections.singletonMap("10.0,2.0,3.0", GOOD), beams());
	}

	@Test
	void traderBeaconColourFollowsTheSignOfTheAlignmentWithItsFaction() {
		// Only the sign counts: -0.5 gives BAD, 0.5 gives GOOD, and Rohan's unset alignment gives
		// NEUTRAL.
		Game.data().setAlignment(LOTRFaction.MORDOR, -0.5F);
		Game.data().setAlignment(LOTRFaction.GONDOR, 0.5F);
		Game.spawn(trader(LOTRFaction.MORDOR, "Gorbag"), 10.5D, 64.0D, 3.5D);
		Game.spawn(trader(LOTRFaction.ROHAN, "Eomer"), 20.5D, 64.0D, 3.5D);
		Game.spawn(trader(LOTRFaction.GONDOR, "Bob"), 30.5D, 64.0D, 3.5D);
		Game.frames(1);
		Map<String, Integer> beams = new LinkedHashMap<String, Integer>();
		beams.put("10.0,2.0,3.0", BAD);
		beams.put("20.0,2.0,3.0", NEUTRAL);
		beams.put("30.0,2.0,3.0", GOOD);
		assertEquals(beams, beams());
	}

	@Test
	void onlyTravellingTradersThatAreNotSpeakingGetTheOverlayUnlessAllTradersAreChosen() {
		// A plain trader, not a travelling one, so by default it gets no overlay.
		Game.spawn(new LOTREntityTrader(Game.world, LOTRFaction.GONDOR, "Baker"), 10.5D, 64.0D, 3.5D);
		LOTREntityTravellingTrader speaking = Game.spawn(trader(LOTRFaction.GONDOR, "Bob"), 20.5D, 64.0D, 3.5D);
		LOTRSpeechClient.receiveSpeech(speaking, "Wares from afar!");
		try {
			Game.frames(1);
			// Neither trader gets an overlay: the baker is not a travelling trader, and the
			// travelling trader is speaking.
			assertEquals(Collections.emptyList(), labels());
			assertEquals(Collections.emptyMap(), beams());

			Game.set("traderviewer", "traderBeaconOnAllTraders", true);
			Game.frames(1);
			// With all traders chosen, the baker is shown, but the speaking trader is still left
			// out.
			assertEquals(Collections.singletonList("Baker (10m)"), labels());
			assertEquals(Collections.singletonMap("10.0,2.0,3.0", NEUTRAL), beams());
		} finally {
			// receiveSpeech is a static call, so the speech is cleared in finally whether or not
			// the asserts pass.
			LOTRSpeechClient.receiveSpeech(speaking, null);
		}
	}

	@Test
	void aimedTamedHorseShowsSpeedJumpOwnerUnlessShowTamerIsOffAndBeacon() {
		EntityHorse horse = Game.spawn(tame(new EntityHorse(Game.world), Game.player), 0.5D, 64.0D, 5.5D);
		// Sets the horse's movement speed attribute, which the speed figure in its first label is
		// derived from.
		horse.func_110148_a(SharedMonsterAttributes.field_111263_d).baseValue = 0.225D;
		Game.frames(1);
		// The stats line comes before the name line, which is why the mount tests below read the
		// name at index 1.
		assertEquals(Arrays.asList("Speed: 9.713, Jump: 2.89", "Elmeria's Horse (5m)"), labels());
		assertEquals(Collections.singletonMap("0.0,1.0,5.0", FIXED), beams());
		Game.set("mountviewer", "showTamer", false);
		Game.frames(1);
		assertEquals(Arrays.asList("Speed: 9.713, Jump: 2.89", "Horse (5m)"), labels());
	}

	@Test
	void mountTamedByAnotherPlayerIsNamedFromTheIntegratedServersPlayerList() {
		EntityPlayer frodo = new EntityPlayer(Game.world, "Frodo");
		// Frodo is only in the integrated server's player list, not the world, so his name can
		// come from that list.
		FMLCommonHandler.instance().getMinecraftServerInstance().func_71203_ab().field_72404_b.add(frodo);
		Game.spawn(tame(new EntityHorse(Game.world), frodo), 0.5D, 64.0D, 5.5D);
		Game.frames(1);
		assertEquals("Frodo's Horse (5m)", labels().get(1));
	}

	@Test
	void mountTamedByAnotherPlayerOnARemoteServerIsNamedFromTheProfileService() {
		EntityPlayer frodo = new EntityPlayer(Game.world, "Frodo");
		// Without an integrated server, the owner's name has to come from the profile service that
		// the static handler serves.
		FMLCommonHandler.instance().server = null;
		// The reply's id is the UUID without dashes, keyed by the path that includes the dashed
		// UUID.
		profiles.put("/user/profile/" + frodo.func_110124_au(), "{\"id\": \"" + frodo.func_110124_au().toString().replace("-", "") + "\", \"name\": \"Frodo\"}");
		Game.spawn(tame(new EntityHorse(Game.world), frodo), 0.5D, 64.0D, 5.5D);
		Game.frames(1);
		assertEquals("Frodo's Horse (5m)", labels().get(1));
	}

	@Test
	void npcOwnedLotrHorsesGetNoMountLabelBeaconOrHealthBar() {
		// These settings let mounts and health bars show for entities in sight, not only for the
		// one aimed at.
		Game.set("mountviewer", "onlyWhenSeenM", true);
		Game.set("healthviewer", "onlyWhenSeen", true);
		LOTREntityHorse npcs = tame(new LOTREntityHorse(Game.world), Game.player);
		// The hurt horse owned by an NPC gets nothing; the other horse keeps its label, beam and
		// full-health bar ending at 19.0.
		npcs.belongsToNPC = true;
		Game.spawn(hurt(npcs, 5.0F), 5.5D, 64.0D, 3.5D);
		Game.spawn(tame(new LOTREntityHorse(Game.world), Game.player), 10.5D, 64.0D, 3.5D);
		Game.frames(1);
		assertEquals(Arrays.asList("Speed: 30.21, Jump: 2.89", "Elmeria's Horse (10m)"), labels());
		assertEquals(Collections.singletonMap("10.0,1.0,3.0", FIXED), beams());
		assertEquals(Collections.singletonList(19.0D), ends());
	}

	@Test
	void aimedEntityGetsAHealthBarSizedByItsHealth() {
		// The foreground colour comes from this setting. The frame and background keep the fixed
		// colours in the first two rows below.
		Game.set("healthviewer", "healthBarForegroundColor", "#2060ff");
		Game.spawn(hurt(new LOTREntityNPC(Game.world, LOTRFaction.MORDOR, "Orc"), 15.0F), 0.5D, 64.0D, 4.5D);
		Game.frames(1);
		assertEquals(1, bars().size());
		List<Tessellator.Quads> drawn = bars().get(0);
		// Each row holds a colour, min x, max x and min y. The frame is half a unit wider on each
		// side and half a unit higher than the bar.
		double[][] expected = { { 0xFF000000, -19.5D, 19.5D, 18.5D }, { 0xFFFF444C, -19.0D, 19.0D, 19.0D }, { 0xFF2060FF, -19.0D, 9.5D, 19.0D } };
		for (int i = 0; i < 3; i++)
			assertEquals(Arrays.toString(expected[i]),
					Arrays.toString(new double[] { drawn.get(i).colour, drawn.get(i).minX(), drawn.get(i).maxX(), drawn.get(i).minY() }));
	}

	@Test
	void hoveredOrInRangeSettingChoosesWhichEntityGetsTheHealthBar() {
		// The orc is aimed at but out of reach, so the game's mouse-over holds nothing; the warg
		// is in sight, within reach, to the side.
		Game.spawn(hurt(new LOTREntityNPC(Game.world, LOTRFaction.MORDOR, "Orc"), 10.0F), 0.5D, 64.0D, 10.5D);
		LOTREntityNPC warg = Game.spawn(hurt(new LOTREntityNPC(Game.world, LOTRFaction.MORDOR, "Warg"), 5.0F), 3.5D, 64.0D, 2.5D);
		Game.frames(1);
		// By default the orc gets a bar even though it is out of reach; 10 health ends it at 0.0.
		assertEquals(Collections.singletonList(0.0D), ends());

		Game.set("healthviewer", "onlyWhenHovered", false);
		Game.set("healthviewer", "onlyWhenInRange", true);
		Game.frames(1);
		// With only the in-range setting on, the bar follows the game's mouse-over, which holds
		// nothing here.
		assertEquals(Collections.emptyList(), ends());
		// Turning 56.31 degrees toward +x, atan(3 / 2), faces the warg at 3, 2 relative to the
		// player. The mouse-over is then set to the warg, as the game would.
		Game.player.field_70177_z = -56.31F;
		Game.mc.field_71476_x = new MovingObjectPosition(warg, Vec3.func_72443_a(3.1D, 65.62D, 2.23D));
		Game.frames(1);
		assertEquals(Collections.singletonList(-9.5D), ends());
	}

	@Test
	void unitsHiredByThePlayerTheRiddenMountAndBlacklistedNamesGetNoHealthBar() {
		Game.set("healthviewer", "onlyWhenSeen", true);
		// The blacklist is a comma-separated list of names; Warg and Troll are both left out.
		Game.set("healthviewer", "blacklistedRenderEntities", "Warg,Troll");
		LOTREntityNPC mine = hurt(new LOTREntityNPC(Game.world, LOTRFaction.GONDOR, "Soldier"), 10.0F);
		mine.hiredNPCInfo.hiringPlayer = Game.player;
		LOTREntityNPC theirs = hurt(new LOTREntityNPC(Game.world, LOTRFaction.GONDOR, "Soldier"), 5.0F);
		theirs.hiredNPCInfo.hiringPlayer = new EntityPlayer(Game.world, "Frodo");
		Game.spawn(mine, 5.5D, 64.0D, 3.5D);
		Game.spawn(theirs, 10.5D, 64.0D, 3.5D);
		Game.spawn(hurt(new LOTREntityNPC(Game.world, LOTRFaction.MORDOR, "Warg"), 5.0F), 15.5D, 64.0D, 3.5D);
		// The player rides this hurt horse, yet it gets no bar.
		Game.player.field_70154_o = Game.spawn(hurt(new EntityHorse(Game.world), 5.0F), 0.5D, 64.0D, 0.5D);
		Game.frames(1);
		// Only the unit hired by another player is left: its 5 health ends its bar at -9.5.
		assertEquals(Collections.singletonList(-9.5D), ends());
	}

	@Test
	void swordOfCommandMarksTheAimedEntityAndKeepsTheChosenOne() {
		// The sword of command goes into hotbar slot 0.
		Game.player.field_71071_by.field_70462_a[0] = new ItemStack(new LOTRItemCommandSword("lotr:commandSword"));
		Game.spawn(new LOTREntityNPC(Game.world, LOTRFaction.MORDOR, "Orc"), 0.5D, 64.0D, 8.5D);
		Game.frames(1);
		// Aiming at the orc marks it with a NEUTRAL beam before anything is chosen.
		assertEquals(Collections.singletonMap("0.0,1.0,8.0", NEUTRAL), beams());

		// Clicking button 1 while aiming chooses the orc, and its beam turns BAD.
		Game.mc.pressMouse(1, true);
		Game.frames(1);
		Game.mc.pressMouse(1, false);
		Game.frames(1);
		assertEquals(Collections.singletonMap("0.0,1.0,8.0", BAD), beams());

		// Facing 180 degrees looks along -z, away from the orc, yet the chosen orc keeps its beam.
		Game.player.field_70177_z = 180.0F;
		Game.frames(1);
		assertEquals(Collections.singletonMap("0.0,1.0,8.0", BAD), beams(), "chosen while looking elsewhere");
		// Clicking again while aiming at nothing clears the choice, so no beam is drawn.
		Game.mc.pressMouse(1, true);
		Game.frames(1);
		Game.mc.pressMouse(1, false);
		Game.frames(1);
		assertEquals(Collections.emptyMap(), beams());
	}

	@Test
	void invasionSpawnerGetsBeaconAndLabel() {
		Game.data().setAlignment(LOTRFaction.MORDOR, -250.0F);
		// The spawner sits 20 blocks along x at y 70. Mordor's negative alignment makes its beam
		// BAD, and the beam's bottom is at -4.0 relative to the camera.
		Game.spawn(new LOTREntityInvasionSpawner(Game.world, LOTREntityInvasionSpawner.InvasionType.MORDOR), 20.5D, 70.0D, 3.5D);
		Game.frames(1);
		assertEquals(Collections.singletonList("Mordor Invasion (20m)"), labels());
		assertEquals(Collections.singletonMap("20.0,-4.0,3.0", BAD), beams());
	}
}
