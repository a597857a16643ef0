/*
 * A canvas that loads a sprite sheet of 52x62 frames into its renderer, then starts a thread that
 * asks for a repaint every 100 ms while GloftGOBA.instance is non-null. showNotify sets the static
 * forceRedraw flag. The next paint clears a 128x128 area to black, lets the renderer draw, then
 * clears the flag. The static helpers step and draw animation frames from a small byte array of
 * state.
 */
import javax.microedition.lcdui.*;

public final class GameScreen extends Canvas implements Runnable
{
    static boolean forceRedraw;
    static Graphics screen;

    SpriteRenderer renderer = new SpriteRenderer();

    GameScreen()
    {
        try
        {
            // An IOException is rethrown unchecked, so construction fails rather than leaving no
            // image.
            renderer.primaryImage = new Sprite(Image.createImage("/placeholder.png"), 52, 62);
        }
        catch (java.io.IOException e)
        {
            throw new RuntimeException(e);
        }
        // The thread is started only after the renderer has its image.
        new Thread(this).start();
    }

    public void run()
    {
        try
        {
            // The loop ends within about 100 ms of the instance being cleared.
            while (GloftGOBA.instance != null)
            {
                repaint();
                Thread.sleep(100);
            }
        }
        catch (InterruptedException e)
        {
        }
    }

    protected void showNotify()
    {
        forceRedraw = true;
    }

    protected void paint(Graphics g)
    {
        // Stored first because paintBackground draws through this static field.
        screen = g;
        if (forceRedraw)
        {
            paintBackground();
        }
        renderer.draw(g, renderer.viewX, renderer.viewY, true);
        // Cleared only after the draw, so the flag stays set for the whole paint.
        forceRedraw = false;
    }

    static void paintBackground()
    {
        screen.setColor(0);
        screen.fillRect(0, 0, 128, 128);
    }

    // States: [0] sheet row, [1] frame, [3] ended
    static boolean isFinished(byte[] state)
    {
        return state[3] != 0;
    }

    static void advanceFrame(Sprite sprite, byte[] state, boolean hold)
    {
        // The frame count is image width divided by frameWidth: a 104-wide sheet with 52-wide
        // frames has columns 0 and 1. At the last column without hold, nothing changes.
        if (state[1] + 1 < sprite.image.getWidth() / sprite.frameWidth)
        {
            state[1]++;
        }
        else if (hold)
        {
            state[3] = 1;
        }
    }

    static void drawFrame(Graphics g, Sprite sprite, byte[] state, int x, int y, int transform)
    {
        // The source is column times frameWidth, row times frameHeight: row 1, frame 2 at 52x62
        // starts at (104, 62).
        g.drawRegion(sprite.image, state[1] * sprite.frameWidth, state[0] * sprite.frameHeight, sprite.frameWidth, sprite.frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
