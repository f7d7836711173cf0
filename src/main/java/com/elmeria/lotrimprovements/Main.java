/*
 * Serves as the mod's entry point and its store of settings. On pre-initialization it opens a
 * Forge configuration file, creates eleven named categories and copies their settings into public
 * static fields that other code reads directly. Initialization then registers the config-change
 * listener, the key bindings and the event handlers on the Forge and FML buses.
 * Post-initialization sets LOTR's own melee attack meter flag by reflection to match this mod's
 * setting. The static fields are shared global state: they hold Java defaults until preinit has
 * run, and the category name strings stay null until setupAndLoad assigns them.
 */
package com.elmeria.lotrimprovements;

import com.elmeria.lotrimprovements.config.ConfigChangedHandler;

import cpw.mods.fml.client.config.IConfigElement;
import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.ReflectionHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lotr.common.LOTRConfig;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

import org.lwjgl.input.Keyboard;

/**
 * Declares the mod to FML. It is accepted only on Minecraft 1.7.10, loads after the lotr mod and
 * requires it. The GUI factory is named by a string literal, so renaming that class means updating
 * this text as well.
 */
@Mod(name = Main.NAME, modid = Main.MODID, version = Main.VERSION, acceptedMinecraftVersions = "[1.7.10]", guiFactory = "com.elmeria.lotrimprovements.config.ImprovementsGuiFactory", dependencies = "required-after:lotr")
public class Main {

	public static final String NAME = "LOTR Improvements";
	/**
	 * Mod id used by FML; makeCategory spells the same text as its own literal instead of using
	 * this constant, so changing one does not change the other.
	 */
	public static final String MODID = "lotrimprovements";
	public static final String VERSION = "1.0.11";
	/**
	 * Created in preinit; load and makeCategory both dereference it, so calling either before
	 * preinit throws a NullPointerException.
	 */
	public static Configuration config;

	/**
	 * Both bindings are built when the class loads, with default keys grave and X under a shared
	 * category label. They only take effect once init registers them with ClientRegistry.
	 */
	public static KeyBinding toggleExactAlignment = new KeyBinding("Toggle Exact Alignment", Keyboard.KEY_GRAVE, "LOTR Improvements");
	public static KeyBinding cruiseControlKey = new KeyBinding("Cruise Control Key", Keyboard.KEY_X, "LOTR Improvements");

	/**
	 * Category names, null until setupAndLoad assigns them. load passes them as the category
	 * argument of every config.get call, so they must be assigned first.
	 */
	public static String GENERALCHANGES, HUDSETTINGS, ATTACKINDICATOR, POUCHVIEWER, TRADERVIEWER, WAYPOINTS,
			MOUNTVIEWER, HEALTHVIEWER, CRUISECONTROL, COLOREDCHAT, ANVILHUD;

	// General Changes Settings
	public static boolean backportedBlockPick, backportedArmorSwap, showOwned, autoSprintEnabled, autoJumpEnabled,
			showDoll;
	/**
	 * Read as plain ints from the file; load applies no range check to them.
	 */
	public static int dollX, dollY;
	public static boolean swordOfCommandBeaconEnabled, biomeChangeAlert;

	// Hud Settings
	public static boolean showAlignment, showCoins, showArrows, showBolts, showDarts, lotrDebug;
	public static boolean coinIcon, arrowIcon, boltIcon, dartIcon;
	/**
	 * Pixel offsets for each counter. The defaults place all four at x 4 and stack them 18 apart
	 * vertically: 50, 68, 86, 104.
	 */
	public static int coinsX, coinsY, arrowsX, arrowsY, boltsX, boltsY, dartsX, dartsY;

	// Auto Attack Indicator Settings
	public static boolean attackIndicatorEnabled, showInrange, changesColorBasedOnAlignment, whileFlying;
	/**
	 * The property comments describe 0 to 10 for transparency and 1 to 100 for scale, but load
	 * stores whatever integer the file holds without clamping it.
	 */
	public static int transparency, scale, height;
	/**
	 * Kept as the raw comma-separated text from the file; load does no splitting or trimming, and
	 * the default is an empty string.
	 */
	public static String blacklistedEntities;
	public static boolean onlyAlive, disableDefaultLOTRIndicator;

	// Pouch Viewer Settings
	public static boolean pouchViewerEnabled, showEmptySlots, showOwnedPouch, complicatedOwner, showDyed, usePouchColor;
	/**
	 * Hex color text stored exactly as typed; load does no validation here.
	 */
	public static String defaultBackgroundColor;
	public static boolean useSuppliedPouchTexture, previewAlwaysOn;

	// Trader Viewer Settings
	public static boolean traderViewerEnabled, showTraderCoords, showTraderText, showTraderBeacon, addTraderDistance,
			fancyTraderName, showTextThroughWallsTV, traderBeaconOnAllTraders, showTraderOnMap;

	// Waypoints Viewer Settings
	public static boolean waypointViewerEnabled, showWaypointText, showWaypointBeacon, addCustomWaypointText,
			addWaypointText, addWaypointDistance, showTextThroughWallsWPV, invasionBeaconsEnabled;

	// Health viewer settings
	public static boolean healthViewerEnabled, showHeartsThroughWalls = false, onlyWhenSeen, onlyWhenHovered,
			onlyWhenInRange;
	public static String blacklistedRenderEntities;
	/**
	 * No property in load reads this field, so it keeps its initializer value true;
	 * showHeartsThroughWalls above likewise stays false.
	 */
	public static boolean barsInsteadOfHearts = true;
	/**
	 * Hex color strings, defaulting to #44ff66 for the foreground and #ff444c for the background,
	 * stored without validation.
	 */
	public static String healthBarBackgroundColor, healthBarForegroundColor;

	//Mount Viewer Settings
	public static boolean mountViewerEnabled, showTamer, showTextThroughWallsMV, onlyWhenSeenM, onlyWhenHoveredM,
			onlyWhenInRangeM, showMountBeacon, addMountDistance;
	public static boolean showSpeed, showJump, showOnlyOnTamed;

	//Cruise Control Settings
	public static boolean cruiseControlEnabled, whileGUIOpen, onlyWhenRiding;

	//Colored Chat Events Settings
	public static boolean coloredChatEventsEnabled, highlightNPCName, npcChatEvent, invasionChatEvent;

	//Anvil HUD Settings
	public static boolean showMaterial, showAnvilItemTooltip;


	/**
	 * Categories in the order makeCategory was called; getConfigElements follows this order.
	 * Nothing removes entries, so running setupAndLoad twice would list each category twice.
	 */
	public static List<ConfigCategory> Categories = new ArrayList<ConfigCategory>();

	/**
	 * Wraps each registered category in a ConfigElement. Returns an empty list if setupAndLoad has
	 * not run yet.
	 */
	public static List<IConfigElement> getConfigElements() {
		// A new list on every call, so callers can modify it without touching Categories.
		List<IConfigElement> list = new ArrayList<IConfigElement>();
		for (ConfigCategory c : Categories) {
			list.add(new ConfigElement(c));
		}
		return list;
	}

	/**
	 * Copies every module's settings from the loaded Configuration into the static fields. Each
	 * config.get returns the existing property for its key, or creates it with the given default
	 * and comment when the file lacks that key, so a fresh file gets filled with defaults here.
	 * Requires config to be loaded and the category names already assigned.
	 */
	public static void load() {
		// These category comments are written above each section of the file when save runs at the
		// end of this method.
		config.setCategoryComment(GENERALCHANGES,
				"General addons to the game: Auto Sprint, Auto Jump, Doll, Backported Features");
		config.setCategoryComment(HUDSETTINGS, "HUD addons: Alignment Viewer, Coin Count, Projectile Count");
		config.setCategoryComment(POUCHVIEWER, "Displays items visually in a pouch when hovered");
		config.setCategoryComment(ATTACKINDICATOR, "Adds the 1.9+ attack indicator to LOTR");
		config.setCategoryComment(TRADERVIEWER, "Displays beacon beams, names, and coordinates for traders");
		config.setCategoryComment(WAYPOINTS, "Displays beacon beams and names for LOTR mod waypoints");
		config.setCategoryComment(MOUNTVIEWER, "Shows extra information about a mount.");
		config.setCategoryComment(HEALTHVIEWER, "Shows HP above entities");
		config.setCategoryComment(CRUISECONTROL, "Allows your horse to run automatically on long journeys");
		config.setCategoryComment(COLOREDCHAT, "Colors LOTR chat events");
		config.setCategoryComment(ANVILHUD, "Shows material and item tooltip in an anvil");

		// General Changes Settings
		Property autoSprintEnabledProp = config.get(GENERALCHANGES, "autoSprintEnabled", true,
				"Set to true to enable this module");
		// The boolean is copied out of the Property, so later changes to the Property reach this
		// field only when load runs again.
		Main.autoSprintEnabled = autoSprintEnabledProp.getBoolean();

		Property autoJumpEnabledProp = config.get(GENERALCHANGES, "autoJumpEnabled", true,
				"Set to true to enable this module");
		Main.autoJumpEnabled = autoJumpEnabledProp.getBoolean();

		Property showDollProp = config.get(GENERALCHANGES, "showDoll", false,
				"Shows a player doll in the top left corner");
		Main.showDoll = showDollProp.getBoolean();

		Property dollXProp = config.get(GENERALCHANGES, "dollX", 99999,
				"Change in X of the doll. Positive moves to the right.");
		Main.dollX = dollXProp.getInt();

		Property dollYProp = config.get(GENERALCHANGES, "dollY", 66,
				"Change in Y of the doll. Positive moves to the bottom.");
		Main.dollY = dollYProp.getInt();

		Property swordOfCommandBeaconEnabledProp = config.get(GENERALCHANGES, "swordOfCommandBeaconEnabled", true,
				"Set to true to display a beacon at the entity that is targeted by the Sword of Command");
		Main.swordOfCommandBeaconEnabled = swordOfCommandBeaconEnabledProp.getBoolean();

		Property showOwnedProp = config.get(GENERALCHANGES, "showOwned", true,
				"Set to false to remove the 'Belonged to:' text from tooltips");
		Main.showOwned = showOwnedProp.getBoolean();

		Property backportedBlockPickProp = config.get(GENERALCHANGES, "backportedBlockPick", true,
				"Backports the block pick from inventory in survival mode");
		Main.backportedBlockPick = backportedBlockPickProp.getBoolean();

		Property backportedArmorSwapProp = config.get(GENERALCHANGES, "backportedArmorSwap", true,
				"Backports the armor equip behavior that swaps the armor with the currently equipped armor");
		Main.backportedArmorSwap = backportedArmorSwapProp.getBoolean();

		Property biomeChangeAlertProp = config.get(GENERALCHANGES, "biomeChangeAlert", true,
				"Displays a popup title when changing Biomes");
		Main.biomeChangeAlert = biomeChangeAlertProp.getBoolean();

		// Hud Settings
		Property showAlignmentProp = config.get(HUDSETTINGS, "showAlignment", true,
				"Adds exact alignment value under the alignment bar.");
		// Each HUD counter follows the same pattern: a show flag, x and y offsets, and an icon
		// flag that chooses between the icon and a word.
		Main.showAlignment = showAlignmentProp.getBoolean();

		Property showCoinsProp = config.get(HUDSETTINGS, "showCoins", true,
				"Shows exact coin value in the inventory, including coins in pouches");
		Main.showCoins = showCoinsProp.getBoolean();

		Property coinsXProp = config.get(HUDSETTINGS, "coinsX", 4,
				"Change in X of the coin counter. Positive moves to the right.");
		Main.coinsX = coinsXProp.getInt();

		Property coinsYProp = config.get(HUDSETTINGS, "coinsY", 50,
				"Change in Y of the coin counter. Positive moves to the bottom.");
		Main.coinsY = coinsYProp.getInt();

		Property coinIconProp = config.get(HUDSETTINGS, "coinIcon", true,
				"Shows the coin icon when true and the word 'Coins' when disabled");
		Main.coinIcon = coinIconProp.getBoolean();

		Property showArrowsProp = config.get(HUDSETTINGS, "showArrows", true,
				"Shows exact arrow value in the inventory, including arrows in pouches");
		Main.showArrows = showArrowsProp.getBoolean();

		Property arrowsXProp = config.get(HUDSETTINGS, "arrowsX", 4,
				"Change in X of the arrow counter. Positive moves to the right.");
		Main.arrowsX = arrowsXProp.getInt();

		Property arrowsYProp = config.get(HUDSETTINGS, "arrowsY", 68,
				"Change in Y of the arrow counter. Positive moves to the bottom.");
		Main.arrowsY = arrowsYProp.getInt();

		Property arrowIconProp = config.get(HUDSETTINGS, "arrowIcon", true,
				"Shows the arrow icon when true and the word 'Arrows' when disabled");
		Main.arrowIcon = arrowIconProp.getBoolean();

		Property showBoltsProp = config.get(HUDSETTINGS, "showBolts", true,
				"Shows exact bolt value in the inventory, including bolts in pouches");
		Main.showBolts = showBoltsProp.getBoolean();

		Property boltsXProp = config.get(HUDSETTINGS, "boltsX", 4,
				"Change in X of the bolt counter. Positive moves to the right.");
		Main.boltsX = boltsXProp.getInt();

		Property boltsYProp = config.get(HUDSETTINGS, "boltsY", 86,
				"Change in Y of the bolt counter. Positive moves to the bottom.");
		Main.boltsY = boltsYProp.getInt();

		Property boltIconProp = config.get(HUDSETTINGS, "boltIcon", true,
				"Shows the bolt icon when true and the word 'Bolts' when disabled");
		Main.boltIcon = boltIconProp.getBoolean();

		Property showDartsProp = config.get(HUDSETTINGS, "showDarts", true,
				"Shows exact dart value in the inventory, including darts in pouches");
		Main.showDarts = showDartsProp.getBoolean();

		Property dartsXProp = config.get(HUDSETTINGS, "dartsX", 4,
				"Change in X of the dart counter. Positive moves to the right.");
		Main.dartsX = dartsXProp.getInt();

		Property dartsYProp = config.get(HUDSETTINGS, "dartsY", 104,
				"Change in Y of the dart counter. Positive moves to the bottom.");
		Main.dartsY = dartsYProp.getInt();

		Property dartIconProp = config.get(HUDSETTINGS, "dartIcon", true,
				"Shows the dart icon when true and the word 'Darts' when disabled");
		Main.dartIcon = dartIconProp.getBoolean();

		Property lotrDebugProp = config.get(HUDSETTINGS, "lotrDebug", true,
				"Adds LOTR related information to the F3 debug menu");
		Main.lotrDebug = lotrDebugProp.getBoolean();

		// Auto Attack Indicator Settings
		Property attackIndicatorEnabledProp = config.get(ATTACKINDICATOR, "attackIndicatorEnabled", true,
				"Set to true to enable this module");
		Main.attackIndicatorEnabled = attackIndicatorEnabledProp.getBoolean();

		Property showInrangeProp = config.get(ATTACKINDICATOR, "showInrange", true,
				"Show the indicator if an entity is in range");
		Main.showInrange = showInrangeProp.getBoolean();

		Property changesColorBasedOnAlignmentProp = config.get(ATTACKINDICATOR, "changesColorBasedOnAlignment", true,
				"The indicator has different colors for allies, enemies, neutrals, and passives by default. Set to false to disable");
		Main.changesColorBasedOnAlignment = changesColorBasedOnAlignmentProp.getBoolean();

		// A fresh file receives true for this key, because that is the default passed here.
		Property whileFlyingProp = config.get(ATTACKINDICATOR, "whileFlying", true,
				"Show the indicator while flying. Disabled by default due to conflicts with other mods that modify flying");
		Main.whileFlying = whileFlyingProp.getBoolean();

		Property transparencyProp = config.get(ATTACKINDICATOR, "transparency", 8,
				"The transparency of the indicator. 0 is the lowest and 10 is the highest. I recommend between 7 and 10.");
		Main.transparency = transparencyProp.getInt();

		Property scaleProp = config.get(ATTACKINDICATOR, "scale", 2,
				"The scale of the indicator. 1 is the lowest and 100 is the highest. I recommend 2 (small)");
		Main.scale = scaleProp.getInt();

		Property heightProp = config.get(ATTACKINDICATOR, "height", 14,
				"The height of the indicator in relation to the crosshair. Negative is higher and positive is lower. I recommend 10 (just below crosshair)");
		Main.height = heightProp.getInt();

		Property blacklistedEntitiesProp = config.get(ATTACKINDICATOR, "blacklistedEntities", "",
				"Blacklisted entities list, list entitity names seperated by commas");
		Main.blacklistedEntities = blacklistedEntitiesProp.getString();

		Property onlyAliveProp = config.get(ATTACKINDICATOR, "onlyAlive", false,
				"Only show attack indicator on living entities");
		Main.onlyAlive = onlyAliveProp.getBoolean();

		// This value also drives LOTROverride in post-initialization, which sets LOTR's
		// meleeAttackMeter flag to its opposite.
		Property disableDefaultLOTRIndicatorProp = config.get(ATTACKINDICATOR, "disableDefaultLOTRIndicator", true,
				"Disables the default LOTR attack indicator that appears in the bottom right");
		Main.disableDefaultLOTRIndicator = disableDefaultLOTRIndicatorProp.getBoolean();

		// Trader Viewer Settings
		Property traderViewerEnabledProp = config.get(TRADERVIEWER, "traderViewerEnabled", true,
				"Set to true to enable this module");
		Main.traderViewerEnabled = traderViewerEnabledProp.getBoolean();

		Property showTraderCoordsProp = config.get(TRADERVIEWER, "showTraderCoords", true,
				"Show trader coords when one spawns nearby");
		Main.showTraderCoords = showTraderCoordsProp.getBoolean();

		Property showTraderBeaconProp = config.get(TRADERVIEWER, "showTraderBeacon", true,
				"Show a beacon beam where a nearby trader is");
		Main.showTraderBeacon = showTraderBeaconProp.getBoolean();

		Property showTraderTextProp = config.get(TRADERVIEWER, "showTraderText", true,
				"Show the name and distance above a nearby trader");
		Main.showTraderText = showTraderTextProp.getBoolean();

		Property addTraderDistanceProp = config.get(TRADERVIEWER, "addTraderDistance", true,
				"Append '(distance m)' to the trader text after the name");
		Main.addTraderDistance = addTraderDistanceProp.getBoolean();

		Property fancyTraderNameProp = config.get(TRADERVIEWER, "fancyTraderName", true,
				"Show the entire name of the trader in the text");
		Main.fancyTraderName = fancyTraderNameProp.getBoolean();
		
		Property showTextThroughWallsTVProp = config.get(TRADERVIEWER, "showTextThroughWallsTV", false,
				"Shows text through walls");
		// Traders, waypoints and mounts each have their own through-walls flag and key (TV, WPV,
		// MV), so each viewer is toggled separately.
		Main.showTextThroughWallsTV = showTextThroughWallsTVProp.getBoolean();
		
		Property traderBeaconOnAllTradersProp = config.get(TRADERVIEWER, "traderBeaconOnAllTraders", false,
				"Show the trader beacon and text on all traders, not just wandering traders");
		Main.traderBeaconOnAllTraders = traderBeaconOnAllTradersProp.getBoolean();
		
		// Waypoints Viewer Settings
		Property waypointViewerEnabledProp = config.get(WAYPOINTS, "waypointViewerEnabled", true,
				"Set to true to enable this module");
		Main.waypointViewerEnabled = waypointViewerEnabledProp.getBoolean();

		Property showWaypointTextProp = config.get(WAYPOINTS, "showWaypointText", true,
				"Show the name of the waypoint at the waypoint coordinates");
		Main.showWaypointText = showWaypointTextProp.getBoolean();

		Property showWaypointBeaconProp = config.get(WAYPOINTS, "showWaypointBeacon", true,
				"Show the beacon beam at the waypoint coordinates");
		Main.showWaypointBeacon = showWaypointBeaconProp.getBoolean();
		
		Property addWaypointTextProp = config.get(WAYPOINTS, "addWaypointText", true,
				"Append 'Waypoint: ' to the waypoint text in front of the name");
		Main.addWaypointText = addWaypointTextProp.getBoolean();

		Property addCustomWaypointTextProp = config.get(WAYPOINTS, "addCustomWaypointText", false,
				"Append '(Custom)' to the waypoint text just after the name");
		Main.addCustomWaypointText = addCustomWaypointTextProp.getBoolean();
		
		Property addWaypointDistanceProp = config.get(WAYPOINTS, "addWaypointDistance", true,
				"Append '(distance m)' to the waypoint text at the end");
		Main.addWaypointDistance = addWaypointDistanceProp.getBoolean();

		Property showTextThroughWallsWPVProp = config.get(WAYPOINTS, "showTextThroughWallsWPV", true,
				"Shows text through walls");
		Main.showTextThroughWallsWPV = showTextThroughWallsWPVProp.getBoolean();
		
		// Read independently of waypointViewerEnabled; load does not tie the two flags together.
		Property invasionBeaconsEnabledProp = config.get(WAYPOINTS, "invasionBeaconsEnabled", true,
				"Set to true to enable beacons being displayed at invasion spawners. Can be enabled/disabled regardless of the waypoints enabled setting");
		Main.invasionBeaconsEnabled = invasionBeaconsEnabledProp.getBoolean();
		
		// Pouch Viewer Settings
		Property pouchViewerEnabledProp = config.get(POUCHVIEWER, "pouchViewerEnabled", true,
				"Set to true to enable this module");
		Main.pouchViewerEnabled = pouchViewerEnabledProp.getBoolean();

		Property showEmptySlotsProp = config.get(POUCHVIEWER, "showEmptySlots", true,
				"Set to true to add gaps between items where an empty slot is in the pouch");
		Main.showEmptySlots = showEmptySlotsProp.getBoolean();

		Property showOwnedPouchProp = config.get(POUCHVIEWER, "showOwnedPouch", false,
				"Set to true to add the 'Belonged to:' text to the visual tooltip (risk of text overflow and clipping issues)");
		Main.showOwnedPouch = showOwnedPouchProp.getBoolean();

		Property complicatedOwnerProp = config.get(POUCHVIEWER, "complicatedOwner", false,
				"Set to true to use the actual name of the previous owner in the visual tooltip (risk of text overflow and clipping issues)");
		Main.complicatedOwner = complicatedOwnerProp.getBoolean();

		Property showDyedProp = config.get(POUCHVIEWER, "showDyed", false,
				"Set to true to add the 'Dyed' text in the visual tooltip");
		Main.showDyed = showDyedProp.getBoolean();

		Property usePouchColorProp = config.get(POUCHVIEWER, "usePouchColor", true,
				"Set to true to use the pouch color as the tooltip background color");
		Main.usePouchColor = usePouchColorProp.getBoolean();

		Property defaultBackgroundColorProp = config.get(POUCHVIEWER, "defaultBackgroundColor", "#ffffff",
				"Hex color for the default pouch background color if not using use pouch color setting. Format like: #a56e4c (brown pouch color) and the default (#ffffff) will be used if the hex inputted is invalid");
		Main.defaultBackgroundColor = defaultBackgroundColorProp.getString();

		Property useSuppliedPouchTextureProp = config.get(POUCHVIEWER, "useSuppliedPouchTexture", false,
				"Use the Pouch texture supplied by the highest resource pack in game. Disabled by default as it can look ugly with usePouchColor enabled");
		Main.useSuppliedPouchTexture = useSuppliedPouchTextureProp.getBoolean();

		// Must be read during pre-initialization because init checks it, once, to decide whether
		// to register the pouch preview key binding.
		Property previewAlwaysOnProp = config.get(POUCHVIEWER, "previewAlwaysOn", true,
				"Always show pouch preview when on. If set to false, a keybinding (default: SHIFT) will appear that shows the preview only when the key is down");
		Main.previewAlwaysOn = previewAlwaysOnProp.getBoolean();

		//Health viewer settings
		Property healthViewerEnabledProp = config.get(HEALTHVIEWER, "healthViewerEnabled", true,
				"Set to true to enable this module");
		Main.healthViewerEnabled = healthViewerEnabledProp.getBoolean();
		
		
		// The three display conditions are read as independent flags; load does not enforce that
		// only one of them is set.
		Property onlyWhenSeenProp = config.get(HEALTHVIEWER, "onlyWhenSeen", false,
				"Shows hearts when the entity can be seen by the player");
		Main.onlyWhenSeen = onlyWhenSeenProp.getBoolean();
		
		Property onlyWhenHoveredProp = config.get(HEALTHVIEWER, "onlyWhenHovered", true,
				"Shows hearts when crosshair over entity at any range");
		Main.onlyWhenHovered = onlyWhenHoveredProp.getBoolean();
		
		Property onlyWhenInRangeProp = config.get(HEALTHVIEWER, "onlyWhenInRange", false,
				"Shows hearts when in range of crosshair");
		Main.onlyWhenInRange = onlyWhenInRangeProp.getBoolean();
		
		Property blacklistedRenderEntitiesProp = config.get(HEALTHVIEWER, "blacklistedRenderEntities", "",
				"Blacklisted entities list, list entitity names seperated by commas");
		Main.blacklistedRenderEntities = blacklistedRenderEntitiesProp.getString();

		Property healthBarForegroundColorProp = config.get(HEALTHVIEWER, "healthBarForegroundColor", "#44ff66",
				"Hex color for the health bar foreground color. Format like: #44ff66 (default color)");
		Main.healthBarForegroundColor = healthBarForegroundColorProp.getString();
		
		Property healthBarBackgroundColorProp = config.get(HEALTHVIEWER, "healthBarBackgroundColor", "#ff444c",
				"Hex color for the health bar background color. Format like: #ff444c (default color)");
		Main.healthBarBackgroundColor = healthBarBackgroundColorProp.getString();
		
		
		//Mount Stats Settings
		Property mountTamerViewerEnabledProp = config.get(MOUNTVIEWER, "mountTamerViewerEnabled", true,
				"Set to true to enable this module");
		// The key stored in the file is mountTamerViewerEnabled while the field is
		// mountViewerEnabled. Changing the key string would drop users' saved value and fall back
		// to the default.
		Main.mountViewerEnabled = mountTamerViewerEnabledProp.getBoolean();

		Property showTamerProp = config.get(MOUNTVIEWER, "showTamer", true,
				"Shows the name of the player who tamed the mount");
		Main.showTamer = showTamerProp.getBoolean();

		Property showTextThroughWallsMVProp = config.get(MOUNTVIEWER, "showTextThroughWallsMV", false,
				"Shows text through walls");
		Main.showTextThroughWallsMV = showTextThroughWallsMVProp.getBoolean();

		Property onlyWhenSeenMProp = config.get(MOUNTVIEWER, "onlyWhenSeenM", false,
				"Shows text when the entity can be seen by the player");
		Main.onlyWhenSeenM = onlyWhenSeenMProp.getBoolean();

		Property onlyWhenHoveredMProp = config.get(MOUNTVIEWER, "onlyWhenHoveredM", true,
				"Shows text when crosshair over entity at any range");
		Main.onlyWhenHoveredM = onlyWhenHoveredMProp.getBoolean();

		Property onlyWhenInRangeMProp = config.get(MOUNTVIEWER, "onlyWhenInRangeM", false,
				"Shows text when in range of crosshair");
		Main.onlyWhenInRangeM = onlyWhenInRangeMProp.getBoolean();

		Property showMountBeaconProp = config.get(MOUNTVIEWER, "showMountBeacon", true,
				"Shows beacons on the player's tamed mounts");
		Main.showMountBeacon = showMountBeaconProp.getBoolean();

		Property addMountDistanceProp = config.get(MOUNTVIEWER, "addMountDistance", true,
				"Append '(distance m)' to the mount text after the name");
		Main.addMountDistance = addMountDistanceProp.getBoolean();

		Property showSpeedProp = config.get(MOUNTVIEWER, "showSpeed", true,
				"Show speed of mount");
		Main.showSpeed = showSpeedProp.getBoolean();

		Property showJumpProp = config.get(MOUNTVIEWER, "showJump", true,
				"Show jump of mount");
		Main.showJump = showJumpProp.getBoolean();

		Property showOnlyOnTamedProp = config.get(MOUNTVIEWER, "showOnlyOnTamed", false,
				"Only show speed/jump text over tamed mounts");
		Main.showOnlyOnTamed = showOnlyOnTamedProp.getBoolean();


		//Cruise Control Settings
		Property cruiseControlEnabledProp = config.get(CRUISECONTROL, "cruiseControlEnabled", true,
				"Set to true to enable this module");
		Main.cruiseControlEnabled = cruiseControlEnabledProp.getBoolean();

		Property whileGUIOpenProp = config.get(CRUISECONTROL, "whileGUIOpen", true,
				"Allow cruise control to work when a GUI is open");
		Main.whileGUIOpen = whileGUIOpenProp.getBoolean();

		Property onlyWhenRidingProp = config.get(CRUISECONTROL, "onlyWhenRiding", true,
				"Only allow cruise control to work when riding");
		Main.onlyWhenRiding = onlyWhenRidingProp.getBoolean();

		//Colored Chat Events Settings
		Property coloredChatEventsEnabledProp = config.get(COLOREDCHAT, "coloredChatEventsEnabled", true,
				"Set to true to color some LOTR chat announcements");
		Main.coloredChatEventsEnabled = coloredChatEventsEnabledProp.getBoolean();

		Property highlightNPCNameProp = config.get(COLOREDCHAT, "highlightNPCName", true,
				"Set to true to highlight the NPC name in LOTR chat announcements (only enabled if colored chat events is enabled");
		Main.highlightNPCName = highlightNPCNameProp.getBoolean();

		Property npcChatEventProp = config.get(COLOREDCHAT, "npcChatEvent", true,
				"Colors chat events for hired unit NPC chat messages");
		Main.npcChatEvent = npcChatEventProp.getBoolean();

		Property invasionChatEventProp = config.get(COLOREDCHAT, "invasionChatEvent", true,
				"Colors chat events for invasions spawning nearby");
		Main.invasionChatEvent = invasionChatEventProp.getBoolean();
		
		//Anvil HUD settings
		Property showMaterialProp = config.get(ANVILHUD, "showMaterial", true,
				"Shows material needed to use in anvil for a tool");
		Main.showMaterial = showMaterialProp.getBoolean();

		Property showAnvilItemTooltipProp = config.get(ANVILHUD, "showAnvilItemTooltip", true,
				"Shows the tooltip of a tool in the anvil");
		Main.showAnvilItemTooltip = showAnvilItemTooltipProp.getBoolean();

		// Writes the file back, so any keys, defaults and category comments created by the get
		// calls above are kept.
		config.save();
	}

	/**
	 * Gets or creates the named Forge category, gives it the language key
	 * lotrimprovements.config.<name> for the config GUI, and records it in Categories. It returns
	 * the name it was given, so makeCategory("hud") returns "hud" and the result can be assigned
	 * straight to a category constant.
	 */
	public static String makeCategory(String category) {
		ConfigCategory c = config.getCategory(category);
		c.setLanguageKey("lotrimprovements.config." + category);
		Categories.add(c);

		return category;
	}

	/**
	 * Creates all categories, then reads every setting. The event parameter is not used here.
	 */
	public static void setupAndLoad(FMLPreInitializationEvent event) {
		// Categories are created in the order they appear in the config file
		HUDSETTINGS = makeCategory("hud");
		GENERALCHANGES = makeCategory("generalchanges");
		POUCHVIEWER = makeCategory("pouchviewer");
		ATTACKINDICATOR = makeCategory("attackindicator");
		TRADERVIEWER = makeCategory("traderviewer");
		WAYPOINTS = makeCategory("waypointviewer");
		MOUNTVIEWER = makeCategory("mountviewer");
		HEALTHVIEWER = makeCategory("healthviewer");
		CRUISECONTROL = makeCategory("cruisecontrol");
		COLOREDCHAT = makeCategory("coloredchatevents");
		ANVILHUD = makeCategory("anvilhud");

		// Runs only after all eleven category names above are assigned, because load passes each
		// of them to config.get.
		load();
	}
	//override LOTR settings
	public static void LOTROverride() {
		//Attack Indicator LOTR override
		if (Main.disableDefaultLOTRIndicator && LOTRConfig.meleeAttackMeter) {
			// Runs only when this mod wants LOTR's meter off and it is currently on.
			// ReflectionHelper.findField looks up the field by name on LOTRConfig and
			// setAccessible allows the write.
			try {
				Field f1 = ReflectionHelper.findField(LOTRConfig.class, "meleeAttackMeter");
				f1.setAccessible(true);
				// The null target works because meleeAttackMeter is a static field, so there is no
				// instance to pass.
				f1.set(null, false); //set field value
				System.out.println("Successfully replaced LOTRConfig.meleeAttackMeter, new value: FALSE");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
		// The reverse case: with the override disabled, a meter that is off gets turned back on.
		// For example, disable false with meter false sets it to true. Disable true with meter
		// true takes the first branch and sets it to false. When the flag already matches the
		// setting, neither branch runs.
		if (!Main.disableDefaultLOTRIndicator && !LOTRConfig.meleeAttackMeter) {
			try {
				Field f1 = ReflectionHelper.findField(LOTRConfig.class, "meleeAttackMeter");
				f1.setAccessible(true);
				f1.set(null, true); //set field value
				System.out.println("Successfully replaced LOTRConfig.meleeAttackMeter, new value: TRUE");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
	//post initialization
	@Mod.EventHandler
	public void postinit(FMLPostInitializationEvent event) {
		// Applied in post-initialization, after preinit has loaded disableDefaultLOTRIndicator, so
		// the override sees the user's setting and not the field's initial false.
		LOTROverride();
	}
	//initialization
	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		// Config Changes Listener
		FMLCommonHandler.instance().bus().register(new ConfigChangedHandler());

		// Keybindings
		ClientRegistry.registerKeyBinding(cruiseControlKey); //Cruise Control
		// ClientRegistry registration adds these bindings to the game's key list so they appear in
		// controls and get key state. The pouch key is registered only if previewAlwaysOn was
		// false at this point.
		ClientRegistry.registerKeyBinding(toggleExactAlignment); //Exact Alignment
		if (!previewAlwaysOn)
			ClientRegistry.registerKeyBinding(PouchViewer.previewKey); //Pouch Preview

		// Functionality
		MinecraftForge.EVENT_BUS.register(AttackIndicator.instance);
		// The singletons go on the Forge event bus, while Ticker and a second HUD go on the FML
		// bus below. The two buses carry different event types, so HUD has listeners on both.
		MinecraftForge.EVENT_BUS.register(Renderer.instance);
		MinecraftForge.EVENT_BUS.register(HUD.instance);

		MinecraftForge.EVENT_BUS.register(PouchViewer.instance);

		FMLCommonHandler.instance().bus().register(new Ticker());
		// A separate HUD object from HUD.instance, so state held in instance fields is not shared
		// between the two registrations.
		FMLCommonHandler.instance().bus().register(new HUD());
	}
	//pre initialization
	@Mod.EventHandler
	public void preinit(FMLPreInitializationEvent event) {
		// A relative path, resolved against the game's working directory; load then reads any
		// values already saved in that file.
		config = new Configuration(new File("config/LOTR_Improvement.cfg"));
		config.load();
		// Must come after config.load so the get calls in load see the values saved in the file
		// instead of only the defaults.
		setupAndLoad(event);
	}
}
