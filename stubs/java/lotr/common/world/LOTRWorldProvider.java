// Stand-in for the LOTR mod (host, not served by any registry): the Middle-earth dimension.
package lotr.common.world;

import lotr.common.LOTRDimension;

import net.minecraft.world.WorldProvider;

public class LOTRWorldProvider extends WorldProvider {
	public LOTRWorldProvider() {
		field_76574_g = LOTRDimension.MIDDLE_EARTH.dimensionID;
	}
}
