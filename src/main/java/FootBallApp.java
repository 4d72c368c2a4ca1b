import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

// MIDlet class

public class FootBallApp extends MIDlet implements CommandListener {
	// Game screens and objects //
	Display display;
	/**
	 * Screens below stay null until initScreens runs from startGame; only the language list and
	 * splash exist before that.
	 */
	private MainMenu menu;
	private GameCanvas game;
	private SplashCanvas splashScreen;
	private HighScores highScores;
	private HelpScreen helpScreen;
	private AboutForm aboutScreen;
	protected SettingsForm settings;
	private SelectionList languageList;
	
	public SoundPlayer sound;

	private boolean started = false;

	// Menu Commands //
	public Command exitCommand;
	public Command backCommand;
	public Command pauseCommand;
	public Command menuCommand;
	public Command selectCommand;
	
	// Set the "Entry Point" //
	public FootBallApp() {
		// Taken again in startApp before first use.
		display = Display.getDisplay(this);
	}

	// Initialises the screen objects and commands //
	private void initScreens() {
		try {
			// Create commands //
			backCommand = new Command(Strings.getString(0),
					Command.BACK, 0);
			selectCommand = new Command(Strings.getString(2),
					Command.OK, 0);
			pauseCommand = new Command(Strings.getString(3),
					Command.STOP, 1);
			menuCommand = new Command(Strings.getString(4),
					Command.CANCEL, 1);
			exitCommand = new Command(Strings.getString(5),
					Command.EXIT, 1);

			// Create the screens //
			settings = new SettingsForm(this);
			helpScreen = new HelpScreen(this);
			aboutScreen = new AboutForm(this);
			menu = new MainMenu(this);
			highScores = new HighScores(this, settings.getDuration());
			game = new GameCanvas(this);

			// Add commands, and set the screen listeners //
			menu.addCommand(exitCommand);
			menu.addCommand(selectCommand);
			helpScreen.addCommand(menuCommand);
			aboutScreen.addCommand(menuCommand);
			helpScreen.setCommandListener(this);
			aboutScreen.setCommandListener(this);
			menu.setCommandListener(this);
		} catch (Exception exception) {
		}
	}

	// Set midlet to active and display the language list //
	protected void startApp() throws MIDletStateChangeException {
		// startApp runs again on every resume from pause, so sound and language list are set up
		// only on the first call.
		if (!started) {
			// Intialise sound ///////////////
			sound = new SoundPlayer();
			// Four slots, 0 to 3, filled below; slot 0 is the one replayed when returning to the
			// menu.
			sound.allocate(4);
			sound.load("f.mid", 0, 1);
			sound.load("wh.wav", 1, 0);
			sound.load("ap.wav", 2, 0);
			sound.load("kick.wav", 3, 0);
			/////////////////////////////////

			display = Display.getDisplay(this);

			languageList = new SelectionList(this);
			display.setCurrent(languageList);

			started = true;
		}
	}

	/**
	 * Shows the SplashCanvas and runs it on its own thread, then builds the remaining screens
	 * while it is visible.
	 */
	public void startGame() {
		splashScreen = new SplashCanvas(this);

		display.setCurrent(splashScreen);
		Thread splashThread = new Thread(splashScreen);
		splashThread.start();
		initScreens();

		sound.play(0, -1);
	}

	// MIDlet has gone to background //
	protected void pauseApp() {
		// if the game screen exists, vibrate and pause the game //
		if (game != null) {
			// game is null until initScreens has run, so a pause during the splash does nothing.
			display.vibrate(500);
			// if game is not already paused (status 1), pause it.
			if (game.gameStatus != 1) {
				// pauseCommand toggles the state, so it is sent only when not already paused;
				// otherwise a pause would resume the game.
				commandAction(pauseCommand, null);
			}
		}
	}

	// MIDlet has been terminated //
	public void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
		// Both stores are closed before notifyDestroyed.
		HighScores.closeRecords();
		if (settings != null)
			settings.closeStore();
		notifyDestroyed();
	}

	public void returnToMenu() {
		if (display != null) {
			display.setCurrent(menu);
			collectGarbage();
		} else {
			display.setCurrent(display.getCurrent());
		}
	}

	// Game has finished run, check high score //
	public void onRoundFinished(int hscore, int hgoals, int time) {
		if (highScores.isTop5Score(hscore, hgoals, settings.getLevel())) {
			highScores.insertScore(hscore, hgoals, time, settings.getLevel());
			display.setCurrent(highScores);
			collectGarbage();
		} else {
			if (display != null) {
				display.setCurrent(menu);
				collectGarbage();
			} else {
				display.setCurrent(display.getCurrent());
			}
		}
		sound.play(0, -1);
	}

	// All menu command actions are handled here //
	// activeCanvas is the active screen //
	public synchronized void commandAction(Command com, Displayable activeCanvas) {
		try {
			// Selects / start the selected menu item //
			if (com.equals(this.selectCommand) || com == List.SELECT_COMMAND) {
				// this is in the main menu
				if (display.getCurrent().equals(menu)) {
					// Indexes follow the order of the MainMenu items; 4 exits.
					switch (menu.getSelectedIndex()) {
					case 0:
						display.setCurrent(game);
						game.startGame();
						break;

					case 1:
						display.setCurrent(highScores);
						break;

					case 2:
						settings.restoreSelections();
						display.setCurrent(settings);
						break;

					case 3:
						display.setCurrent(helpScreen);
						break;

					case 4:
						exitGame();
						break;
					}
				} else if (display.getCurrent().equals(settings)) {
					// Leaving settings switches the highscores table to the chosen duration.
					highScores.selectCategory(settings.getDuration());
					display.setCurrent(menu);
					sound.play(0, -1);
				} else {
					// Any other screen sending select, such as HighScores after name entry, goes
					// back to the menu.
					display.setCurrent(menu);
					sound.play(0, -1);
				}
			} else if (com.equals(exitCommand)) {
				exitGame();
			}
			// Return to the main menu form any subpages //
			else if (com.equals(backCommand)) {
				collectGarbage();

				// The game screen is ended through finishGame rather than by switching the display
				// directly.
				if (activeCanvas == game) {
					game.finishGame();// Finish the game and return to menu
				} else {
					display.setCurrent(menu);
				}
			} else if (com.equals(menuCommand)) {
				collectGarbage();

				if (activeCanvas != game) {
					display.setCurrent(menu);
				}
			} else if (com.equals(pauseCommand)) {
				// status 1 is the paused state
				if (game.gameStatus == 1) {
					// Toggles between paused (1) and 4.
					game.gameStatus = 4;
				} else {
					game.gameStatus = 1;
					collectGarbage();
				}
			}
		} catch (Exception E) {
			E.printStackTrace();
		}
	}

	public void exitGame() {
		try {
			destroyApp(true);
		} catch (MIDletStateChangeException e) {
		}
	}

	// Requests a garbage collection //
	public static void collectGarbage() {
		try {
			// Only a request; the VM may ignore it.
			Runtime.getRuntime().gc();
		} catch (Exception E) {
		}
	}
}
