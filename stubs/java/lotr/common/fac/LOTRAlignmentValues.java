// Stand-in for the LOTR mod (host, not served by any registry): alignment numbers.
package lotr.common.fac;

import java.text.DecimalFormat;

public class LOTRAlignmentValues {
	/** Grouped, one decimal, and a "+" before positive values: 1234.5 shows as "+1,234.5". */
	public static String formatAlignForDisplay(float alignment) {
		return (alignment > 0 ? "+" : "") + new DecimalFormat("#,##0.0").format(alignment);
	}
}
