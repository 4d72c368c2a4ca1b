/**
 * Mutable integer 2D vector; its scaling methods first normalize so the larger component is ±16,
 * then shift left, negating when the shift argument is negative.
 */
public class Vec2 {
	public int yCoord;
	public int xCoord;

	public Vec2() {}

	public Vec2(int x, int y) {
		this.xCoord = x;
		this.yCoord = y;
	}

	public int chebyshevLength() {
		return Math.max(Math.abs(xCoord), Math.abs(yCoord));
	}

	public int manhattanLength() {
		return Math.abs(xCoord) + Math.abs(yCoord);
	}

	public void normalize() {
		int l = chebyshevLength();
		if (l != 0) {
			// (3, -6) has length 6 and becomes (8, -16); integer division truncates.
			xCoord = (xCoord << 4) / l;
			yCoord = (yCoord << 4) / l;
		}
	}

	public void shiftByLength(int shift) {
		// The shift amount is computed from the length before normalize discards it.
		int a = 16 + Math.abs(shift) - (manhattanLength() >> 7);
		normalize();
		xCoord <<= a;
		yCoord <<= a;

		if (shift < 0) {
			xCoord = -xCoord;
			yCoord = -yCoord;
		}
	}

	public void multiplyByLength(int shift) {
		int l = manhattanLength();

		int a = 16 + Math.abs(shift) - (10);
		normalize();
		xCoord *= l;
		yCoord *= l;
		xCoord <<= a;
		yCoord <<= a;

		if (shift < 0) {
			xCoord = -xCoord;
			yCoord = -yCoord;
		}
	}

	public void normalizeAndShift(int shift) {
		int a = 16 + Math.abs(shift);
		normalize();
		xCoord <<= a;
		yCoord <<= a;

		if (shift < 0) {
			xCoord = -xCoord;
			yCoord = -yCoord;
		}
	}

	public Object copy() {
		return new Vec2(xCoord, yCoord);
	}

	public String toString() {
		return "[" + xCoord + "," + yCoord + "]";
	}
}
