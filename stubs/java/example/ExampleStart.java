// Example of the host's part of a start, through the stand-ins: what the Minecraft 1.7.10 client
// with Forge does to load and drive this mod. It makes the client with a world and the player in
// Middle-earth, loads LOTR and then the mod through the Loader, and runs a few ticks and frames.
package example;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;

import java.io.File;
import java.nio.file.Files;

import lotr.common.LOTRDimension;
import lotr.common.LOTRLevelData;
import lotr.common.LOTRMod;
import lotr.common.LOTRPlayerData;
import lotr.common.fac.LOTRFaction;
import lotr.common.world.LOTRWorldProvider;
import lotr.common.world.biome.LOTRBiome;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ExampleStart {
	public static void main(String[] args) throws Exception {
		Minecraft mc = new Minecraft();
		EntityPlayer player = enterMiddleEarth(mc);
		LOTRPlayerData data = LOTRLevelData.getData(player);
		data.viewingFaction = LOTRFaction.GONDOR;
		data.setAlignment(LOTRFaction.GONDOR, 1234.5F);
		data.setAlignment(LOTRFaction.MORDOR, -250.0F);
		data.lastKnownBiome = new LOTRBiome("Anorien");
		player.field_71071_by.field_70462_a[0] = new ItemStack(LOTRMod.silverCoin, 12, 2);

		Loader.instance().loadMods("lotr.common.LOTRMod", "com.elmeria.lotrimprovements.Main");

		File config = new File("config/LOTR_Improvement.cfg");
		int settings = 0;
		for (String line : Files.readAllLines(config.toPath()))
			settings += line.trim().matches("[BIS]:.*") ? 1 : 0;
		System.out.println("Config written: " + config.getAbsolutePath() + " (" + settings + " settings)");
		System.out.println("Forge bus: " + MinecraftForge.EVENT_BUS.listeners());
		System.out.println("FML bus: " + FMLCommonHandler.instance().bus().listeners());

		mc.receiveChat(new ChatComponentText(StatCollector.func_74837_a("chat.lotr.invasion.start", LOTRFaction.MORDOR.factionName())));
		for (int i = 0; i < 25; i++) {
			mc.runTick();
			mc.runFrame(1.0F);
		}
		for (IChatComponent line : player.chat)
			System.out.println("Chat: " + line.func_150254_d());
		for (FontRenderer.Drawn drawn : mc.field_71466_p.drawn)
			System.out.println("Drawn: " + drawn);
	}

	/** A new client world with the player at 0.5 64 0.5 in Middle-earth, and the integrated server's copy of the player. */
	public static EntityPlayer enterMiddleEarth(Minecraft mc) {
		World world = new World(new LOTRWorldProvider(), true);
		EntityPlayer player = new EntityPlayer(world, "Elmeria");
		player.field_71093_bK = LOTRDimension.MIDDLE_EARTH.dimensionID;
		player.func_70107_b(0.5D, 64.0D, 0.5D);
		world.func_72838_d(player);
		mc.field_71441_e = world;
		mc.field_71439_g = player;
		mc.field_71451_h = player;
		// The integrated server's copy of the player ticks in a world that is not remote.
		MinecraftServer server = new MinecraftServer();
		EntityPlayer serverPlayer = new EntityPlayer(new World(new LOTRWorldProvider(), false), "Elmeria");
		serverPlayer.uniqueID = player.uniqueID;
		server.func_71203_ab().field_72404_b.add(serverPlayer);
		FMLCommonHandler.instance().server = server;
		return player;
	}
}
