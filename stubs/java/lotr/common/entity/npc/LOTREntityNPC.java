// Stand-in for the LOTR mod (host, not served by any registry): an NPC: its faction, its kind ("entity class name"), its own
// name, who hired it and whether it offers a quest.
package lotr.common.entity.npc;

import lotr.common.fac.LOTRFaction;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class LOTREntityNPC extends EntityLiving {
	public final HiredInfo hiredNPCInfo = new HiredInfo();
	public final QuestInfo questInfo = new QuestInfo();
	private final LOTRFaction faction;
	private final String entityClassName;
	public String npcName;

	public static class HiredInfo {
		public EntityPlayer hiringPlayer;
		public int xpLevel = 1;

		public EntityPlayer getHiringPlayer() {
			return hiringPlayer;
		}
	}

	public static class QuestInfo {
		public boolean clientIsOffering;
	}

	public LOTREntityNPC(World world, LOTRFaction faction, String entityClassName) {
		super(world);
		this.faction = faction;
		this.entityClassName = entityClassName;
	}

	public LOTRFaction getFaction() {
		return faction;
	}

	public String getNPCName() {
		return npcName;
	}

	public String getEntityClassName() {
		return entityClassName;
	}

	/** The full name, such as "Bob the Scrap-trader". */
	@Override
	public String func_70005_c_() {
		return npcName != null ? npcName + " the " + entityClassName : entityClassName;
	}
}
