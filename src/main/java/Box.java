// Stores the 2D bounding rect of an object //
public class Box {
	public Vec2 min; // x and y co-ords of the top-left corner //
	public Vec2 max; // x and y co-ords of the bottom-right corner //

	public Box() {
		min = new Vec2();
		max = new Vec2();
	}

	public String toString() {
		return min.toString() + "," + max.toString();
	}

	// Determine if two dynamic objects are overlapping (colliding) //
	public boolean overlaps(Box other) {
		// Strict comparisons: boxes that only share an edge do not overlap, e.g. max.xCoord 10 and
		// other.min.xCoord 10.
		return (max.xCoord > other.min.xCoord && other.max.xCoord > min.xCoord
				&& max.yCoord > other.min.yCoord && other.max.yCoord > min.yCoord);
	}

}
