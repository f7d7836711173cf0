// Stand-in for the LOTR mod (host, not served by any registry): client helpers.
package lotr.client;

public class LOTRClientProxy {
	/** A 0..1 alpha as a colour's top byte; never below 4, since the font draws lower alphas opaque. */
	public static int getAlphaInt(float alpha) {
		return Math.max(4, Math.min(255, (int) (alpha * 255.0F)));
	}
}
