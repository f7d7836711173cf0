// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a list of NBT values of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
	private final List<NBTBase> entries = new ArrayList<NBTBase>();
	byte type;

	public byte func_74732_a() {
		return 9;
	}

	public void func_74742_a(NBTBase entry) {
		if (entries.isEmpty())
			type = entry.func_74732_a();
		if (entry.func_74732_a() == type)
			entries.add(entry);
	}

	public int func_74745_c() {
		return entries.size();
	}

	/** The compound at that position; an empty one past the end or for another type. */
	public NBTTagCompound func_150305_b(int index) {
		if (index >= 0 && index < entries.size() && entries.get(index) instanceof NBTTagCompound)
			return (NBTTagCompound) entries.get(index);
		return new NBTTagCompound();
	}
}
