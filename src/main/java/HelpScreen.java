import javax.microedition.lcdui.Form;

// Describes how to play the game //
public class HelpScreen extends Form
{
	//Refference to midlet.
	private FootBallApp app;
	
	// Help screen constructor - adds text stings and pictures to form //
	public HelpScreen(FootBallApp app)
	{
		super(Strings.getString(14));
		
		this.app = app;
		
		// Text and images are shown in the order appended.
		this.append(Strings.getString(15)+Strings.getString(16));
		this.append(Strings.getString(17));
	    // Loads /Res/h2.png from the jar.
	    this.append(Util.loadImage("h2"));
	    
	    this.append(Strings.getString(18));
	    this.append(Util.loadImage("h3"));
	    
	    this.append(Strings.getString(21));
	    this.append(Util.loadImage("h4"));
	    
	    
	}
}
