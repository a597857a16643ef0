/*
 * MIDlet entry point that keeps one GameScreen in a static field, building it on the first
 * startApp and showing that same canvas again on later calls.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GloftGOBA extends MIDlet {

    public static GloftGOBA instance = null;
    private static GameScreen canvas = null;

    public void startApp() {
        if (canvas == null)
        {
            instance = this;
            canvas = new GameScreen();
            Display.getDisplay(this).setCurrent(canvas);
        } else {
            Display.getDisplay(this).setCurrent(canvas);
            // On resume the canvas is shown again and showNotify is called directly.
            canvas.showNotify();
        }
    }

    public void pauseApp() {}

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
        // With the statics cleared, a later startApp builds a fresh canvas.
        canvas = null;
        instance = null;
    }
}
