/*
 * Holds slot buffers and two animation state arrays, and draws the primary animation at y 82,
 * optionally followed by a second animation cut from the same image.
 */
import javax.microedition.lcdui.Graphics;

public final class SpriteRenderer
{
    byte[] slotKeys;
    byte[] slotValues;
    byte[] slotFlags;
    byte[] slotTags;
    
    Sprite primaryImage = null;
    Sprite secondaryImage = null;
    byte[] primaryData;
    byte[] secondaryData;
    
    String primaryName = "";
    String secondaryName = "";
    
    public int viewX;
    public int viewY;
    
    int currentIndex = 0;
    int frameCount = 0;
    int loadedCount = 0;
    
    boolean enabled = true;
    boolean dirty = false;
    
    int[] slotOffsets;
    int[] slotSizes;
    
    SpriteRenderer()
    {
        this.slotKeys = new byte[4];
        this.slotValues = new byte[5];
        this.slotFlags = new byte[4];
        this.slotTags = new byte[5];
        this.primaryData = new byte[4];
        this.secondaryData = new byte[4];
        this.slotOffsets = new int[4];
        this.slotSizes = new int[4];
    }
    
    
    // Draw sprite
    final void draw(Graphics g, int x, int y, boolean drawSecondary)
    {
        // Redraws only while the primary animation is unfinished or forceRedraw is set; the 52x62
        // clip limits paintBackground to the sprite's area, then the full 128x128 clip is
        // restored.
        if (!GameScreen.isFinished(this.primaryData) || GameScreen.forceRedraw)
        {
            g.setClip(x, 82, 52, 62);
            GameScreen.paintBackground();
            g.setClip(0, 0, 128, 128);
            GameScreen.advanceFrame(this.primaryImage, this.primaryData, true);
            GameScreen.drawFrame(g, this.primaryImage, this.primaryData, x, 82, 0);
        }
        
        if (drawSecondary)
        {
            // The overlay reuses primaryImage with secondaryData and is drawn after the primary
            // frame, so it lands on top.
            GameScreen.advanceFrame(this.primaryImage, this.secondaryData, true);
            GameScreen.drawFrame(g, this.primaryImage, this.secondaryData, x, 82, 0);
        }
    }
}
