import javax.microedition.lcdui.Graphics;

/**
 * Positions are kept ×16, and boxes are in whole pixels. prevPosition is what moves each frame.
 */
public abstract class Actor {
	// local position coordinates * 16
	public Vec2 position = null;
	// position * 16 that is moved every frame; position keeps the start
	public Vec2 prevPosition = null;

	public Vec2 size = null; // actor size in pixels

	public Vec2 velocity = null;
	public boolean moving = false;
	public int speed = 0;

	// axis-aligned bounding box for hit detection
	public Box hitBox = null;

	public Vec2 displacement = null;

	// Bounding box for the next frame
	public Box nextBox = null;

	public byte collisionFlags = 0;

	public Actor(int x, int y, int w, int h, int speed) {
		// position is * 16
		position = new Vec2(x << 4, y << 4);
		prevPosition = (Vec2)position.copy();

		velocity = new Vec2(speed, 0);

		size = new Vec2(w, h);
		this.speed = speed;

		hitBox = new Box();
		updateBox(hitBox);

		nextBox = new Box();
		displacement = new Vec2();
	}

	public abstract int getType();

	// actor box in world coordinates (not *16)
	public void updateBox(Box aBox) {
		aBox.min.yCoord = prevPosition.yCoord >> 4;
		aBox.min.xCoord = prevPosition.xCoord >> 4;
		aBox.max.xCoord = aBox.min.xCoord + size.xCoord;
		aBox.max.yCoord = aBox.min.yCoord + size.yCoord;
	}

	public void onStep() {
	}

	public void predictMove() {
		if (moving) {
			// + binds before >>, so this is (prev + velocity) >> 4. With x 160 and velocity 16 it
			// gives 11.
			nextBox.min.xCoord = prevPosition.xCoord + velocity.xCoord >> 4;
			nextBox.min.yCoord = prevPosition.yCoord + velocity.yCoord >> 4;
			nextBox.max.xCoord = nextBox.min.xCoord + size.xCoord;
			nextBox.max.yCoord = nextBox.min.yCoord + size.yCoord;
		} else {
			updateBox(nextBox);
		}

		// The pixel step for this frame. setCollisionFlag zeroes one axis of it when that axis is
		// blocked.
		displacement.xCoord = nextBox.min.xCoord - hitBox.min.xCoord;
		displacement.yCoord = nextBox.min.yCoord - hitBox.min.yCoord;
	}

	//Check if this actor collides with 'other' (by default x and y)
	public boolean collide(Actor other) {
		// By default a hit blocks the other actor on both axes.
		if (hitBox.overlaps(other.nextBox)) {
			other.setCollisionFlag((byte) 1);
			other.setCollisionFlag((byte) 2);
			return true;
		}

		return false;
	}

	public int resolveCollision(Actor other) {
		stop();
		return 1;
	}

	public void setCollisionFlag(byte flag) {
		switch (flag) {
		case 1:
			displacement.xCoord = 0;
			break;
		case 2:
			displacement.yCoord = 0;
			break;
		}

		// Bit 1 blocks x and bit 2 blocks y. Both bits last only until applyMove.
		collisionFlags |= flag;
	}

	public void applyMove() {
		if (this.moving) {
			if ((collisionFlags & 1) == 0) {
				prevPosition.xCoord += velocity.xCoord;
			}

			if ((collisionFlags & 2) == 0) {
				prevPosition.yCoord += velocity.yCoord;
			}
		}

		updateBox(hitBox);

		collisionFlags = 0;
	}

	public void stop() {
		moving = false;
		// Stopping resets the heading to (speed, 0), so an idle actor faces its team's direction.
		velocity.xCoord = speed;
		velocity.yCoord = 0;
	}

	public void setVelocity(int x, int y) {
		// Zero only when both x and y are zero.
		if ((x | y) == 0) {
			stop();
		} else {
			velocity.xCoord = x;
			velocity.yCoord = y;
			moving = true;
		}
	}

	public String toString() {
		return "(type: " + getType() + "; dir:"
			+ velocity.toString() + "; move:" + moving
			+ "; dirPrev:" + displacement.toString()
			+ "; kolize:" + collisionFlags + ")";
	}

	protected abstract void draw(Graphics g); 
}
