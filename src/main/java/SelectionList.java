/*
 * Implicit list with one row per language name and an Ok command handled by the list itself.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class SelectionList extends List implements CommandListener {
	private FootBallApp app;

	public SelectionList(FootBallApp a) {
		super(null, List.IMPLICIT);

		app = a;
		for (int i = 0; i < Strings.languageNames.length; i++) {
			append(Strings.languageNames[i], null);
		}

		addCommand(new Command("Ok", Command.OK, 0));

		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		// The selected row index becomes Strings.languageIndex, so the rows must stay in
		// languageNames order; then the game starts.
		Strings.languageIndex = this.getSelectedIndex();
		app.startGame();
	}
}
