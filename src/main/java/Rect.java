/**
 * Axis-aligned rectangle in pixels; edges that only touch do not overlap.
 */
public class Rect {
	public int x;
	public int y;
	public int width;
	public int height;

	public Rect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Starts at 0,0, for rectangles whose x and y are set afterwards.
	 */
	public Rect(int width, int height) {
		this(0, 0, width, height);
	}

	public boolean intersects(Rect r) {
		return r.x < x + width && x < r.x + r.width && r.y < y + height && y < r.y + r.height;
	}

	/**
	 * Left and top edges are inside, right and bottom outside: a 16 by 32 rect at 0,0 holds 15,31
	 * but not 16,0.
	 */
	public boolean contains(int px, int py) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}
}
