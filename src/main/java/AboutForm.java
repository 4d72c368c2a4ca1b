/*
 * Builds the about screen: a titled form holding four fixed text items, appended in order.
 */
import javax.microedition.lcdui.Form;

public class AboutForm extends Form {

	private FootBallApp app;

	public AboutForm(FootBallApp a) {
		super("@loc.about@");
		app = a;

		append("@loc.appAboutName@");
		append("@loc.appMadeBy@");
		append("@loc.appCopyrights@");
		append("@loc.appWWW@");
	}
}
