// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the display size in GUI pixels: the largest whole scale that
// keeps at least 320 by 240 of them.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
	private final int scaledWidth, scaledHeight;

	public ScaledResolution(Minecraft mc, int width, int height) {
		int scale = 1;
		while (width / (scale + 1) >= 320 && height / (scale + 1) >= 240)
			scale++;
		scaledWidth = (width + scale - 1) / scale;
		scaledHeight = (height + scale - 1) / scale;
	}

	public int func_78326_a() {
		return scaledWidth;
	}

	public int func_78328_b() {
		return scaledHeight;
	}
}
