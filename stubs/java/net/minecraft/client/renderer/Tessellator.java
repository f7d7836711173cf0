// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the vertex batcher. Each batch drawn is recorded with its
// vertices and colour: the colour set on the batch, or else the GL colour at the time of drawing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Tessellator {
	public static final Tessellator field_78398_a = new Tessellator();
	public final List<Quads> drawn = new ArrayList<Quads>();
	private List<double[]> vertices = new ArrayList<double[]>();
	private Integer colour;

	public static class Quads {
		public final int colour;
		/** x, y, z of each vertex. */
		public final List<double[]> vertices;

		Quads(int colour, List<double[]> vertices) {
			this.colour = colour;
			this.vertices = vertices;
		}

		public double minX() {
			return -bound(0, -1);
		}

		public double maxX() {
			return bound(0, 1);
		}

		public double minY() {
			return -bound(1, -1);
		}

		/** The largest of the vertices' coordinate on that axis, each times sign. */
		private double bound(int axis, int sign) {
			double bound = -Double.MAX_VALUE;
			for (double[] vertex : vertices)
				bound = Math.max(bound, vertex[axis] * sign);
			return bound;
		}
	}

	public void func_78382_b() {
		vertices = new ArrayList<double[]>();
		colour = null;
	}

	/** An opaque RGB colour for the vertices that follow. */
	public void func_78378_d(int rgb) {
		colour = 0xFF000000 | rgb;
	}

	/** An ARGB colour for the vertices that follow. */
	public void setColour(int argb) {
		colour = argb;
	}

	public void func_78377_a(double x, double y, double z) {
		vertices.add(new double[] { x, y, z });
	}

	public void func_78374_a(double x, double y, double z, double u, double v) {
		func_78377_a(x, y, z);
	}

	public int func_78381_a() {
		drawn.add(new Quads(colour != null ? colour : GL11.currentColour(), vertices));
		int count = vertices.size();
		func_78382_b();
		return count;
	}
}
