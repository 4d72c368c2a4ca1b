/*
 * Implicit list of five entries from the string table, all sharing one icon that is loaded once
 * into a static field when the class loads.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class MainMenu extends List {
	
	private FootBallApp app;
	public static Image menuIcon = Util.loadImage("i");
	
	public MainMenu(FootBallApp a) {
		super(Strings.getString(23), List.IMPLICIT);
		
		app = a;
		buildMenu();
	}
			
	public void buildMenu() {
		append(Strings.getString(24), 	menuIcon);
		append(Strings.getString(25),	menuIcon);
		append(Strings.getString(26),	menuIcon);
		append(Strings.getString(14),	menuIcon);
		append(Strings.getString(5),	menuIcon);
	}
}
