// Stand-in for the LOTR mod (host, not served by any registry): LOTR's own settings.
package lotr.common;

public class LOTRConfig {
	/** LOTR's melee attack meter in the bottom right. */
	public static boolean meleeAttackMeter = true;
	public static boolean alwaysShowAlignment = false;
	public static int alignmentXOffset = 0;
	public static int alignmentYOffset = 0;
}
