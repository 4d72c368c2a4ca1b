import java.io.IOException;

import javax.microedition.lcdui.Image;

//////////////////////////////////////////////////////////////////////
//                                                                  //
// Useful functions
//                                                                  //
//////////////////////////////////////////////////////////////////////

public class Util
{
	// Attempts to load an image from a .png file inside the jar archive //
	static public Image loadImage(String filename)
	{
		Image image = null;
		try
		{
			// Images must be PNG files under /Res in the jar; the extension is added here.
			image = Image.createImage("/Res/" + filename + ".png");
		}
		catch (IOException e)
		{
			System.out.println("loading image failed:" + filename);
		}
		// null when the file could not be read.
		return image;
	}
	
	// Formats two numbers as two-digit "00:00" text //
	static public String formatTime(long time, long goals)
	{
		// Pads each value to two digits only when below 10, e.g. (7, 12) gives "07:12"; 100 or
		// more prints all digits.
		return (time < 10 ? "0" : "") + time + ":" + (goals < 10 ? "0" : "") + goals;
	}
}
