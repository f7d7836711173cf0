// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the font. Every string drawn is recorded with its position and
// colour and whether the depth test was on (so walls would hide it); every character is 6 pixels wide, and a "\u00a7x" formatting code takes no width.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class FontRenderer {
	public int field_78288_b = 9;
	public final List<Drawn> drawn = new ArrayList<Drawn>();

	public static class Drawn {
		public final String text;
		public final int x, y, colour;
		public final boolean depthTest = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);

		Drawn(String text, int x, int y, int colour) {
			this.text = text;
			this.x = x;
			this.y = y;
			this.colour = colour;
		}

		@Override
		public String toString() {
			return "\"" + text + "\" at " + x + "," + y + " colour " + Integer.toHexString(colour);
		}
	}

	public int func_78256_a(String text) {
		int width = 0;
		for (int i = 0; text != null && i < text.length(); i++) {
			if (text.charAt(i) == '\u00a7')
				i++;
			else
				width += 6;
		}
		return width;
	}

	public int func_78261_a(String text, int x, int y, int colour) {
		return func_85187_a(text, x, y, colour, true);
	}

	public int func_78276_b(String text, int x, int y, int colour) {
		return func_85187_a(text, x, y, colour, false);
	}

	/** A colour with an alpha byte below 4 is drawn opaque. */
	public int func_85187_a(String text, int x, int y, int colour, boolean shadow) {
		if ((colour & 0xFC000000) == 0)
			colour |= 0xFF000000;
		drawn.add(new Drawn(text, x, y, colour));
		return x + func_78256_a(text);
	}
}
