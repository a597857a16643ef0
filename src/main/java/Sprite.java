/*
 * Pairs a sprite sheet image with one frame's size, used to locate frames within the sheet.
 */
import javax.microedition.lcdui.Image;

public final class Sprite
{
    Image image;
    int frameWidth;
    int frameHeight;

    Sprite(Image image, int frameWidth, int frameHeight)
    {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }
}
