// Stand-in for LWJGL 2's GL11 (served, but it needs a native OpenGL display, and has no Arm natives):
// keeps the GL state the callers set (capabilities, colour, blend, depth mask, a modelview matrix
// stack) so a frame's drawing can be read back.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public class GL11 {
	public static final int GL_ZERO = 0;
	public static final int GL_ONE = 1;
	public static final int GL_SRC_ALPHA = 770;
	public static final int GL_ONE_MINUS_SRC_ALPHA = 771;
	public static final int GL_LIGHTING = 2896;
	public static final int GL_COLOR_MATERIAL = 2903;
	public static final int GL_DEPTH_TEST = 2929;
	public static final int GL_BLEND = 3042;
	public static final int GL_TEXTURE_2D = 3553;
	public static final int GL_TEXTURE_WRAP_S = 10242;
	public static final int GL_REPEAT = 10497;

	private static final Set<Integer> enabled = new HashSet<Integer>();
	private static final float[] colour = { 1, 1, 1, 1 };
	private static final Deque<double[]> stack = new ArrayDeque<double[]>();
	private static double[] matrix = identity();
	public static boolean depthMask = true;
	/**
	 * Initially GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA here; OpenGL starts with GL_ONE and
	 * GL_ZERO.
	 */
	public static int blendSrc = GL_SRC_ALPHA, blendDst = GL_ONE_MINUS_SRC_ALPHA;

	public static void glEnable(int cap) {
		enabled.add(cap);
	}

	public static void glDisable(int cap) {
		enabled.remove(cap);
	}

	public static boolean glIsEnabled(int cap) {
		return enabled.contains(cap);
	}

	public static void glColor4f(float red, float green, float blue, float alpha) {
		colour[0] = red;
		colour[1] = green;
		colour[2] = blue;
		colour[3] = alpha;
	}

	/** The GL colour as ARGB, each part clamped to 0..1. */
	public static int currentColour() {
		int argb = 0;
		for (int i : new int[] { 3, 0, 1, 2 })
			argb = (argb << 8) | Math.round(Math.max(0, Math.min(1, colour[i])) * 255);
		return argb;
	}

	public static void glBlendFunc(int sfactor, int dfactor) {
		blendSrc = sfactor;
		blendDst = dfactor;
	}

	public static void glDepthMask(boolean flag) {
		depthMask = flag;
	}

	/**
	 * Ignored here; OpenGL sets the current normal.
	 */
	public static void glNormal3f(float x, float y, float z) {
	}

	/**
	 * Ignored here; OpenGL sets the bound texture's parameter.
	 */
	public static void glTexParameterf(int target, int pname, float param) {
	}

	public static void glPushMatrix() {
		// No depth limit here; OpenGL's modelview stack overflows past its maximum depth, which is
		// at least 32.
		stack.push(matrix.clone());
	}

	public static void glPopMatrix() {
		// An empty stack throws NoSuchElementException here; OpenGL records GL_STACK_UNDERFLOW and
		// keeps the matrix.
		matrix = stack.pop();
	}

	public static void glTranslatef(float x, float y, float z) {
		glTranslated(x, y, z);
	}

	public static void glTranslated(double x, double y, double z) {
		multiply(new double[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, x, y, z, 1 });
	}

	public static void glScalef(float x, float y, float z) {
		glScaled(x, y, z);
	}

	public static void glScaled(double x, double y, double z) {
		multiply(new double[] { x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1 });
	}

	public static void glRotatef(float angle, float x, float y, float z) {
		double length = Math.sqrt(x * x + y * y + z * z);
		double ax = x / length, ay = y / length, az = z / length;
		double c = Math.cos(Math.toRadians(angle)), s = Math.sin(Math.toRadians(angle)), t = 1 - c;
		multiply(new double[] {
				t * ax * ax + c, t * ax * ay + s * az, t * ax * az - s * ay, 0,
				t * ax * ay - s * az, t * ay * ay + c, t * ay * az + s * ax, 0,
				t * ax * az + s * ay, t * ay * az - s * ax, t * az * az + c, 0,
				0, 0, 0, 1 });
	}

	/** Where a point lands under the current modelview matrix. */
	public static double[] transform(double x, double y, double z) {
		double[] m = matrix;
		return new double[] { m[0] * x + m[4] * y + m[8] * z + m[12], m[1] * x + m[5] * y + m[9] * z + m[13], m[2] * x + m[6] * y + m[10] * z + m[14] };
	}

	private static void multiply(double[] n) {
		double[] result = new double[16];
		for (int column = 0; column < 4; column++)
			for (int row = 0; row < 4; row++)
				for (int k = 0; k < 4; k++)
					result[column * 4 + row] += matrix[k * 4 + row] * n[column * 4 + k];
		matrix = result;
	}

	private static double[] identity() {
		return new double[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
	}
}
