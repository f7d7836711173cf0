package com.elmeria.lotrimprovements;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lotr.common.LOTREventHandler;
import lotr.common.item.LOTRItemPouch;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Client-only handler for pouches in inventory screens. The tooltip of the pouch under the mouse
 * marks it, and once the screen is drawn its items are shown as icons in a box beside the mouse.
 * It also takes LOTR's 'Belonged to:' line out of tooltips when showOwned is off.
 */
@SideOnly(Side.CLIENT)
public class PouchViewer {
    public static PouchViewer instance = new PouchViewer();
    public static Minecraft mc = Minecraft.func_71410_x();
    /**
     * Held to show the preview when previewAlwaysOn is off. Main registers it for the controls menu
     * only in that case.
     */
    public static KeyBinding previewKey = new KeyBinding("Pouch Preview", Keyboard.KEY_LSHIFT, "LOTR Improvements");
    static final ResourceLocation SUPPLIED_TEXTURE = new ResourceLocation("lotr:textures/gui/pouch.png");
    static final ResourceLocation TEXTURE = new ResourceLocation("lotrimprovements:textures/gui/pouch.png");

    /** The pouch whose tooltip was built while the open screen drew, until the screen is done. */
    ItemStack hoveredPouch;

    /**
     * LOWEST priority so LOTR's own tooltip line is already there to be taken out.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onTooltip(ItemTooltipEvent event) {
        if (!Main.showOwned) {
            String owned = I18n.func_135052_a("item.lotr.generic.previousOwner", "").trim();
            Iterator<String> lines = event.toolTip.iterator();
            while (lines.hasNext()) {
                if (lines.next().contains(owned))
                    lines.remove();
            }
        }
        if (event.itemStack.func_77973_b() instanceof LOTRItemPouch && mc.field_71462_r instanceof GuiContainer)
            hoveredPouch = event.itemStack;
    }

    @SubscribeEvent
    public void onDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        ItemStack pouch = hoveredPouch;
        hoveredPouch = null;
        if (pouch == null || !Main.pouchViewerEnabled || !(event.gui instanceof GuiContainer))
            return;
        if (!Main.previewAlwaysOn && !Keyboard.isKeyDown(previewKey.func_151463_i()))
            return;
        drawPreview(pouch, event.mouseX, event.mouseY);
    }

    /**
     * Reads the pouch the way HUD does, by list position up to the capacity. Rows of 9 slots, 18 px
     * each, inside a 7 px border, with the text lines below them.
     */
    public void drawPreview(ItemStack pouch, int mouseX, int mouseY) {
        List<ItemStack> items = new ArrayList<ItemStack>();
        NBTTagList list = pouch.func_77942_o() ? pouch.func_77978_p().func_74775_l("LOTRPouchData").func_150295_c("Items", Constants.NBT.TAG_COMPOUND) : new NBTTagList();
        for (int i = 0; i < LOTRItemPouch.getCapacity(pouch); i++) {
            ItemStack stack = ItemStack.func_77949_a(list.func_150305_b(i));
            // An empty slot keeps its place only with showEmptySlots; otherwise the items close up.
            if (stack != null || Main.showEmptySlots)
                items.add(stack);
        }
        List<String> lines = new ArrayList<String>();
        if (Main.showDyed && LOTRItemPouch.isPouchDyed(pouch))
            lines.add(I18n.func_135052_a("item.lotr.pouch.dyed"));
        String owner = LOTREventHandler.getPreviousOwner(pouch);
        if (Main.showOwnedPouch && owner != null)
            lines.add(I18n.func_135052_a("item.lotr.generic.previousOwner", Main.complicatedOwner ? owner : "").trim());

        int rows = Math.max(1, (items.size() + 8) / 9);
        int width = 7 + 9 * 18 + 7;
        int height = 7 + rows * 18 + 7 + lines.size() * 10;
        int x = mouseX + 12;
        int y = Math.max(0, mouseY - 12 - height);

        int colour = getBackgroundColour(pouch);
        mc.func_110434_K().func_110577_a(Main.useSuppliedPouchTexture ? SUPPLIED_TEXTURE : TEXTURE);
        GL11.glColor4f((colour >> 16 & 255) / 255.0F, (colour >> 8 & 255) / 255.0F, (colour & 255) / 255.0F, 1.0F);
        HUD.gui.func_73729_b(x, y, 0, 0, width, height);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        RenderHelper.func_74520_c();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null) {
                int itemX = x + 8 + i % 9 * 18;
                int itemY = y + 8 + i / 9 * 18;
                HUD.itemRenderer.func_82406_b(mc.field_71466_p, mc.func_110434_K(), items.get(i), itemX, itemY);
                HUD.itemRenderer.func_77021_b(mc.field_71466_p, mc.func_110434_K(), items.get(i), itemX, itemY);
            }
        }
        RenderHelper.func_74518_a();
        for (int i = 0; i < lines.size(); i++)
            mc.field_71466_p.func_78261_a(lines.get(i), x + 8, y + 10 + rows * 18 + 10 * i, 0xFFFFFF);
    }

    /**
     * The pouch's dye with usePouchColor on, else defaultBackgroundColor, which must be written like
     * #a56e4c; anything else gives white.
     */
    public static int getBackgroundColour(ItemStack pouch) {
        if (Main.usePouchColor && LOTRItemPouch.isPouchDyed(pouch))
            return LOTRItemPouch.getPouchColor(pouch);
        if (Main.defaultBackgroundColor.matches("#[0-9a-fA-F]{6}"))
            return Integer.parseInt(Main.defaultBackgroundColor.substring(1), 16);
        return 0xFFFFFF;
    }
}
