import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Player2 extends Actor {

	protected boolean controlled = false;
	public static Image sprite6Plain = Util.loadImage("sp6"), sprite6Active = Util.loadImage("ss6"),
			sprite6Opponent = Util.loadImage("se6"), sprite3Plain = Util.loadImage("sp3"),
			sprite3Active = Util.loadImage("ss3"), sprite3Opponent = Util.loadImage("se3");

	public Player2(int x, int y, int w, int h, int speed) {
		super(x, y, w, h, speed);
	}

	public int getType() {
		return 4;
	}

	public boolean collide(Actor other) {
		if (hitBox.overlaps(other.nextBox)) {
			// Type 2 actors count as a hit but are never blocked.
			if (other.getType() == 2) {
				return true;
			}

			// only close contacts block movement
			int dx = Math.abs(hitBox.min.xCoord - other.nextBox.min.xCoord);
			int dy = Math.abs(hitBox.min.yCoord - other.nextBox.min.yCoord);

			// With dx 4 and dy 3 the sum is 7 and only x is blocked. Equal distances block both
			// axes.
			if (dx + dy < 11) {
				// already overlapping now: block both axes
				boolean overlapsNow = false;
				if (hitBox.overlaps(other.hitBox)) {
					overlapsNow = true;
				}

				if (dx >= dy || overlapsNow) {
					other.setCollisionFlag((byte) 1);
				}
				if (dx <= dy || overlapsNow) {
					other.setCollisionFlag((byte) 2);
				}

				return true;
			}
		}

		return false;
	}

	public int resolveCollision(Actor other) {
		switch (other.getType()) {
		case 1:
		case 3:
		case 4:
			// When moving and blocked, rebuild nextBox from the current pixel position plus the
			// remaining displacement. Returning 2 makes runFrame rescan every object.
			if (moving && collisionFlags != 0
					&& (displacement.xCoord != 0 || displacement.yCoord != 0)) {
				nextBox.min.xCoord = (prevPosition.xCoord >> 4) + displacement.xCoord;
				nextBox.min.yCoord = (prevPosition.yCoord >> 4) + displacement.yCoord;
				nextBox.max.xCoord = nextBox.min.xCoord + size.xCoord;
				nextBox.max.yCoord = nextBox.min.yCoord + size.yCoord;

				return 2;
			}
			break;
		}

		return 1;
	}

	protected void draw(Graphics g) {
		int xDir = 0, yDir = 0;

		// Components between -8 and 8 count as no movement on that axis.
		if (velocity.xCoord <= -8) {
			xDir = -1;
		} else if (velocity.xCoord >= 8) {
			xDir = 1;
		}

		if (velocity.yCoord <= -8) {
			yDir = -1;
		} else if (velocity.yCoord >= 8) {
			yDir = 1;
		}

		int transform = 0;
		boolean diagonal = false;
		// xDir*4+yDir gives each of the nine headings a distinct value from -5 to 5. transform is
		// the drawRegion transform (3, 5, 6 rotate by 180, 90, 270 degrees). Diagonals use the
		// ...3 sprite set.
		switch (xDir * 4 + yDir) {
		case -5:
			transform = 5;
			diagonal = true;
			break;
		case -4:
			transform = 3;
			break;
		case -3:
			transform = 3;
			diagonal = true;
			break;
		case -1:
			transform = 5;
			break;
		case 1:
			transform = 6;
			break;
		case 3:
			diagonal = true;
			break;
		case 5:
			transform = 6;
			diagonal = true;
			break;
		}

		if (!diagonal) {
			// The source region takes sprite6Opponent's size, so all six images must match it.
			// Speed 0x10 marks the home side, and controlled marks the active player.
			g.drawRegion(speed == 0x10 ? (controlled ? sprite6Active : sprite6Plain) : sprite6Opponent, 0, 0, 
					sprite6Opponent.getWidth(), sprite6Opponent.getHeight(), transform, prevPosition.xCoord >> 4, prevPosition.yCoord >> 4, Graphics.LEFT | Graphics.TOP);
		} else {
			g.drawRegion(speed == 0x10 ? (controlled ? sprite3Active : sprite3Plain) : sprite3Opponent, 0, 0, 
					sprite6Opponent.getWidth(), sprite6Opponent.getHeight(), transform, prevPosition.xCoord >> 4, prevPosition.yCoord >> 4, Graphics.LEFT | Graphics.TOP);
		}
	}
}
