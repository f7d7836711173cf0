// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a kind of item. Every item is added to the registry as it is
// made; its position there is its id.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;

public class Item {
	public static final List<Item> field_150901_e = new ArrayList<Item>();
	private static final Map<Block, Item> blockItems = new HashMap<Block, Item>();
	/** Translated as "item." + name + ".name". */
	public final String name;
	/** Above 0 for items that wear out, which can be repaired. */
	public int maxDamage;
	/** The items an anvil accepts to repair this one. */
	public final List<Item> repairItems = new ArrayList<Item>();

	public Item(String name) {
		this.name = name;
		field_150901_e.add(this);
	}

	/** The item form of a block. */
	public Item(String name, Block block) {
		this(name);
		blockItems.put(block, this);
	}

	public static Item func_150898_a(Block block) {
		return blockItems.get(block);
	}

	public boolean isRepairable() {
		return maxDamage > 0;
	}
}
