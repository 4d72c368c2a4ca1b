import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Runs the game in MicroEmulator as its host does, and waits on what it shows.
 */
public class MidletHost {
	static FootBallApp app;

	/** Starts a new MIDlet in memory record stores; returns once its first screen is shown. */
	static FootBallApp launch() throws Exception {
		System.setProperty("java.awt.headless", "true");
		final Object before = MIDletBridge.getCurrentMIDlet();
		new Thread() {
			public void run() {
				Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FootBallApp"});
			}
		}.start();
		waitUntil(() -> MIDletBridge.getCurrentMIDlet() instanceof FootBallApp
				&& MIDletBridge.getCurrentMIDlet() != before, 10000);
		app = (FootBallApp)MIDletBridge.getCurrentMIDlet();
		waitFor(SelectionList.class);
		return app;
	}

	/** Starts the MIDlet and chooses a language row; returns once the splash has led to the menu. */
	static FootBallApp start(int language) throws Exception {
		chooseLanguage(language);
		waitFor(MainMenu.class);
		return app;
	}

	/** Starts the MIDlet and chooses a language row; returns the splash once the menu exists. */
	static SplashCanvas chooseLanguage(int language) throws Exception {
		launch();
		SelectionList list = (SelectionList)current();
		list.setSelectedIndex(language, true);
		list.commandAction(List.SELECT_COMMAND, list);
		SplashCanvas splash = (SplashCanvas)waitFor(SplashCanvas.class);
		waitUntil(() -> field(app, "menu") != null, 10000);
		return splash;
	}

	/** Selects a main menu row as the select key does. */
	static void choose(int row) throws Exception {
		MainMenu menu = (MainMenu)waitFor(MainMenu.class);
		menu.setSelectedIndex(row, true);
		app.commandAction(List.SELECT_COMMAND, menu);
	}

	static Displayable current() {
		return Display.getDisplay(app).getCurrent();
	}

	static Displayable waitFor(final Class screen) throws InterruptedException {
		waitUntil(() -> screen.isInstance(current()), 10000);
		return current();
	}

	static void waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("not reached in " + millis + " ms");
			}
			Thread.sleep(10);
		}
	}

	/** Reads a field that the code keeps private; owner is an object, or a class for a static. */
	static Object field(Object owner, String name) {
		Class type = owner instanceof Class ? (Class)owner : owner.getClass();
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner instanceof Class ? null : owner);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
