// Stand-in for the LOTR mod (host, not served by any registry): LOTR's weapon enchantments, by name.
package lotr.common.enchant;

import java.util.ArrayList;
import java.util.List;

public class LOTREnchantment {
	public static final List<LOTREnchantment> allEnchantments = new ArrayList<LOTREnchantment>();
	public static final LOTREnchantment sharp1 = new LOTREnchantment("sharp1");
	public static final LOTREnchantment baneOrc = new LOTREnchantment("baneOrc");

	public final String enchantName;

	public LOTREnchantment(String enchantName) {
		this.enchantName = enchantName;
		allEnchantments.add(this);
	}

	public static LOTREnchantment getEnchantmentByName(String name) {
		for (LOTREnchantment enchantment : allEnchantments)
			if (enchantment.enchantName.equals(name))
				return enchantment;
		return null;
	}
}
