/*
 * Client-side event handler that rewrites chat lines and draws overlays in the world for the lotr
 * classes it imports. onClientChatReceived compares each incoming line with localised message
 * templates. A line that matches is cancelled and posted again with colour codes. The handler also
 * records a pending travelling-trader name, which it resolves to coordinates itself or leaves for
 * onRender to resolve on later frames. onRender runs after the world is drawn and, gated by flags
 * in Main, draws beams and labels for waypoints, traders, mounts and invasion spawners, plus
 * health bars and command-sword markers, through the static helpers renderBeam, renderText,
 * renderHP and renderHealthBar. The two ray-pick methods supply the aimed-at entity, and mount
 * owner names are cached across frames in two parallel lists.
 */
package com.elmeria.lotrimprovements;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import lotr.client.LOTRSpeechClient;
import lotr.client.LOTRTickHandlerClient;
import lotr.common.LOTREventHandler;
import lotr.common.LOTRLevelData;
import lotr.common.LOTRMod;
import lotr.common.LOTRPlayerData;
import lotr.common.entity.LOTREntityInvasionSpawner;
import lotr.common.entity.animal.LOTREntityHorse;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTREntityNPCRideable;
import lotr.common.entity.npc.LOTRTradeable;
import lotr.common.entity.npc.LOTRTravellingTrader;
import lotr.common.entity.npc.LOTRUnitTradeable;
import lotr.common.fac.LOTRFaction;
import lotr.common.item.LOTRItemCommandSword;
import lotr.common.world.map.LOTRAbstractWaypoint;
import lotr.common.world.map.LOTRCustomWaypoint;
import lotr.common.world.map.LOTRWaypoint;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.apache.commons.codec.binary.Hex;
import org.lwjgl.opengl.GL11;

/**
 * The only instance methods are the two event handlers and the two ray picks. The drawing helpers
 * are static and read the static mc and renderManager fields.
 */
@SideOnly(Side.CLIENT)
public class Renderer {
	/**
	 * Created eagerly. The chat handler and onRender share per-instance state (tradername, msg,
	 * the owner caches, targetedentity), so the trader retry works only if one object receives
	 * both events.
	 */
	public static Renderer instance = new Renderer();
	/**
	 * Bound by renderBeam before every beam. The beam's V coordinates run far past 1, so the image
	 * tiles up its length.
	 */
	static ResourceLocation beam = new ResourceLocation("textures/entity/beacon_beam.png");
	/**
	 * Read once when the class is initialised. Every static helper uses this reference rather than
	 * reading it again.
	 */
	public static RenderManager renderManager = RenderManager.field_78727_a;
	/**
	 * Captured once at class initialisation and shared by both handlers and all helpers.
	 */
	public static Minecraft mc = Minecraft.func_71410_x();
	/**
	 * Entity locked by the command-sword logic in onRender. It is set while the key reports
	 * pressed with an entity aimed at, and cleared when the key is pressed with nothing aimed at.
	 * While set it gets a red beam each frame.
	 */
	public Entity targetedentity;
	/**
	 * Name parsed from the last travelling-trader arrival line. The literal "empty" means nothing
	 * is pending. onRender compares it with != against that literal, so a reset must assign the
	 * same literal, as both resets here do.
	 */
	public String tradername = "empty";
	/**
	 * Parallel caches: the owner name at index i in checkedowners belongs to the horse at index i
	 * here. Every add in this file appends to both lists together and nothing here removes
	 * entries, so indexOf on this list finds the matching owner.
	 */
	public ArrayList<EntityHorse> checkedentities = new ArrayList<EntityHorse>();
	public ArrayList<String> checkedowners = new ArrayList<String>();
	/**
	 * Holds the last trader arrival line seen by onClientChatReceived, with its formatting. onRender
	 * reads it for the trader-coordinate retry. It is null until the first arrival.
	 */
	String msg = null;

	 /**
	  * Returns the living entity along the view of mc.field_71451_h within range, or null. It
	  * starts from the hit returned by func_70614_a, tests each candidate entity's grown box
	  * against the view segment, and keeps the nearest intercept. onRender calls it for the
	  * hovered modes with range equal to field_151451_c times 16, so a setting of 8 gives 128.
	  */
	 private EntityLivingBase getTarget(double range) {
	        // The same value goes to all three view calls, so the ray start, the direction and the
	        // first hit agree with each other.
	        float partialTicks = 1.0f;

	        // The first hit may be a non-entity hit or null. Further down, only an entity
	        // intercept replaces it.
	        MovingObjectPosition objectOver = mc.field_71451_h.func_70614_a(range, partialTicks);

	        // Grows the swept box by 1 on every side, so entities just beside the ray still become
	        // candidates.
	        double expand = 1.0;

	        Vec3 eyePos = mc.field_71451_h.func_70666_h(partialTicks);
	        Vec3 lookVec = mc.field_71451_h.func_70676_i(partialTicks);
	        // testPos is the far end of the segment: the eye plus the look vector times range. A
	        // look of (0,0,1) with range 128 puts it 128 blocks ahead in z.
	        Vec3 testPos = eyePos.func_72441_c(lookVec.field_72450_a * range, lookVec.field_72448_b * range, lookVec.field_72449_c * range);
	        Vec3 hitVec = null;
	        // Broad filter only: entities inside the viewer's box stretched by range along the
	        // look vector and grown by expand. The intercept test below makes the real choice.
	        List list = mc.field_71441_e.func_72839_b(mc.field_71451_h, mc.field_71451_h.field_70121_D.func_72321_a(lookVec.field_72450_a * range, lookVec.field_72448_b * range, lookVec.field_72449_c * range).func_72314_b(expand, expand, expand));
	        // closest starts at range, so only intercepts nearer than range can replace it. The
	        // value 0 marks an entity whose grown box contains the eye.
	        double closest = range;
	        Entity pointedEntity = null;

	        for (int i = 0; i < list.size(); ++i) {
	            Entity entity = (Entity)list.get(i);

	            // Only entities whose func_70067_L() is true are tested. Each box is grown by that
	            // entity's own func_70111_Y() before the segment test.
	            if (entity.func_70067_L()) {
	                float borderSize = entity.func_70111_Y();
	                AxisAlignedBB bb = entity.field_70121_D.func_72314_b(borderSize, borderSize, borderSize);
	                MovingObjectPosition hit = bb.func_72327_a(eyePos, testPos);

	                // Eye inside the grown box: the entity is taken at distance 0. The condition
	                // holds for any non-negative closest, so the last such entity wins. hitVec
	                // falls back to the eye when the segment has no intercept.
	                if (bb.func_72318_a(eyePos)) {
	                    if (0.0D < closest || closest == 0.0D) {
	                        pointedEntity = entity;
	                        hitVec = hit == null ? eyePos : hit.field_72307_f;
	                        closest = 0.0D;
	                    }
	                } else if (hit != null) {
	                    // Distance from the eye to this box's intercept point, compared against
	                    // the best so far.
	                    double hitDist = eyePos.func_72438_d(hit.field_72307_f);

	                    // Taken when nearer than the current best, or when the current best is an
	                    // enclosing entity (closest 0). So an intercepted entity replaces one that
	                    // contains the eye.
	                    if (hitDist < closest || closest == 0.0D) {
	                        // The entity held in the viewer's field_70154_o, when
	                        // canRiderInteract() is false, is picked only over an enclosing
	                        // entity. It never lowers closest, so any later intercept nearer than
	                        // the current best still replaces it.
	                        if (entity == mc.field_71451_h.field_70154_o && !entity.canRiderInteract()) {
	                            if (closest == 0.0D) {
	                                pointedEntity = entity;
	                                hitVec = hit.field_72307_f;
	                            }
	                        } else {
	                            pointedEntity = entity;
	                            hitVec = hit.field_72307_f;
	                            closest = hitDist;
	                        }
	                    }
	                }
	            }
	        }

	        // An entity hit replaces objectOver only if it is nearer than range or nothing else was
	        // hit. When the picked entity is living or an item frame, mc.field_147125_j is
	        // overwritten as a side effect.
	        if (pointedEntity != null && (closest < range || objectOver == null)) {
	            objectOver = new MovingObjectPosition(pointedEntity, hitVec);

	            if (pointedEntity instanceof EntityLivingBase || pointedEntity instanceof EntityItemFrame) {
	                mc.field_147125_j = pointedEntity;
	            }
	        }
	        // Example: a non-entity hit from func_70614_a with no nearer entity stays as it is, so
	        // null is returned. An item frame picked above is an entity but not an
	        // EntityLivingBase, so it also yields null.
	        if ((objectOver == null || objectOver.field_72313_a != MovingObjectPosition.MovingObjectType.ENTITY) || (!(objectOver.field_72308_g instanceof EntityLivingBase)))
	        {
	        	return null;
	        }
	        else
	        {
	        	return (EntityLivingBase)objectOver.field_72308_g;
	        }
	    }

		/**
		 * Runs at highest priority on the unformatted text. Each branch formats a localised
		 * template with "@" in its slots and splits on "@" to get the literal pieces around each
		 * slot. If the line contains those pieces, the branch cuts the name out of the line,
		 * rebuilds it with colour codes, cancels the original, posts the rebuilt text to the local
		 * player with func_145747_a and returns. The first matching branch wins. Lines no branch
		 * takes fall through to the travelling-trader check.
		 */
		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public void onClientChatReceived(ClientChatReceivedEvent event)
		{
				// This local msg shadows the field of the same name. Parsing works on this
				// unformatted copy, while the field is later set from the formatted text.
				String msg = event.message.func_150260_c();// getUnformattedText();
			// Any exception during parsing is printed and handling moves on to the trader check.
			// Examples are a missing piece after a split or a pattern error, since split and
			// replaceAll read the name as a regular expression.
			try {
				if(Main.coloredChatEventsEnabled)
				{
					if(Main.invasionChatEvent) {
						// The invasion template is formatted with "@" for the faction. For a
						// template of the form "@T", piece [1] is T, and the line matches when it
						// contains T.
						if (msg.contains(I18n.func_135052_a("chat.lotr.invasion.start", new Object[] {"@"}).split("@")[1]))
						{
							String haslaunchedinvasion = I18n.func_135052_a("chat.lotr.invasion.start", new Object[] {"@"}).split("@")[1];
							// The faction text is everything before the first match of that piece.
							String faction = msg.split(haslaunchedinvasion)[0];
							// First an exact lookup of the upper-cased text. If that fails, the
							// first playable faction whose factionName contains the text, or is
							// contained in it, is used, compared case-insensitively. Example: text
							// "Abc" matches a factionName "ABC_DEF" because "ABC" is contained in
							// it.
							LOTRFaction lotrfaction = LOTRFaction.forName(faction.toUpperCase());

							if (lotrfaction == null)
							{
								for (LOTRFaction x : LOTRFaction.getPlayableAlignmentFactions())
								{
									if (x.factionName().toUpperCase().contains(faction.toUpperCase()) || faction.toUpperCase().contains(x.factionName().toUpperCase()))
									{
										lotrfaction = x;
										break;
									}
								}
							}

							// The player's alignment with the matched faction picks the colour:
							// below 0 red, above 0 blue, exactly 0 yellow. A missing player record
							// or an unmatched faction takes the yellow path further down.
							LOTRPlayerData pd = LOTRLevelData.getData(mc.field_71439_g);

							if (pd != null && lotrfaction != null)
							{
								if (pd.getAlignment(lotrfaction) < 0)
								{
									// Every whitespace outside the faction name becomes a space
									// followed by the AQUA code, so each following word restarts
									// in aqua. The second replace then swaps " "+AQUA+faction for
									// a red faction name, with red after each of its inner spaces,
									// and returns to aqua after it. Example: for "Abc has come"
									// with faction "Abc", the first step gives "Abc" then aqua
									// words. No space precedes "Abc", so the red prefix added when
									// posting is what colours it.
									msg = msg.split(faction,0)[0].replaceAll("\\s"," "+EnumChatFormatting.AQUA)+faction+msg.split(faction,0)[1].replaceAll("\\s"," "+EnumChatFormatting.AQUA);
									msg = msg.replaceAll(" "+EnumChatFormatting.AQUA+faction," "+EnumChatFormatting.RED+faction.replaceAll("\\s",EnumChatFormatting.RED+" "+EnumChatFormatting.RED)+EnumChatFormatting.AQUA);
									// Cancelling hides the received line. The recoloured copy goes
									// only to the local player.
									event.setCanceled(true);
									mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
									return;
								}
								else if (pd.getAlignment(lotrfaction) > 0)
								{
									// Same rebuild as the negative case, with BLUE for the faction
									// name and for the posted prefix.
									msg = msg.split(faction,0)[0].replaceAll("\\s"," "+EnumChatFormatting.AQUA)+faction+msg.split(faction,0)[1].replaceAll("\\s"," "+EnumChatFormatting.AQUA);
									msg = msg.replaceAll(" "+EnumChatFormatting.AQUA+faction," "+EnumChatFormatting.BLUE+faction.replaceAll("\\s",EnumChatFormatting.BLUE+" "+EnumChatFormatting.BLUE)+EnumChatFormatting.AQUA);
									event.setCanceled(true);
									mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.BLUE+msg));
									return;
								}
								else if (pd.getAlignment(lotrfaction) == 0)
								{
									// Same rebuild with YELLOW, for an alignment of exactly zero.
									msg = msg.split(faction,0)[0].replaceAll("\\s"," "+EnumChatFormatting.AQUA)+faction+msg.split(faction,0)[1].replaceAll("\\s"," "+EnumChatFormatting.AQUA);
									msg = msg.replaceAll(" "+EnumChatFormatting.AQUA+faction," "+EnumChatFormatting.YELLOW+faction.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.AQUA);
									event.setCanceled(true);
									mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.YELLOW+msg));
									return;
								}
							}
							else
							{
								// Reached when the player record is missing or no faction matched.
								// The line is coloured as neutral.
								msg = msg.split(faction,0)[0].replaceAll("\\s"," "+EnumChatFormatting.AQUA)+faction+msg.split(faction,0)[1].replaceAll("\\s"," "+EnumChatFormatting.AQUA);
								msg = msg.replaceAll(" "+EnumChatFormatting.AQUA+faction," "+EnumChatFormatting.YELLOW+faction.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.AQUA);
								event.setCanceled(true);
								mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.YELLOW+msg));
								return;
							}
						}
					}
					// Hired-unit messages are tested in a fixed order. A line that passes an
					// earlier test never reaches a later one, so moving a branch can change whose
					// template pieces are used to cut out the name.
					if(Main.npcChatEvent) {
						// The level-up template has two slots. Formatted with "@" twice, piece [0]
						// is the text before the unit's name and piece [1] is the text between the
						// name and the level. Both must occur in the line.
						if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.levelUp", new Object[] {"@", "@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("lotr.hiredNPC.levelUp", new Object[] {"@", "@"}).split("@")[1]))
						{
							// Prefix before the name. When the unit slot comes first, the second
							// argument does not affect piece [0].
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.levelUp", new Object[] {"@", "a"}).split("@")[0];
							// With the level formatted as empty, piece [1] is all template text
							// after the name.
							String hasreachedcombatlvl = I18n.func_135052_a("lotr.hiredNPC.levelUp", new Object[] {"@", ""}).split("@")[1];
							// lvl is everything in the line after the middle text. Example: for a
							// template P@M@, the line P+"Xy"+M+"7" gives lvl "7". Splitting on
							// M+"7" and then on P leaves "Xy".
							String lvl = msg.split(I18n.func_135052_a("lotr.hiredNPC.levelUp", new Object[] {"@", "@"}).split("@")[1])[1];
							String npcname = msg.split(hasreachedcombatlvl+lvl)[0].split(yourhiredunit)[1];

							// With highlighting, the other words are gold word by word, the name
							// is yellow (with yellow after each inner space), and the level is
							// blue and bold.
							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.GOLD)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.GOLD);
								msg = msg.replaceAll(" "+EnumChatFormatting.GOLD+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.GOLD);
								// Matches only when the level follows a space in the rebuilt line,
								// because the searched text is " "+GOLD+lvl.
								msg = msg.replaceAll(" "+EnumChatFormatting.GOLD+lvl," "+EnumChatFormatting.BLUE+EnumChatFormatting.BOLD+lvl+EnumChatFormatting.GOLD);
							}
							else
							{
								// Without highlighting, GOLD goes before every whitespace. The
								// gold prefix added when posting covers the first word.
								msg = msg.replaceAll("\\s",EnumChatFormatting.GOLD+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.GOLD+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.inFire.player", new Object[] {"@", ""}).split("@")[1]))
						{
							// First death branch. Piece [0] of lotr.hiredNPC.death is the prefix
							// before the unit's name. death.attack.inFire.player, formatted with
							// "@" and an empty killer, gives as piece [1] the text between victim
							// and killer.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String died = I18n.func_135052_a("death.attack.inFire.player", new Object[] {"@", ""}).split("@")[1];
							// killername is everything after that middle text. Splitting on middle
							// plus killer and then on the prefix leaves the unit's name. Example:
							// prefix P, middle M and the line P+"Xy"+M+"Zed" give killer "Zed" and
							// name "Xy".
							String killername = msg.split(I18n.func_135052_a("death.attack.inFire.player", new Object[] {"@", ""}).split("@")[1])[1];
							String npcname = msg.split(died+killername)[0].split(yourhiredunit)[1];

							// Highlight path: the surrounding words are red and the name yellow.
							// The killer stays in the red of the words around it.
							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								// Plain path: RED before every space, plus the red posting prefix
								// for the first word.
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.onFire.player", new Object[] {"@", ""}).split("@")[1]))
						{
							// onFire.player variant. It uses the same killer-then-name cut and is
							// tested only after the inFire.player test failed.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String died = I18n.func_135052_a("death.attack.onFire.player", new Object[] {"@", ""}).split("@")[1];
							String killername = msg.split(I18n.func_135052_a("death.attack.onFire.player", new Object[] {"@", ""}).split("@")[1])[1];
							String npcname = msg.split(died+killername)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.lava.player", new Object[] {"@", ""}).split("@")[1]))
						{
							// lava.player variant with the same middle-text and killer extraction.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String died = I18n.func_135052_a("death.attack.lava.player", new Object[] {"@", ""}).split("@")[1];
							String killername = msg.split(I18n.func_135052_a("death.attack.lava.player", new Object[] {"@", ""}).split("@")[1])[1];
							String npcname = msg.split(died+killername)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.drown.player", new Object[] {"@", ""}).split("@")[1]))
						{
							// drown.player variant. The name is the text between the unit-death
							// prefix and middle plus killer.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String died = I18n.func_135052_a("death.attack.drown.player", new Object[] {"@", ""}).split("@")[1];
							String killername = msg.split(I18n.func_135052_a("death.attack.drown.player", new Object[] {"@", ""}).split("@")[1])[1];
							String npcname = msg.split(died+killername)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.cactus.player", new Object[] {"@", ""}).split("@")[1]))
						{
							// cactus.player variant. It is reached only if none of the earlier
							// killer variants matched.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String died = I18n.func_135052_a("death.attack.cactus.player", new Object[] {"@", ""}).split("@")[1];
							String killername = msg.split(I18n.func_135052_a("death.attack.cactus.player", new Object[] {"@", ""}).split("@")[1])[1];
							String npcname = msg.split(died+killername)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.explosion.player", new Object[] {"@", ""}).split("@")[1]))
						{
							// explosion.player variant. Lines holding its middle text never reach
							// the single-name explosion branch further down.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String died = I18n.func_135052_a("death.attack.explosion.player", new Object[] {"@", ""}).split("@")[1];
							String killername = msg.split(I18n.func_135052_a("death.attack.explosion.player", new Object[] {"@", ""}).split("@")[1])[1];
							String npcname = msg.split(died+killername)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.arrow", new Object[] {"@", ""}).split("@")[1]))
						{
							// death.attack.arrow also takes a victim and an attacker. The same
							// middle-text cut applies, with the shooter taken as the killer text.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String died = I18n.func_135052_a("death.attack.arrow", new Object[] {"@", ""}).split("@")[1];
							String killername = msg.split(I18n.func_135052_a("death.attack.arrow", new Object[] {"@", ""}).split("@")[1])[1];
							String npcname = msg.split(died+killername)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.fireball", new Object[] {"@", ""}).split("@")[1]))
						{
							// fireball variant, with the same two-slot extraction as arrow.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String died = I18n.func_135052_a("death.attack.fireball", new Object[] {"@", ""}).split("@")[1];
							String killername = msg.split(I18n.func_135052_a("death.attack.fireball", new Object[] {"@", ""}).split("@")[1])[1];
							String npcname = msg.split(died+killername)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.thrown", new Object[] {"@", ""}).split("@")[1]))
						{
							// thrown variant. The killer is everything after the middle text, and
							// the name lies between the prefix and middle plus killer.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String died = I18n.func_135052_a("death.attack.thrown", new Object[] {"@", ""}).split("@")[1];
							String killername = msg.split(I18n.func_135052_a("death.attack.thrown", new Object[] {"@", ""}).split("@")[1])[1];
							String npcname = msg.split(died+killername)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.indirectMagic", new Object[] {"@", ""}).split("@")[1]))
						{
							// indirectMagic variant of the two-slot extraction.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String died = I18n.func_135052_a("death.attack.indirectMagic", new Object[] {"@", ""}).split("@")[1];
							String killername = msg.split(I18n.func_135052_a("death.attack.indirectMagic", new Object[] {"@", ""}).split("@")[1])[1];
							String npcname = msg.split(died+killername)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.thorns", new Object[] {"@", ""}).split("@")[1]))
						{
							// thorns variant. It is the last of the templates that carry a killer.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String died = I18n.func_135052_a("death.attack.thorns", new Object[] {"@", ""}).split("@")[1];
							String killername = msg.split(I18n.func_135052_a("death.attack.thorns", new Object[] {"@", ""}).split("@")[1])[1];
							String npcname = msg.split(died+killername)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.mob", new Object[] {"@", "@"}).split("@")[1]))
						{
							// death.attack.mob formatted with "@" twice. Piece [1] is the text
							// between victim and attacker. The name lies between the unit prefix
							// and that text. The attacker is not extracted and simply stays red.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String wasslainby = I18n.func_135052_a("death.attack.mob", new Object[] {"@", "@"}).split("@")[1];
							String npcname = msg.split(wasslainby)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.equals(I18n.func_135052_a("lotr.hiredNPC.desert", new Object[] {})))
						{
							// The desert template formatted with no arguments is compared with the
							// whole line, so a matching line is just turned red word by word.
							msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.desert", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("lotr.hiredNPC.desert", new Object[] {"@"}).split("@")[1]))
						{
							// Desert template with a name: the name lies between piece [0] and
							// piece [1]. It is tested after the exact match, so an argument-free
							// line takes the simpler path.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.desert", new Object[] {"@"}).split("@")[0];
							String hasdeserted = I18n.func_135052_a("lotr.hiredNPC.desert", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(hasdeserted)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.equals(I18n.func_135052_a("lotr.hiredNPC.dismiss", new Object[] {})))
						{
							// Dismiss line with no arguments, compared whole and turned red.
							msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.dismiss", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("lotr.hiredNPC.dismiss", new Object[] {"@"}).split("@")[1]))
						{
							// Dismiss line with a name. Both the middle text and the extracted
							// name are also printed to standard output.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.dismiss", new Object[] {"@"}).split("@")[0];
							String wasrelievedofduty = I18n.func_135052_a("lotr.hiredNPC.dismiss", new Object[] {"@"}).split("@")[1];
							System.out.println(wasrelievedofduty);
							String npcname = msg.split(wasrelievedofduty)[0].split(yourhiredunit)[1];
							System.out.println(npcname);

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.trollStone", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("lotr.hiredNPC.trollStone", new Object[] {"@"}).split("@")[1]))
						{
							// trollStone template: the name is cut out between its prefix and its
							// remainder.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.trollStone", new Object[] {"@"}).split("@")[0];
							String wasturnedtostone = I18n.func_135052_a("lotr.hiredNPC.trollStone", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(wasturnedtostone)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.inFire", new Object[] {"@"}).split("@")[1]))
						{
							// Single-name deaths start here. They are reached only after every
							// killer variant and the mob, desert, dismiss and trollStone tests
							// failed. middle is the text after the victim in death.attack.inFire.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.inFire", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.onFire", new Object[] {"@"}).split("@")[1]))
						{
							// onFire single-name case, with the same prefix and middle cut.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.onFire", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.lava", new Object[] {"@"}).split("@")[1]))
						{
							// lava single-name case. A line that also held the lava.player middle
							// text was taken earlier.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.lava", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.inWall", new Object[] {"@"}).split("@")[1]))
						{
							// inWall case. The name lies between the unit prefix and the
							// template's text after the victim.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.inWall", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.drown", new Object[] {"@"}).split("@")[1]))
						{
							// drown single-name case, tested after the drown.player variant.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.drown", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.starve", new Object[] {"@"}).split("@")[1]))
						{
							// starve case, which has no killer variant in this chain.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.starve", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.cactus", new Object[] {"@"}).split("@")[1]))
						{
							// cactus single-name case.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.cactus", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.generic", new Object[] {"@"}).split("@")[1]))
						{
							// generic case. It comes after the more specific death texts in the
							// chain.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.generic", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.explosion", new Object[] {"@"}).split("@")[1]))
						{
							// explosion single-name case.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.explosion", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.magic", new Object[] {"@"}).split("@")[1]))
						{
							// magic case. indirectMagic was tested earlier only in its two-slot
							// form.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.magic", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.wither", new Object[] {"@"}).split("@")[1]))
						{
							// wither case, using the same middle-text cut.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.wither", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.anvil", new Object[] {"@"}).split("@")[1]))
						{
							// anvil case.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.anvil", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.fallingBlock", new Object[] {"@"}).split("@")[1]))
						{
							// fallingBlock case, tested before the fall case.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.fallingBlock", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.fall", new Object[] {"@"}).split("@")[1]))
						{
							// fall case. Any line matched earlier never reaches it.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.fall", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
						else if (msg.contains(I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0]) && msg.contains(I18n.func_135052_a("death.attack.outOfWorld", new Object[] {"@"}).split("@")[1]))
						{
							// outOfWorld case, the last hired-unit test. An unmatched line drops
							// through to the trader check.
							String yourhiredunit = I18n.func_135052_a("lotr.hiredNPC.death", new Object[] {"@"}).split("@")[0];
							String middle = I18n.func_135052_a("death.attack.outOfWorld", new Object[] {"@"}).split("@")[1];
							String npcname = msg.split(middle)[0].split(yourhiredunit)[1];

							if(Main.highlightNPCName) {
								msg = msg.split(npcname,0)[0].replaceAll("\\s"," "+EnumChatFormatting.RED)+npcname+msg.split(npcname,0)[1].replaceAll("\\s"," "+EnumChatFormatting.RED);
								msg = msg.replaceAll(" "+EnumChatFormatting.RED+npcname," "+EnumChatFormatting.YELLOW+npcname.replaceAll("\\s",EnumChatFormatting.YELLOW+" "+EnumChatFormatting.YELLOW)+EnumChatFormatting.RED);
							}
							else
							{
								msg = msg.replaceAll("\\s",EnumChatFormatting.RED+" ");
							}
							event.setCanceled(true);
							mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.RED+msg));
							return;
						}
					}
				}
			} catch (Exception e) {
				// Only the exception is printed, and the line carries on to the trader check
				// below.
				System.err.println(e);
			}

			// Runs only when no colouring branch returned. Both arrival templates are formatted
			// with an empty name, the multiplayer one also with the local player's name. A line
			// containing either one counts as an arrival.
			if (Main.traderViewerEnabled && Main.showTraderCoords && (msg.contains(I18n.func_135052_a("lotr.travellingTrader.arrive", new Object[] {""})) || msg.contains(I18n.func_135052_a("lotr.travellingTrader.arriveMP", new Object[] {"", mc.field_71439_g.func_70005_c_()}))))
			{
				if(msg.contains(I18n.func_135052_a("lotr.travellingTrader.arrive", new Object[] {""})))
				{
					// tradername is the text before the template's remainder, which is the
					// trader's name when the name slot comes first. If both templates match, the
					// multiplayer one is tested second and wins.
					tradername = msg.split(I18n.func_135052_a("lotr.travellingTrader.arrive", new Object[] {""}))[0];
				}
				if(msg.contains(I18n.func_135052_a("lotr.travellingTrader.arriveMP", new Object[] {"", mc.field_71439_g.func_70005_c_()})))
				{
					tradername = msg.split(I18n.func_135052_a("lotr.travellingTrader.arriveMP", new Object[] {"", mc.field_71439_g.func_70005_c_()}))[0];
				}
				// The formatted text, colour codes included, is what gets posted again with
				// coordinates, either here or later from onRender.
				this.msg = event.message.func_150254_d();
				// Searches the loaded entities of mc.field_71441_e for a LOTRTradeable whose
				// func_70005_c_() equals the name exactly. On a match the line is replaced by one
				// ending in " at: " and the rounded position, for example 100.4, 64.0, -20.6 gives
				// "100, 64, -21", and the pending name is reset. With no match the line shows
				// unchanged and the name stays pending.
				for (Object element : mc.field_71441_e.field_72996_f)
				{
	            	Entity e = (Entity)element;
	            	if(e instanceof LOTRTradeable)
	            	{
	            		if (e.func_70005_c_().equals(tradername))
	            		{
		            		event.setCanceled(true);
		            		mc.field_71439_g.func_145747_a(new ChatComponentText(this.msg+" at: "+EnumChatFormatting.DARK_AQUA + Math.round(e.field_70165_t) + ", " + Math.round(e.field_70163_u) + ", " + Math.round(e.field_70161_v)));
		            		tradername = "empty";
		            		break;
	            		}
	            	}
				}
			}
		}

	/**
	 * Runs once per frame after the world is drawn. Every position passed to the draw helpers is
	 * made relative by subtracting renderManager.field_78725_b, field_78726_c and field_78723_d
	 * from x, y and z.
	 */
	@SubscribeEvent
	public void onRender(RenderWorldLastEvent event)
    {
		// Nothing is drawn without a player or while mc.field_71474_y.field_74319_N is set.
		if (mc.field_71439_g == null || mc.field_71474_y.field_74319_N)
			return;

		if (Main.waypointViewerEnabled)
		{
			// pd is used without a null check, so this branch needs player data to exist whenever
			// waypoints are enabled.
			final LOTRPlayerData pd = LOTRLevelData.getData(mc.field_71439_g);

			for (LOTRAbstractWaypoint waypoint : pd.getAllAvailableWaypoints())
			{
				if (waypoint instanceof LOTRWaypoint) //LOTRWaypoint
				{
					LOTRWaypoint w = (LOTRWaypoint)waypoint;

					// Cutoff: the player's distance to the waypoint's x and z, taken at height
					// renderManager.field_78726_c, must be below field_151451_c times 16. A
					// setting of 12 gives 192.
					if(mc.field_71439_g.func_70011_f(w.getXCoord(), renderManager.field_78726_c, w.getZCoord()) < (mc.field_71474_y.field_151451_c * 16))
					{
						// distancefactor grows linearly: distance/32 + 0.17, so 64 blocks gives
						// 2.17. It becomes the beam alpha in renderBeam and stretches the label
						// height below.
						double distancefactor = (mc.field_71439_g.func_70011_f(w.getXCoord(), renderManager.field_78726_c, w.getZCoord()) / 32) + 0.17F;

						if (Main.showWaypointText)
						{
							String name = "";

							if(Main.addWaypointText) {
								// The ru_RU locale uses a fixed Russian prefix. Other locales take
								// the second space-separated word of the localised
								// lotr.gui.map.customWaypoint.delete.button string, which must
								// therefore have at least two words.
								String localeName = mc.func_135016_M().func_135041_c().func_135034_a();
								if (localeName.equals("ru_RU"))
								{
									name = "путевая точка: ".concat(w.getDisplayName());
								}
								else
								{
									// concat binds before +, so the result is that word, then ":
									// ", then the display name.
									name = StatCollector.func_74838_a("lotr.gui.map.customWaypoint.delete.button").split(" ")[1]+": ".concat(w.getDisplayName());
								}
							} else {
								name = w.getDisplayName();
							}

							String distance = "";
							if (Main.addWaypointDistance)
							{
								// Rounded to whole blocks, so 63.6 shows as " (64m)".
								distance = " (" + Math.round(mc.field_71439_g.func_70011_f(w.getXCoord(), renderManager.field_78726_c, w.getZCoord())) + "m)";
							}

							// Label height: the saved y plus 8, scaled by 1 + distancefactor/6 so
							// that farther labels sit higher, then made relative. Example: saved y
							// 70 and distancefactor 2.17 give 78 * 1.3617, about 106.2, before
							// field_78726_c is subtracted.
							double height = -renderManager.field_78726_c + (w.getYCoordSaved()+8) * (1.0 + distancefactor / 6.0);
							// When the saved y is below the value func_72874_g returns for the
							// waypoint's column, that value plus 3 is scaled instead, so the label
							// is placed from that height.
							renderText(name+distance, w.getXCoord() - renderManager.field_78725_b, (w.getYCoordSaved() < mc.field_71441_e.func_72874_g(w.getXCoord(), w.getZCoord()) ? -renderManager.field_78726_c + (mc.field_71441_e.func_72874_g(w.getXCoord(), w.getZCoord())+3) * (1.0 + distancefactor / 6.0) : height), w.getZCoord() - renderManager.field_78723_d, distancefactor, true, Main.showTextThroughWallsWPV);
						}
						if (Main.showWaypointBeacon)
						{
							// Fixed waypoints use code 10. renderBeam tests it before the sign, so
							// these beams get pale yellow rather than green.
							renderBeam(w.getXCoord() - renderManager.field_78725_b, -renderManager.field_78726_c, w.getZCoord() - renderManager.field_78723_d, distancefactor, 10);
						}
					}
				}
				if (waypoint instanceof LOTRCustomWaypoint) //LOTRCustomWaypoint
				{
					// Custom waypoints share the cutoff and distancefactor. They differ in naming,
					// label height and beam colour.
					LOTRCustomWaypoint w = (LOTRCustomWaypoint)waypoint;

					if(mc.field_71439_g.func_70011_f(w.getXCoord(), renderManager.field_78726_c, w.getZCoord()) < (mc.field_71474_y.field_151451_c * 16))
					{
						double distancefactor = (mc.field_71439_g.func_70011_f(w.getXCoord(), renderManager.field_78726_c, w.getZCoord()) / 32) + 0.17F;

						if (Main.showWaypointText)
						{
							String name = "";

							// Four cases. With addWaypointText and addCustomWaypointText: the
							// prefixed full name. With addWaypointText only: the prefixed name
							// with the lotr.waypoint.custom text removed. Without addWaypointText:
							// either the full name, or the name with both the custom and shared
							// template texts removed.
							if(Main.addWaypointText) {
								if (Main.addCustomWaypointText) {
									String localeName = mc.func_135016_M().func_135041_c().func_135034_a();
									if (localeName.equals("ru_RU"))
									{
										name = "путевая точка: ".concat(w.getDisplayName());
									}
									else
									{
										name = StatCollector.func_74838_a("lotr.gui.map.customWaypoint.delete.button").split(" ")[1]+": ".concat(w.getDisplayName());
									}
								} else {
									// The ru_RU prefix is not used in this case. Every locale gets
									// the delete-button word.
									name = StatCollector.func_74838_a("lotr.gui.map.customWaypoint.delete.button").split(" ")[1]+": ".concat(w.getDisplayName().replace(I18n.func_135052_a("lotr.waypoint.custom", new Object[] {""}), ""));
								}
							} else {
								if (Main.addCustomWaypointText) {
									name = w.getDisplayName();
								} else {
									// Both templates are formatted with an empty argument, so only
									// their fixed text is stripped, as a literal replace wherever
									// it occurs.
									name = w.getDisplayName().replace(I18n.func_135052_a("lotr.waypoint.custom", new Object[] {""}), "");
									name = name.replace(I18n.func_135052_a("lotr.waypoint.shared", new Object[] {""}), "");
								}
							}

							String distance = "";
							if (Main.addWaypointDistance)
							{
								distance = " (" + Math.round(mc.field_71439_g.func_70011_f(w.getXCoord(), renderManager.field_78726_c, w.getZCoord())) + "m)";
							}

							// Custom labels use the saved y plus 2 with the same distance scaling
							// and no column-height check.
							renderText(name+distance, w.getXCoord() - renderManager.field_78725_b, -renderManager.field_78726_c + (w.getYCoordSaved()+2) * (1.0 + distancefactor / 6.0), w.getZCoord() - renderManager.field_78723_d, distancefactor, true, Main.showTextThroughWallsWPV);
						}
						if (Main.showWaypointBeacon)
						{
							// Code 11 gives renderBeam's light blue.
							renderBeam(w.getXCoord() - renderManager.field_78725_b, -renderManager.field_78726_c, w.getZCoord() - renderManager.field_78723_d, distancefactor, 11);
						}
					}
				}
			}
		}

        // Second pass over every loaded entity. Living entities can get trader, mount, health and
        // sword markers, each decided on its own. Other entities are checked only for invasion
        // spawners.
        for (Object entity : mc.field_71441_e.field_72996_f)
        {
        	Entity e = (Entity)entity;
        	if(e instanceof EntityLiving)
        	{
        		// Trader markers need an LOTREntityNPC that is LOTRTradeable or LOTRUnitTradeable.
        		// With traderBeaconOnAllTraders off, only LOTRTravellingTrader entities qualify.
        		if (Main.traderViewerEnabled && ((e instanceof LOTRTradeable) || (e instanceof LOTRUnitTradeable)) && (Main.traderBeaconOnAllTraders || (!Main.traderBeaconOnAllTraders && e instanceof LOTRTravellingTrader)) && e instanceof LOTREntityNPC)
        		{
        			LOTREntityNPC le = (LOTREntityNPC)e;

        			// Text and beam are suppressed while LOTRSpeechClient reports speech for this
        			// NPC.
        			if (!LOTRSpeechClient.hasSpeech(le) || LOTRSpeechClient.getSpeechFor(le) == null)
        			{
		        		double distancefactor = (mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v) / 32) + 0.17F;

		        		LOTRFaction entityfaction = LOTRMod.getNPCFaction(e);
		        		// alignment becomes -1, 0 or 1 from the sign of the player's alignment
		        		// with the NPC's faction. renderBeam maps these to red, white and green.
		        		int alignment = 0;
		        		if (LOTRLevelData.getData(mc.field_71439_g).getAlignment(entityfaction) < 0)
		        		{
		        			alignment = -1;
		        		}
		        		if (LOTRLevelData.getData(mc.field_71439_g).getAlignment(entityfaction) > 0)
		        		{
		        			alignment = 1;
		        		}
		        		if (LOTRLevelData.getData(mc.field_71439_g).getAlignment(entityfaction) == 0)
		        		{
		        			alignment = 0;
		        		}

		        		// func_70005_c_() is shown when fancyTraderName is set, otherwise
		        		// getEntityClassName().
		        		String name = e.func_70005_c_();
		        		if (Main.showTraderText)
		        		{
		        			if (!Main.fancyTraderName)
		        				name = le.getEntityClassName();
		        			String distance = "";
		        			if (Main.addTraderDistance)
		        			{
		        				distance = " (" + Math.round(mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v)) + "m)";
		        			}
		        			// yOff raises the label by 10 when questInfo.clientIsOffering is true
		        			// and by 8 more when the player has mini-quests for this NPC. With
		        			// both, the label sits 20 above the base of y plus 2.
		        			int yOff = 0;
		        			if (le.questInfo.clientIsOffering)
		        				yOff += 10;
		        			if (!LOTRLevelData.getData(mc.field_71439_g).getMiniQuestsForEntity(le, true).isEmpty())
		        				yOff += 8;
		        			renderText(name+distance, e.field_70165_t - renderManager.field_78725_b, e.field_70163_u - renderManager.field_78726_c + 2.0D + yOff, e.field_70161_v - renderManager.field_78723_d, distancefactor, false, Main.showTextThroughWallsTV);
		        		}
		        		if (Main.showTraderBeacon)
		        		{
		        			// Trader beams start 2 above the entity's y and use the alignment
		        			// colour.
		        			renderBeam(e.field_70165_t - renderManager.field_78725_b, e.field_70163_u - renderManager.field_78726_c + 2.0D, e.field_70161_v - renderManager.field_78723_d, distancefactor, alignment);
		        		}
        			}

					// Retry for a pending arrival, checked each frame against each qualifying
					// trader. Here msg is the formatted field set by the chat handler, and only
					// the single-player arrival template is tested. A trader whose name contains
					// the pending name, or whose getNPCName() equals it, triggers one extra chat
					// line. Clearing the name stops further posts for that arrival.
					if (Main.showTraderCoords && Main.traderViewerEnabled && tradername != "empty" && (msg.contains(I18n.func_135052_a("lotr.travellingTrader.arrive", new Object[] {""}))))
					{
		        		String name = e.func_70005_c_();
		            	if (name.contains(tradername) || tradername.equals(le.getNPCName()))
		            	{
		            		mc.field_71439_g.func_145747_a(new ChatComponentText(msg+" at: "+EnumChatFormatting.DARK_AQUA + Math.round(e.field_70165_t) + ", " + Math.round(e.field_70163_u) + ", " + Math.round(e.field_70161_v)));
		            		tradername = "empty";
		            	}
					}
        		}
        		// Mount markers consider only EntityHorse instances. A horse counts when
        		// func_110248_bS() is true or showOnlyOnTamed is off. LOTREntityHorse entities
        		// whose getBelongsToNPC() is true are always dropped.
        		if (Main.mountViewerEnabled)
        		{
        			boolean renderhorse = false;
        			EntityHorse horse=null;
        			// entity and e are the same object. The type tests use the loop variable and
        			// the casts use e.
        			if (entity instanceof EntityHorse) {
        				horse = (EntityHorse)e;
        				if (horse.func_110248_bS())
        				{
        					renderhorse = true;
        				}
						else if (!Main.showOnlyOnTamed)
						{
							renderhorse = true;
						}
	        			if (entity instanceof LOTREntityHorse) {
	        				LOTREntityHorse h = (LOTREntityHorse)entity;
	        				// NPC-owned LOTREntityHorse mounts are dropped even when
	        				// func_110248_bS() is true.
	        				if (h.getBelongsToNPC()) {
	        					renderhorse = false;
	        				}
	        			}
        			}

        			if (renderhorse) {
        				// While func_70115_ae() is true, the entity the player's field_70154_o
        				// refers to is skipped.
        				if ((!mc.field_71439_g.func_70115_ae()) || (mc.field_71439_g.func_70115_ae() && !mc.field_71439_g.field_70154_o.equals(e)))
        				{
	        				String ownerUuid = null;
							String owner = null;
							String distance = "";

	        				// Built before the owner lookup and appended only to the name line.
	        				if(Main.addMountDistance) {
	        					distance = " (" + Math.round(mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v)) + "m)";
		            		}

							// Cache hit: the owner at the same index. Only resolved names are
							// cached, so an unresolved horse repeats the lookups below on every
							// frame it qualifies.
							if (checkedentities != null && checkedentities.contains(horse)) {
								owner = checkedowners.get(checkedentities.indexOf(horse));
							} else {
								if (horse != null) {
									// ownerUuid is compared as a string with
									// func_110124_au().toString() and later decoded as hex, so it
									// is expected in UUID text form.
									ownerUuid = horse.func_152119_ch();
								}
								// Resolution order: the local player's UUID; then the players of
								// the server instance; if that throws, a web profile lookup; if
								// that throws too, LOTREventHandler.getUsernameWithoutWebservice.
								// If the player list is reachable but has no matching player,
								// owner stays null and the later fallbacks are not tried.
								if (mc.field_71439_g.func_110124_au().toString().equals(ownerUuid))
								{
									owner = mc.field_71439_g.func_70005_c_();
									checkedowners.add(owner);
									checkedentities.add(horse);
								}
								else
								{
									if (ownerUuid != null)
									{
										try {
											EntityPlayer player;
											// If getMinecraftServerInstance() returns null, this
											// line throws, and that leads into the web lookup.
											for (Object p : FMLCommonHandler.instance().getMinecraftServerInstance().func_71203_ab().field_72404_b) {
												player = (EntityPlayer) p;
												if (ownerUuid.equals(player.func_110124_au().toString())) {
													owner = player.func_70005_c_();
													checkedowners.add(owner);
													checkedentities.add(horse);
													break;
												}
											}
										} catch (Exception ex) {
											// Printed together with the UUID and the still-null
											// owner before the fallback runs.
											System.err.println(ownerUuid+", "+owner+", "+ex);
											if (owner == null) {
												try {
													// Fetches a profile for the UUID synchronously
													// during the frame. The response is read as
													// whitespace-separated tokens joined without
													// separators.
													URL url = new URL("https://api.mojang.com/user/profile/"+ownerUuid);
													Scanner s = new Scanner(url.openStream());
													StringBuffer sb=new StringBuffer();
													while(s.hasNext())
														sb.append(s.next());
													s.close();
													String result = sb.toString();
													if (result.contains("name"))
													{
														// Takes the text after the first "name":" up to the
														// next quote. A body of {"id":"…","name":"Xy"} gives
														// "Xy".
														result = result.split("\"name\":\"")[1];
														result = result.split("\"")[0];
														owner = result;
														checkedowners.add(owner);
														checkedentities.add(horse);
													}

												} catch (Exception ex2) {
													System.err.println(ownerUuid+", "+owner+", "+ex2);
													try{if (owner == null)
													{
														// ownerUuid without its dashes is read as 32 hex digits. The first
														// 8 bytes form the high long and the next 8 the low long.
														byte[] data = Hex.decodeHex(ownerUuid.replace("-", "").toCharArray());
														UUID uuid = new UUID(ByteBuffer.wrap(data, 0, 8).getLong(), ByteBuffer.wrap(data, 8, 8).getLong());
														// A name from this fallback is not added to the
														// cache.
														owner = LOTREventHandler.getUsernameWithoutWebservice(uuid);
													}
													}catch(Exception ex3){
														// All three failures are printed. owner stays null
														// and the lookup runs again on the next frame.
														System.err.println(ownerUuid+", "+owner+", "+ex3);
													}
												}
											}
										}
									}
								}

							}

							// Unlike the health bars below, a failed sight test with onlyWhenSeenM
							// falls through to the hovered and in-range tests, because both
							// conditions sit in the first if. With none of the three flags set, no
							// stats or name are drawn.
							boolean settingscheck = false;
							if (Main.onlyWhenSeenM && ((EntityLiving)e).func_70685_l(mc.field_71439_g))
							{
								settingscheck = true;
							}
							else if (Main.onlyWhenHoveredM)
							{
								// getTarget runs for each qualifying mount on each frame. The
								// mount must be that target and pass func_70685_l with the player.
								EntityLivingBase target = getTarget(mc.field_71474_y.field_151451_c * 16);
								if (e.equals(target) && ((EntityLiving)e).func_70685_l(mc.field_71439_g))
								{
									settingscheck = true;
								}
							}
							else if (Main.onlyWhenInRangeM)
							{
								// In-range mode uses the entity in mc.field_71476_x instead of a
								// new ray pick.
								if (mc.field_71476_x != null && mc.field_71476_x.field_72308_g != null && mc.field_71476_x.field_72308_g.equals(e))
								{
									settingscheck = true;
								}
							}
							if(settingscheck)
							{
								double distancefactor = (mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v) / 32) + 0.17F;

				    			// Stats require a known owner when showOnlyOnTamed is on. The name
				    			// line further down does not.
				    			if (!Main.showOnlyOnTamed || (Main.showOnlyOnTamed && owner != null))
				    			{
				    				if ((Main.showJump || Main.showSpeed)) {
				    					String jump = "";
				    					String speed = "";
				    					if (Main.showJump) {
				    						if (e instanceof EntityHorse) {
												// Jump is a cubic in x = func_110215_cj(): -0.1818x³
												// + 3.6897x² + 2.1286x - 0.3439. With x 0.7 the
												// result is about 2.89. Only the first four
												// characters of its decimal text are kept, so
												// "2.891…" shows as "2.89".
												double jumpval = ((EntityHorse) e).func_110215_cj() * ((EntityHorse)e).func_110215_cj() * ((EntityHorse) e).func_110215_cj() * -0.1817584952 + ((EntityHorse) e).func_110215_cj() * ((EntityHorse) e).func_110215_cj() * 3.689713992 + ((EntityHorse) e).func_110215_cj() * 2.128599134 - 0.343930367;
					    						jump = "Jump: " + (jumpval + "").charAt(0) + (jumpval + "").charAt(1) + (jumpval + "").charAt(2) + (jumpval + "").charAt(3);
					    					}
				    					}

					    				if (Main.showSpeed) {
											if (e instanceof EntityHorse) {
												// Speed is the base value of
												// SharedMonsterAttributes.field_111263_d times
												// 43.17037, cut to its first five characters. A base
												// of 0.225 gives 9.7133…, shown as "9.713". A comma
												// follows only when jump text comes after it.
												double speedval = ((EntityHorse) e).func_110148_a(SharedMonsterAttributes.field_111263_d).func_111125_b() * 43.17037;
												speed = "Speed: " + (speedval+"").charAt(0) + (speedval+"").charAt(1) + (speedval+"").charAt(2) + (speedval+"").charAt(3) + (speedval+"").charAt(4);
												if (Main.showJump) {speed += ", ";}
											} else if (e instanceof LOTREntityNPCRideable) {
												double speedval = ((LOTREntityNPCRideable) e).func_110148_a(SharedMonsterAttributes.field_111263_d).func_111125_b() * 43.17037;
												speed = "Speed: " + (speedval+"").charAt(0) + (speedval+"").charAt(1) + (speedval+"").charAt(2) + (speedval+"").charAt(3) + (speedval+"").charAt(4);
											}
										}

						        		// Speed comes before jump, and the stats line sits 0.35
						        		// above the mount's field_70131_O height.
						        		renderText(speed+jump, e.field_70165_t - renderManager.field_78725_b, e.field_70163_u - renderManager.field_78726_c + e.field_70131_O + 0.35D, e.field_70161_v - renderManager.field_78723_d, distancefactor, false, Main.showTextThroughWallsMV);

				    				}
				    			}

				    			// The name line is drawn only when func_110248_bS() is true. It
				    			// gets the owner's name as a prefix when known and showTamer is
				    			// on. It moves up to 0.65 when a stats line is shown, so the two
				    			// lines do not overlap.
				    			if(horse.func_110248_bS())
				    			{
					        		renderText((owner != null && Main.showTamer ? owner+"'s "+e.func_70005_c_() : e.func_70005_c_())+distance, e.field_70165_t - renderManager.field_78725_b, e.field_70163_u - renderManager.field_78726_c + e.field_70131_O + (Main.showSpeed || Main.showJump ? 0.65D : 0.35D), e.field_70161_v - renderManager.field_78723_d, distancefactor, false, Main.showTextThroughWallsMV);
					        		if (Main.showMountBeacon)
					        		{
					        			// Mount beams start 1 above the mount and use code 10.
					        			renderBeam(e.field_70165_t - renderManager.field_78725_b, e.field_70163_u - renderManager.field_78726_c + 1.0D, e.field_70161_v - renderManager.field_78723_d, distancefactor, 10);
					        		}
				    			}
							}
        				}
        			}
        		}

        		// Any living entity can get a health bar, independent of the trader and mount
        		// settings.
        		if (Main.healthViewerEnabled)
        		{
	        		String name = e.func_70005_c_();
	        		if (e instanceof LOTREntityNPC)
	        		{
	        			// NPCs are checked against the blacklist by getEntityClassName(), other
	        			// entities by func_70005_c_().
	        			LOTREntityNPC theNPC = (LOTREntityNPC)e;
	        			name = theNPC.getEntityClassName();
	        			if (theNPC.hiredNPCInfo.getHiringPlayer() == mc.field_71439_g)
	        			{
	        				// no health bar for the player's own hired units
	        				name = null;
	        			}
	        		}
	        		if (name != null)
	        		{
		        		// The blacklist is matched entry by entry; spaces around the commas are
		        		// ignored.
		        		if (!Arrays.asList(Main.blacklistedRenderEntities.split("\\s*,\\s*")).contains(name))
		        		{
			        		// While func_70115_ae() is true, the entity the player's field_70154_o
			        		// refers to gets no bar.
			        		if ((!mc.field_71439_g.func_70115_ae()) || (mc.field_71439_g.func_70115_ae() && !mc.field_71439_g.field_70154_o.equals(e))) {
			        			// The base offset grows with height h as (h/2)*0.2*(h+1). h of 1.8
			        			// gives 0.9*0.2*2.8 = 0.504.
			        			double height = (e.field_70131_O / 2.0F) * 0.2D * (e.field_70131_O + 1.0F);

			        			EntityHorse horse=null;
			        			boolean renderhorse = false;
			        			// Horses get room for the mount labels. They get +0.3 when
			        			// func_110248_bS() is true (NPC-owned LOTREntityHorse excluded)
			        			// and +0.25 in every case. They get +0.3 more when stats are on
			        			// and the horse is taller than 1.2 or bars are on, less 0.2 when
			        			// both of those hold.
			        			if (entity instanceof EntityHorse) {
			        				horse = (EntityHorse)e;
			        				if (!(horse instanceof LOTREntityHorse)) {
			        					renderhorse = true;
			        					if (horse.func_110248_bS())
			        					{
			        						height = height + 0.3D;
			        					}
			        				}

				        			if (horse instanceof LOTREntityHorse) {
				        				LOTREntityHorse h = (LOTREntityHorse)horse;
				        				if (!h.getBelongsToNPC()) {
				        					renderhorse = true;
				        					if (horse.func_110248_bS())
				        					{
				        						height = height + 0.3D;
				        					}
				        				}
				        			}
				        			height = height + 0.25D;
				        			if (renderhorse && (Main.showJump || Main.showSpeed) && (e.field_70131_O > 1.2D || Main.barsInsteadOfHearts))
				        			{
				        				height = height + 0.3D;
				        				if (Main.barsInsteadOfHearts && e.field_70131_O > 1.2D)
				        				{
				        					height = height - 0.2D;
				        				}
				        			}
			        			}
			        			// Entities taller than 2 replace the offset entirely: h/4 with
			        			// bars, otherwise h. h of 3 gives 0.75 or 3.
			        			if (e.field_70131_O > 2.0F)
				        		{
				        			height = (e.field_70131_O / 4.0F);
				        			if (!Main.barsInsteadOfHearts)
				        			{
				        				height = e.field_70131_O;
				        			}
				        		}
			        			// 0.9/distance + 1.8, so 9 blocks gives 1.9. It is passed as
			        			// renderHP's scale argument.
			        			double distancefactor = (0.9F / mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v)) + 1.8F;
			        			boolean settingscheck = false;

			        			// Here a failed sight test under onlyWhenSeen ends the check. The
			        			// hovered and in-range modes apply only when onlyWhenSeen is off.
			        			if (Main.onlyWhenSeen)
			        			{
			        				if (((EntityLiving)e).func_70685_l(mc.field_71439_g))
			        				{
			        					settingscheck = true;
			        				}
			        			}
			        			else if (Main.onlyWhenHovered)
			        			{
			        				EntityLivingBase target = getTarget(mc.field_71474_y.field_151451_c * 16);
			        				if (e.equals(target) && ((EntityLiving)e).func_70685_l(mc.field_71439_g))
			        				{
			        					settingscheck = true;
			        				}
			        			}
			        			else if (Main.onlyWhenInRange)
			        			{
			        				if (mc.field_71476_x != null && mc.field_71476_x.field_72308_g != null && mc.field_71476_x.field_72308_g.equals(e))
			        				{
			        					settingscheck = true;
			        				}
			        			}

			        			// NPC-owned LOTREntityHorse mounts never get a health bar,
			        			// whatever the mode.
			        			if (entity instanceof LOTREntityHorse) {
			        				LOTREntityHorse h = (LOTREntityHorse)entity;
			        				if (h.getBelongsToNPC()) {
			        					settingscheck = false;
			        				}
			        			}

			        			if (settingscheck)
			        			{
				            		// The final y adds 0.2, and renderHealthBar then adds the
				            		// entity height plus 0.18.
				            		renderHP(e, e.field_70165_t - renderManager.field_78725_b, e.field_70163_u - renderManager.field_78726_c + height + 0.2D, e.field_70161_v - renderManager.field_78723_d, distancefactor);
			        			}
			        		}
		        		}
	        		}
        		}
        		// While the held item is an LOTRItemCommandSword, the aimed entity gets a white
        		// beam. Pressing the key field_74313_G (func_151470_d() true) locks that entity
        		// into targetedentity, and pressing with nothing aimed at clears the lock. The
        		// locked entity gets a red beam every frame whether or not the sword is held.
        		if (Main.swordOfCommandBeaconEnabled)
        		{
        			if (mc.field_71439_g.func_70694_bm() != null)
	        		{
		        		if (mc.field_71439_g.func_70694_bm().func_77973_b() instanceof LOTRItemCommandSword)
		        		{
		        			// getEntityTarget runs again for every living entity on each frame
		        			// while the sword is held.
		        			Entity target = getEntityTarget(mc.field_71439_g);
		            		// An entity that is already locked is not given the white beam, so it
		            		// shows only the red one.
		            		if(e.equals(target) && (!e.equals(targetedentity)))
		            		{
		            			double distancefactor = (mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v) / 32) + 0.17F;
					        	renderBeam(e.field_70165_t - renderManager.field_78725_b,e.field_70163_u - renderManager.field_78726_c + 1.0D,e.field_70161_v - renderManager.field_78723_d, distancefactor, 0);
					        	if (mc.field_71474_y.field_74313_G.func_151470_d())
					        		if (target != null)
					        			targetedentity = e;
		            		}
		        			if (mc.field_71474_y.field_74313_G.func_151470_d())
				        	{
				        		if (target == null)
					        		targetedentity = null;
				        	}
		        		}
		        	}
	        		if (targetedentity != null && targetedentity.equals(e))
	        		{
	        			double distancefactor = (mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v) / 32) + 0.17F;
			        	renderBeam(e.field_70165_t - renderManager.field_78725_b,e.field_70163_u - renderManager.field_78726_c + 1.0D,e.field_70161_v - renderManager.field_78723_d, distancefactor, -1);
	        		}
        		}
        	}
        	else
        	{
        		// Invasion spawners get a beam coloured by the player's alignment with the
        		// invasion faction, starting 10 below the entity. The waypoint settings gate them:
        		// showWaypointBeacon for the beam, addWaypointText and addWaypointDistance for the
        		// label.
        		if (Main.invasionBeaconsEnabled && e instanceof LOTREntityInvasionSpawner) {
                	double distancefactor = (mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v) / 32) + 0.17F;
                	LOTREntityInvasionSpawner invasion = (LOTREntityInvasionSpawner)e;

	        		LOTRFaction entityfaction = invasion.getInvasionType().invasionFaction;
	        		int alignment = 0;
	        		if (LOTRLevelData.getData(mc.field_71439_g).getAlignment(entityfaction) < 0)
	        		{
	        			alignment = -1;
	        		}
	        		if (LOTRLevelData.getData(mc.field_71439_g).getAlignment(entityfaction) > 0)
	        		{
	        			alignment = 1;
	        		}
	        		if (LOTRLevelData.getData(mc.field_71439_g).getAlignment(entityfaction) == 0)
	        		{
	        			alignment = 0;
	        		}

                	if (Main.showWaypointBeacon) {
                		renderBeam(e.field_70165_t - renderManager.field_78725_b,e.field_70163_u - renderManager.field_78726_c -10,e.field_70161_v - renderManager.field_78723_d, distancefactor, alignment);
                	}

                	String name = invasion.getInvasionType().invasionName() + " " + e.func_70005_c_();
                	// Like the waypoints, the distance is measured at height field_78726_c rather
                	// than the spawner's y.
                	String distance = " (" + Math.round(mc.field_71439_g.func_70011_f(e.field_70165_t, renderManager.field_78726_c, e.field_70161_v)) + "m)";
                	if(!Main.addWaypointDistance) {
                		distance = "";
                	}

                	// Same scaling as fixed waypoints, using y minus 2. y of 72 and distancefactor
                	// 2.17 give 70 * 1.3617, about 95.3, before the subtraction.
                	double height = -renderManager.field_78726_c + (e.field_70163_u-2) * (1.0 + distancefactor / 6.0);
                	if (Main.addWaypointText) {
                		renderText(name + distance, e.field_70165_t - renderManager.field_78725_b, height, e.field_70161_v - renderManager.field_78723_d, distancefactor, true, Main.showTextThroughWallsWPV);
                	}
        		}
        	}
        }
    }

	/**
	 * Ray pick for the command sword: a 64-block segment from the player's eye (position plus
	 * func_70047_e() in y) along func_70040_Z(). Only EntityLivingBase entities with
	 * func_70067_L() true are tested, each box grown by 1. Unlike getTarget, no block hit is
	 * consulted, so an entity behind blocks can still be returned. Null means no intercept.
	 */
	public Entity getEntityTarget (EntityPlayer entityplayer)
	{
		double range = 64.0D;
		Vec3 eyePos = Vec3.func_72443_a(entityplayer.field_70165_t, entityplayer.field_70163_u + entityplayer.func_70047_e(), entityplayer.field_70161_v);
		Vec3 look = entityplayer.func_70040_Z();
		Vec3 sight = eyePos.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);
		float sightWidth = 1.0F;
		// Broad filter: the player's box stretched 64 along the look vector and grown by 1. The
		// intercept test makes the real choice.
		List<Entity> list = entityplayer.field_70170_p.func_72839_b(entityplayer, entityplayer.field_70121_D.func_72321_a(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range).func_72314_b(sightWidth, sightWidth, sightWidth));
		double entityDist = range;
		Entity pointedEntity = null;
		for (int i = 0; i < list.size(); i++)
		{
			Entity entity = list.get(i);
			if ((entity instanceof EntityLivingBase) && (entity.func_70067_L()))
			{
				float width = 1.0F;
				AxisAlignedBB axisalignedbb = entity.field_70121_D.func_72314_b(width, width, width);
				MovingObjectPosition movingobjectposition = axisalignedbb.func_72327_a(eyePos, sight);
				// An eye inside a grown box selects that entity at distance 0. As in getTarget, a
				// later intercepted entity still replaces it.
				if (axisalignedbb.func_72318_a(eyePos))
				{
					if ((0.0D < entityDist) || (entityDist == 0.0D))
					{
						pointedEntity = entity;
						entityDist = 0.0D;
					}
				}
				else if (movingobjectposition != null)
				{
					double d = eyePos.func_72438_d(movingobjectposition.field_72307_f);
					if ((d < entityDist) || (entityDist == 0.0D))
					{
						// The entity in the player's field_70154_o, when canRiderInteract() is
						// false, is taken only over an enclosing pick and never lowers entityDist.
						if ((entity == entityplayer.field_70154_o) && (!entity.canRiderInteract()))
						{
							if (entityDist == 0.0D) {
								pointedEntity = entity;
							}
						}
						else
						{
							pointedEntity = entity;
							entityDist = d;
						}
					}
				}
			}
		}
		return pointedEntity;
	}

    /**
     * Draws a square column 256 high, with corners 0.2 from (x, y, z), that rotates and scrolls
     * over time. The base position is relative. Alpha is distancefactor, for example 0.67 at 16
     * blocks; it reaches 1 at about 26.6 blocks.
     */
    public static void renderBeam(double x, double y, double z, double distancefactor, int alignment) {
    	float alpha = (float)distancefactor;

    	GL11.glPushMatrix();
	    {
	        RenderHelper.func_74519_b();

	        // Animation clock: the world's func_82737_E(), or Minecraft.func_71386_F()/50 when
	        // mc.func_147113_T() is true.
	        float time = mc.field_71441_e.func_82737_E();
	        if (mc.func_147113_T()) {
	          time = (float)(Minecraft.func_71386_F() / 50L);
	        }
	        float unitScale = 1.0F;
	        // Scroll offset for the V coordinate, derived from time. vBottom and vTop both shift
	        // by it.
	        float texOffset = -(-time * 0.2F - MathHelper.func_76141_d(-time * 0.1F)) * 0.6F;
	        // phase turns the corners by -0.0375 radians per unit of time, so time 40 gives -1.5.
	        double phase = time * 0.025D * -1.5D;
	        double radius = 0.2D * unitScale;
	        // The corners sit at 135, 45, 225 and 315 degrees plus phase, forming a square that
	        // turns about the beam axis.
	        double offX1 = Math.cos(phase + Math.PI * 3 / 4) * radius;
	        double offZ1 = Math.sin(phase + Math.PI * 3 / 4) * radius;
	        double offX2 = Math.cos(phase + Math.PI / 4) * radius;
	        double offZ2 = Math.sin(phase + Math.PI / 4) * radius;
	        double offX3 = Math.cos(phase + Math.PI * 5 / 4) * radius;
	        double offZ3 = Math.sin(phase + Math.PI * 5 / 4) * radius;
	        double offX4 = Math.cos(phase + Math.PI * 7 / 4) * radius;
	        double offZ4 = Math.sin(phase + Math.PI * 7 / 4) * radius;
	        double beamHeight = 256.0D * unitScale;
	        double minU = 0.0D;
	        double maxU = 1.0D;
	        double vBottom = -1.0F + texOffset;
	        // V spans 640 over a 256-high beam, so the texture repeats along the beam.
	        double vTop = 640.0D * unitScale + vBottom;

	        mc.field_71446_o.func_110577_a(beam);
	        // Sets repeat wrapping in S for the bound beam texture.
	        GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);

	        GL11.glDisable(GL11.GL_LIGHTING);
	        GL11.glDisable(GL11.GL_BLEND);
	        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

	        // Colour by code. 10 (pale yellow) and 11 (light blue) are tested before the sign, so
	        // those codes never reach the green case. After that: positive green, negative red,
	        // zero white.
	        if (alignment == 10) {
	          GL11.glColor4f(1.0F, 1.0F, 0.5F, alpha);
	        } else if(alignment == 11) {
        	  GL11.glColor4f(0.3F, 0.6F, 1.0F, alpha);
	        } else if (alignment > 0) {
	          GL11.glColor4f(0.3F, 1.0F, 0.6F, alpha);
	        } else if (alignment < 0) {
	          GL11.glColor4f(1.0F, 0.3F, 0.3F, alpha);
	        } else {
	          GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
	        }

	        GL11.glEnable(GL11.GL_BLEND);

	        // Four quads with corner pairs 1-2, 4-3, 2-4 and 3-1 form the four faces. Each face
	        // runs from y to y plus beamHeight.
	        Tessellator tessellator = Tessellator.field_78398_a;
	        tessellator.func_78382_b();

	        tessellator.func_78374_a(x + offX1, y + beamHeight, z + offZ1, maxU, vTop);
	        tessellator.func_78374_a(x + offX1, y, z + offZ1, maxU, vBottom);
	        tessellator.func_78374_a(x + offX2, y, z + offZ2, minU, vBottom);
	        tessellator.func_78374_a(x + offX2, y + beamHeight, z + offZ2, minU, vTop);

	        tessellator.func_78374_a(x + offX4, y + beamHeight, z + offZ4, maxU, vTop);
	        tessellator.func_78374_a(x + offX4, y, z + offZ4, maxU, vBottom);
	        tessellator.func_78374_a(x + offX3, y, z + offZ3, minU, vBottom);
	        tessellator.func_78374_a(x + offX3, y + beamHeight, z + offZ3, minU, vTop);

	        tessellator.func_78374_a(x + offX2, y + beamHeight, z + offZ2, maxU, vTop);
	        tessellator.func_78374_a(x + offX2, y, z + offZ2, maxU, vBottom);
	        tessellator.func_78374_a(x + offX4, y, z + offZ4, minU, vBottom);
	        tessellator.func_78374_a(x + offX4, y + beamHeight, z + offZ4, minU, vTop);

	        tessellator.func_78374_a(x + offX3, y + beamHeight, z + offZ3, maxU, vTop);
	        tessellator.func_78374_a(x + offX3, y, z + offZ3, maxU, vBottom);
	        tessellator.func_78374_a(x + offX1, y, z + offZ1, minU, vBottom);
	        tessellator.func_78374_a(x + offX1, y + beamHeight, z + offZ1, minU, vTop);

	        tessellator.func_78381_a();
	        // Re-enables lighting to match the disable above.
	        GL11.glEnable(GL11.GL_LIGHTING);
	        // 2D texturing is left enabled on exit, whatever it was on entry.
	        GL11.glEnable(GL11.GL_TEXTURE_2D);
        }
        // Pairs with the RenderHelper call at the start. The matrix push and pop bracket the whole
        // beam.
        RenderHelper.func_74518_a();
        GL11.glPopMatrix();
    }

    /**
     * Packs each pair of hex characters into one byte, high digit first: "1f" gives (1<<4) + 15 =
     * 31. The length must be even, since each step also reads the character at i+1.
     */
    public static byte[] hexStringToByteArray(String s) {
	    int len = s.length();
	    byte[] data = new byte[len / 2];
	    for (int i = 0; i < len; i += 2) {
	        data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
	                             + Character.digit(s.charAt(i+1), 16));
	    }
	    return data;
	}

    /**
     * Draws only when barsInsteadOfHearts is on; otherwise it does nothing. Colours come from
     * Main's two hex strings, with a leading "#" stripped only when the string is exactly seven
     * characters long.
     */
    public static void renderHP(Entity e, double x, double y, double z, double scale)
    {
    	if (Main.barsInsteadOfHearts)
    	{
    		String fhex = Main.healthBarForegroundColor;
    		String bhex = Main.healthBarBackgroundColor;

    		if (fhex.startsWith("#", 0) && fhex.length() == 7)
    		{
    			fhex = fhex.replace("#", "");
    		}

    		if (bhex.startsWith("#", 0) && bhex.length() == 7)
    		{
    			bhex = bhex.replace("#", "");
    		}

    		// Parsed as a base-16 long and narrowed to int, so "ff0000" gives 16711680. A string
    		// that does not parse throws here, before the try below.
    		int fint = (int) Long.parseLong(fhex, 16);
    		int bint = (int) Long.parseLong(bhex, 16);


	        GL11.glEnable(GL11.GL_LIGHTING);
	        try {
	        	// The cast and the drawing use the configured colours. On any exception the bar is
	        	// drawn again with fixed built-in colour pairs.
	        	renderHealthBar((EntityLivingBase)e, x, y, z, new int[] {fint,bint}, new int[] {fint,bint});
	        } catch(Exception exception) {
	        	renderHealthBar((EntityLivingBase)e, x, y, z, new int[] {3888860,12136777}, new int[] {3458899,12136777});
	        }
	        // Lighting is disabled again after the call, because renderHealthBar leaves it
	        // enabled.
	        GL11.glDisable(GL11.GL_LIGHTING);

    	}
    }

    /**
     * Draws a label facing the view at relative position x, y, z. The vertical shift is -2.4 plus
     * the viewing player's field_70131_O, 0.6 and yOffset. For a player height of 1.8 with
     * func_70608_bn() false, the label sits 0.1 above y.
     */
    public static void renderText(String text, double x, double y, double z, double distancefactor, boolean waypoint, boolean throughwalls)
    {
        // yOffset is -1.5 instead of 0.1 when the viewing player's func_70608_bn() is true.
        float yOffset = mc.field_71439_g.func_70608_bn() ? -1.5F : 0.1F;

        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y - 2.4F, (float)z);
        GL11.glTranslatef(0.0F, mc.field_71439_g.field_70131_O + 0.6F + yOffset, 0.0F);
        GL11.glNormal3f(0.0F, 1.0F, 0.0F);
        // Rotates by the negated renderManager.field_78735_i about y, then by field_78732_j about
        // x, to turn the label toward the view. The negative scale flips it so the text reads
        // upright, and 0.03 converts font units to world units.
        GL11.glRotatef(-renderManager.field_78735_i, 0.0F, 1.0F, 0.0F);
        GL11.glTranslatef(0.0F, 0.0F, -0.2F);
        GL11.glRotatef(renderManager.field_78732_j, 1.0F, 0.0F, 0.0F);
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        GL11.glScalef(0.03F, 0.03F, 0.03F);
        // Depth writes are off while the text is drawn and are restored before the matrix is
        // popped. With throughwalls the depth test is off too, so walls do not hide the text.
        GL11.glDepthMask(false);
        if (throughwalls) GL11.glDisable(GL11.GL_DEPTH_TEST);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // centre the text horizontally over the position
        LOTRTickHandlerClient.drawAlignmentText(mc.field_71466_p, 18 - MathHelper.func_76128_c((mc.field_71466_p.func_78256_a(text) + 18) / 2.0D), -16, text, 1.0F);

        // Colour is reset to opaque white after drawing as well as before, so later drawing does
        // not inherit a tint.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        if (throughwalls) GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);
        GL11.glPopMatrix();
    }

    /**
     * Draws three flat quads facing the view: a 39 by 2.5 frame in colour 0, a 38 by 1.5
     * background in colors[1], and a fill from the left in colors[0]. The fill's width is 38 times
     * the health fraction.
     */
    public static void renderHealthBar(EntityLivingBase entity, double x, double y, double z, int[] colors, int[] mountColors)
    {
		float barScale = 0.026666665F;
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glPushMatrix();

		// x and z are divided by 0.85, pushing the bar outward by a factor of about 1.18, so x of
		// 1.7 becomes 2.0. y adds the entity height plus 0.18.
		GL11.glTranslated(x/0.85D, y + entity.field_70131_O+0.18D, z/0.85D);

		GL11.glRotatef(-renderManager.field_78735_i, 0.0F, 1.0F, 0.0F);
		GL11.glTranslatef(0.0F, 0.0F, 0.5F);
		GL11.glRotatef(renderManager.field_78732_j, 1.0F, 0.0F, 0.0F);
		// The negated scale flips the bar to face the view, as renderText does, at 0.026666665
		// world units per unit.
		GL11.glScalef(-barScale, -barScale, barScale);

		GL11.glDisable(GL11.GL_LIGHTING);
		// Depth writes are off while the blended quads draw and are restored before the pop. The
		// depth test enabled at the start stays on, so terrain can hide the bar.
		GL11.glDepthMask(false);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		Tessellator tessellator = Tessellator.field_78398_a;

		// Texturing is off, so the quads draw in the flat colour given to func_78378_d.
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		int color = colors[0];
		int color2 = colors[1];
		tessellator.func_78382_b();
		tessellator.func_78378_d(0);
		tessellator.func_78377_a(-19.5D, 18.5D,  0.0D);
		tessellator.func_78377_a(-19.5D, 21D,  0.0D);
		tessellator.func_78377_a(19.5D, 21D,  0.0D);
		tessellator.func_78377_a(19.5D, 18.5D, 0.0D);
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78378_d(color2);
		tessellator.func_78377_a(-19D, 19D,  0.0D);
		tessellator.func_78377_a(-19D, 20.5D,  0.0D);
		tessellator.func_78377_a(19D, 20.5D,  0.0D);
		tessellator.func_78377_a(19D, 19D, 0.0D);
		tessellator.func_78381_a();


		// Health fraction from func_110143_aJ() over func_110138_aP(), clamped below at 0 only. 15
		// of 20 gives 0.75 and a fill whose right edge is at -19 + 28.5 = 9.5.
		double healthRemaining = entity.func_110143_aJ() / entity.func_110138_aP();

		if (healthRemaining < 0) healthRemaining = 0;

		tessellator.func_78382_b();
		tessellator.func_78378_d(color);
		tessellator.func_78377_a(-19D, 19D,  0.0D);
		tessellator.func_78377_a(-19D, 20.5D,  0.0D);
		tessellator.func_78377_a(-19D+(38.0D * healthRemaining), 20.5D,  0.0D);
		tessellator.func_78377_a(-19D+(38.0D * healthRemaining), 19D, 0.0D);
		tessellator.func_78381_a();

		// Restores texturing and depth writes. Lighting is left enabled and blending disabled
		// whatever they were on entry, and renderHP disables lighting after the call.
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDepthMask(true);
		GL11.glEnable(GL11.GL_LIGHTING);

		GL11.glDisable(GL11.GL_BLEND);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glPopMatrix();
    }

}
