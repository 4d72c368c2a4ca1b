/*
 * Actor that draws nothing and whose collide only blocks the other actor's x movement, leaving y
 * free to slide.
 */
import javax.microedition.lcdui.Graphics;

public class Barrier extends Actor {
	public Barrier(int x, int y, int w, int h, int speed) {
		super(x, y, w, h, speed);
	}

	public int getType() {
		return 3;
	}

	public boolean collide(Actor other) {
		if (hitBox.overlaps(other.nextBox)) {
			other.setCollisionFlag((byte)1);

			return true;
		}

		return false;
	}

	protected void draw(Graphics g) {
	}
}
