/*
 * Runs the match screen: key handlers turn presses into a held direction and player actions, a
 * StateTicker scheduled by startGame calls runFrame during play, and paint draws the actors,
 * score, clock and banner images. Ten actors share the objects array: slot 0 the ball, 1–3 the
 * home players (speed 16), 4–6 the opponents (speed -16), 7–8 barriers and 9 a full-screen sprite.
 * runFrame moves the players and then the ball, rescanning collisions as needed, and updates
 * possession. Most input and frame methods are synchronized on the canvas, so key events and
 * ticker frames do not interleave.
 */
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas {
	
	public FootBallApp app;
	
	protected Actor[] objects;

	/**
	 * StateTicker advances this; 4 is normal play, the only state in which input moves players,
	 * shoots or passes.
	 */
	protected int gameStatus = 0; // 0 = animace uvodu, 1 = pauza, 2 = po golu,
									// 3 = game over

	protected int possessionMark = 0x64; // possession mark: 0x64, or 0x64 + holder's speed

	public Chaser ball = null;
	public Player2 activePlayer = null;

	/**
	 * Last pressed direction in ×16 units per frame; whichever player becomes active takes it, so
	 * switching players keeps the current heading.
	 */
	public Vec2 heldDirection = new Vec2();
	public int heldKeys;
	public Player2 ballPossessor = null; 

	int pair = 1;

	public int score1 = 0, score2 = 0;

	/**
	 * Static banner fields are shared by all canvases and set by StateTicker through the setters
	 * below; paint draws each only when it is non-null.
	 */
	public static String message = null;

	public static Image overlay = null;
	public static Image highlight = null;
	public static Image centerImage;

	private Timer timer;
	private StateTicker ticker;

	public static Image[] digitImages = new Image[11];

	static {
		// Slots 0–9 hold the digit images by value, and slot 10 holds the separator that drawScore
		// draws for ':'.
		for (int i = 0; i < 10; i++) {
			digitImages[i] = Util.loadImage(Integer.toString(i));
		}
		digitImages[10] = Util.loadImage("dd");
	}

	public GameCanvas(FootBallApp a) {
		app = a;
		setFullScreenMode(true);
		objects = new Actor[10];
	}

	public void initObjects() {
		// Clears all ten slots before refilling, so a restart after a goal rebuilds every actor at
		// its start position.
		for (int i = 0; i < 10; i++) {
			if (objects[i] != null) {
				objects[i] = null;
			}
		}

		objects[0] = new Chaser(60, 60, 5, 5, 0x00); // ball

		objects[1] = new PlayerAgent(this, 8, 58, 8, 58, 8, 8, 16);	// home team
		objects[2] = new PlayerAgent(this, 29, 35, 57, 39, 8, 8, 16);
		objects[3] = new PlayerAgent(this, 39, 79, 39, 79, 8, 8, 16);

		objects[4] = new PlayerAgent(this, 110, 60, 110, 60, 8, 8, -16);	// opponents
		objects[5] = new PlayerAgent(this, 89, 83, 61, 79, 8, 8, -16);
		objects[6] = new PlayerAgent(this, 79, 39, 79, 39, 8, 8, -16);

		// Barriers sit just outside the left and right edges, 35 pixels tall from y 45, with
		// side-signed speeds like the players.
		objects[7] = new Barrier(-4, 45, 5, 35, 16); //Bariery
		objects[8] = new Barrier(125, 45, 5, 35, -16);

		objects[9] = new BallSprite(0, 0, 128, 118, 0);

		ball = (Chaser)objects[0];
		// Starts with home slot 3 under control and nobody holding the ball; held input is cleared
		// so that a restart does not keep an old heading.
		setActivePlayer((Player2)objects[3]);
		setBallHolder(null);

		heldDirection.yCoord = heldDirection.xCoord = 0;
		heldKeys = 0;
	}

	protected void drawScore(Graphics g, String str, int x, int y) {
		// Centres the text by assuming 8 pixels per character: "05" at x 28 starts at 20, drawing
		// digits at 20 and 28. A ':' advances only 3, and other characters advance 8 without
		// drawing.
		x = x - (str.length() * 8) / 2;
		
		for (int i = 0; i < str.length(); i++) {
			int digit = -1;
			int width = 8;

			switch (str.charAt(i)) {
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				// Subtracting 48, the code of '0', turns the character into its digit value, which
				// is also its image index.
				digit = str.charAt(i) - 48;
				break;
			case ':':
				digit = 10;
				width = 3;
				break;
			}

			if (digit != -1) {
				g.drawImage(digitImages[digit], x, y, Graphics.TOP
						| Graphics.LEFT);
			}

			x += width;
		}
	}

	protected void paint(Graphics g) {
		// Before startGame creates a ticker, or after finishGame clears it, only a white screen
		// with one centred string is drawn.
		if (ticker == null) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, 128, 118);
			g.setColor(0x000000);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

			g.drawString(Strings.getString(6), 63, 63
					- g.getFont().getHeight() / 2, Graphics.TOP | Graphics.HCENTER);

			return;
		}

		// Drawn from slot 9 down, so the full-screen sprite goes first and the ball in slot 0 ends
		// up on top.
		for (int i = 9; i >= 0; i--) {
			if (objects[i] != null) {
				objects[i].draw(g);
			}

		}

		//DRAW THE SCORE
		drawScore(g, ((score1 < 10) ? "0" : "") + score1, 28, 3);
		drawScore(g, ((score2 < 10) ? "0" : "") + score2, 101, 3);

		// Remaining whole seconds are split into minutes and seconds; a 60000 ms limit with 15500
		// ms elapsed gives 44, shown as 0 minutes 44 seconds. getElapsedTime is capped at the
		// limit, which keeps this from dropping below zero.
		if (GameConfig.timeLimits[app.settings.getDuration()] != Long.MAX_VALUE) {
			int remaining = (int)(GameConfig.timeLimits[app.settings.getDuration()] - ticker
					.getElapsedTime()) / 1000;
			int remainingMinutes = remaining / 60;

			drawScore(g, Util.formatTime(remainingMinutes, remaining
							- (remainingMinutes * 60)), 66, 3);
		} else {
			drawScore(g, Strings.getString(7), 66, 3);
		}

		if (overlay != null) {
			g.drawImage(overlay, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

		if (highlight != null) {
			g.drawImage(highlight, 63, 63, Graphics.VCENTER | Graphics.HCENTER);
		}

		if (centerImage != null) {
			g.drawImage(centerImage, 63, 63, Graphics.VCENTER | Graphics.HCENTER);
		}

		if (message != null) {
			g.setColor(0xffffff);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));

			g.drawString(message, 63, 63 - g.getFont().getHeight() / 2,
					Graphics.TOP | Graphics.HCENTER);
		}

		// While paused (status 1) the right soft-key label is drawn in 0xee0000; otherwise both
		// labels use 0xffee00.
		if (gameStatus == 1)
			drawSoftKeys(g, 0xffee00, 0xee0000);
		else
			drawSoftKeys(g, 0xffee00, 0xffee00);
	}
	
	private void drawSoftKeys(Graphics g, int color1, int color2){
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	
		// Each label is drawn first in black, one pixel down and to the right, then in colour on
		// top, giving a shadow.
		g.setColor(0x000000);
		g.drawString(Strings.getString(0), 3, 119, Graphics.LEFT | Graphics.BOTTOM);
		g.setColor(color1);
		g.drawString(Strings.getString(0), 2, 118, Graphics.LEFT | Graphics.BOTTOM);
	
		g.setColor(0x000000);
		g.drawString(Strings.getString(3), 127, 119, Graphics.RIGHT | Graphics.BOTTOM);
		g.setColor(color2);
		g.drawString(Strings.getString(3), 126, 118, Graphics.RIGHT | Graphics.BOTTOM);
	}

	/**
	 * Direction keys release through releaseDirection, which only stops movement once every held
	 * key is up.
	 */
	protected void keyReleased(int keyCode) {
		switch (keyCode) {
		// Fire and menu codes act here on release, while keyPressed maps the same codes to
		// switching player and shooting, so one press reaches both handlers.
		case -23:
		case 23:
		case KEY_STAR:
			onFire();
			break;
		case -21:
		case 21:
			app.commandAction(app.backCommand, this);
			break;
		case -20:
		case 20:
		case KEY_NUM0:
		case KEY_NUM5:
			onMenuKey();
			break;
		case -6:
		case 6:
		case -5:
		case 5:
		case -2:
		case 2:
		case -1:
		case 1:
		case KEY_NUM1:
		case KEY_NUM2:
		case KEY_NUM3:
		case KEY_NUM4:
		case KEY_NUM6:
		case KEY_NUM7:
		case KEY_NUM8:
		case KEY_NUM9:
			releaseDirection();
			break;
		}
	}

	protected void keyPressed(int keyCode) {
		// Direction codes map to ×16 steps per frame with y growing downward: KEY_NUM8 gives (0,
		// 16) and KEY_NUM1 the diagonal (-16, -16). Each press counts toward heldKeys in
		// pressDirection.
		switch (keyCode) {
		case -23:
		case 23:
		case KEY_STAR:
			cycleActivePlayer();
			break; 
		case -22:
		case 22:
			app.commandAction(app.pauseCommand, this);
			break; 
		case -20:
		case 20:
		case KEY_NUM0:
		case KEY_NUM5:
			shootBall();
			break; 
		case -6:
		case 6:
		case KEY_NUM8:
			pressDirection(0, 16);
			break;
		case -5:
		case 5:
		case KEY_NUM6:
			pressDirection(16, 0);
			break;
		case -2:
		case 2:
		case KEY_NUM4:
			pressDirection(-16, 0);
			break;
		case -1:
		case 1:
		case KEY_NUM2:
			pressDirection(0, -16);
			break;
		case KEY_NUM1:
			pressDirection(-16, -16);
			break;
		case KEY_NUM3:
			pressDirection(16, -16);
			break;
		case KEY_NUM7:
			pressDirection(-16, 16);
			break;
		case KEY_NUM9:
			pressDirection(16, 16);
			break;
		}
	}

	public synchronized void runFrame() {
		// pair runs 1..3, so each frame steps one home player and its opponent (pair+3). Every
		// pair acts once in three frames.
		objects[pair].onStep();
		objects[pair + 3].onStep();

		// Each home and away player is predicted and then checked against all ten actors except
		// itself. A resolveCollision result of 1 moves on, 2 means the predicted box was pulled
		// back so the scan restarts at slot 0, and any other value retests the same slot.
		for (int i = 1; i <= 6; i++) {
			objects[i].predictMove();

			int j = 0;
			while (j <= 9) {
				if (i != j && objects[j].collide(objects[i])) {
					switch (objects[i].resolveCollision(objects[j])) {
					case 1:
						j++;
						continue;
					case 2:
						// box was moved back, check everything again
						j = 0;
						continue;
					default:
						continue;
					}
				}
				j++;
			}

			// applyMove commits the move per axis, skipping any axis a collision flagged, then
			// clears the flags for the next frame.
			objects[i].applyMove();
		}

		// The ball may move several sub-steps per frame (ball.stage), each with its own collision
		// scan starting at slot 1 so it skips itself.
		for (int i = 1; i <= ball.stage; i++) {
			ball.predictMove();

			int j = 1;
			while (j <= 9) {
				if (objects[j].collide(ball)) {
					switch (ball.resolveCollision(objects[j])) {
					case 1:
						j++;
						continue;
					// A result of 3 is a goal: scoreGoal gets the hit actor's speed, j = 10 ends
					// the scan, and i = 3 ends the sub-steps unless stage exceeds 3.
					case 3:
						scoreGoal(objects[j].speed);
						j = 10;
						i = 3;
						app.sound.play(2, 1);
						continue;
					default:
						continue;
					}
				}
				j++;
			}

			// Possession is reassigned only when nobody holds the ball or the picked player is on
			// the other side (different speed); a teammate picked while a teammate holds it
			// changes nothing.
			Player2 possible = ball.pickRandomTarget();

			if (ballPossessor == null
					|| ballPossessor.speed != possible.speed) {
				setBallHolder(possible);
				ball.setTarget(possible);
			}

			ball.applyMove();
		}

		if (!ball.moving) { // Ball is free, so there is no need for
			// possession mark
			possessionMark = 0x64;
		}

		if (++pair > 3) {
			pair = 1;
		}
	}

	public void startGame() throws Exception {
		app.sound.stop();
		try {
			initObjects();
			gameStatus = 0;

			// This is 100 - 9 × speed level. A speed level of 5 gives 55 ms, which is also the
			// ticker's period.
			int delay = 100 - ((app.settings.getSpeedLevel() * 90) / 10);

			// The ticker runs on its own Timer thread, first after one period and then every
			// period.
			timer = new Timer();
			ticker = new StateTicker(this, app.settings.getDuration(),
					delay);

			timer.schedule(ticker, delay, delay);
		} catch (Exception e) {
			throw e;
		}
	}

	public void finishGame() {
		// Elapsed time is read before the timer is cancelled, scores are reported before being
		// zeroed, and clearing ticker sends paint back to its waiting screen.
		int elapsed = ticker.getElapsedTime();
		timer.cancel();
		timer = null;

		highlight = centerImage = null;
		message = null;

		app.onRoundFinished(score1, score2, elapsed);

		//Nastav promenne
		score1 = score2 = 0;
		ticker = null;
	}

	public void setOverlay(Image m) {
		overlay = m;
	}

	public void setHighlightImage(Image m) {
		highlight = m;
	}

	public void setCenterImage(Image m) {
		centerImage = m;
	}

	public void setMessage(String m) {
		message = m;
	}

	int getBallWeight() {
		return app.settings.getBallIndex() + 2;
	}

	public synchronized void releaseDirection() {
		// heldKeys counts direction keys held. With two held and one released, the player keeps
		// moving.
		if (--heldKeys <= 0) {
			// Clamped at zero so that extra releases cannot leave a negative count. heldDirection
			// keeps the last pressed key's direction until the count reaches zero, even if that
			// key was released first.
			heldKeys = 0;
			heldDirection.yCoord = heldDirection.xCoord = 0;
			if (gameStatus == 4 && activePlayer != null) {
				activePlayer.stop();
			}
		}
	}

	public synchronized void pressDirection(int x, int y) {
		// Outside play (status not 4) the direction is only recorded; setActivePlayer applies it
		// later.
		heldKeys++;

		heldDirection.xCoord = x;
		heldDirection.yCoord = y;

		if (gameStatus == 4 && activePlayer != null) {
			activePlayer.setVelocity(x, y);
		}
	}

	public synchronized void onMenuKey() {
	}

	public synchronized void onFire() {
	}

	public synchronized void passBall() {
		setBallHolder(null);
		// Sends the ball to a fixed ×16 point and clears the holder; unlike shootBall, it checks
		// neither the status nor who holds the ball.
		ball.relocate(new Vec2(-0x70, 0x3e0));

		app.sound.play(3, 1);
	}

	public synchronized void shootBall() {
		// Only the active player who holds the ball can shoot, and only during play; afterwards
		// the shooter's velocity is reset from the held direction.
		if (gameStatus == 4 && ballPossessor == activePlayer) {

			setBallHolder(null);
			ball.relocate(new Vec2(0x850, 0x3e0));
			activePlayer.setVelocity(heldDirection.xCoord, heldDirection.yCoord);

			app.sound.play(3, 1);
		}
	}

	/**
	 * Precondition: ballPossessor is non-null. Picks among slots 4–6 by x distance from the
	 * holder, and the first candidate is always taken since disx starts at MAX_VALUE.
	 */
	public void pickNearestTeammate() {
		int disx = Integer.MAX_VALUE;
		Actor target = null;

		for (int i = 4; i <= 6; i++) {
			if (ballPossessor != objects[i]) {
				int dx = objects[i].prevPosition.xCoord
						- ballPossessor.prevPosition.xCoord;

				// Worked case: offsets 30 then -50 take 30 first, then -50, because disx is
				// positive and -50 is smaller; a third at -20 replaces it, being negative and
				// closer to zero.
				if (disx > 0 && disx > dx || disx < 0 && dx < 0 && dx > disx) {
					disx = dx;
					target = (Player2)objects[i];
				}
			}
		}

		setBallHolder(null);
		Vec2 targetPos = (Vec2)target.prevPosition.copy();

		// A moving target is led by eight frames of its velocity (velocity << 3), so the ball is
		// aimed ahead of it.
		if (target.moving) {
			targetPos.xCoord += target.velocity.xCoord << 3;
			targetPos.yCoord += target.velocity.yCoord << 3;
		}

		ball.relocate(targetPos);

		app.sound.play(3, 1);
	}

	public synchronized void cycleActivePlayer() {
		if (gameStatus == 4) {
			// When the active player holds the ball, this key passes to a teammate instead of
			// switching control.
			if (ballPossessor == activePlayer) {
				int dmin = Integer.MIN_VALUE;
				Player2 receiver = null;
				for (int i = 1; i <= 3; i++) {
					if (ballPossessor != objects[i]) {
						int dx = objects[i].prevPosition.xCoord
								- ballPossessor.prevPosition.xCoord;

						// dmin starts at MIN_VALUE, so the first teammate is taken. A later one
						// replaces it when the current offset is negative and the new one is
						// larger, or when both are positive and the new one is smaller: -50 then
						// 30 gives 30, and 40 then 20 gives 20.
						if ((dmin < 0 && dmin < dx)
								|| (dmin > 0 && dx > 0 && dx < dmin)) {
							dmin = dx;
							receiver = (Player2)objects[i];
						}
					}
				}

				Vec2 ballpos = (Vec2)receiver.prevPosition.copy();

				setBallHolder(null);
				// Control moves to the receiver before the ball is sent, and setActivePlayer gives
				// it the held direction, so the velocity used below is that direction.
				setActivePlayer(receiver);

				if (receiver.moving) {
					ballpos.xCoord += receiver.velocity.xCoord << 3;
					ballpos.yCoord += receiver.velocity.yCoord << 3;
				}

				ball.relocate(ballpos);

				app.sound.play(3, 1);
				return;
			}

			// Otherwise control cycles through home slots 1→2→3→1; the search stops at slot 3, so
			// an active player in slot 3, or in none of slots 1–2, wraps to 1.
			int i = 1;

			while (i < 3 && objects[i] != activePlayer) {
				i++;
			}

			if (++i == 4) {
				i = 1;
			}

			setActivePlayer((Player2)objects[i]);
		}
	}

	public void setBallHolder(Player2 holder) {
		if (holder != null) {
			// The mark becomes 116 for a home holder (speed 16) and 84 for an opponent; clearing
			// the holder leaves it as it is, and runFrame resets it to 0x64 once the ball stops.
			possessionMark = 0x64 + holder.speed;

			// A home player who gains the ball also becomes the controlled one.
			if (holder.speed == 16) {
				setActivePlayer(holder);
			}
		}

		ballPossessor = holder;
	}

	public void setActivePlayer(Player2 actor) {
		// The old player gets moving set to false directly rather than a stop call, so it keeps
		// its velocity and its sprite keeps facing the same way.
		if (activePlayer != null) {
			activePlayer.controlled = false;
			if (actor != activePlayer) { // If it's the same,
											// don't stop.
				activePlayer.moving = false;
			}
		}

		activePlayer = actor;

		if (activePlayer != null) {
			activePlayer.controlled = true;
			// The new player takes the held direction; a zero direction makes setVelocity call
			// stop.
			activePlayer.setVelocity(heldDirection.xCoord, heldDirection.yCoord);
		}
	}

	public void scoreGoal(int speed) {
		// A speed of 16 credits score2 and any other speed credits score1; status 2 makes
		// StateTicker play the goal animation and then rebuild the actors.
		if (speed == 16) {
			score2++;
		} else {
			score1++;
		}

		gameStatus = 2;
		heldDirection.yCoord = heldDirection.xCoord = 0;
	}

	public String toString() {
		return "(gameStatus: " + gameStatus +
				"; possessionMark: " + possessionMark +
				"; ballHolder: " + ballPossessor + ")";
	}
}
