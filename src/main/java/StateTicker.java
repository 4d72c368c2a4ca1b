/*
 * Drives the game as a timer task: each run reads canvas.gameStatus, advances that state's
 * animation or clock, may switch to another state, and always requests a repaint. The intro (0)
 * and goal (2) states count ticks up to 3000/period and 2000/period before returning to play (4).
 * Play calls runFrame until the time limit sets the result state (3), which shows the outcome and
 * then calls finishGame. Pause (1) banks the play time so far.
 */
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class StateTicker extends TimerTask {
	
	private GameCanvas canvas;

	private int frameCounter = 0;
	private int goalFrame = 0;
	private int resultFrame = 0;

	private boolean bannerShown = false;

	private long startTime = 0; 
	private long totalTime;
	/**
	 * Holds play time banked before each pause, not time spent paused; elapsed = now - startTime +
	 * pausedElapsed.
	 */
	private long pausedElapsed = 0;
	private long elapsedTime = 0;

	private int period;

	private static Image background;

	private static Image[] startFrames;
	private static Image[] goalFrames;
	private static Image result_win, result_loss, result_draw, paused;

	public StateTicker(GameCanvas c, int duration, int period) {
		canvas = c;

		startFrames = new Image[5];
		goalFrames = new Image[5];
		// Only slots 0, 2 and 4 get images; slots 1 and 3 stay null, so the highlight blinks
		// during the animation.
		startFrames[4] = startFrames[2] = startFrames[0] = Util.loadImage("b1");
		goalFrames[4] = goalFrames[2] = goalFrames[0] = Util.loadImage("g1");

		result_win = Util.loadImage("ew");
		result_loss = Util.loadImage("el");
		result_draw = Util.loadImage("et");
		paused = Util.loadImage("pp");

		totalTime = GameConfig.timeLimits[duration];

		this.period = period;
	}

	public int getElapsedTime() {
		// Capped at the match length, so the last tick's overshoot does not push the displayed
		// clock past zero.
		return (int)Math.min(totalTime, elapsedTime);
	}

	public void run() {
		switch (canvas.gameStatus) {
		case 0:
			canvas.setOverlay(background);
			// The index stays in 0..4 because frameCounter is below 3000/period here. With period
			// 55 there are 54 ticks, and tick 53 gives 265/54 = 4.
			canvas.setHighlightImage(startFrames[5 * frameCounter / (3000 / period)]);
			frameCounter++;

			if (frameCounter >= 3000 / period) {
				canvas.gameStatus = 4;
				startTime = System.currentTimeMillis();
				canvas.setOverlay(null);
				canvas.setHighlightImage(null);
				frameCounter = 0;
				bannerShown = false;
				canvas.app.sound.play(1, 1);
			}
			break;
		case 4:
			// Resuming after a pause: the clock restarts from now and the pause banner is cleared.
			if (bannerShown) {
				startTime = System.currentTimeMillis();
				canvas.setOverlay(null);
				canvas.setHighlightImage(null);
				canvas.setCenterImage(null);
				canvas.setMessage(null);
				bannerShown = false;
			}

			elapsedTime = System.currentTimeMillis() - startTime + pausedElapsed;
			if(elapsedTime >= totalTime) {
				canvas.gameStatus = 3;
				canvas.app.sound.play(1, 1);
			} else {
				canvas.runFrame();
			}
			break;
		case 2:
			canvas.setOverlay(background);

			canvas.setHighlightImage(goalFrames[5 * goalFrame / (2000 / period)]);
			// The clock keeps running during the goal animation.
			elapsedTime = System.currentTimeMillis() - startTime + pausedElapsed;
			goalFrame++;

			if (goalFrame >= 2000 / period) {
				canvas.initObjects();
				canvas.gameStatus = 4;
				canvas.setOverlay(null);
				canvas.setHighlightImage(null);
				goalFrame = 0;
			}
			break;
		case 1:
			if(!bannerShown) {
				canvas.setOverlay(background);
				canvas.setCenterImage(paused);
				// startTime is still 0 when pausing during the intro, before any play time exists
				// to bank.
				if(startTime != 0) {
					pausedElapsed += System.currentTimeMillis() - startTime;
				}
				bannerShown = true;
			}
			break;
		case 3:
			// The post-increment picks the result image on the first tick only. Later ticks just
			// wait for 2000/period ticks.
			if (resultFrame++ == 0) {
				canvas.setOverlay(background);
				if(canvas.score1 > canvas.score2) {
					canvas.setHighlightImage(result_win);
				} else if(canvas.score1 < canvas.score2) {
					canvas.setHighlightImage(result_loss);
				} else {
					canvas.setHighlightImage(result_draw);
				}
			} else {
				if (resultFrame >= 2000 / period) {
					canvas.finishGame();
				}
			}

			break;
		}

		canvas.repaint();
	}
}
