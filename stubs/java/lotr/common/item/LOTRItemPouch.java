// Stand-in for the LOTR mod (host, not served by any registry): a pouch: damage 0, 1 and 2 hold 9, 18 and 27 stacks; a dyed
// pouch keeps its colour in its "PouchColor" tag.
package lotr.common.item;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class LOTRItemPouch extends Item {
	public LOTRItemPouch(String name) {
		super(name);
	}

	public static int getCapacity(ItemStack pouch) {
		return 9 * (pouch.func_77960_j() + 1);
	}

	public static boolean isPouchDyed(ItemStack pouch) {
		return pouch.func_77942_o() && pouch.func_77978_p().func_74764_b("PouchColor");
	}

	/** The dye colour as RGB; the undyed leather colour when not dyed. */
	public static int getPouchColor(ItemStack pouch) {
		return isPouchDyed(pouch) ? pouch.func_77978_p().func_74762_e("PouchColor") : 0xA56E4C;
	}
}
