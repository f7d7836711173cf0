/*
 * Client-side Forge event handlers draw extra HUD and anvil-screen elements when the lotr mod is
 * loaded. Handling the overlay Pre event, renderElements draws a posed copy of mc.field_71439_g at
 * the EXPERIENCE element. At the TEXT element it draws either a block of debug statistics or a
 * fading biome-name banner, a sliding alignment number and ammunition and coin counters. Two
 * DrawScreenEvent handlers add a repair-material icon, its name and a tooltip box to LOTRGuiAnvil
 * screens. Inventory, pouch NBT and the loaded entity list are scanned afresh each frame by the
 * helper methods, while ticks and the shared Ticker fields carry state from one frame to the next.
 */
package com.elmeria.lotrimprovements;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.ReflectionHelper;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lotr.client.LOTRClientProxy;
import lotr.client.LOTRTickHandlerClient;
import lotr.client.gui.LOTRGuiAnvil;
import lotr.client.gui.LOTRGuiMessage;
import lotr.common.LOTRConfig;
import lotr.common.LOTRDimension;
import lotr.common.LOTRLevelData;
import lotr.common.LOTRMod;
import lotr.common.LOTRPlayerData;
import lotr.common.enchant.LOTREnchantment;
import lotr.common.enchant.LOTREnchantmentHelper;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTRTradeable;
import lotr.common.entity.npc.LOTRUnitTradeable;
import lotr.common.fac.LOTRAlignmentValues;
import lotr.common.fac.LOTRFaction;
import lotr.common.inventory.LOTRContainerAnvil;
import lotr.common.inventory.LOTRInventoryPouch;
import lotr.common.item.LOTRItemCoin;
import lotr.common.item.LOTRItemPouch;
import lotr.common.world.LOTRWorldProvider;
import lotr.common.world.biome.LOTRBiome;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.boss.BossStatus;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.util.Constants;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Apart from ticks here and Ticker.currentbiome and Ticker.cooldown, which the biome banner reads
 * and writes, every value drawn is recomputed from mc on each event.
 */
@SideOnly(Side.CLIENT)
public class HUD {
    /**
     * Single shared handler object; its ticks field is the only per-instance state.
     */
    public static HUD instance = new HUD();
    /**
     * One RenderItem serves every item icon drawn by these handlers.
     */
    public static RenderItem itemRenderer = new RenderItem();
    /**
     * mc and fr are read once when the class initialises, so fr stays the FontRenderer that mc
     * held at that moment.
     */
    public static Minecraft mc = Minecraft.func_71410_x();
    public static FontRenderer fr = mc.field_71466_p;

    /**
     * Slide-in counter for the alignment text: raised by one per TEXT event up to 21, clamped to
     * 20 before use, and set back to 0 whenever the alignment is hidden so the text slides in
     * again.
     */
    int ticks = 0;

    /**
     * HIGHEST priority makes this handler run before lower-priority handlers of the same overlay
     * event; it never cancels the event, so the normal HUD element still draws after it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void renderElements(RenderGameOverlayEvent.Pre event) {
        // Every branch below reads mc.field_71441_e and mc.field_71439_g, so nothing is drawn
        // until both exist.
        if (mc.field_71441_e != null && mc.field_71439_g != null) {
            if (Loader.isModLoaded("lotr")) {
                if (Minecraft.func_71382_s()) {
                    // The model is drawn only during the EXPERIENCE element, so it appears once
                    // per frame; it is skipped while the field_74321_H key binding is held or
                    // field_74330_P is set.
                    if (event.type == RenderGameOverlayEvent.ElementType.EXPERIENCE && Main.showDoll && !mc.field_71474_y.field_74321_H.func_151470_d() && !mc.field_71474_y.field_74330_P) {
                        // Drawn with no screen open, or over a LOTRGuiMessage or the chat screen,
                        // but hidden behind any other screen.
                        if (mc.field_71462_r == null || (mc.field_71462_r instanceof LOTRGuiMessage) || FMLClientHandler.instance().isGUIOpen(GuiChat.class)) {
                            // Positions are checked against the scaled GUI size, the same
                            // coordinate space that Main.dollX and Main.dollY are used in.
                            ScaledResolution sr = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
                                int sw = sr.func_78326_a();
                                int sh = sr.func_78328_b();
                                int x = Main.dollX;
                                int y = Main.dollY;
                                // Only a position past the screen edge is pulled back: with a
                                // scaled width of 427 and dollX of 500, x becomes 377, while dollX
                                // of 420 stays 420.
                                if (x > sw) x = sw - 50;
                                if (x < 0) x = 0;
                                if (y > sh) y = sh - 16;
                                if (y < 0) y = 0;

                                //Start Render General Entity
                                GL11.glEnable(GL11.GL_COLOR_MATERIAL);
                                // The push here and the pop at 119 keep these translate, scale and
                                // rotate calls from leaking into later HUD drawing.
                                GL11.glPushMatrix();
                                // Moves the model's origin 30 right and 80 down of the clamped
                                // corner, with z 50 lifting it above the flat HUD layer.
                                GL11.glTranslatef(30.0F + x, 80.0F + y, 50.0F);
                                // Each model unit becomes 30 screen pixels; the negative X factor
                                // mirrors the model left to right.
                                GL11.glScalef(-30f, 30f, 30f);
                                GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f); // rotate upright
                                // The five rotation fields are overwritten below to pose the model
                                // and restored at 114 to 118 right after rendering, so the entity
                                // keeps its real facing once the frame is done.
                                float prevRenderYawOffset = mc.field_71439_g.field_70761_aq;
                                float prevRotationYaw = mc.field_71439_g.field_70177_z;
                                float prevRotationPitch = mc.field_71439_g.field_70125_A;
                                float prevPrevRenderYawHead = mc.field_71439_g.field_70758_at;
                                float prevRotationYawHead = mc.field_71439_g.field_70759_as;
                                // RenderHelper.func_74519_b is called while the matrix is turned
                                // 135 degrees about this tilted axis, then the turn is undone at
                                // 104, so whatever it sets up takes the turned orientation while
                                // the model keeps the unturned one.
                                GL11.glRotatef(135.0f, 0.01f, 1.0f, 0.0f);
                                RenderHelper.func_74519_b();
                                GL11.glRotatef(-135.0f, 0.0f, 1.0f, 0.0f); // turn back
                                // Math.atan(0.75) is about 0.6435, so this tilts the view by about
                                // 12.87 degrees about X.
                                GL11.glRotatef(-(float) Math.atan(0.75d) * 20.0F, 1.0F, 0.0F, 0.0F); // turn towards user
                                // Fixed pose independent of where the entity faces: yaw offset
                                // about 12.87, yaw about 25.74 and pitch about -12.87, with both
                                // head yaw fields copied from the yaw so the head lines up with
                                // the body.
                                mc.field_71439_g.field_70761_aq = (float) Math.atan(0.75d) * 20.0F;
                                mc.field_71439_g.field_70177_z = (float) Math.atan(0.75d) * 40.0F;
                                mc.field_71439_g.field_70125_A = -(float) Math.atan(0.75d) * 20.0F;
                                mc.field_71439_g.field_70759_as = mc.field_71439_g.field_70177_z;
                                mc.field_71439_g.field_70758_at = mc.field_71439_g.field_70177_z;
                                // Shifts the model vertically by the entity's own field_70129_M
                                // value before it is rendered.
                                GL11.glTranslatef(0.0F, mc.field_71439_g.field_70129_M, 0.0f);
                                // field_78735_i of the shared RenderManager is set to 180 before
                                // the render call and is not set back afterwards.
                                RenderManager.field_78727_a.field_78735_i = 180.0f;
                                // Renders at a zero offset, so the model sits at the origin built
                                // up by the transforms above.
                                RenderManager.field_78727_a.func_147940_a(mc.field_71439_g, 0.0d, 0.0d, 0.0d, 0.0f, 1.0f);
                                mc.field_71439_g.field_70761_aq = prevRenderYawOffset;
                                mc.field_71439_g.field_70177_z = prevRotationYaw;
                                mc.field_71439_g.field_70125_A = prevRotationPitch;
                                mc.field_71439_g.field_70758_at = prevPrevRenderYawHead;
                                mc.field_71439_g.field_70759_as = prevRotationYawHead;
                                // The restore at 114 to 118 must stay between the render call and
                                // this pop; moving the render after the restore would draw the
                                // entity in its real pose.
                                GL11.glPopMatrix();
                                // Switches off what was enabled for the model:
                                // RenderHelper.func_74518_a, then GL_RESCALE_NORMAL, then 2D
                                // texturing on unit OpenGlHelper.field_77476_b, before unit
                                // field_77478_a is made active again for the HUD drawing that
                                // follows.
                                RenderHelper.func_74518_a();
                                GL11.glDisable(GL12.GL_RESCALE_NORMAL);
                                OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
                                GL11.glDisable(GL11.GL_TEXTURE_2D);
                                OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
                                //End Render General Entity
                        }
                    }
                    //Start Render Text Override
                    if (event.type == RenderGameOverlayEvent.ElementType.TEXT) {
                        // TEXT element: with field_74330_P set, only the debug block is
                        // considered; otherwise the banner, alignment and counters are drawn.
                        if (mc.field_71474_y.field_74330_P) {
                            if (Main.lotrDebug) {
                                // Debug lines sit at fixed heights from 152 down in steps of 10,
                                // with blank rows at 162, 192 and the hired-units gaps; each count
                                // below walks the whole loaded entity list on its own.
                                fr.func_78261_a("Factions: " + getFactionBiome(), 2, 152, 0xFFFFFF);
                                fr.func_78261_a("Inventory Count: " + getTotalItems(), 2, 172, 0xFFFFFF);
                                fr.func_78261_a("Inventory Slots: " + getTotalSlots(), 2, 182, 0xFFFFFF);
                                fr.func_78261_a("Living Entities: " + getRenderedLivingEntities(), 2, 202, 0xFFFFFF);
                                fr.func_78261_a("Allies: " + getRenderedAllies(), 2, 212, 0xFFFFFF);
                                fr.func_78261_a("Enemies: " + getRenderedEnemies(), 2, 222, 0xFFFFFF);
                                fr.func_78261_a("Traders: " + getRenderedTraders(), 2, 232, 0xFFFFFF);
                                fr.func_78261_a("Captains: " + getRenderedCaptains(), 2, 242, 0xFFFFFF);
                                // getRenderedHiredUnits runs up to three times per frame here,
                                // each call a full pass over the entity list.
                                if (getRenderedHiredUnits() > 0) {
                                    fr.func_78261_a("Hired Units: " + getRenderedHiredUnits() + " (" + getUnitFactions() + ")", 2, 252, 0xFFFFFF);
                                }
                                else {
                                    fr.func_78261_a("Hired Units: " + 0, 2, 252, 0xFFFFFF);
                                }
                                // dist pushes the item lines below the optional average line: 10
                                // without hired units, giving material at 272, enchants at 282 and
                                // bane at 292; 20 with hired units, moving each line down a
                                // further 10.
                                int dist = 10;
                                if (getRenderedHiredUnits() > 0) {
                                    dist = 20;
                                    fr.func_78261_a("Avg Unit Lvl: " + getAverageUnitsLevel(), 2, 262, 0xFFFFFF);
                                }
                                // The stack returned by func_71045_bC is the only one examined for
                                // anvil and enchantment data.
                                if (mc.field_71439_g.func_71045_bC() != null) {
                                    ItemStack item = mc.field_71439_g.func_71045_bC();
                                    // Items that LOTREnchantmentHelper does not report as
                                    // reforgeable get no anvil, enchant or bane lines.
                                    if (LOTREnchantmentHelper.isReforgeable(item)) {
                                        // A new LOTRContainerAnvil is built each frame only so
                                        // getMaterial can ask it isRepairMaterial; the shown text
                                        // is the first match in registry order, not the cycling
                                        // choice made by repairMaterial.
                                        String material = getMaterial(item, new LOTRContainerAnvil(mc.field_71439_g, 0, 0, 0));
                                        fr.func_78261_a("Anvil Material: " + material, 2, 262 + dist, 0xFFFFFF);

                                        // Both strings are empty when the item has no matching NBT
                                        // or enchantments, which is what the checks below test
                                        // for.
                                        String bane = getBane(item);
                                        String enchants = getEnchants(item);
                                        if (enchants != "")
                                            fr.func_78261_a("LOTR Enchants: " + enchants, 2, 272 + dist, 0xFFFFFF);
                                        // Without enchant text the enchant row is dropped and dist
                                        // shrinks by 10, so the bane counter moves up into that
                                        // row: 282 instead of 292 without hired units.
                                        if (enchants == "")
                                            dist -= 10;
                                        if (bane != "")
                                            fr.func_78261_a("Bane Counter: " + bane, 2, 282 + dist, 0xFFFFFF);
                                    }
                                }
                            }
                        }
                        else {
                            // Banner logic runs on each TEXT event but draws only while the
                            // cooldown keeps the alpha above zero.
                            if ( Main.biomeChangeAlert) {
                                // Player data or a last known biome that is null skips the banner
                                // quietly for this frame.
                                LOTRPlayerData pd = LOTRLevelData.getData(mc.field_71439_g);
                                if (pd != null) {
                                    LOTRBiome biome = pd.getLastKnownBiome();
                                    if (biome != null) {
                                        String biomename = biome.getBiomeDisplayName();
                                        // Entered either when the biome name differs from the one
                                        // remembered in Ticker.currentbiome or while a cooldown is
                                        // still counting, so a banner already started keeps fading
                                        // out even if the biome changes back.
                                        if (!biomename.equals(Ticker.currentbiome) || Ticker.cooldown > 0) {
                                            // Storing the name here means the next frame compares
                                            // against it, so a biome change starts only one
                                            // banner.
                                            Ticker.currentbiome = biomename;
                                            // The banner is drawn only in the Middle-earth
                                            // dimension and only with no screen open.
                                            if (mc.field_71439_g.field_71093_bK == LOTRDimension.MIDDLE_EARTH.dimensionID && mc.field_71462_r == null) {
                                                // A cooldown of zero restarts at 200, the start
                                                // value the alpha ramp below is measured from.
                                                if (Ticker.cooldown == 0)
                                                    Ticker.cooldown = 200;
                                                // Fade curve over Ticker.cooldown: 200 down to 180
                                                // fades in (190 gives 0.5), 180 to 140 is fully
                                                // opaque, 140 to 100 fades out (120 gives 0.5), and
                                                // 100 or below gives alpha 0.
                                                float alpha = 0.0f;
                                                float timeLeft = Ticker.cooldown;
                                                if (timeLeft > 180) {
                                                    alpha = (200 - timeLeft) / 20;
                                                } else if (timeLeft > 140) {
                                                    alpha = 1;
                                                } else if (timeLeft > 100) {
                                                    alpha = (timeLeft - 100) / 40;
                                                }
                                                else
                                                    alpha = 0.0f;
                                                // Positions are computed in scaled GUI units and
                                                // then drawn under a 1.5 scale at 199.
                                                ScaledResolution alertResolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
                                                int alertWidth = alertResolution.func_78326_a();
                                                int alertHeight = alertResolution.func_78328_b();
                                                // Centring uses two thirds of the width because the
                                                // scale at 199 multiplies coordinates by 1.5: with
                                                // width 480 and a 60-wide name, x is 130 and the
                                                // text spans 195 to 285 on screen, centred on 240.
                                                int x = (alertWidth * 2 / 3 - mc.field_71466_p.func_78256_a(biomename)) / 2;
                                                // Puts the text's top at about two fifths of the
                                                // scaled height, less the font height, once
                                                // multiplied by 1.5.
                                                int y = (alertHeight * 2 / 3 - mc.field_71466_p.field_78288_b) * 2 / 5;
                                                GL11.glPushMatrix();
                                                GL11.glEnable(GL11.GL_BLEND);
                                                GL11.glScaled(1.5D, 1.5D, 1.5D);
                                                // Alpha blending lets the faded alpha packed into
                                                // the colour at 201 show through.
                                                OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                                                // White text with LOTRClientProxy.getAlphaInt(alpha)
                                                // shifted into the top byte of the ARGB colour.
                                                mc.field_71466_p.func_78276_b(biomename, x, y, 0xFFFFFF + (LOTRClientProxy.getAlphaInt(alpha) << 24));
                                                GL11.glDisable(GL11.GL_BLEND);
                                                GL11.glPopMatrix();
                                            }
                                        }
                                    }
                                }
                            }

                            // The alignment number is anchored at the horizontal centre plus
                            // LOTRConfig's offsets.
                            if (Main.showAlignment) {
                                ScaledResolution resolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
                                int width = resolution.func_78326_a();
                                int x = width / 2 + LOTRConfig.alignmentXOffset;
                                int y = 4 + LOTRConfig.alignmentYOffset;
                                // Each of an active watched invasion and a visible boss bar moves
                                // the anchor 20 lower, so both together move it 40.
                                if (LOTRTickHandlerClient.watchedInvasion.isActive()) {
                                    y += 20;
                                }
                                boolean bossbar = BossStatus.field_82827_c != null && BossStatus.field_82826_b > 0;
                                if (bossbar) {
                                    y += 20;
                                }

                                // The counter grows on every TEXT event that reaches here, shown
                                // or not; the hide branches below reset it.
                                if (ticks <= 20) {
                                    ticks += 1;
                                }

                                // Drawn in worlds whose provider is a LOTRWorldProvider, or
                                // anywhere when LOTRConfig.alwaysShowAlignment is set.
                                if (mc.field_71441_e.field_73011_w instanceof LOTRWorldProvider || LOTRConfig.alwaysShowAlignment) {
                                    if (Minecraft.func_71382_s()) {
                                        // That held key, the debug flag or chat hides the
                                        // alignment and resets ticks so the text slides in again
                                        // afterwards. The counters below still draw.
                                        if (mc.field_71474_y.field_74321_H.func_151470_d() || mc.field_71474_y.field_74330_P || FMLClientHandler.instance().isGUIOpen(GuiChat.class)) {
                                            ticks = 0;
                                        }
                                        else if ((mc.field_71462_r != null) && !(mc.field_71462_r instanceof LOTRGuiMessage)) {
                                            // Any open screen other than LOTRGuiMessage also hides
                                            // the alignment and restarts the slide.
                                            ticks = 0;
                                        }
                                        else {
                                            LOTRPlayerData pd = LOTRLevelData.getData(mc.field_71439_g);
                                            if (pd == null || pd.getViewingFaction() == null) {
                                                // This return ends the whole handler, so on frames
                                                // without player data or a viewing faction the
                                                // ammunition and coin counters below are not drawn
                                                // either.
                                                return;
                                            }

                                            int textX = Math.round(x);
                                            int textY = Math.round(y) - 2;
                                            // The counter can reach 21 at 224; clamping here caps
                                            // the slide multiplier at 18 without a boss bar and 10
                                            // with one.
                                            if (ticks > 20) { //Clamp the tick counter to 20
                                                ticks = 20;
                                            }
                                            if (bossbar) {
                                                // With a boss bar and zero offsets, y is 24 and
                                                // textY starts at 22: ticks 11 gives 44, ticks 12
                                                // gives 88, capped to 56; at ticks 10 or less the
                                                // result is 0 or negative, so the text starts above
                                                // the screen.
                                                textY = textY * (ticks - 10) * 2;
                                                if (textY >= Math.round(y) + 32) { //Cap the text position 32 below the anchor
                                                    textY = Math.round(y) + 32;
                                                }
                                            } else {
                                                // With zero offsets and no bar, y is 4 and textY
                                                // starts at 2: ticks 1 gives -4, ticks 3 gives 4,
                                                // ticks 6 gives 16, and ticks 20 gives 72, capped to
                                                // 36.
                                                textY = textY * (ticks - 2) * 2;
                                                if (textY >= Math.round(y) + 32) { //Cap the text position 32 below the anchor
                                                    textY = Math.round(y) + 32;
                                                }
                                            }

                                            String align = LOTRAlignmentValues.formatAlignForDisplay(pd.getAlignment(pd.getViewingFaction()));
                                            // The alignment string is centred on textX by
                                            // subtracting half its width, and drawn one font
                                            // height plus 2 below textY.
                                            LOTRTickHandlerClient.drawAlignmentText(mc.field_71466_p, textX - mc.field_71466_p.func_78256_a(align) / 2, textY + mc.field_71466_p.field_78288_b + 2, align, 1.0F);
                                        }
                                    }
                                }
                            }

                            // Counters are hidden while the field_74321_H key binding is held and
                            // behind any screen other than LOTRGuiMessage or chat.
                            if (!mc.field_71474_y.field_74321_H.func_151470_d()) {
                                if (mc.field_71462_r == null || (mc.field_71462_r instanceof LOTRGuiMessage) || FMLClientHandler.instance().isGUIOpen(GuiChat.class)) {
                                    // "#,###" drops the fraction and groups thousands with the
                                    // default locale's separator: 12345.0 becomes "12,345".
                                    DecimalFormat df = new DecimalFormat("#,###");
                                    ScaledResolution sr = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
                                    int sw = sr.func_78326_a();
                                    int sh = sr.func_78328_b();

                                    // Each counter below repeats the same scheme: count, clamp the
                                    // stored position, then draw either icon and number or a text
                                    // label.
                                    if (Main.showCoins) {
                                        double coins = getTotalCoins();
                                        String coinText = df.format(coins);
                                        int x = Main.coinsX;
                                        int y = Main.coinsY;
                                        // Past the right edge the counter is moved to end inside
                                        // the screen: with width 427 and text 30 wide, x becomes
                                        // 371, the icon fills 371 to 387 and the number starts at
                                        // 390.
                                        if (x > sw)
                                            x = sw - 26 - fr.func_78256_a(coinText);
                                        if (x < 0)
                                            x = 0;
                                        if (y > sh)
                                            y = sh - 16;
                                        if (y < 0)
                                            y = 0;
                                        // Icon mode puts the number 19 pixels right of the
                                        // 16-pixel icon and 4 down to line it up with the icon's
                                        // middle.
                                        if (Main.coinIcon) {
                                            fr.func_78261_a(coinText, x + 19, y + 4, 0xFFFFFF);
                                            RenderHelper.func_74520_c();
                                            // A silverCoin stack with damage value 2 set by the
                                            // next line chooses the icon drawn.
                                            ItemStack goldcoin = new ItemStack(LOTRMod.silverCoin);
                                            goldcoin.func_77964_b(2);
                                            itemRenderer.func_77015_a(fr, mc.func_110434_K(), goldcoin, x, y);
                                            RenderHelper.func_74518_a();
                                        }
                                        else {
                                            // The label comes from the translated
                                            // "lotr.gui.redBook.mq.diary.reward.coins" string with
                                            // its fourth character upper-cased and the first three
                                            // dropped, so that translation must have at least four
                                            // characters or substring throws; this mode prints the
                                            // raw double, such as "1234.0".
                                            fr.func_78261_a(I18n.func_135052_a("lotr.gui.redBook.mq.diary.reward.coins", "").substring(3, 4).toUpperCase() + I18n.func_135052_a("lotr.gui.redBook.mq.diary.reward.coins", "").substring(4) + ": " + coins, x, y, 0xFFFFFF);
                                        }
                                    }

                                    if (Main.showArrows) {
                                        ItemStack arrow = new ItemStack(Items.field_151032_g);
                                        ItemStack parrow = new ItemStack(LOTRMod.arrowPoisoned);
                                        // Plain and poisoned arrows are summed, pouch contents
                                        // included, but only the plain arrow is used as the icon.
                                        double arrows = getTotalItems(arrow) + getTotalItems(parrow);
                                        String arrowText = df.format(arrows);
                                        int x = Main.arrowsX;
                                        int y = Main.arrowsY;
                                        if (x > sw)
                                            x = sw - 26 - fr.func_78256_a(arrowText);
                                        if (x < 0)
                                            x = 0;
                                        if (y > sh)
                                            y = sh - 16;
                                        if (y < 0)
                                            y = 0;
                                        if (Main.arrowIcon) {
                                            fr.func_78261_a(arrowText, x + 19, y + 4, 0xFFFFFF);
                                            RenderHelper.func_74520_c();
                                            itemRenderer.func_77015_a(fr, mc.func_110434_K(), arrow, x, y);
                                            RenderHelper.func_74518_a();
                                        }
                                        else {
                                            fr.func_78261_a(StatCollector.func_74838_a("Arrow") + ": " + arrows, x, y, 0xFFFFFF);
                                        }
                                    }

                                    if (Main.showBolts) {
                                        ItemStack bolt = new ItemStack(LOTRMod.crossbowBolt);
                                        ItemStack pbolt = new ItemStack(LOTRMod.crossbowBoltPoisoned);
                                        // Plain and poisoned crossbow bolts are summed the same
                                        // way; the icon is always the plain bolt.
                                        double bolts = getTotalItems(bolt) + getTotalItems(pbolt);
                                        String boltText = df.format(bolts);
                                        int x = Main.boltsX;
                                        int y = Main.boltsY;
                                        if (x > sw)
                                            x = sw - 26 - fr.func_78256_a(boltText);
                                        if (x < 0)
                                            x = 0;
                                        if (y > sh)
                                            y = sh - 16;
                                        if (y < 0)
                                            y = 0;
                                        if (Main.boltIcon) {
                                            fr.func_78261_a(boltText, x + 19, y + 4, 0xFFFFFF);
                                            RenderHelper.func_74520_c();
                                            itemRenderer.func_77015_a(fr, mc.func_110434_K(), bolt, x, y);
                                            RenderHelper.func_74518_a();
                                        }
                                        else {
                                            fr.func_78261_a(I18n.func_135052_a("item.lotr:crossbowBolt.name") + ": " + bolts, x, y, 0xFFFFFF);
                                        }
                                    }

                                    if (Main.showDarts) {
                                        ItemStack dart = new ItemStack(LOTRMod.tauredainDart);
                                        ItemStack pdart = new ItemStack(LOTRMod.tauredainDartPoisoned);
                                        // Plain and poisoned darts are summed; the icon is always
                                        // the plain dart.
                                        double darts = getTotalItems(dart) + getTotalItems(pdart);
                                        String dartText = df.format(darts);
                                        int x = Main.dartsX;
                                        int y = Main.dartsY;
                                        if (x > sw)
                                            x = sw - 26 - fr.func_78256_a(dartText);
                                        if (x < 0)
                                            x = 0;
                                        if (y > sh)
                                            y = sh - 16;
                                        if (y < 0)
                                            y = 0;
                                        if (Main.dartIcon) {
                                            fr.func_78261_a(dartText, x + 19, y + 4, 0xFFFFFF);
                                            RenderHelper.func_74520_c();
                                            itemRenderer.func_77015_a(fr, mc.func_110434_K(), dart, x, y);
                                            RenderHelper.func_74518_a();
                                        }
                                        else {
                                            fr.func_78261_a(I18n.func_135052_a("entity.lotr.Dart.name") + ": " + darts, x, y, 0xFFFFFF);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //End Render Text Override
                }
            }
        }
    }

    /**
     * Before an anvil screen is drawn, shows a repair material icon left of the input slot when
     * Main.showMaterial is set.
     */
    @SubscribeEvent
    public void checkContainer(GuiScreenEvent.DrawScreenEvent.Pre event) {
        if (mc.field_71441_e != null && mc.field_71439_g != null) {
            if (Loader.isModLoaded("lotr")) {
                if (Minecraft.func_71382_s()) {
                    // The event's screen and mc.field_71462_r are both checked, so both must be
                    // LOTRGuiAnvil instances.
                    if (event.gui != null) {
                        if (event.gui instanceof LOTRGuiAnvil) {
                            if (Main.showMaterial) {
                                if (mc.field_71462_r != null) {
                                    if (mc.field_71462_r instanceof LOTRGuiAnvil) {
                                        // Reads the field at declaration index 1 of LOTRGuiAnvil
                                        // and casts it; this depends on that field being the
                                        // LOTRContainerAnvil, and a failed cast happens outside
                                        // the try below.
                                        LOTRContainerAnvil anvil = (LOTRContainerAnvil) ReflectionHelper.getPrivateValue(LOTRGuiAnvil.class, (LOTRGuiAnvil) mc.field_71462_r, 1);
                                        // Slot 0 of invInput is the item to be repaired; an empty
                                        // slot draws nothing.
                                        ItemStack inputItem = anvil.invInput.func_70301_a(0);
                                        if (inputItem != null) {
                                            try {
                                                // The world time value returned by func_82737_E, as
                                                // a float, drives the once-per-second cycling inside
                                                // repairMaterial.
                                                ItemStack item = repairMaterial(inputItem, anvil, (float) mc.field_71441_e.func_82737_E());
                                                if (item != null) {
                                                    ScaledResolution sr = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
                                                    // x is measured from the scaled screen centre, y
                                                    // from half of the screen's own field_146295_m.
                                                    int x = sr.func_78326_a() / 2 - 82;
                                                    int y = event.gui.field_146295_m / 2 - 41;
                                                    RenderHelper.func_74520_c();
                                                    itemRenderer.func_82406_b(fr, mc.func_110434_K(), item, x, y);
                                                    RenderHelper.func_74518_a();
                                                }
                                            }
                                            catch (Exception ex) {
                                                // Any exception while finding or drawing the
                                                // material is printed and swallowed, so the anvil
                                                // screen still draws this frame.
                                                System.err.println("FAILED: " + ex);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * After an anvil screen is drawn, writes the material's display name above the GUI and, with
     * NotEnoughItems loaded, a tooltip box for the output or input item.
     */
    @SubscribeEvent
    public void checkContainerPost(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (mc.field_71441_e != null && mc.field_71439_g != null) {
            if (Loader.isModLoaded("lotr")) {
                if (Minecraft.func_71382_s()) {
                    if (event.gui != null) {
                        if (event.gui instanceof LOTRGuiAnvil) {
                            if (mc.field_71462_r != null) {
                                if (mc.field_71462_r instanceof LOTRGuiAnvil) {
                                    // Same index-1 field read as at 398, with the same dependency
                                    // on field order.
                                    LOTRContainerAnvil anvil = (LOTRContainerAnvil) ReflectionHelper.getPrivateValue(LOTRGuiAnvil.class, (LOTRGuiAnvil) mc.field_71462_r, 1);
                                    ItemStack inputItem = anvil.invInput.func_70301_a(0);
                                    if (inputItem != null) {
                                        try {
                                            ScaledResolution sr = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
                                            // Anchor 116 left and 103 up from the scaled centre;
                                            // the name goes at x + 28, y - 8 and the tooltip's
                                            // right side is placed from this x.
                                            int x = sr.func_78326_a() / 2 - 116;
                                            int y = sr.func_78328_b() / 2 - 103;
                                            // The material is looked up even when
                                            // Main.showMaterial is off, because the tooltip below
                                            // does not depend on it.
                                            ItemStack item = repairMaterial(inputItem, anvil, (float) mc.field_71441_e.func_82737_E());
                                            if (Main.showMaterial && item != null) {
                                                RenderHelper.func_74518_a();
                                                GL11.glEnable(GL11.GL_BLEND);
                                                fr.func_78261_a(item.func_82833_r(), x + 28, y - 8, 0xFFFFFF);
                                                RenderHelper.func_74520_c();
                                            }
                                            // The tooltip needs both Main.showAnvilItemTooltip and
                                            // the NotEnoughItems mod to be loaded.
                                            if (Main.showAnvilItemTooltip && Loader.isModLoaded("NotEnoughItems")) {

                                                // The output slot's stack is preferred, so the
                                                // tooltip previews the result once there is one, and
                                                // the input item is shown otherwise.
                                                ItemStack outputItem = anvil.invOutput.func_70301_a(0);
                                                if (outputItem != null) {
                                                    renderOverlay(outputItem, x, y);
                                                }
                                                else {
                                                    renderOverlay(inputItem, x, y);
                                                }
                                            }
                                        }
                                        catch (Exception ex) {
                                            System.err.println("FAILED: " + ex);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a tooltip-style box of the stack's information lines ending near x, for example three
     * lines with the widest 80 pixels give w = 87 and h = 37.
     */
    public static void renderOverlay(ItemStack stack, Integer x, Integer y) {
        // The list is built with the advanced flag true, before the null checks on the next line
        // run.
        List<String> textData = stack.func_82840_a(mc.field_71439_g, true);
        // Only returns when the stack or its item is null and the list is empty as well.
        if (stack == null || stack.func_77973_b() == null)
            if (textData.isEmpty())
                return;
        // w is the widest line plus 7 pixels of padding.
        int w = 0;
        for (String s : textData)
            w = Math.max(w, fr.func_78256_a(s) + 7);
        int h = Math.max(17, 7 + 10 * textData.size());
        // Subtracting the width moves the box left, so it grows leftwards from the given x.
        x -= w;

        // Lighting and depth testing are switched off so the box and text cover whatever was drawn
        // before.
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        RenderHelper.func_74518_a();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        // The box starts 20 right and 3 down of the shifted x and is drawn 2 pixels shorter than
        // h.
        drawTooltipBox(x + 20, y + 3, w, h - 2);

        // Each line is 10 pixels below the previous, starting 7 below y and 4 inside the box's
        // left edge.
        for (int i = 0; i < textData.size(); i++) {
            int color = 0xffa0a0a0;
            if (i == 0)
                color = 0xffffffff;
            // The first line is drawn white and the rest grey, each with a shadow.
            fr.func_85187_a(textData.get(i), x + 24, y + 10 * i + 7, color, true);
        }
        // Re-enables RenderHelper's lighting and GL_RESCALE_NORMAL; depth testing is left off.
        RenderHelper.func_74520_c();
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
    }

    /**
     * Total coin value: pouches in the main inventory that have an NBT tag count by
     * LOTRItemCoin.getContainerValue, plus LOTRItemCoin.getInventoryValue for the player; values
     * of zero or less are ignored.
     */
    public double getTotalCoins() {
        double coins = 0;
        // Only the main inventory array field_70462_a is scanned; other inventory arrays are not.
        for (ItemStack item : mc.field_71439_g.field_71071_by.field_70462_a) {
            if (item != null) {
                if (item.func_77973_b() instanceof LOTRItemPouch && item.func_77942_o()) {
                    LOTRInventoryPouch pouchInv = new LOTRInventoryPouch(item);
                    int containerValue = LOTRItemCoin.getContainerValue(pouchInv, true);
                    if (containerValue > 0) {
                        coins += containerValue;
                    }
                }
            }
        }
        // The whole-inventory value is added once after the pouch loop, not per stack.
        int inventoryValue = LOTRItemCoin.getInventoryValue(mc.field_71439_g, true);
        if (inventoryValue > 0) {
            coins += inventoryValue;
        }
        return coins;
    }

    /**
     * Counts how many of the search stack's Item the main inventory holds, adding stack sizes from
     * loose stacks and from the "Items" list inside each pouch's "LOTRPouchData" compound.
     */
    public double getTotalItems(ItemStack searchItem) {
        double itemcount = 0;

        // Matching is by Item alone, so the search stack's damage and NBT are ignored and every
        // variant of the item is counted.
        Item item = searchItem.func_77973_b();
        for (ItemStack stack : mc.field_71439_g.field_71071_by.field_70462_a) {
            if (stack != null) {
                // A pouch stack can match too when the search item is itself a pouch, before its
                // contents are added.
                if (item.equals(stack.func_77973_b()))
                    itemcount += stack.field_77994_a;
                // Pouches without a tag or without "LOTRPouchData" contribute nothing beyond their
                // own stack.
                if (stack.func_77973_b() instanceof LOTRItemPouch && stack.func_77942_o() && stack.func_77978_p().func_74764_b("LOTRPouchData")) {

                    NBTTagCompound nbt = stack.func_77978_p().func_74775_l("LOTRPouchData");
                    NBTTagList items = nbt.func_150295_c("Items", Constants.NBT.TAG_COMPOUND);

                    // Entries are read by list position from 0 up to the pouch's capacity; entries
                    // that load as null are skipped.
                    for (int i = 0; i < LOTRItemPouch.getCapacity(stack); i++) {
                        ItemStack pouchStack = ItemStack.func_77949_a(items.func_150305_b(i));
                        if (pouchStack != null) {
                            if (item.equals(pouchStack.func_77973_b()))
                                itemcount += pouchStack.field_77994_a;
                        }
                    }
                }
            }
        }
        // Returned as a double although every contribution is a whole stack size.
        return itemcount;
    }

    /**
     * Finds the repair materials the anvil accepts for the input item and picks one by time,
     * returning null when the item is not repairable or nothing matches.
     */
    public ItemStack repairMaterial(ItemStack inputItem, LOTRContainerAnvil anvil, float ticks) {
        Item type = inputItem.func_77973_b();
        ItemStack result = null;
        List<ItemStack> materials = new ArrayList<ItemStack>();
        if (type.isRepairable()) {
            // Every registered Item is tried, each as a new stack with default size and damage.
            for (Object material : Item.field_150901_e) {
                ItemStack materialItem = new ItemStack((Item) material);
                if (anvil.isRepairMaterial(inputItem, materialItem)) {
                    materials.add(materialItem);
                }
            }
            // With several materials, cycle through them once per second
            if (materials.size() > 1) {
                // With 3 materials and ticks 130, floor(6.5) = 6 and 6 % 3 = 0 picks the first;
                // ticks 45 gives 2 and picks the third.
                result = materials.get((int) (Math.floor(ticks / 20) % materials.size()));
            }
            else if (!materials.isEmpty()) {result = materials.get(0);}

        }
        return result;
    }

    /**
     * Counts EntityLiving instances in the loaded entity list field_72996_f; the list elements are
     * cast to Entity first.
     */
    public Integer getRenderedLivingEntities() {
        int count = 0;
        for (Object entity : mc.field_71441_e.field_72996_f) {
            Entity e = (Entity) entity;
            // EntityLiving is a subclass of EntityLivingBase that players do not extend, so
            // players are not counted here.
            if (e instanceof EntityLiving) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Counts loaded entities that implement LOTRTradeable.
     */
    public Integer getRenderedTraders() {
        int count = 0;
        for (Object entity : mc.field_71441_e.field_72996_f) {
            Entity e = (Entity) entity;
            if (e instanceof LOTRTradeable) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Counts loaded entities that implement LOTRUnitTradeable.
     */
    public Integer getRenderedCaptains() {
        int count = 0;
        for (Object entity : mc.field_71441_e.field_72996_f) {
            Entity e = (Entity) entity;
            if (e instanceof LOTRUnitTradeable) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Counts lotr NPCs whose hiring player is the very same object as mc.field_71439_g.
     */
    public Integer getRenderedHiredUnits() {
        int count = 0;
        for (Object entity : mc.field_71441_e.field_72996_f) {
            Entity e = (Entity) entity;
            if (e instanceof LOTREntityNPC) {
                LOTREntityNPC npc = (LOTREntityNPC) e;
                // Identity comparison: only the client's own entity object matches, not another
                // copy for the same player.
                if (npc.hiredNPCInfo.getHiringPlayer() == mc.field_71439_g) {
                    count += 1;
                }
            }
        }
        return count;
    }

    /**
     * Counts NPCs whose faction the player's alignment is below zero for; an alignment of exactly
     * 0 counts in neither this nor getRenderedAllies.
     */
    public Integer getRenderedEnemies() {
        int count = 0;
        for (Object entity : mc.field_71441_e.field_72996_f) {
            Entity e = (Entity) entity;
            if (e instanceof LOTREntityNPC) {
                LOTREntityNPC npc = (LOTREntityNPC) e;
                // LOTRLevelData.getData is called again for every NPC and is used without a null
                // check, so it must return data whenever the debug block runs.
                if (LOTRLevelData.getData(mc.field_71439_g).getAlignment(npc.getFaction()) < 0) {
                    count += 1;
                }
            }
        }
        return count;
    }

    /**
     * Counts NPCs whose faction the player's alignment is above zero for.
     */
    public Integer getRenderedAllies() {
        int count = 0;
        for (Object entity : mc.field_71441_e.field_72996_f) {
            Entity e = (Entity) entity;
            if (e instanceof LOTREntityNPC) {
                LOTREntityNPC npc = (LOTREntityNPC) e;
                if (LOTRLevelData.getData(mc.field_71439_g).getAlignment(npc.getFaction()) > 0) {
                    count += 1;
                }
            }
        }
        return count;
    }

    /**
     * Counts all items the main inventory holds, adding stack sizes of loose stacks and of the
     * contents of each tagged pouch, read the same way as in getTotalItems(ItemStack).
     */
    public Integer getTotalItems() {
        int total = 0;
        for (ItemStack stack : mc.field_71439_g.field_71071_by.field_70462_a) {
            if (stack != null) {
                total += stack.field_77994_a;
                // The pouch stack itself has already been counted on the line above, so a full
                // pouch adds one plus its contents.
                if (stack.func_77973_b() instanceof LOTRItemPouch && stack.func_77942_o() && stack.func_77978_p().func_74764_b("LOTRPouchData")) {
                    NBTTagCompound nbt = stack.func_77978_p().func_74775_l("LOTRPouchData");
                    NBTTagList items = nbt.func_150295_c("Items", Constants.NBT.TAG_COMPOUND);
                    for (int i = 0; i < LOTRItemPouch.getCapacity(stack); i++) {
                        ItemStack pouchStack = ItemStack.func_77949_a(items.func_150305_b(i));
                        if (pouchStack != null) {
                            total += pouchStack.field_77994_a;
                        }
                    }
                }
            }
        }
        return total;
    }

    /**
     * Counts storage slots: one per main inventory entry, empty or not, plus the capacity of every
     * pouch found.
     */
    public Integer getTotalSlots() {
        int slots = 0;
        for (ItemStack stack : mc.field_71439_g.field_71071_by.field_70462_a) {
            slots += 1;
            if (stack != null) {
                if (stack.func_77973_b() instanceof LOTRItemPouch) {
                    // Pouch capacity counts whether or not the pouch has any NBT contents.
                    slots += LOTRItemPouch.getCapacity(stack);
                }
            }
        }
        return slots;
    }

    /**
     * Average xpLevel of the player's hired units, rounded to two decimals.
     */
    public double getAverageUnitsLevel() {
        double levelSum = 0;
        // unitCount starts at 1 and grows by one for each hired unit met once levelSum is already
        // non-zero: levels 3 and 5 give counts 1 then 2 and a sum of 8, so 4.0.
        int unitCount = 1;
        for (Object entity : mc.field_71441_e.field_72996_f) {
            Entity e = (Entity) entity;
            if (e instanceof LOTREntityNPC) {
                LOTREntityNPC npc = (LOTREntityNPC) e;
                if (npc.hiredNPCInfo.getHiringPlayer() == mc.field_71439_g) {
                    if (levelSum != 0)
                        unitCount += 1;
                    levelSum += npc.hiredNPCInfo.xpLevel;
                }
            }
        }
        // With no hired units this is 0 divided by 1, so 0.0.
        levelSum = levelSum / unitCount;
        // Rounds to two decimal places: 10 over 3 gives 3.33.
        return Math.round(levelSum * 100.0) / 100.0;

    }

    /**
     * Comma-separated, upper-cased faction names of the player's hired units in entity-list order,
     * for example "GONDOR, ROHAN".
     */
    public String getUnitFactions() {
        String factions = "";
        int factionCount = 0;
        for (Object entity : mc.field_71441_e.field_72996_f) {
            Entity e = (Entity) entity;
            if (e instanceof LOTREntityNPC) {
                LOTREntityNPC npc = (LOTREntityNPC) e;
                if (npc.hiredNPCInfo.getHiringPlayer() == mc.field_71439_g) {
                    String faction = npc.getFaction().factionName().toUpperCase();
                    // A name counts as already listed when it appears anywhere in the string built
                    // so far, including as part of a longer name.
                    if (!factions.contains(faction)) {
                        if (factionCount > 0)
                            factions += ", ";
                        factions += faction;
                        factionCount += 1;
                    }
                }
            }
        }
        return factions;
    }

    /**
     * Lists, upper-cased and comma-separated, the playable alignment factions that the last known
     * biome's npcSpawnList reports present in the current world; empty without player data, world
     * or biome.
     */
    public String getFactionBiome() {
        String name = "";
        LOTRPlayerData pd = LOTRLevelData.getData(mc.field_71439_g);
        if (pd != null) {
            if (mc.field_71441_e != null) {
                // A null biome returns at once, so the checks in the loop never see one.
                if (pd.getLastKnownBiome() == null) {
                    return "";
                }
                int count = 0;
                for (LOTRFaction faction : LOTRFaction.getPlayableAlignmentFactions()) {
                    try {
                        // The factions are checked in the order getPlayableAlignmentFactions
                        // returns them.
                        if (pd.getLastKnownBiome().npcSpawnList.isFactionPresent(mc.field_71441_e, faction)) {
                            if (count > 0)
                                name += ", ";
                            name += faction.factionName().toUpperCase();
                            count += 1;
                        }
                    }
                    catch (Exception e) {
                        // A faction whose check throws is printed and left out, and the loop goes
                        // on to the next.
                        System.err.println(e);
                    }
                }
            }
        }
        return name;
    }

    /**
     * Returns the display name of the first registered Item the anvil accepts as repair material,
     * or an empty string when none is accepted or the item is not repairable.
     */
    public String getMaterial(ItemStack inputItem, LOTRContainerAnvil anvil) {
        Item item = inputItem.func_77973_b();
        if (item.isRepairable()) {
            for (Object material : Item.field_150901_e) {
                ItemStack materialItem = new ItemStack((Item) material);
                if (anvil.isRepairMaterial(inputItem, materialItem)) {
                    // The first match in registry order wins, so this can differ from the material
                    // repairMaterial shows at that moment.
                    return materialItem.func_82833_r();
                }
            }
        }
        // Empty means no line-specific text; the debug block still prints the "Anvil Material: "
        // label with it.
        return "";
    }

    /**
     * Builds "Name (kills/required)" for each entry of the "LOTREnchProgress" list, joined with
     * commas; missing integer keys read as 0.
     */
    public String getBane(ItemStack item) {
        String bane = "";
        int kills = 0;
        int totalkills = 0;
        if (item.func_77942_o()) { //Check if item has a nbt tag
            NBTTagCompound itemTag = item.func_77978_p();
            // Items without this list return an empty string, which makes the caller skip the bane
            // line.
            if (itemTag.func_74764_b("LOTREnchProgress")) { //Check if item has a bane nbt tag
                NBTTagList banes = itemTag.func_150295_c("LOTREnchProgress", Constants.NBT.TAG_COMPOUND);
                for (int i = 0; i < banes.func_74745_c(); i++) {
                    if (i > 0)
                        bane += ", ";
                    kills = banes.func_150305_b(i).func_74762_e("Kills");
                    totalkills = banes.func_150305_b(i).func_74762_e("KillsRequired");
                    bane += banes.func_150305_b(i).func_74779_i("Name");
                    bane += " (" + kills + "/" + totalkills + ")";
                    // An entry whose kills exceed the required count replaces the whole text:
                    // entries A at 5/10 and B at 12/10 give just "B (12)" and stop the loop.
                    if (kills > totalkills) {
                        bane = banes.func_150305_b(i).func_74779_i("Name") + " (" + kills + ")";
                        return bane;
                    }
                }
            }
        }
        return bane;
    }

    /**
     * Joins the names of the item's lotr enchantments with commas, leaving out any whose name
     * contains "bane".
     */
    public String getEnchants(ItemStack item) {
        String enchants = "";
        int i = 0;
        for (LOTREnchantment enchant : LOTREnchantmentHelper.getEnchantList(item)) {
            // Skipped names do not raise i, so no stray comma is added for them.
            if (enchant.enchantName.contains("bane"))
                continue;

            if (i > 0)
                enchants += ", ";
            enchants += enchant.enchantName;
            i++;
        }
        return enchants;
    }

    /**
     * Gui subclass that exposes the inherited protected field field_73735_i and gradient drawing
     * to the static helpers.
     */
    public static class GuiHook extends Gui {
        /**
         * Sets field_73735_i on the shared gui instance, which func_73733_a then draws with.
         */
        public void setZLevel(float f) {
            this.field_73735_i = f;
        }

        public float getZLevel() {
            return field_73735_i;
        }

        public void incZLevel(float f) {
            this.field_73735_i += f;
        }

        /**
         * Re-declared public so drawGradientRect can call it on gui from HUD, which is not a Gui
         * subclass.
         */
        @Override
        public void func_73733_a(int left, int top, int right, int bottom, int colour1, int colour2) {
            super.func_73733_a(left, top, right, bottom, colour1, colour2);
        }
    }

    /**
     * One GuiHook shared by all tooltip drawing; its field_73735_i is global to those calls.
     */
    public static final GuiHook gui = new GuiHook();

    /**
     * Draws the tooltip frame in two passes: the bg colour fills the body and a one-pixel band on
     * each side, leaving the four corner pixels unpainted, then an inner border is laid over it.
     */
    public static void drawTooltipBox(int x, int y, int w, int h) {
        int bg = 0xf0100010;
        // Top band at y, bottom band at y + h, body from y + 1, left band at x and right band at x
        // + w, so the frame covers x to x + w and y to y + h.
        drawGradientRect(x + 1, y, w - 1, 1, bg, bg);
        drawGradientRect(x + 1, y + h, w - 1, 1, bg, bg);
        drawGradientRect(x + 1, y + 1, w - 1, h - 1, bg, bg);
        drawGradientRect(x, y + 1, 1, h - 1, bg, bg);
        drawGradientRect(x + w, y + 1, 1, h - 1, bg, bg);

        // Inner border colours: grad1 at the top, grad2 at the bottom, with the side lines shading
        // from one to the other.
        int grad1 = 0x505000FF;
        int grad2 = 0x5028007F;
        // Side lines run from y + 2 for h - 3 pixels, so they sit between the top and bottom
        // border lines.
        drawGradientRect(x + 1, y + 2, 1, h - 3, grad1, grad2);
        drawGradientRect(x + w - 1, y + 2, 1, h - 3, grad1, grad2);
        drawGradientRect(x + 1, y + 1, w - 1, 1, grad1, grad1);
        drawGradientRect(x + 1, y + h - 1, w - 1, 1, grad2, grad2);
    }

    /**
     * Turns width and height into the right and bottom edges func_73733_a expects: x = 10, w = 5
     * gives a right edge of 15.
     */
    public static void drawGradientRect(int x, int y, int w, int h, int colour1, int colour2) {
        gui.func_73733_a(x, y, x + w, y + h, colour1, colour2);
    }
}
