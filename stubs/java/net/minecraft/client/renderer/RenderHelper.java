// Stand-in for Minecraft 1.7.10 (host, not served by any registry): switches item and entity lighting.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

public class RenderHelper {
	public static void func_74519_b() {
		GL11.glEnable(GL11.GL_LIGHTING);
	}

	public static void func_74518_a() {
		GL11.glDisable(GL11.GL_LIGHTING);
	}

	public static void func_74520_c() {
		GL11.glPushMatrix();
		func_74519_b();
		GL11.glPopMatrix();
	}
}
