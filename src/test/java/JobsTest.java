/*
 * Drives the game as a user would through MicroEmulator and MidletHost, one job per test. Each
 * test launches a new MIDlet and picks a language. It then selects main menu rows, sends key codes
 * or fires the screens' private commands. Finally it polls the shown screen and private fields
 * until the expected state appears. The helpers below reach into a running GameCanvas. The @After
 * hook cancels any match timer and clears GameCanvas's static banner images, since those outlive
 * one test.
 */
import java.util.Timer;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * One test a job, driven through the keys and commands that a user reaches.
 */
public class JobsTest extends MidletHost {

	/** A match left running would keep changing GameCanvas's shared banner images. */
	@After
	public void stopMatch() {
		// app is a static of MidletHost and stays null until some test launches, so each step of
		// the chain tolerates null.
		Object game = app == null ? null : field(app, "game");
		Object timer = game == null ? null : field(game, "timer");
		if (timer != null) {
			((Timer)timer).cancel();
		}
		// The statics survive the canvas, so a leftover image would satisfy the next test's banner
		// checks at once.
		GameCanvas.highlight = GameCanvas.centerImage = null;
	}

	/**
	 * Row 0 of the main menu starts a match; status 4 is the state the tests treat as play, which
	 * the pause key leaves for 1.
	 */
	static GameCanvas beginPlay() throws Exception {
		choose(0);
		final GameCanvas game = (GameCanvas)waitFor(GameCanvas.class);
		waitUntil(() -> game.gameStatus == 4, 10000);
		return game;
	}

	/** Puts the free ball just before the right goal, and waits for the kick-off that follows. */
	static void driveIntoRightGoal(final GameCanvas game) throws Exception {
		// Holds the canvas's lock while the four ball fields change, so game code that
		// synchronizes on the canvas sees them together.
		synchronized (game) {
			game.setBallHolder(null);
			game.ball.setTarget(null);
			// Positions are kept in sixteenths, so x 121, y 60 become 1936 and 960, and a velocity
			// of 16 is one whole unit.
			game.ball.prevPosition.xCoord = 121 << 4;
			game.ball.prevPosition.yCoord = 60 << 4;
			game.ball.setVelocity(16, 0);
		}
		// The goal is seen as status 2, and play resumes at 4; waiting for both keeps successive
		// calls from overlapping.
		waitUntil(() -> game.gameStatus == 2, 5000);
		waitUntil(() -> game.gameStatus == 4, 5000);
	}

	static long elapsed(GameCanvas game) {
		return ((StateTicker)field(game, "ticker")).getElapsedTime();
	}

	@Test
	public void startShowsTheSixLanguagesWithFourSoundSlots() throws Exception {
		launch();
		// One row per language.
		assertEquals(6, ((SelectionList)current()).size());
		assertEquals(4, app.sound.players.length);
	}

	@Test
	public void chosenLanguageGivesSplashThenMenuInThatLanguage() throws Exception {
		start(1);
		MainMenu menu = (MainMenu)current();
		// Row 1 was chosen, so the menu's title and first row are entries 23 and 24 of table 1.
		assertEquals(Strings.stringTable[1][23], menu.getTitle());
		assertEquals(Strings.stringTable[1][24], menu.getString(0));
		// A key release skips the splash; a screen chosen at once stays after the splash's 3 s.
		chooseLanguage(0).keyReleased(-20);
		choose(1);
		waitFor(HighScores.class);
		// 3500 ms leaves half a second past the splash timer.
		Thread.sleep(3500);
		assertTrue(current() instanceof HighScores);
	}

	@Test
	public void matchMovesScoresAndEndsAtTimeUpWithTheTop5Check() throws Exception {
		start(0);
		choose(2);
		SettingsForm settings = (SettingsForm)waitFor(SettingsForm.class);
		((ChoiceGroup)settings.get(0)).setSelectedIndex(0, true); // 1 min
		// Firing the private OK command does what its softkey would; duration row 0 then applies
		// to the match.
		settings.commandAction((Command)field(settings, "okCommand"), settings);
		choose(0);
		final GameCanvas game = (GameCanvas)waitFor(GameCanvas.class);
		boolean banner = false;
		// The start banner may show only briefly, so the loop samples every 5 ms and keeps whether
		// it was ever set.
		while (game.gameStatus == 0) {
			banner |= GameCanvas.highlight != null;
			Thread.sleep(5);
		}
		assertTrue("start banner", banner);

		final Player2 player = game.activePlayer;
		final int y = player.prevPosition.yCoord;
		// Key -1 must move the active player up, seen as a falling y.
		game.keyPressed(-1);
		waitUntil(() -> player.prevPosition.yCoord < y, 2000);
		game.keyReleased(-1);
		game.keyPressed(6);
		game.keyReleased(6);
		// Every press was matched by a release, so no key stays held.
		assertEquals(0, game.heldKeys);

		int score = game.score1;
		// The right goal counts for side 1 and the ball restarts at x 60, which is 960 in
		// sixteenths.
		driveIntoRightGoal(game);
		assertEquals(score + 1, game.score1);
		assertEquals(60 << 4, game.ball.prevPosition.xCoord);

		// A 1 min match plus margin; status 3 with a banner marks time up.
		waitUntil(() -> game.gameStatus == 3 && GameCanvas.highlight != null, 70000);
		int home = game.score1, away = game.score2;
		// The banner must be the very static image of the result, picked here from the final
		// score.
		assertSame(field(StateTicker.class, home > away ? "result_win" : home < away ? "result_loss"
				: "result_draw"), GameCanvas.highlight);
		HighScores top5 = (HighScores)field(app, "highScores");
		// The same top 5 check decides the screen that follows: the table to enter initials in, or
		// the menu.
		boolean entered = top5.isTop5Score(home, away, app.settings.getLevel());
		waitUntil(() -> current() != game, 5000);
		assertSame(entered ? (Object)top5 : field(app, "menu"), current());
	}

	@Test
	public void pauseKeyStopsTheClockAndResumesAndPauseAppPauses() throws Exception {
		start(0);
		GameCanvas game = beginPlay();
		// Key -22 pauses at once; the pause image arrives on a later frame.
		game.keyPressed(-22);
		assertEquals(1, game.gameStatus);
		waitUntil(() -> GameCanvas.centerImage != null, 2000);
		long stopped = elapsed(game);
		// 300 ms without change in the elapsed time shows the clock stopped.
		Thread.sleep(300);
		assertEquals(stopped, elapsed(game));

		game.keyPressed(-22);
		waitUntil(() -> GameCanvas.centerImage == null, 2000);
		// Had the pause been counted, elapsed time would be at least 300 ms past the stopped
		// value.
		assertTrue("paused time not counted", elapsed(game) < stopped + 300);
		waitUntil(() -> elapsed(game) > stopped, 2000);

		// The host pausing the MIDlet must pause the match too.
		app.pauseApp();
		assertEquals(1, game.gameStatus);
	}

	@Test
	public void backKeyEndsTheMatchEarly() throws Exception {
		start(0);
		GameCanvas game = beginPlay();
		game.keyReleased(-21);
		waitFor(MainMenu.class);
		// Ending early drops the ticker along with the match.
		assertNull(field(game, "ticker"));
	}

	@Test
	public void top5ShowsTheTableOfTheChosenDurationAndBackReturns() throws Exception {
		start(0);
		choose(1);
		HighScores top5 = (HighScores)waitFor(HighScores.class);
		// 3 min is the default duration; its defaults are 10, 8, 6, 4 and 2 goals to none.
		assertEquals("1. XXX 10:00\n", ((StringItem)top5.get(1)).getText());
		top5.commandAction((Command)field(top5, "cancelCommand"), top5);
		waitFor(MainMenu.class);
	}

	@Test
	public void winBeatingFifthPlaceAsksForInitialsAndKeepsThem() throws Exception {
		start(0);
		GameCanvas game = beginPlay();
		// Three goals give 3 to none, enough to beat fifth place, 2 to none, but not fourth, 4 to
		// none.
		for (int i = 0; i < 3; i++) {
			driveIntoRightGoal(game);
		}
		// Ending the match early still runs the top 5 check.
		game.keyReleased(-21);
		HighScores top5 = (HighScores)waitFor(HighScores.class);
		TextField initials = null;
		// The initials field is found by type, not position.
		for (int i = 0; i < top5.size(); i++) {
			if (top5.get(i) instanceof TextField) {
				initials = (TextField)top5.get(i);
			}
		}
		assertEquals(3, initials.getMaxSize());
		initials.setString("ABC");
		top5.commandAction((Command)field(top5, "okCommand"), top5);
		waitFor(MainMenu.class);

		// Closing and reloading shows that the entry reached the record store, not just the table
		// in memory.
		HighScores.closeRecords();
		HighScores.loadRecords();
		top5.selectCategory(1);
		// Table 1 is the 3 min one; 3 to none now sits in fifth place.
		assertEquals("5. ABC 03:00\n", ((StringItem)top5.get(5)).getText());
	}

	@Test
	public void settingsOkStoresThemAndBackKeepsTheOld() throws Exception {
		start(0);
		choose(2);
		// Row 0 of each group: 1 min duration, level row 3, and sound off.
		SettingsForm settings = (SettingsForm)waitFor(SettingsForm.class);
		((ChoiceGroup)settings.get(0)).setSelectedIndex(0, true);
		((ChoiceGroup)settings.get(1)).setSelectedIndex(3, true);
		((ChoiceGroup)settings.get(2)).setSelectedIndex(0, true);
		settings.commandAction((Command)field(settings, "okCommand"), settings);
		waitFor(MainMenu.class);
		assertFalse(app.sound.isEnabled());
		assertNull(field(app.sound, "current"));
		HighScores top5 = (HighScores)field(app, "highScores");
		// The top 5 screen now shows the 1 min table, whose first place is 5 to none.
		assertEquals("1. XXX 05:00\n", ((StringItem)top5.get(1)).getText());

		// Turning sound on, then reloading, shows that the stored setting is applied back to the
		// sound player.
		app.sound.setEnabled(true);
		settings.closeStore();
		settings.loadSettings();
		assertEquals(0, settings.getDuration());
		assertEquals(3, settings.getLevel());
		assertFalse(app.sound.isEnabled());

		choose(2);
		waitFor(SettingsForm.class);
		((ChoiceGroup)settings.get(0)).setSelectedIndex(2, true);
		settings.commandAction((Command)field(settings, "cancelCommand"), settings);
		waitFor(MainMenu.class);
		assertEquals(0, settings.getDuration());

		// With the store closed, as a failed save leaves it, OK still returns to the menu.
		settings.closeStore();
		choose(2);
		waitFor(SettingsForm.class);
		settings.commandAction((Command)field(settings, "okCommand"), settings);
		waitFor(MainMenu.class);
	}

	@Test
	public void helpHoldsItsTextsAndThreeImagesAndBackReturns() throws Exception {
		start(0);
		choose(3);
		HelpScreen help = (HelpScreen)waitFor(HelpScreen.class);
		int images = 0;
		for (int i = 0; i < help.size(); i++) {
			// Only image items that actually loaded an image are counted.
			if (help.get(i) instanceof ImageItem && ((ImageItem)help.get(i)).getImage() != null) {
				images++;
			}
		}
		assertEquals(3, images);
		assertEquals(Strings.getString(15) + Strings.getString(16), ((StringItem)help.get(0)).getText());
		// Back from help goes through the app's own menu command.
		app.commandAction(app.menuCommand, help);
		waitFor(MainMenu.class);
	}

	@Test
	public void exitClosesBothStoresAndEndsTheMidlet() throws Exception {
		start(0);
		choose(4);
		// Exit ends the MIDlet, and both record stores must be closed and dropped.
		waitUntil(() -> org.microemu.MIDletBridge.getCurrentMIDlet() != app, 5000);
		assertNull(field(HighScores.class, "recordStore"));
		assertNull(field(app.settings, "recordStore"));
	}

	@Test
	public void soundsShipAndEmptySlotsOrSoundOffPlayNothing() throws Exception {
		start(0);
		String[] files = {"f.mid", "wh.wav", "ap.wav", "kick.wav"};
		for (int i = 0; i < files.length; i++) {
			assertNotNull(files[i], getClass().getResourceAsStream("/Res/" + files[i]));
			// A sound slot that failed to load must refuse to play.
			if (app.sound.players[i] == null) {
				assertFalse(app.sound.play(i, 1));
			}
		}
		app.sound.setEnabled(false);
		// With sound off, play reports true yet starts no player.
		assertTrue(app.sound.play(1, 1));
		assertNull(field(app.sound, "current"));
	}
}
