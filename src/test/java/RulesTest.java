/*
 * Checks the rules that the jobs rest on by building game objects directly. The first object
 * checked is the top 5 ranking and insertion. The next are box overlap, vector scaling and time
 * text. Last come collisions and goal scoring, player switching and passing. One MIDlet, launched
 * once for the class, provides the device that images and forms need. HighScores keeps its tables
 * in static arrays, so inserts made here change what later instances read.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The rules that the jobs rest on.
 */
public class RulesTest extends MidletHost {

	/** Images and forms need the host's device. */
	@BeforeClass
	public static void host() throws Exception {
		launch();
	}

	@Test
	public void top5RanksByDifferenceThenScoreThenLevel() {
		// 3 min table: fifth place is 2 goals to none at level 1.
		HighScores top5 = new HighScores(app, 1);
		// A score must beat the goals against; 2 to 2 does not.
		assertFalse("score not above goals", top5.isTop5Score(2, 2, 3));
		// Difference 1 is below fifth place's 2.
		assertFalse("smaller difference", top5.isTop5Score(3, 2, 3));
		assertTrue("larger difference", top5.isTop5Score(3, 0, 1));
		// 4 to 2 ties the difference 2, and 4 beats 2 goals.
		assertTrue("same difference, higher score", top5.isTop5Score(4, 2, 1));
		// A full tie with fifth place does not enter.
		assertFalse("same score, same level", top5.isTop5Score(2, 0, 1));
		assertTrue("same score, higher level", top5.isTop5Score(2, 0, 2));
	}

	@Test
	public void insertScoreShiftsTheBeatenEntriesDown() {
		HighScores top5 = new HighScores(app, 1);
		// The live row of the static table, so the checks below see each insert in place; it has
		// six slots.
		int[] scores = ((int[][])field(HighScores.class, "scores"))[1];
		// 11 beats all five, going first; the rest shift down, and 2 falls to the sixth slot.
		top5.insertScore(11, 0, 65000, 1);
		assertEquals(0, field(top5, "editIndex"));
		// 65000 is stored as 65, the time divided by 1000.
		assertEquals(65, ((int[][])field(HighScores.class, "times"))[1][0]);
		assertArrayEquals(new int[] {11, 10, 8, 6, 4, 2}, scores);

		// 5 beats only 4, so it takes index 4 and 4 moves to the last slot.
		top5.insertScore(5, 0, 0, 1);
		assertEquals(4, field(top5, "editIndex"));
		assertArrayEquals(new int[] {11, 10, 8, 6, 5, 4}, scores);

		top5.insertScore(3, 0, 0, 1);
		// Beating no place leaves the edit index at Integer.MAX_VALUE.
		assertEquals(Integer.MAX_VALUE, field(top5, "editIndex"));
	}

	@Test
	public void boxesThatOnlyShareAnEdgeDoNotOverlap() {
		Box a = box(0, 0, 10, 10);
		// a ends at x 10 where the other box begins, so they only touch.
		assertFalse(a.overlaps(box(10, 0, 20, 10)));
		assertTrue(a.overlaps(box(9, 9, 20, 20)));
	}

	static Box box(int x1, int y1, int x2, int y2) {
		Box b = new Box();
		b.min = new Vec2(x1, y1);
		b.max = new Vec2(x2, y2);
		return b;
	}

	@Test
	public void normalizeScalesTheLargerComponentTo16() {
		// 6 is the larger magnitude, so the factor is 16/6, and 3 becomes 8.
		Vec2 v = new Vec2(3, -6);
		v.normalize();
		assertEquals("[8,-16]", v.toString());
		Vec2 zero = new Vec2();
		zero.normalize();
		assertEquals("[0,0]", zero.toString());
	}

	@Test
	public void formatTimePadsOnlyBelowTen() {
		// 7 gains a leading zero; 100 stays as is.
		assertEquals("07:12", Util.formatTime(7, 12));
		assertEquals("100:00", Util.formatTime(100, 0));
	}

	@Test
	public void playersBlockByTheCloserAxisAndNeverBlockTheBall() {
		Player2 player = new Player2(10, 10, 8, 8, 16);
		Player2 side = mover(19, 12, -32, 0);
		// Moving only in x, the side mover is flagged on axis 1.
		assertTrue(player.collide(side));
		assertEquals(1, side.collisionFlags);

		Player2 diagonal = mover(19, 19, -64, -64);
		assertTrue(player.collide(diagonal));
		// Hitting diagonally, both axes are flagged, giving 3.
		assertEquals(3, diagonal.collisionFlags);

		Chaser ball = new Chaser(12, 12, 5, 5, 0);
		ball.predictMove();
		// The ball touches the player yet is flagged on no axis.
		assertTrue(player.collide(ball));
		assertEquals(0, ball.collisionFlags);
	}

	static Player2 mover(int x, int y, int vx, int vy) {
		Player2 p = new Player2(x, y, 8, 8, -16);
		p.setVelocity(vx, vy);
		// The move is predicted so that collide sees where the mover is heading.
		p.predictMove();
		return p;
	}

	@Test
	public void barrierBlocksOnlyXAndThePitchEdgeEachAxisItCrosses() {
		Player2 other = mover(1, 50, -16, 0);
		assertTrue(new Barrier(-4, 45, 5, 35, 16).collide(other));
		assertEquals(1, other.collisionFlags);

		BallSprite pitch = new BallSprite(0, 0, 128, 118, 0);
		Player2 edge = mover(1, 60, -16, -16);
		// Only the left edge is crossed at y 60, so only flag 1 is set.
		assertTrue(pitch.collide(edge));
		assertEquals(1, edge.collisionFlags);
		assertFalse(pitch.collide(mover(60, 60, -16, -16)));
	}

	@Test
	public void goalsCountForTheSideWhoseBarrierWasNotHit() {
		GameCanvas game = new GameCanvas(app);
		// A positive argument credits side 2, a negative one side 1.
		game.scoreGoal(16);
		assertEquals(0, game.score1);
		assertEquals(1, game.score2);
		game.scoreGoal(-16);
		assertEquals(1, game.score1);
		assertEquals(2, game.gameStatus);
	}

	@Test
	public void switchingPlayerWrapsAndPassesWhenHoldingTheBall() {
		GameCanvas game = new GameCanvas(app);
		game.initObjects();
		// Status 4 lets switching act.
		game.gameStatus = 4;
		game.cycleActivePlayer();
		// Each switch moves to the next object in order, from 1 through 3.
		assertSame(game.objects[1], game.activePlayer);
		game.cycleActivePlayer();
		game.cycleActivePlayer();
		assertSame(game.objects[3], game.activePlayer);

		// Holding the ball, the player passes to the teammate nearest ahead: 2, at x 29.
		game.setBallHolder(game.activePlayer);
		game.ball.setTarget(game.activePlayer);
		game.cycleActivePlayer();
		assertSame(game.objects[2], game.activePlayer);
		// The pass frees the ball and sets it moving.
		assertNull(game.ballPossessor);
		assertTrue(game.ball.moving);
	}
}
