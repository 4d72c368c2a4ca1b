/*
 * Models an actor that latches onto a Player2 target and snaps each move to a point at the
 * target's leading edge. After relocate, it flies free along the target's last direction until its
 * stages run out and it stops. Collisions collect other Player2 actors into a six-slot candidate
 * array, and pickRandomTarget draws from that array and empties it. findSpawnPoint works in the
 * unscaled units of hitBox, while prevPosition and velocity carry four fractional bits (×16).
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Chaser extends Actor
{
	Player2 target = null;
	/**
	 * While flying free, stage counts down, and each stage lasts 80*stage/6 moves.
	 */
	int stage = 1;
	int stageTimer = 0;
	Player2 [] candidates;
	int candidateCount = 0;
	protected Random random = new Random();

	public Chaser(int x, int y, int width, int height, int move_speed)
	{
		super(x, y, width, height, move_speed);
		candidates = new Player2[6];
	}

	public int getType()
	{
		return 2;
	}

	/**
	 * A target speed of 8 or more along an axis puts the point at the leading edge on that axis;
	 * otherwise it sits one unit inside the minimum edge. For example, min.x 100 and velocity.x
	 * -10 give x 96 (100-5+1). When both axes are moving, the point is pulled back one unit on
	 * each, so 96 becomes 97.
	 */
	private Vec2 findSpawnPoint()
	{
		int dx = 0;
		int dy = 0;
		Vec2 rv = new Vec2();

		if(target.velocity.xCoord <= -8)
		{
			rv.xCoord = target.hitBox.min.xCoord - 5 + 1;
			dx = -1;
		}
		else if(target.velocity.xCoord >= 8)
		{
			rv.xCoord = target.hitBox.max.xCoord-1;
			dx = 1;
		}
		else
		{
			rv.xCoord = target.hitBox.min.xCoord+1;
		}

		if(target.velocity.yCoord <= -8)
		{
			rv.yCoord = target.hitBox.min.yCoord - 5 + 1;
			dy = -1;
		}
		else if(target.velocity.yCoord >= 8)
		{
			rv.yCoord = target.hitBox.max.yCoord-1;
			dy = 1;
		}
		else
		{
			rv.yCoord = target.hitBox.min.yCoord+1;
		}

		if(dx != 0 && dy != 0)
		{
			rv.xCoord-= dx;
			rv.yCoord-= dy;
		}

		return rv;
	}

	public void predictMove()
	{
		if(target != null)
		{
			Vec2 spawn = findSpawnPoint();

			// The pixel offset is shifted after the subtraction and scaled by 16, so one applyMove
			// lands prevPosition exactly on the spawn point.
			velocity.xCoord = spawn.xCoord - hitBox.min.xCoord << 4;
			velocity.yCoord = spawn.yCoord - hitBox.min.yCoord << 4;
			moving = true;
		}

		super.predictMove();
	}

	public boolean collide(Actor other)
	{
		if(hitBox.overlaps(other.nextBox) && other != target)
		{
			// The cast assumes that every overlapping actor with zero collisionFlags is a Player2.
			if(other.collisionFlags == 0)
				candidates[candidateCount++] = (Player2)other;
		}
		return false;
	}

	public int resolveCollision(Actor other)
	{
		// Type 3 returns 3 and every other type returns 1. A type 1 actor stops this one only
		// while it has no target.
		switch(other.getType())
		{
			case 1:
				if (target == null)
					stop();
				break;
			case 3:
				return 3;
			case 4:
				if (other != target)
					candidates[candidateCount++] = (Player2)other;
				break;
			default:
				break;
		}
		return 1;
	}

	public void setCollisionFlag(byte flag)
	{
	}

	public void applyMove()
	{
		if(moving)
		{
			prevPosition.xCoord += velocity.xCoord;
			prevPosition.yCoord += velocity.yCoord;
			// Only free flight runs the timer. From stage 3 the timer runs 40, then 26, then 13
			// moves, and when stage would reach 0 it is held at 1 and motion stops.
			if (target == null && --stageTimer <= 0)
			{
				stage--;
				stageTimer = (80 * stage) / 6;
				if(stage < 1) 
				{
					stage = 1;
					moving = false;
				}
			}
		}
		updateBox(hitBox);
	}

	public Player2 pickRandomTarget()
	{
		if (target != null)
			candidates[candidateCount++] = target;

		if (candidateCount == 0)
			return null;

		// Scales a 31-bit random value into 0..candidateCount-1. With 3 candidates, a draw of 2^30
		// gives index 1.
		int rand = (int)(((long)Math.abs(random.nextInt()) * candidateCount) /
				2147483648L);

		candidateCount = 0;

		return candidates[rand];
	}

	public void setTarget(Player2 p2)
	{
		target = p2;
		if (target != null)
			stage = 1;

		predictMove();
	}

	public void relocate(Vec2 newPos)
	{
		// The target's direction comes from its move to newPos. This actor is then placed ahead of
		// it with the same velocity and released at stage 3, and the two applyMove calls also take
		// the timer from 40 to 38.
		target.velocity.xCoord = newPos.xCoord - target.prevPosition.xCoord;
		target.velocity.yCoord = newPos.yCoord - target.prevPosition.yCoord;
		target.velocity.normalize();

		Vec2 spawn = findSpawnPoint();
		prevPosition.xCoord = spawn.xCoord << 4;
		prevPosition.yCoord = spawn.yCoord << 4;
		velocity.xCoord = target.velocity.xCoord;
		velocity.yCoord = target.velocity.yCoord;
		moving = true;
		stage = 3;
		stageTimer = (80 * stage) / 6;
		target = null;
		applyMove();
		applyMove();
	}

	protected void draw(Graphics gc)
	{
		gc.drawImage(ballImage,
				prevPosition.xCoord>>4,
				prevPosition.yCoord>>4,
				Graphics.TOP|Graphics.LEFT);
	}

	public static Image ballImage = Util.loadImage("p");
}
