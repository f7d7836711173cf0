// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a piece of armour; armorType 0 is the helmet, 3 the boots.
package net.minecraft.item;

public class ItemArmor extends Item {
	public final int field_77881_a;

	public ItemArmor(String name, int armorType) {
		super(name);
		this.field_77881_a = armorType;
	}
}
