// Stand-in for Minecraft 1.7.10 (host, not served by any registry): GL helpers over the GL11 stand-in.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

public class OpenGlHelper {
	public static int field_77478_a = 33984;
	public static int field_77476_b = 33985;
	/** The texture unit later texture calls apply to. */
	public static int activeTexture = field_77478_a;

	public static void func_77473_a(int texture) {
		activeTexture = texture;
	}

	public static void func_148821_a(int srcColour, int dstColour, int srcAlpha, int dstAlpha) {
		GL11.glBlendFunc(srcColour, dstColour);
	}
}
