// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a stack of items with its damage value and NBT data.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.StatCollector;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class ItemStack {
	public int field_77994_a;
	private final Item item;
	private int damage;
	private NBTTagCompound tag;

	public ItemStack(Item item) {
		this(item, 1, 0);
	}

	public ItemStack(Item item, int size) {
		this(item, size, 0);
	}

	public ItemStack(Item item, int size, int damage) {
		this.item = item;
		this.field_77994_a = size;
		this.damage = damage;
	}

	public Item func_77973_b() {
		return item;
	}

	public int func_77960_j() {
		return damage;
	}

	public void func_77964_b(int damage) {
		this.damage = damage;
	}

	public boolean func_77942_o() {
		return tag != null;
	}

	public NBTTagCompound func_77978_p() {
		return tag;
	}

	public void func_77982_d(NBTTagCompound tag) {
		this.tag = tag;
	}

	/**
	 * This ignores a custom name set in the tag's display compound, which Minecraft's
	 * getDisplayName would return.
	 */
	public String func_82833_r() {
		return StatCollector.func_74838_a("item." + item.name + ".name");
	}

	/** The tooltip lines: the name, then whatever ItemTooltipEvent listeners add. */
	public List<String> func_82840_a(EntityPlayer player, boolean advanced) {
		// This gives only the name and the event's lines; Minecraft also adds lines such as
		// enchantments, and more in advanced mode.
		List<String> lines = new ArrayList<String>();
		lines.add(func_82833_r());
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, advanced));
		return lines;
	}

	/** The stack stored in a compound, or null when it holds none. */
	public static ItemStack func_77949_a(NBTTagCompound compound) {
		if (!compound.func_74764_b("id"))
			return null;
		ItemStack stack = new ItemStack(Item.field_150901_e.get(compound.func_74762_e("id")), compound.func_74762_e("Count"), compound.func_74762_e("Damage"));
		if (compound.func_74764_b("tag"))
			stack.tag = compound.func_74775_l("tag");
		return stack;
	}

	public NBTTagCompound func_77955_b(NBTTagCompound compound) {
		compound.func_74768_a("id", Item.field_150901_e.indexOf(item));
		compound.func_74768_a("Count", field_77994_a);
		compound.func_74768_a("Damage", damage);
		if (tag != null)
			compound.func_74782_a("tag", tag);
		return compound;
	}
}
