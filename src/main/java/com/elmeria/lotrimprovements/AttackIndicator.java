package com.elmeria.lotrimprovements;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import lotr.client.LOTRTickHandlerClient;
import lotr.common.LOTRLevelData;
import lotr.common.LOTRMod;
import lotr.common.entity.npc.LOTREntityNPC;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MovingObjectPosition;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

/**
 * Client-only overlay handler for the 1.9+ style attack indicator under the crosshair. While the
 * melee attack recharges it draws a bar filled by LOTR's attack timing; once the attack is ready
 * and an entity is under the crosshair within reach, it draws the in-range square instead.
 */
@SideOnly(Side.CLIENT)
public class AttackIndicator {
    public static AttackIndicator instance = new AttackIndicator();
    public static Minecraft mc = Minecraft.func_71410_x();

    public static final int ALLY = 0x4DFF99, ENEMY = 0xFF4D4D, NEUTRAL = 0xFFFF55, PASSIVE = 0xFFFFFF;
    static final int BACKGROUND = 0x404040;

    @SubscribeEvent
    public void renderIndicator(RenderGameOverlayEvent.Pre event) {
        if (event.type != RenderGameOverlayEvent.ElementType.CROSSHAIRS || !Main.attackIndicatorEnabled)
            return;
        if (mc.field_71441_e == null || mc.field_71439_g == null)
            return;
        if (!Main.whileFlying && mc.field_71439_g.field_71075_bZ.field_75100_b)
            return;

        float progress = LOTRTickHandlerClient.getMeleeAttackProgress();
        // mc.field_71476_x only holds an entity while it is within reach.
        Entity target = null;
        if (mc.field_71476_x != null && mc.field_71476_x.field_72313_a == MovingObjectPosition.MovingObjectType.ENTITY)
            target = mc.field_71476_x.field_72308_g;
        boolean inRange = Main.showInrange && progress >= 1.0F && target != null && !isBlacklisted(target)
                && (!Main.onlyAlive || target instanceof EntityLivingBase);
        // A ready attack with nothing to hit shows nothing, as in 1.9.
        if (progress >= 1.0F && !inRange)
            return;

        ScaledResolution sr = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
        int alpha = (Main.transparency * 255 / 10) << 24;
        int colour = getColour(target) | alpha;
        int width = 8 * Main.scale;
        int x = sr.func_78326_a() / 2 - width / 2;
        int y = sr.func_78328_b() / 2 + Main.height;
        if (inRange) {
            HUD.drawGradientRect(x, y, width, width, colour, colour);
        }
        else {
            int height = 2 * Main.scale;
            HUD.drawGradientRect(x, y, width, height, BACKGROUND | alpha, BACKGROUND | alpha);
            HUD.drawGradientRect(x, y, (int) (width * progress), height, colour, colour);
        }
    }

    /**
     * Allies, enemies and neutrals are NPCs whose faction the player's alignment is above, below or
     * at 0, as Renderer works it out for beams; anything without a LOTR faction is passive.
     */
    public static int getColour(Entity target) {
        if (!Main.changesColorBasedOnAlignment || !(target instanceof LOTREntityNPC))
            return PASSIVE;
        float alignment = LOTRLevelData.getData(mc.field_71439_g).getAlignment(LOTRMod.getNPCFaction(target));
        if (alignment > 0)
            return ALLY;
        if (alignment < 0)
            return ENEMY;
        return NEUTRAL;
    }

    /**
     * Matches each comma-separated entry of blacklistedEntities, ignoring case and spaces around it,
     * against the name the health viewer uses: an NPC's entity class name, or else the entity's name.
     */
    public static boolean isBlacklisted(Entity target) {
        String name = target instanceof LOTREntityNPC ? ((LOTREntityNPC) target).getEntityClassName() : target.func_70005_c_();
        for (String entry : Main.blacklistedEntities.split(",")) {
            if (entry.trim().equalsIgnoreCase(name))
                return true;
        }
        return false;
    }
}
