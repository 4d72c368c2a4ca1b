/**
 * A computer-controlled player.
 */
public class PlayerAgent extends Player2 {

    /**
     * The point on the screen the player has to move to.
     */
    public Vec2 target = null;

    /**
     * Reference to the game that the player is part of.
     */
    GameCanvas match = null;

    /**
     * A vector used for behavioral decisions, defined as a class
     * member to avoid the overhead of creating local instances.
     */
    static Vec2 moveVector = new Vec2();

    /**
     * Another vector used for behavioral decisions, defined as a
     * class member to avoid the overhead of creating local instances.
     */
    static Vec2 tempVector = new Vec2();

    /**
     * Constructs a new computer-controlled player at the specified
     * position, assigned to the specified home (initial) position.
     *
     * @param match   the match that this player belong to
     * @param x       the initial horizontal position, in pixels
     * @param y       the initial vertical position, in pixels
     * @param homeX   the home position's horizontal coordinate, in pixels
     * @param homeY   the home position's vertical coordinate, in pixels
     * @param width   the sprite width, in pixels
     * @param height  the sprite height, in pixels
     * @param speed   the horizontal speed component, in pixels per
     *                frame
     */
    public PlayerAgent(GameCanvas match, int x, int y, int homeX, int homeY,
            int width, int height, int speed) {

        // Call the sprite constructor to initialize the player
        super(x, y, width, height, speed);

        // Set the target to the home position
        target = new Vec2(homeX << 4, homeY << 4);

        // Set the match reference
        this.match = match;
    }

    /**
     * Changes the movement direction depending on the state of the match.
     */
    public void onStep() {

        // If the user does not control the player
        if (!controlled) {
            // Positions here use sixteenths of a pixel, as the constructor's shift shows: pixel 3
            // becomes 48. moveVector and tempVector are static and shared by every agent, so
            // onStep must never run for two agents at once. No value in them survives from one
            // call to the next.
            switch (match.possessionMark) {
                case 84: {

                    // The ball-holding agent steers toward the goal point and away from objects 1
                    // to 3. Every other agent blends goal, home target, nearby objects and the
                    // ball.
                    if (this == match.ballPossessor) {

                        // Initialize the movement vector with the goal position
                        moveVector.xCoord = 336 - prevPosition.xCoord;
                        moveVector.yCoord = 992 - prevPosition.yCoord;
                        // Manhattan distance is measured before normalizing. For an offset of
                        // (100, -50) it is 150, well under the 496 shooting range.
                        int distanceToGoal = moveVector.manhattanLength();
                        moveVector.normalizeAndShift(3);

                        // Add the disance from other contribution
                        for (int i = 1; i <= 3; i++) {
                            tempVector.xCoord = match.objects[i].prevPosition.xCoord -
                                                prevPosition.xCoord;
                            tempVector.yCoord = match.objects[i].prevPosition.yCoord -
                                                prevPosition.yCoord;
                            tempVector.shiftByLength(-3);
                            moveVector.xCoord += tempVector.xCoord;
                            moveVector.yCoord += tempVector.yCoord;
                        }

                        // Normalize the vector into a direction
                        moveVector.normalize();

                        // If we are in the line of fire and the ball is pointing at the goal,
                        // then shoot the ball
                        if (distanceToGoal < 496 &&
                            moveVector.xCoord <= 0) {
                            // Shoots only within range and when the combined direction has no
                            // positive x component.
                            match.passBall();
                        }

                        // Otherwise, if we have nowhere to go, then pass the ball to someone else
                        else if (moveVector.xCoord == 16) {
                            // An x of exactly 16 after normalizing hands control to the nearest
                            // teammate instead of moving.
                            match.pickNearestTeammate();
                        }

                        // Otherwise, just move in the calculated direction
                        else {
                            setVelocity(moveVector.xCoord, moveVector.yCoord);
                        }
                    }

                    // Otherwise, the player moves without the ball
                    else {

                        // Initialize the movement vector with the goal position
                        moveVector.xCoord = 336 - prevPosition.xCoord;
                        moveVector.yCoord = 992 - prevPosition.yCoord;

                        // Normalize the movement vector that we have so far
                        moveVector.normalizeAndShift(1);

                        // Add the target contribution
                        tempVector.xCoord = target.xCoord - prevPosition.xCoord;
                        tempVector.yCoord = target.yCoord - prevPosition.yCoord;
                        tempVector.multiplyByLength(1);
                        moveVector.xCoord += tempVector.xCoord;
                        moveVector.yCoord += tempVector.yCoord;

                        // Add the disance from other contribution
                        for (int i = 1; i <= 6; i++) {
                            tempVector.xCoord = match.objects[i].prevPosition.xCoord -
                                                prevPosition.xCoord;
                            tempVector.yCoord = match.objects[i].prevPosition.yCoord -
                                                prevPosition.yCoord;
                            tempVector.shiftByLength(-2);
                            moveVector.xCoord += tempVector.xCoord;
                            moveVector.yCoord += tempVector.yCoord;
                        }

                        // Add the ball contribution
                        if (speed == 16) {
                            tempVector.xCoord = match.ball.prevPosition.xCoord -
                                                prevPosition.xCoord;
                            tempVector.yCoord = match.ball.prevPosition.yCoord -
                                                prevPosition.yCoord;
                            tempVector.shiftByLength(4);
                            moveVector.xCoord += tempVector.xCoord;
                            moveVector.yCoord += tempVector.yCoord;
                        }

                        // Normalize the vector into a direction
                        moveVector.normalize();

                        // Change the velocity to recognize the newly found direction
                        setVelocity(moveVector.xCoord, moveVector.yCoord);
                    }
                    break;
                }

                case 100: {

                    // Initialize the movement vector with the ball position
                    moveVector.xCoord = match.ball.prevPosition.xCoord -
                                        prevPosition.xCoord;
                    moveVector.yCoord = match.ball.prevPosition.yCoord -
                                        prevPosition.yCoord;

                    // Normalize and assign a weight to the ball contribution
                    moveVector.shiftByLength(4);

                    // Add the target ontribution
                    tempVector.xCoord = target.xCoord - prevPosition.xCoord;
                    tempVector.yCoord = target.yCoord - prevPosition.yCoord;
                    tempVector.multiplyByLength(2);
                    moveVector.xCoord += tempVector.xCoord;
                    moveVector.yCoord += tempVector.yCoord;

                    // Normalize the vector into a direction
                    moveVector.normalize();

                    // Change the velocity to recognize the newly found direction
                    setVelocity(moveVector.xCoord, moveVector.yCoord);
                    break;
                }

                case 116: {

                    // Initialize the movement vector with the goal position
                    moveVector.xCoord = 1680 - prevPosition.xCoord;
                    moveVector.yCoord = 992 - prevPosition.yCoord;

                    // Normalize the movement vector that we have so far
                    moveVector.normalizeAndShift(1);

                    // Add the target contribution
                    tempVector.xCoord = target.xCoord - prevPosition.xCoord;
                    tempVector.yCoord = target.yCoord - prevPosition.yCoord;
                    tempVector.multiplyByLength(1);
                    moveVector.xCoord += tempVector.xCoord;
                    moveVector.yCoord += tempVector.yCoord;

                    // Add the disance from other contribution
                    for (int i = 1; i <= 6; i++) {
                        tempVector.xCoord = match.objects[i].prevPosition.xCoord -
                                            prevPosition.xCoord;
                        tempVector.yCoord = match.objects[i].prevPosition.yCoord -
                                            prevPosition.yCoord;
                        tempVector.shiftByLength(-2);
                        moveVector.xCoord += tempVector.xCoord;
                        moveVector.yCoord += tempVector.yCoord;
                    }

                    // Add the ball contribution
                    if (speed == -16) {
                        tempVector.xCoord = match.ball.prevPosition.xCoord -
                                            prevPosition.xCoord;
                        tempVector.yCoord = match.ball.prevPosition.yCoord -
                                            prevPosition.yCoord;
                        tempVector.shiftByLength(match.getBallWeight());
                        moveVector.xCoord += tempVector.xCoord;
                        moveVector.yCoord += tempVector.yCoord;
                    }

                    // Normalize the vector into a direction
                    moveVector.normalize();

                    // Change the velocity to recognize the newly found direction
                    setVelocity(moveVector.xCoord, moveVector.yCoord);
                    break;
                }
            }
        }
    }
}
