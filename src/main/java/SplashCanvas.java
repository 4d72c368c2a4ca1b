import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The splash screens.
 */
public class SplashCanvas extends Canvas implements Runnable {

    /**
     * Application manager.
     */
    private FootBallApp app;

    /**
     * Top screen corner image.
     */
    private Image cornerImage = null;

    /**
     * Bottom image.
     */
    private Image bottomImage = null;

    /**
     * The image resource used on all splash screens.
     */
    private static Image splashImage;

    /**
     * Constructs a new splash screen canvas.
     *
     * @param app the application manager
     */
    public SplashCanvas(FootBallApp app) {
        this.app = app;
        // Full-screen mode is set before the first paint, so the splash image starts at the real
        // top-left corner.
        setFullScreenMode(true);

        // Load the image
        splashImage = Util.loadImage("s1");
    }

    ///////////////////////////////////////////////////////////////////
    // EXTERNAL INTERFACE
    ///////////////////////////////////////////////////////////////////

    /**
     * Display the logo for 3 seconds, then return to the menu.
     */
    public void run() {
        // Pause for 3 seconds
        try {
            // A key release can return to the menu before this ends.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
        }

        // Then return to the menu, unless a key release has already left the splash
        if(isShown()) {
            app.returnToMenu();
        }
    }

    ///////////////////////////////////////////////////////////////////
    // WIDGET METHODS
    ///////////////////////////////////////////////////////////////////

    /**
     * Paints the current splash screen.
     */
    protected void paint(Graphics g) {
        // Draw the splash image
        g.drawImage(splashImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        // Corner and bottom images are drawn only when set. Their anchors assume a screen 128
        // pixels wide, with the bottom edge at y = 118.
        if(cornerImage != null) {
            g.drawImage(cornerImage, 128, 0, Graphics.TOP | Graphics.RIGHT);
        }
        if(bottomImage != null) {
            g.drawImage(bottomImage, 0, 118, Graphics.BOTTOM | Graphics.LEFT);
        }
    }

    /**
     * Cancels the wait time and returns to the menu.
     *
     * @param keyCode the code of the released key
     */
    protected void keyReleased(int keyCode) {
        // Any released key skips the remaining wait.
        app.returnToMenu();
    }
}
