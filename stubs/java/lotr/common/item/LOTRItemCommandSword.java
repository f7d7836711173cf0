// Stand-in for the LOTR mod (host, not served by any registry): the sword that commands hired units.
package lotr.common.item;

import net.minecraft.item.Item;

public class LOTRItemCommandSword extends Item {
	public LOTRItemCommandSword(String name) {
		super(name);
	}
}
