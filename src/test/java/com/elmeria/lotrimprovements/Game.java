package com.elmeria.lotrimprovements;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;

import example.ExampleStart;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lotr.client.LOTRTickHandlerClient;
import lotr.common.LOTRLevelData;
import lotr.common.LOTRMod;
import lotr.common.LOTRPlayerData;
import lotr.common.fac.LOTRFaction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.boss.BossStatus;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraftforge.common.config.Property;

/**
 * The host's part for the tests, as in the example start: the client with the player in
 * Middle-earth, the integrated server's copy of the player, and LOTR and the mod loaded through
 * the Loader. Each test class runs in a JVM of its own, so the mod starts once per class; every
 * test then gets a new world and player, and the settings the last test changed back.
 */
final class Game {
	static final File CONFIG = new File("config/LOTR_Improvement.cfg");
	static Minecraft mc;
	static World world;
	static EntityPlayer player;
	static EntityPlayer serverPlayer;
	private static final Map<Property, String> changed = new LinkedHashMap<Property, String>();

	/** Starts with no config file. */
	static void start() throws Exception {
		start(null);
	}

	/** Starts with the config file holding the text given, then resets. */
	static void start(String configText) throws Exception {
		if (!Loader.isModLoaded(Main.MODID)) {
			CONFIG.getParentFile().mkdirs();
			CONFIG.delete();
			if (configText != null)
				Files.write(CONFIG.toPath(), configText.getBytes("UTF-8"));
			host();
			Loader.instance().loadMods("lotr.common.LOTRMod", "com.elmeria.lotrimprovements.Main");
		}
		reset();
	}

	/** The client, once per JVM, with a new world and player. */
	static void host() {
		if (mc == null)
			mc = new Minecraft();
		player = ExampleStart.enterMiddleEarth(mc);
		world = player.field_70170_p;
		serverPlayer = (EntityPlayer) FMLCommonHandler.instance().getMinecraftServerInstance().func_71203_ab().field_72404_b.get(0);
		mc.field_71462_r = null;
		mc.field_71476_x = null;
		mc.field_71474_y.field_74330_P = false;
		mc.field_71474_y.field_74319_N = false;
		BossStatus.field_82827_c = null;
		LOTRTickHandlerClient.watchedInvasion.watched = null;
		LOTRTickHandlerClient.attackTimeLeft = 0;
		data().viewingFaction = LOTRFaction.GONDOR;
	}

	static void reset() {
		for (Map.Entry<Property, String> entry : changed.entrySet())
			entry.getKey().set(entry.getValue());
		changed.clear();
		Main.load();
		host();
	}

	/** Changes a setting the way the config screen does: in the Configuration, then Main.load. */
	static void set(String category, String key, Object value) {
		Property property = Main.config.getCategory(category).get(key);
		if (!changed.containsKey(property))
			changed.put(property, property.getString());
		property.set(String.valueOf(value));
		Main.load();
	}

	static LOTRPlayerData data() {
		return LOTRLevelData.getData(player);
	}

	static <T extends Entity> T spawn(T entity, double x, double y, double z) {
		entity.func_70107_b(x, y, z);
		world.func_72838_d(entity);
		return entity;
	}

	/** A pouch holding the stacks given, one per slot (null for an empty slot), as LOTR stores them. */
	static ItemStack pouch(ItemStack... slots) {
		NBTTagList items = new NBTTagList();
		for (ItemStack slot : slots)
			items.func_74742_a(slot == null ? new NBTTagCompound() : slot.func_77955_b(new NBTTagCompound()));
		NBTTagCompound data = new NBTTagCompound();
		data.func_74782_a("Items", items);
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74782_a("LOTRPouchData", data);
		ItemStack pouch = new ItemStack(LOTRMod.pouch);
		pouch.func_77982_d(tag);
		return pouch;
	}

	static void frames(int count) {
		for (int i = 0; i < count; i++)
			mc.runFrame(1.0F);
	}

	static List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (FontRenderer.Drawn drawn : mc.field_71466_p.drawn)
			texts.add(drawn.text);
		return texts;
	}

	/** The string drawn in the last frame with exactly that text, or null. */
	static FontRenderer.Drawn drawn(String text) {
		for (FontRenderer.Drawn drawn : mc.field_71466_p.drawn)
			if (drawn.text.equals(text))
				return drawn;
		return null;
	}

	static String chat() {
		return player.chat.isEmpty() ? null : player.chat.get(player.chat.size() - 1).func_150254_d();
	}
}
