/*
 * Draws client-side overlays in the world each frame. These are beams and labels over map
 * waypoints and traders, stats and owner names over horses, and rows of hearts or health bars over
 * living entities, each switched by static flags in Main. A chat handler watches for
 * travelling-trader arrival lines and records the trader's name in tradername and the line's text
 * in msg. If a matching tradeable is already loaded, it replaces the line with one that adds
 * coordinates. Otherwise onRender finds the trader later and posts them. Horse owners that have
 * been resolved are cached in two parallel lists.
 */
package com.elmeria.lotrimprovements;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import lotr.client.LOTRSpeechClient;
import lotr.client.LOTRTickHandlerClient;
import lotr.client.gui.LOTRGuiMap;
import lotr.client.render.entity.LOTRNPCRendering;
import lotr.common.LOTRLevelData;
import lotr.common.LOTRMod;
import lotr.common.LOTRPlayerData;
import lotr.common.entity.LOTRRandomSkinEntity;
import lotr.common.entity.animal.LOTREntityHorse;
import lotr.common.entity.npc.LOTREntityGandalf;
import lotr.common.entity.npc.LOTREntityGollum;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTREntityNPCRideable;
import lotr.common.entity.npc.LOTRTradeable;
import lotr.common.entity.npc.LOTRTravellingTrader;
import lotr.common.fac.LOTRFaction;
import lotr.common.world.map.LOTRAbstractWaypoint;
import lotr.common.world.map.LOTRCustomWaypoint;
import lotr.common.world.map.LOTRWaypoint;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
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

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

@SideOnly(Side.CLIENT)
public class TraderViewer {
	/**
	 * tradername, msg and the owner caches are instance state, so chat and render events share
	 * them only when both reach this same object.
	 */
	public static TraderViewer instance = new TraderViewer();

	/**
	 * Bound in renderBeam for each beam drawn.
	 */
	static ResourceLocation beam = new ResourceLocation("textures/entity/beacon_beam.png");
	
	/**
	 * Both references are read once, when the class loads, and then reused by every static helper.
	 */
	public static RenderManager renderManager = RenderManager.field_78727_a;
	public static Minecraft mc = Minecraft.func_71410_x();
	
	/**
	 * Draws a four-sided beam 256 units tall that spins, rising from (x, y, z). Callers pass the
	 * position already offset by the render manager's position. distancefactor becomes the alpha.
	 * OpenGL clamps colour values to 1, so a trader beam is fully opaque from about 26.6 blocks,
	 * because (1 - 0.17) * 32 = 26.56. alignment picks the colour: 10 and 11 are tested before the
	 * sign, so they keep their own waypoint colours; other positive values are green, negative red
	 * and zero white.
	 */
	public static void renderBeam(double x, double y, double z, double distancefactor, int alignment)
	{
		float alpha = (float) distancefactor;
		GL11.glPushMatrix();
		RenderHelper.func_74519_b();
		// The shared time value drives both the texture scroll and the rotation, so the two stay
		// in step.
		float time = mc.field_71441_e.func_82737_E();
		// When this condition holds, time is taken from the static clock divided by 50 instead,
		// which is one step per 50 units of that clock.
		if (mc.func_147113_T()) time = (float)(Minecraft.func_71386_F() / 50L);
		// Example: at time 10, -0.2*10 = -2 and floor(-1) = -1, so -(-2 + 1) * 0.6 = 0.6. The
		// fractional part of the scroll repeats, which makes the texture slide along the beam.
		float texOffset = -(-time * 0.2F - MathHelper.func_76141_d(-time * 0.1F)) * 0.6F;
		// The angle changes by -0.0375 radians per time unit, so the corners turn as time grows.
		double angle = time * 0.025D * -1.5D;
		double radius = 0.2D;
		// The four corners sit at 135, 45, 225 and 315 degrees around the centre, 0.2 out.
		// Together they form a square that is turned by angle.
		double offX1 = Math.cos(angle + Math.PI * 3 / 4) * radius;
		double offZ1 = Math.sin(angle + Math.PI * 3 / 4) * radius;
		double offX2 = Math.cos(angle + Math.PI / 4) * radius;
		double offZ2 = Math.sin(angle + Math.PI / 4) * radius;
		double offX3 = Math.cos(angle + Math.PI * 5 / 4) * radius;
		double offZ3 = Math.sin(angle + Math.PI * 5 / 4) * radius;
		double offX4 = Math.cos(angle + Math.PI * 7 / 4) * radius;
		double offZ4 = Math.sin(angle + Math.PI * 7 / 4) * radius;
		double minU = 0.0D;
		double maxU = 1.0D;
		double minV = -1.0F + texOffset;
		// V spans 640 across the 256-unit height, so the texture repeats along the beam rather
		// than stretching once.
		double maxV = 640.0D + minV;
		mc.field_71446_o.func_110577_a(beam);
		GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		if (alignment == 10) //Waypoint
			GL11.glColor4f(1.0F, 1.0F, 0.5F, alpha);
		else if	(alignment == 11) //Custom waypoint
			GL11.glColor4f(0.3F, 0.6F, 1.0F, alpha);
		else if (alignment > 0) //Good Trader
			GL11.glColor4f(0.3F, 1.0F, 0.6F, alpha);
		else if (alignment < 0) //Evil Trader
			GL11.glColor4f(1.0F, 0.3F, 0.3F, alpha);
		else //Neutral Trader
			GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
		// Blending must be on when the quads are drawn, or the alpha from distancefactor has no
		// effect.
		GL11.glEnable(GL11.GL_BLEND);
		Tessellator tessellator = Tessellator.field_78398_a;
		// Four quads, one for each side of the square: corners 1-2, 4-3, 2-4 and 3-1. Each runs
		// from y to y + 256.
		tessellator.func_78382_b();
		tessellator.func_78374_a(x + offX1, y + 256.0D, z + offZ1, maxU, maxV);
		tessellator.func_78374_a(x + offX1, y, z + offZ1, maxU, minV);
		tessellator.func_78374_a(x + offX2, y, z + offZ2, minU, minV);
		tessellator.func_78374_a(x + offX2, y + 256.0D, z + offZ2, minU, maxV);
		tessellator.func_78374_a(x + offX4, y + 256.0D, z + offZ4, maxU, maxV);
		tessellator.func_78374_a(x + offX4, y, z + offZ4, maxU, minV);
		tessellator.func_78374_a(x + offX3, y, z + offZ3, minU, minV);
		tessellator.func_78374_a(x + offX3, y + 256.0D, z + offZ3, minU, maxV);
		tessellator.func_78374_a(x + offX2, y + 256.0D, z + offZ2, maxU, maxV);
		tessellator.func_78374_a(x + offX2, y, z + offZ2, maxU, minV);
		tessellator.func_78374_a(x + offX4, y, z + offZ4, minU, minV);
		tessellator.func_78374_a(x + offX4, y + 256.0D, z + offZ4, minU, maxV);
		tessellator.func_78374_a(x + offX3, y + 256.0D, z + offZ3, maxU, maxV);
		tessellator.func_78374_a(x + offX3, y, z + offZ3, maxU, minV);
		tessellator.func_78374_a(x + offX1, y, z + offZ1, minU, minV);
		tessellator.func_78374_a(x + offX1, y + 256.0D, z + offZ1, minU, maxV);
		tessellator.func_78381_a();
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);

		// Restores the lighting helper state and the matrix pushed at the start, so later
		// rendering is not affected.
		RenderHelper.func_74518_a();
		GL11.glPopMatrix();
	}

	/**
	 * Draws the health of a living entity above the point (x, y, z). With bars enabled it hands
	 * off to the LOTR health bar and stops there. Otherwise it draws one heart icon for each
	 * health point, in rows of ten, on a plane turned to face the camera and scaled by 0.013 *
	 * scale. Positions inside that plane are in icon units. Casting e to EntityLiving means
	 * callers may pass only living entities.
	 */
	public static void renderHP(Entity e, double x, double y, double z, double scale, boolean throughwalls)
	{ 
		if (Main.barsInsteadOfHearts) //show bars, do nothing else
		{
			GL11.glEnable(GL11.GL_LIGHTING);
			// The bar is drawn at y minus the eye height, with lighting switched on around the
			// call and off again afterwards.
			LOTRNPCRendering.renderHealthBar((EntityLivingBase) e, x, y - e.func_70047_e(), z, new int[] {0x3B56DC, 0xB93149}, new int[] {0x34C753, 0xB93149});
			GL11.glDisable(GL11.GL_LIGHTING);
			return;
		}
		
		float scaleF = (float) scale;
		float health = ((EntityLiving) e).func_110143_aJ();

		double newx = x;
		// Centres the row. Below 10 health it shifts left by 5 * health + 10, so 6 health gives 40
		// and the hearts drawn at offsets 10..60 span -30..29. At 10 or more health the row is ten
		// wide, so the shift is fixed at 60.
		if (health<10)
			newx -= (10.0F*((EntityLiving) e).func_110143_aJ()/2.0F+10.0F);
		else
			newx-=60;
		double newy = y;
		// The scale flips Y, so a smaller y is higher on screen and each subtraction here lifts
		// the hearts.
		newy -= health + ((EntityLivingBase) e).func_70047_e() * 10.0F;
		// When the camera is above the entity's feet, the row drops by twice the height gap.
		if (renderManager.field_78726_c > e.field_70163_u)
		{
			newy += 2.0D*(renderManager.field_78726_c - e.field_70163_u);
		}
		newy-=20.0D;
		if (e instanceof LOTREntityNPC)
		{
			LOTREntityNPC le = (LOTREntityNPC) e;
			// NPCs with a visible speech line get 28 units of clearance. Otherwise quest offers
			// add 40, and pending mini-quests add 62. With no mini-quests, Gandalf or Gollum add
			// 28 instead.
			if (LOTRSpeechClient.hasSpeech(le) && LOTRSpeechClient.getSpeechFor(le) != null) {
				newy-=28.0D;
			}
			else
			{
				if (le.questInfo.clientIsOffering) {
					newy-=40.0D;
				}
				if (!LOTRLevelData.getData(mc.field_71439_g).getMiniQuestsForEntity(le, true).isEmpty()) {
					newy-=62.0D;
				}
				else if (le instanceof LOTREntityGandalf || le instanceof LOTREntityGollum) {
					newy-=28.0D;
				}
				// NPCs hired by the local player get no hearts. This return comes before any GL
				// state is pushed, so nothing needs restoring.
				if (le.hiredNPCInfo.getHiringPlayer() == mc.field_71439_g)
				{
					return;
				}
			}
		}
		// Both heart layers below are drawn from this texture, first at u 16 and then at u 52 on
		// top of it.
		mc.func_110434_K().func_110577_a(Gui.field_110324_m);
		GL11.glPushMatrix();
		RenderHelper.func_74520_c();
		// Moves to the entity position and turns the plane to face the camera, using the render
		// manager's two view angles.
		GL11.glTranslatef((float) x, (float) y, (float) z);
		GL11.glNormal3f(0.0F, 1.0F, 0.0F);
		GL11.glRotatef(-renderManager.field_78735_i, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(renderManager.field_78732_j, 0.1F, 0.0F, 0.0F);
		GL11.glScalef(-0.013F*scaleF, -0.013F*scaleF, 0.013F*scaleF);
		// Turning depth testing off lets the hearts show through blocks. It is turned back on
		// before returning.
		if (throughwalls) GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_LIGHTING);
		int heart = 1;
		// From here x and y are the heart origin in the scaled local space, no longer the world
		// offsets.
		x = newx;
		y = newy;
		int row = 0;
		GL11.glPushMatrix();
		// Example: at 5.5 health the loop runs for hearts 1 to 6. At heart 6, 6 equals 5.5 + 0.5
		// and 5.5 % 2 is not 0, so a half-width icon is drawn and the loop ends. Whole-number
		// health never matches, so it only draws full icons.
		while (heart < (((EntityLiving) e).func_110143_aJ() + 1))
		{
			if(((EntityLiving) e).func_110143_aJ()%2!=0 && heart==((EntityLiving) e).func_110143_aJ() + 0.5)
			{
				LOTRTickHandlerClient.drawTexturedModalRect(x+(heart-row*10)*10, y+row*10, 16, 0, 5, 9);
				LOTRTickHandlerClient.drawTexturedModalRect(x+(heart-row*10)*10, y+row*10, 52, 0, 5, 9);
				break;
			}
			LOTRTickHandlerClient.drawTexturedModalRect(x+(heart-row*10)*10, y+row*10, 16, 0, 9, 9);
			LOTRTickHandlerClient.drawTexturedModalRect(x+(heart-row*10)*10, y+row*10, 52, 0, 9, 9);
			// After heart 10, row becomes 1, so heart 11 goes back to the first column (11 - 10 =
			// 1) and 10 units lower.
			if(heart%10==0) row++;
			++heart;
		}
		GL11.glPopMatrix();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_BLEND);
		if (throughwalls) GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_LIGHTING);
		RenderHelper.func_74518_a();
		GL11.glPopMatrix();
	}

	/**
	 * Draws a text label on a plane turned to face the camera, at 0.025 scale, centred above the
	 * given offset. The label is lowered by 2.4 and then raised by the local player's height plus
	 * 0.6, so that player's height affects where every label sits.
	 */
	public static void renderText(String text, double x, double y, double z, double distancefactor, boolean waypoint, boolean throughwalls)
	{
		// While this player flag holds, every label is lowered by 1.5 more.
		float yOffset = mc.field_71439_g.func_70608_bn() ? -1.5F : 0;
		FontRenderer fontRenderer = mc.field_71466_p;
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x, (float) y-2.4F, (float) z);
		GL11.glTranslatef(0.0F, mc.field_71439_g.field_70131_O + 0.6F + yOffset, 0.0F);
		GL11.glNormal3f(0.0F, 1.0F, 0.0F);
		GL11.glRotatef(-renderManager.field_78735_i, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(renderManager.field_78732_j, 1.0F, 0.0F, 0.0F);
		GL11.glScalef(-1.0F, -1.0F, 1.0F);
		GL11.glScalef(0.025F, 0.025F, 0.025F);
		// Turning off depth writes stops the label from hiding things drawn after it. The mask is
		// turned back on at the end.
		GL11.glDepthMask(false);
		if (throughwalls) GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Example: text 40 wide gives halfSize floor(58 / 2) = 29, so drawing starts at 18 - 29 =
		// -11.
		int halfSize = MathHelper.func_76128_c((fontRenderer.func_78256_a(text) + 18) / 2.0D);
		LOTRTickHandlerClient.drawAlignmentText(mc.field_71466_p, 18-halfSize, -12, text, 1.0F);

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glDisable(GL11.GL_BLEND);
		if (throughwalls) GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(true);
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		GL11.glPopMatrix();
	}
	
	/**
	 * The value "empty" means no trader arrival is waiting. It is set back after each report.
	 */
	public String tradername = "empty";
	
	/**
	 * Finds the living entity under the view ray within distance. A block hit from the view entity
	 * comes first. Then the entities inside the view box, swept along the look vector and grown by
	 * 1, are tested. Each one's box is grown by its own border size. An entity that contains the
	 * eye wins at distance 0; otherwise the nearest hit wins. Returns null if no living entity is
	 * hit. It also writes the client's pointed-entity field, for living entities and item frames.
	 */
	private EntityLivingBase getTarget(double distance) {
		float partialTicks = 1.0F;
		MovingObjectPosition objectOver = mc.field_71451_h.func_70614_a(distance, partialTicks);
		Vec3 eyePos = mc.field_71451_h.func_70666_h(partialTicks);
		Vec3 lookVec = mc.field_71451_h.func_70676_i(partialTicks);
		Vec3 testPos = eyePos.func_72441_c(lookVec.field_72450_a * distance, lookVec.field_72448_b * distance, lookVec.field_72449_c * distance);
		Entity pointedEntity = null;
		Vec3 hitVec = null;
		double expand = 1.0D;
		List list = mc.field_71441_e.func_72839_b(mc.field_71451_h, mc.field_71451_h.field_70121_D.func_72321_a(lookVec.field_72450_a * distance, lookVec.field_72448_b * distance, lookVec.field_72449_c * distance).func_72314_b(expand, expand, expand));
		double closest = distance;
		for (Object element : list)
		{
			Entity entity = (Entity) element;
			if (entity.func_70067_L())
			{
				double borderSize = entity.func_70111_Y();
				AxisAlignedBB bb = entity.field_70121_D.func_72314_b(borderSize, borderSize, borderSize);
				MovingObjectPosition hit = bb.func_72327_a(eyePos, testPos);
				// When the eye is inside the box, closest is set to 0, so any later entity can
				// replace it only through the branch below while closest is still 0.
				if (bb.func_72318_a(eyePos))
				{
					if (0.0D < closest || closest == 0.0D)
					{
						pointedEntity = entity;
						hitVec = hit == null ? eyePos : hit.field_72307_f;
						closest = 0.0D;
					}
				}
				else if (hit != null)
				{
					double hitDist = eyePos.func_72438_d(hit.field_72307_f);
					if (hitDist < closest || closest == 0.0D)
					{
						// The entity the viewer rides, when it can't be interacted with, is taken
						// only if nothing else has been chosen at distance 0, and it doesn't
						// shrink closest.
						if (entity == mc.field_71451_h.field_70154_o && !entity.canRiderInteract())
						{
							if (closest == 0.0D)
							{
								pointedEntity = entity;
								hitVec = hit.field_72307_f;
							}
						}
						else
						{
							pointedEntity = entity;
							hitVec = hit.field_72307_f;
							closest = hitDist;
						}
					}
				}
			}
		}
		// If no entity was hit, closest stays equal to distance, so the block hit is kept unless
		// there was none.
		if (pointedEntity != null && (closest < distance || objectOver == null))
		{
			objectOver = new MovingObjectPosition(pointedEntity, hitVec);
			if (pointedEntity instanceof EntityLivingBase || pointedEntity instanceof EntityItemFrame)
			{
				mc.field_147125_j = pointedEntity;
			}
		}
		// A result that is a block, or an entity that isn't living, returns null.
		if ((objectOver != null) && (objectOver.field_72313_a == MovingObjectPosition.MovingObjectType.ENTITY))
		{
			if ((objectOver.field_72308_g instanceof EntityLivingBase)) {
				return (EntityLivingBase) objectOver.field_72308_g;
			}
		}
		return null;
	}

	/**
	 * Stays null until the first arrival line matches.
	 */
	String msg = null;
	/**
	 * Runs at the highest priority, so the arrival line can be cancelled and rewritten before
	 * other handlers see it. The trader viewer and the coordinates option must both be on.
	 */
	@SubscribeEvent(priority=EventPriority.HIGHEST)
	public void onClientChatReceived(ClientChatReceivedEvent event)
	{
		if (!(Main.traderViewerEnabled&&Main.showTraderCoords)) return;
		String msg = event.message.func_150260_c();
		// The arrival keys are formatted with an empty name, which leaves only their fixed text.
		// The multiplayer key also gets the local player's name, so only lines naming this player
		// match.
		if (msg.contains(I18n.func_135052_a("lotr.travellingTrader.arrive", new Object[] { "" })) || msg.contains(I18n.func_135052_a("lotr.travellingTrader.arriveMP", new Object[] { "", mc.field_71439_g.func_70005_c_() })))
		{
			// Everything before the first occurrence of that fixed text is taken as the trader's
			// name.
			if (msg.contains(I18n.func_135052_a("lotr.travellingTrader.arrive", new Object[] { "" })))
				tradername = msg.split(I18n.func_135052_a("lotr.travellingTrader.arrive", new Object[] { "" }))[0];
			if (msg.contains(I18n.func_135052_a("lotr.travellingTrader.arriveMP", new Object[] { "", mc.field_71439_g.func_70005_c_() })))
				tradername = msg.split(I18n.func_135052_a("lotr.travellingTrader.arriveMP", new Object[] { "", mc.field_71439_g.func_70005_c_() }))[0];
			// The field msg keeps the func_150254_d form of the arrival line for the rewritten
			// line. It stays set after the handler, and onRender reuses it.
			this.msg = event.message.func_150254_d();
		
			// Looks for a loaded tradeable whose name matches exactly. On a match, the original
			// line is cancelled and replaced by one with rounded coordinates. With no match,
			// tradername stays set for onRender to pick up.
			for (Object element : mc.field_71441_e.field_72996_f)
			{
				Entity trader = (Entity) element;
				if (trader instanceof LOTRTradeable && trader.func_70005_c_().equals(tradername))
				{
					event.setCanceled(true);
					mc.field_71439_g.func_145747_a(new ChatComponentText(this.msg + " at: " + EnumChatFormatting.DARK_AQUA + Math.round(trader.field_70165_t) + ", " + Math.round(trader.field_70163_u) + ", " + Math.round(trader.field_70161_v)));
					tradername = "empty";
					break;
				}
			}
		}
	}
		
	/**
	 * Parallel lists: the owner at each index belongs to the horse at the same index. Entries are
	 * only ever appended here, so a horse's owner is resolved at most once for each successful
	 * lookup.
	 */
	public ArrayList<EntityHorse> checkedentities = new ArrayList<EntityHorse>();
	public ArrayList<String> checkedowners = new ArrayList<String>();
	/**
	 * Runs once per frame after the world is drawn. It returns early when every viewer is off,
	 * when there is no player, or when the GUI is hidden. It draws waypoints first, then for each
	 * living entity it handles the trader, mount and health overlays in that order.
	 */
	@SubscribeEvent
	public void onRender(RenderWorldLastEvent event)
	{
		if (!(Main.traderViewerEnabled||Main.waypointViewerEnabled||Main.healthViewerEnabled||Main.mountViewerEnabled)) return;
		if (mc.field_71439_g == null) return;
		if (mc.field_71474_y.field_74319_N) return; //Hide GUI
				
		if (Main.waypointViewerEnabled)
		{
			LOTRPlayerData playerData = LOTRLevelData.getData(mc.field_71439_g);
			List<LOTRAbstractWaypoint> waypoints = playerData.getAllAvailableWaypoints();
			for (LOTRAbstractWaypoint waypoint : waypoints)
			{
				if (waypoint instanceof LOTRWaypoint)
				{
					LOTRWaypoint w = (LOTRWaypoint) waypoint;
					// Distance is measured to the waypoint's x and z at the render manager's y. It
					// must be below the render-distance setting times 16.
					if (mc.field_71439_g.func_70011_f(w.getXCoord(), RenderManager.field_78726_c, w.getZCoord()) < (mc.field_71474_y.field_151451_c*16))
					{
						// This grows with distance: 16 blocks gives 0.67 and 64 gives 2.17. It
						// becomes the beam alpha and stretches label heights.
						double distancefactor = ((mc.field_71439_g.func_70011_f(w.getXCoord(), RenderManager.field_78726_c, w.getZCoord())) / 32.0D) + 0.17F;
						if (Main.showWaypointText)
						{
							String name = "";
							// The prefix is the second space-separated word of the translated
							// delete-button text.
							if (Main.addWaypointText)
								name = StatCollector.func_74838_a("lotr.gui.map.customWaypoint.delete.button").split(" ")[1] + ": " + w.getDisplayName();
							else
								name = w.getDisplayName();
							String distance = "";
							if (Main.addWaypointDistance)
								distance = " (" + Math.round(mc.field_71439_g.func_70011_f(w.getXCoord(), RenderManager.field_78726_c, w.getZCoord())) + "m)";
							
							// The label goes at saved y + 8, multiplied by 1 + distancefactor / 6.
							// Example: at saved y 64 and factor 0.67, that is 72 * 1.1117 ≈ 80.0,
							// less the render y.
							double height = -RenderManager.field_78726_c + ((w.getYCoordSaved() + 8) * (1.0D + distancefactor / 6.0D));
							// If the saved y is below the height returned for that column, the
							// label uses that height + 3 instead, so it isn't buried in the
							// ground.
							if (w.getYCoordSaved() < mc.field_71441_e.func_72874_g(w.getXCoord(), w.getZCoord()))
								height = -RenderManager.field_78726_c + ((mc.field_71441_e.func_72874_g(w.getXCoord(), w.getZCoord()) + 3) * (1.0D + distancefactor / 6.0D));
							renderText(name + distance, w.getXCoord() - RenderManager.field_78725_b, height, w.getZCoord() - RenderManager.field_78723_d,
																distancefactor, true, Main.showTextThroughWallsWPV);
						}
						// The beam starts at negative render y, which is world y 0, and rises 256
						// from there.
						if (Main.showWaypointBeacon)
							renderBeam(w.getXCoord() - RenderManager.field_78725_b, -RenderManager.field_78726_c, w.getZCoord() - RenderManager.field_78723_d, distancefactor, 10);
					}
				}
				// Custom waypoints follow the same steps as plain ones. The label is at saved y +
				// 2, and beam colour 11 is used.
				if (waypoint instanceof LOTRCustomWaypoint)
				{
					LOTRCustomWaypoint w = (LOTRCustomWaypoint) waypoint;
					if (mc.field_71439_g.func_70011_f(w.getXCoord(), RenderManager.field_78726_c, w.getZCoord()) < (mc.field_71474_y.field_151451_c*16))
					{
						double distancefactor = ((mc.field_71439_g.func_70011_f(w.getXCoord(), RenderManager.field_78726_c, w.getZCoord())) / 32.0D) + 0.17F;
						if (Main.showWaypointText)
						{
							String name = "";
							if (Main.addWaypointText)
							{
								// The custom and shared markers are removed by deleting their
								// translated text, formatted with an empty argument, from the
								// display name.
								if (Main.addCustomWaypointText)
									name = StatCollector.func_74838_a("lotr.gui.map.customWaypoint.delete.button").split(" ")[1] + ": " + 
									w.getDisplayName();
								else
									name = StatCollector.func_74838_a("lotr.gui.map.customWaypoint.delete.button").split(" ")[1] + ": " +
									w.getDisplayName().replace(I18n.func_135052_a("lotr.waypoint.custom", new Object[] { "" }), "");
							}
							else
							{
								if (Main.addCustomWaypointText)
									name = w.getDisplayName();
								else
								{
									name = w.getDisplayName().replace(I18n.func_135052_a("lotr.waypoint.custom", new Object[] { "" }), "");
									name = name.replace(I18n.func_135052_a("lotr.waypoint.shared", new Object[] { "" }), "");
								}
							}
							String distance = "";
							if (Main.addWaypointDistance)
								distance = " (" + Math.round(mc.field_71439_g.func_70011_f(w.getXCoord(), RenderManager.field_78726_c, w.getZCoord())) + "m)";
							renderText(name + distance, w.getXCoord() - RenderManager.field_78725_b, -RenderManager.field_78726_c + ((w.getYCoordSaved() + 2) * (1.0D + distancefactor / 6.0D)),
																w.getZCoord() - RenderManager.field_78723_d, distancefactor, true, Main.showTextThroughWallsWPV);
						}
						if (Main.showWaypointBeacon)
							renderBeam(w.getXCoord() - RenderManager.field_78725_b, -RenderManager.field_78726_c, w.getZCoord() - RenderManager.field_78723_d, distancefactor, 11);
					}
				}
			}
		}
		
		// Only EntityLiving instances get any of the trader, mount or health overlays.
		for (Object entity : mc.field_71441_e.field_72996_f)
		{
			Entity e = (Entity) entity;
			if (e instanceof EntityLiving)
			{
				if (Main.traderViewerEnabled)
				{
					if (e instanceof LOTRTradeable)
					{
						if (Main.showTraderCoords)
						{
							// A pending arrival that the chat handler couldn't match is reported
							// here once the trader is loaded. It matches if the display name
							// contains tradername or the NPC name equals it. The earlier line was
							// not cancelled, so this adds a second line.
							if (tradername != "empty")
							{
								LOTREntityNPC theNPC = (LOTREntityNPC) e;
								String name = e.func_70005_c_();
								if (name.contains(tradername) || tradername.equals(theNPC.getNPCName()))
								{
									mc.field_71439_g.func_145747_a(new ChatComponentText(msg + " at: " + EnumChatFormatting.DARK_AQUA + Math.round(e.field_70165_t) + ", " + Math.round(e.field_70163_u) + ", " + Math.round(e.field_70161_v)));
									tradername = "empty";
								}
							}
						}
						// This amounts to all traders when traderBeaconOnAllTraders is on, and
						// only travelling traders otherwise.
						if (Main.traderBeaconOnAllTraders || (!Main.traderBeaconOnAllTraders && e instanceof LOTRTravellingTrader))
						{
							double distancefactor = ((mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v)) / 32.0D) + 0.17F;
							LOTRFaction entityfaction = LOTRMod.getNPCFaction(e);
							// The sign of the player's alignment with the trader's faction becomes
							// -1, 0 or 1, which renderBeam maps to red, white or green.
							int alignment = 0;
							if (LOTRLevelData.getData(mc.field_71439_g).getAlignment(entityfaction) < 0)
								alignment = -1;
							if (LOTRLevelData.getData(mc.field_71439_g).getAlignment(entityfaction) > 0)
								alignment = 1;
							if (LOTRLevelData.getData(mc.field_71439_g).getAlignment(entityfaction) == 0)
								alignment = 0;
							
							LOTREntityNPC theNPC = (LOTREntityNPC) e;
							String name = e.func_70005_c_();
							if (Main.showTraderText)
							{
								// With the fancy name turned off, the name derived from the class
								// is shown in place of the display name.
								if (!Main.fancyTraderName)
									name = theNPC.getEntityClassName();
								String distance = "";
								if (Main.addTraderDistance)
									distance = " (" + Math.round(mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v)) + "m)";
								// Both the label and the beam start 2 above the trader's feet.
								renderText(name + distance, e.field_70165_t - RenderManager.field_78725_b, e.field_70163_u - RenderManager.field_78726_c + 2.0D,
																					e.field_70161_v - RenderManager.field_78723_d, distancefactor, false, Main.showTextThroughWallsTV);
							}
							if (Main.showTraderBeacon)
								renderBeam(e.field_70165_t - RenderManager.field_78725_b, e.field_70163_u - RenderManager.field_78726_c + 2.0D, e.field_70161_v - RenderManager.field_78723_d, distancefactor, alignment);
						}
						// Adds a map marker by passing a profile made from the entity's UUID and
						// label to the map's player-location list.
						if (Main.showTraderOnMap)
						{
							LOTREntityNPC theNPC = (LOTREntityNPC) e;
							String name = e.func_70005_c_();
							if (Main.showTraderText)
							{
								if (!Main.fancyTraderName)
									name = theNPC.getEntityClassName();
							}
							GameProfile npc = new GameProfile(((LOTRRandomSkinEntity) entity).getUniqueID(), name);
							LOTRGuiMap.addPlayerLocationInfo(npc, e.field_70165_t, e.field_70161_v);
						}
					}
				}
				
				if (Main.mountViewerEnabled)
				{
					// Only EntityHorse instances can set renderhorse, so other rideables never get
					// mount text here.
					boolean renderhorse = false;
					EntityHorse horse = null;
					
					if (entity instanceof EntityHorse)
					{
						horse = (EntityHorse) e;
						// Horses are shown when tamed, or when showOnlyOnTamed is off. Horses that
						// belong to an NPC are always left out.
						if (horse.func_110248_bS() || !Main.showOnlyOnTamed)
							renderhorse = true;
						
						if (entity instanceof LOTREntityHorse)
							if (((LOTREntityHorse) entity).getBelongsToNPC()) renderhorse = false;
					}
		
					// Skips the horse the local player is riding.
					if (renderhorse && ((mc.field_71439_g.func_70115_ae() && !mc.field_71439_g.field_70154_o.equals(e)) || !mc.field_71439_g.func_70115_ae()))
					{
						String uuid = null;
						String jump = "";
						String speed = "";
						String owner = null;
						String distance = "";
						if (Main.addMountDistance)
							distance = " (" + Math.round(mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v)) + "m)";
						
						// Uses the cached owner when this horse has already been resolved.
						if (checkedentities != null && checkedentities.contains(horse))
						{
							int index = checkedentities.indexOf(horse);
							owner = checkedowners.get(index);
						}
						else
						{
							if (horse != null)
								uuid = horse.func_152119_ch();
							
							// If the horse's owner id equals the local player's UUID, the local
							// player's name is cached straight away.
							if (mc.field_71439_g.func_110124_au().toString().equals(uuid))
							{
								owner = mc.field_71439_g.func_70005_c_();
								checkedowners.add(owner);
								checkedentities.add(horse);
							}
							else if (uuid != null)
								try
								{
									// Looks for the owner among the players in the local server's
									// list. If none matches, owner stays null and nothing is
									// cached, so the search runs again next frame. Any exception,
									// for example when there is no server instance, goes to the
									// catch block.
									for (Object obj : FMLCommonHandler.instance().getMinecraftServerInstance().func_71203_ab().field_72404_b)
									{
										EntityPlayer player = (EntityPlayer) obj;
										if (uuid.equals(player.func_110124_au().toString()))
										{
											owner = player.func_70005_c_();
											checkedowners.add(owner);
											checkedentities.add(horse);
											break;
										}
									}
								}
								catch (Exception ex)
								{
									System.err.println(uuid + ", " + owner + ", " + ex);
									if (owner == null)
									{
										try
										{
											// As a fallback, fetches the public profile for the
											// UUID. This runs inside the render handler. Only a
											// successful lookup is cached, so failures are tried
											// again on later frames.
											URL url = new URL("https://api.mojang.com/user/profile/" + uuid);
											Scanner sc = new Scanner(url.openStream());
											
											StringBuffer sb = new StringBuffer();
			
											while (sc.hasNext())
												sb.append(sc.next());
											sc.close();
			
											String result = sb.toString();
											if (result.contains("name"))
											{
												// The reply is joined without whitespace, so the
												// name is the quoted value after "name":.
												result = result.split("\"name\":\"")[1];
												result = result.split("\"")[0];
												owner = result;
												checkedowners.add(owner);
												checkedentities.add(horse);
											}
										}
										catch (Exception ex1)
										{
											System.err.println(uuid + ", " + owner + ", " + ex1);
										}
		
									}
								}
						}
						
						double distancefactor = ((mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v)) / 32.0D) + 0.17F;
						// With showOnlyOnTamed on, text appears only once an owner is known.
						if ((Main.showOnlyOnTamed && owner!=null) || !Main.showOnlyOnTamed)
						{
							if (Main.showJump || Main.showSpeed)
							{
								if (Main.showJump && e instanceof EntityHorse)
								{
									// The jump value is a cubic polynomial in the horse's jump
									// strength. Only its first four characters are kept, so
									// 3.14159 shows as "3.14" and 12.345 as "12.3".
									double jumpval = (((((EntityHorse) e).func_110215_cj() * -0.1817584952D) + 3.689713992D) * ((EntityHorse) e).func_110215_cj() + 2.128599134D) * ((EntityHorse) e).func_110215_cj() - 0.343930367;
									jump = "Jump: " + ("" + jumpval).charAt(0) + ("" + jumpval).charAt(1) + ("" + jumpval).charAt(2) + ("" + jumpval).charAt(3);
								}
								if (Main.showSpeed)
								{
									if (e instanceof EntityHorse)
									{
										// The speed value is the base movement attribute times a
										// fixed factor, cut to five characters, so 9.876543 shows
										// as "9.876".
										double speedval = ((EntityHorse) e).func_110148_a(SharedMonsterAttributes.field_111263_d).func_111125_b()*43.17037;
										speed = "Speed: " + ("" + speedval).charAt(0) + ("" + speedval).charAt(1) + ("" + speedval).charAt(2) + ("" + speedval).charAt(3) + ("" + speedval).charAt(4);
										// The comma goes only between speed and jump, because
										// speed comes first in the label.
										if (Main.showJump)
											speed = speed + ", ";
									}
									else if (e instanceof LOTREntityNPCRideable)
									{
										double speedval = ((LOTREntityNPCRideable) e).func_110148_a(SharedMonsterAttributes.field_111263_d).func_111125_b()*43.17037;
										speed = "Speed: " + ("" + speedval).charAt(0) + ("" + speedval).charAt(1) + ("" + speedval).charAt(2) + ("" + speedval).charAt(3) + ("" + speedval).charAt(4);
									}
								}
								
								// The stats line sits 0.2 above the head. The owner label below
								// goes to 0.5 when stats are shown, so it stacks above them.
								renderText(speed + jump, e.field_70165_t - RenderManager.field_78725_b, e.field_70163_u - RenderManager.field_78726_c + e.field_70131_O + 0.2D,
																	e.field_70161_v - RenderManager.field_78723_d, distancefactor, false, Main.showTextThroughWallsMV);
							}
							// The owner label and beam are shown only for a tamed horse whose
							// owner is known. The beam uses waypoint colour 10 and starts 1 above
							// the feet.
							if (owner!=null && horse.func_110248_bS())
							{
								renderText(((owner==null && !Main.showOwned) ? e.func_70005_c_() : owner + "'s " + e.func_70005_c_()) + distance, e.field_70165_t - RenderManager.field_78725_b,
																	e.field_70163_u - RenderManager.field_78726_c + e.field_70131_O + (((!Main.showSpeed && !Main.showJump) ? 0.2D : 0.5D)),
																	e.field_70161_v - RenderManager.field_78723_d, distancefactor, false, Main.showTextThroughWallsMV);
								if (Main.showMountBeacon)
									renderBeam(e.field_70165_t - RenderManager.field_78725_b, e.field_70163_u - RenderManager.field_78726_c + 1.0D, e.field_70161_v - RenderManager.field_78723_d, distancefactor, 10);
							}
						}
					}
				}
							
				if (Main.healthViewerEnabled)
				{
					// LOTR NPCs are listed by their class-derived name, so the blacklist is
					// matched against that name for them and against the display name for other
					// entities.
					String name = e.func_70005_c_();
					if (e instanceof LOTREntityNPC)
					{
						LOTREntityNPC theNPC = (LOTREntityNPC) e;
						name = theNPC.getEntityClassName();
						// A null name skips NPCs hired by the local player entirely.
						if (theNPC.hiredNPCInfo.getHiringPlayer() == mc.field_71439_g)
							name = null;
					}
					// The blacklist is matched entry by entry; spaces around the commas are ignored.
					if (name != null && !Arrays.asList(Main.blacklistedRenderEntities.split("\\s*,\\s*")).contains(name))
					{
						// Skips the mount the local player is riding.
						if ((mc.field_71439_g.func_70115_ae() && !mc.field_71439_g.field_70154_o.equals(e)) || !mc.field_71439_g.func_70115_ae())
						{
							// Extra height for horses only. Tamed horses not owned by an NPC get
							// 0.2 more when stats are shown, to stay clear of the stats line.
							double height = 0.0D;
							if (e instanceof EntityHorse)
							{
								boolean renderhorse = false;
								EntityHorse horse = null;
								if (entity instanceof EntityHorse)
								{
									horse = (EntityHorse) e;
									if (!(horse instanceof LOTREntityHorse))
									{
										if (horse.func_110248_bS())
											renderhorse = true;
									}
									if (horse instanceof LOTREntityHorse)
									{
										LOTREntityHorse h = (LOTREntityHorse) horse;
										if (!h.getBelongsToNPC())
											if (horse.func_110248_bS())
												renderhorse = true;
									}
								}
								if (renderhorse && (Main.showJump || Main.showSpeed))
								{
									height += 0.2D;
								}
								if (Main.barsInsteadOfHearts) {
									// In bar mode, a horse with eye height below 1 gets 1.2 more.
									// Otherwise it gets eye height minus half its height, so
									// height 1.6 and eye 1.52 give 0.72.
									height += e.func_70047_e()<1.0F ? 1.2D : ((-e.field_70131_O/2F) + e.func_70047_e());
								}
							}
							
							// Horses belonging to NPCs get no health display.
							boolean renderhearts = true;
							if (entity instanceof LOTREntityHorse)
								if (((LOTREntityHorse) entity).getBelongsToNPC()) renderhearts = false;
							
							if (renderhearts)
							{
								// Unless hearts show through walls, the display mode is chosen in
								// order: seen, hovered, then in range. With onlyWhenSeen on but
								// the entity out of sight, the hovered and range checks still run.
								if (!Main.showHeartsThroughWalls)
								{
									if (Main.onlyWhenSeen && ((EntityLiving) e).func_70685_l(mc.field_71439_g))
									{
										// Unlike the beam factor, this shrinks with distance: 3
										// blocks gives 2.1 and 30 gives 1.83.
										double distancefactor = (0.9F / mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v)) + 1.8F;
										renderHP(e, e.field_70165_t - RenderManager.field_78725_b, e.field_70163_u - RenderManager.field_78726_c + e.field_70131_O + height,
																												e.field_70161_v - RenderManager.field_78723_d, distancefactor, Main.showHeartsThroughWalls);
									}	
									else if (Main.onlyWhenHovered)
									{
										// Runs a fresh ray pick for each entity every frame, out
										// to the render distance. That also updates the client's
										// pointed entity.
										EntityLivingBase target = getTarget(mc.field_71474_y.field_151451_c*16);
										if (e.equals(target) && ((EntityLiving) e).func_70685_l(mc.field_71439_g))
										{
											double distancefactor = (0.9F / mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v)) + 1.8F;
											renderHP(e, e.field_70165_t - RenderManager.field_78725_b, e.field_70163_u - RenderManager.field_78726_c + e.field_70131_O + height,
																													e.field_70161_v - RenderManager.field_78723_d, distancefactor, Main.showHeartsThroughWalls);
										}
									}
									else if (Main.onlyWhenInRange && (mc.field_71476_x != null && mc.field_71476_x.field_72308_g != null && mc.field_71476_x.field_72308_g.equals(e)))
									{
										// In range means the entity is the one in the client's
										// current crosshair hit result.
										double distancefactor = (0.9F / mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v)) + 1.8F;
										renderHP(e, e.field_70165_t - RenderManager.field_78725_b, e.field_70163_u - RenderManager.field_78726_c + e.field_70131_O + height,
																												e.field_70161_v - RenderManager.field_78723_d, distancefactor, Main.showHeartsThroughWalls);
									}
								}
								else
								{
									// With hearts through walls on, every entity that has passed
									// the checks above gets hearts, with no sight or pointing
									// test.
									double distancefactor = (0.9F / mc.field_71439_g.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v)) + 1.8F;
									renderHP(e, e.field_70165_t - RenderManager.field_78725_b, e.field_70163_u - RenderManager.field_78726_c + e.field_70131_O + height,
																											e.field_70161_v - RenderManager.field_78723_d, distancefactor, Main.showHeartsThroughWalls);
								}
							}
						}
					}
				}
			}
		}
	}
	
}
