// Stand-in for the LOTR mod (host, not served by any registry): the LOTR mod itself, loaded by the Loader as modid "lotr":
// its items, and its event handler registered at initialization.
package lotr.common;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;

import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.fac.LOTRFaction;
import lotr.common.item.LOTRItemCoin;
import lotr.common.item.LOTRItemPouch;

import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;

@Mod(modid = "lotr", name = "The Lord of the Rings Mod")
public class LOTRMod {
	public static final Item silverCoin = new LOTRItemCoin("lotr:silverCoin");
	public static final Item arrowPoisoned = new Item("lotr:arrowPoisoned");
	public static final Item crossbowBolt = new Item("lotr:crossbowBolt");
	public static final Item crossbowBoltPoisoned = new Item("lotr:crossbowBoltPoisoned");
	public static final Item tauredainDart = new Item("lotr:tauredainDart");
	public static final Item tauredainDartPoisoned = new Item("lotr:tauredainDartPoisoned");
	public static final Item pouch = new LOTRItemPouch("lotr:pouch");

	/** An NPC's faction; null for anything else. */
	public static LOTRFaction getNPCFaction(Entity entity) {
		return entity instanceof LOTREntityNPC ? ((LOTREntityNPC) entity).getFaction() : null;
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		MinecraftForge.EVENT_BUS.register(new LOTREventHandler());
	}
}
