// Stand-in for the LOTR mod (host, not served by any registry): LOTR's dimensions.
package lotr.common;

public enum LOTRDimension {
	MIDDLE_EARTH(100);

	public final int dimensionID;

	LOTRDimension(int dimensionID) {
		this.dimensionID = dimensionID;
	}
}
