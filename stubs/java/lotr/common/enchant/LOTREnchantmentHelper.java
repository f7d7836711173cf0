// Stand-in for the LOTR mod (host, not served by any registry): which items take enchantments, and an item's enchantments,
// kept as compounds with a "Name" in its "LOTREnch" tag list.
package lotr.common.enchant;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;

public class LOTREnchantmentHelper {
	/** Items that wear out can be reforged. */
	public static boolean isReforgeable(ItemStack stack) {
		return stack.func_77973_b().maxDamage > 0;
	}

	public static List<LOTREnchantment> getEnchantList(ItemStack stack) {
		List<LOTREnchantment> enchants = new ArrayList<LOTREnchantment>();
		if (stack.func_77942_o()) {
			NBTTagList tags = stack.func_77978_p().func_150295_c("LOTREnch", 10);
			for (int i = 0; i < tags.func_74745_c(); i++) {
				LOTREnchantment enchant = LOTREnchantment.getEnchantmentByName(tags.func_150305_b(i).func_74779_i("Name"));
				if (enchant != null)
					enchants.add(enchant);
			}
		}
		return enchants;
	}
}
