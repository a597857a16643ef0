/*
 * Launches the GloftGOBA MIDlet headlessly before each test and destroys it after. Tests check the
 * current screen, the redraw flag after startApp, the repaint thread stopping, and pixels drawn by
 * a renderer. Display work runs on the event thread through serially.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import javax.microedition.lcdui.*;
import org.junit.*;
import org.microemu.app.Headless;

public class GloftGOBATest
{
    @Before
    public void start()
    {
        Headless.main(new String[] {"--appclassloader", "system", "GloftGOBA"});
    }

    @After
    public void exit()
    {
        GloftGOBA.instance.destroyApp(true);
    }

    // On the event thread
    static <T> T serially(java.util.function.Supplier<T> job)
    {
        // callSerially acts as the executor, so the job runs on the event thread; join blocks the
        // test until the result arrives and rethrows any failure.
        return CompletableFuture.supplyAsync(job, Display.getDisplay(GloftGOBA.instance)::callSerially).join();
    }

    @Test
    public void startShowsGameScreen()
    {
        assertTrue(serially(() -> Display.getDisplay(GloftGOBA.instance).getCurrent()) instanceof GameScreen);
    }

    @Test
    public void resumeForcesRedraw()
    {
        assertTrue(serially(() ->
        {
            GameScreen.forceRedraw = false;
            GloftGOBA.instance.startApp();
            return GameScreen.forceRedraw;
        }));
    }

    @Test
    public void exitEndsLoop() throws Exception
    {
        GloftGOBA.instance.destroyApp(true);
        // Waits three times the repaint loop's 100 ms sleep for the loop to notice.
        Thread.sleep(300);
        assertNull(GloftGOBA.instance);
        // Fails if any live thread's stack still holds a GameScreen.run frame.
        assertFalse(Arrays.deepToString(Thread.getAllStackTraces().values().toArray()).contains("GameScreen.run"));
        // Restarts the MIDlet so that exit still finds an instance to destroy.
        start();
    }

    @Test
    public void drawsSprite()
    {
        int[] row = serially(GloftGOBATest::draw);
        // Once finished, redrawn only when forced
        assertEquals(-1, row[56]);
        assertEquals(0xFF000000, row[122]);
        assertEquals(0xFF0000FF, row[112]);
    }

    static int[] draw()
    {
        SpriteRenderer renderer = new SpriteRenderer();
        // A 2x2 opaque image with 1x1 frames, so each pixel is one frame.
        renderer.primaryImage = new Sprite(Image.createRGBImage(new int[] {0, 0, 0, 0xFF}, 2, 2, false), 1, 1);
        renderer.secondaryData[0] = 1;
        Image screen = Image.createImage(128, 128);
        Graphics g = GameScreen.screen = screen.getGraphics();
        GameScreen.forceRedraw = false;
        renderer.draw(g, 0, 0, false);
        renderer.draw(g, 0, 0, false);
        renderer.draw(g, 56, 0, false);
        GameScreen.forceRedraw = true;
        renderer.draw(g, 112, 0, true);
        int[] row = new int[128];
        // Copies the 128 pixels of row 82 of the screen image.
        screen.getRGB(row, 0, 128, 0, 82, 128, 1);
        return row;
    }
}
