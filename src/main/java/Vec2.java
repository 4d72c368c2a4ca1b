public class Vec2 {
	public int y;
	public int x;

	public Vec2() {}

	public Vec2(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int chebyshevLength() {
		return Math.max(Math.abs(x), Math.abs(y));
	}

	public int manhattanLength() {
		return Math.abs(x) + Math.abs(y);
	}

	/**
	 * Scales so the larger component becomes ±16. For example (3,-6) becomes (8,-16). A zero
	 * vector is left unchanged.
	 */
	public void normalize() {
		int l = chebyshevLength();
		if (l != 0) {
			x = (x << 4) / l;
			y = (y << 4) / l;
		}
	}

	public void shiftByLength(int shift) {
		// The shift is computed from the length before normalize changes it.
		int a = 16 + Math.abs(shift) - (manhattanLength() >> 7);
		normalize();
		x <<= a;
		y <<= a;

		if (shift < 0) {
			x = -x;
			y = -y;
		}
	}

	public void multiplyByLength(int shift) {
		int l = manhattanLength();

		int a = 16 + Math.abs(shift) - (10);
		normalize();
		x *= l;
		y *= l;
		x <<= a;
		y <<= a;

		if (shift < 0) {
			x = -x;
			y = -y;
		}
	}

	public void normalizeAndShift(int shift) {
		int a = 16 + Math.abs(shift);
		normalize();
		x <<= a;
		y <<= a;

		if (shift < 0) {
			x = -x;
			y = -y;
		}
	}

	public Object copy() {
		return new Vec2(x, y);
	}

	public String toString() {
		return "[" + x + "," + y + "]";
	}
}
