import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The football pitch, represented by a sprite.
 */
public class BallSprite extends Actor {

    ///////////////////////////////////////////////////////////////////
    // CLASS CONSTANTS
    ///////////////////////////////////////////////////////////////////

    /**
     * The pitch's image.
     */
    public static Image pitchImage = Util.loadImage("gf");

    ///////////////////////////////////////////////////////////////////
    // CONSTRUCTOR
    ///////////////////////////////////////////////////////////////////

    /**
     * Constructs the pitch at the specified initial position.
     *
     * @param x      the initial horizontal position, in pixels
     * @param y      the initial vertical position, in pixels
     * @param width  the sprite width, in pixels
     * @param height the sprite height, in pixels
     * @param speed  the horizontal speed component, in pixels per
     *               frame
     */
    public BallSprite(int x, int y, int width, int height, int speed) {
        super(x, y, width, height, speed);
    }

    ///////////////////////////////////////////////////////////////////
    // INTERFACE METHODS
    ///////////////////////////////////////////////////////////////////

    /**
     * Identifies the actor type.
     *
     * @return 1, the type of the pitch
     */
    public int getType() {
        // Type 1 lets other code tell the pitch apart from other actors.
        return 1;
    }

    /**
     * Makes the collision box unbounded on all 4 sides.
     *
     * @param box the collision box
     */
    public void updateBox(Box box) {
        // Unbounded on all 4 sides
        box.min.yCoord = Integer.MIN_VALUE;
        // The pitch's own box spans the whole int range, so any overlap test against it succeeds
        // wherever the pitch is.
        box.min.xCoord = Integer.MIN_VALUE;
        box.max.yCoord = Integer.MAX_VALUE;
        box.max.xCoord = Integer.MAX_VALUE;
    }

    /**
     * Checks the actor's next box against the field bounds and flags
     * each direction in which it crosses them.
     *
     * @param player the actor to check
     *
     * @return true if any bound was crossed, false otherwise
     */
    public boolean collide(Actor player) {
        // The result is true whenever the actor's next box leaves the area.
        boolean outOfBounds = false;

        // If the next box leaves the field horizontally
        if (player.nextBox.min.xCoord < 1 || player.nextBox.max.xCoord > 125) {

            // Flag a horizontal collision
            player.setCollisionFlag((byte) 1);
            // Both flags can be set in one call when a corner of the area is crossed.
            outOfBounds = true;
        }

        // If the next box leaves the field vertically
        if (player.nextBox.min.yCoord < 23 || player.nextBox.max.yCoord > 103) {

            // Flag a vertical collision
            player.setCollisionFlag((byte) 2);
            // Vertical bounds run from 23 to 103, horizontal ones from 1 to 125.
            outOfBounds = true;
        }
        return outOfBounds;
    }

    /**
     * Draws the pitch at its current position.
     *
     * @param g the graphics objects
     */
    protected void draw(Graphics g) {
        // Shifting by 4 converts sixteenths to whole pixels, so 336 draws at 21. Negative
        // positions round downward: -1 draws at -1.
        g.drawImage(pitchImage, prevPosition.xCoord >> 4, prevPosition.yCoord >> 4, Graphics.TOP | Graphics.LEFT);
    }
}
