// Stand-in for LWJGL 2's GL12 (served, but it needs a native OpenGL display): the one constant the
// mod names; the capability is set through GL11.
package org.lwjgl.opengl;

public class GL12 {
	public static final int GL_RESCALE_NORMAL = 32826;
}
