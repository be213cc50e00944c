import javax.microedition.lcdui.Image;

/**
 * An effect image as EffectCache holds it: the image once loaded, and when (in seconds) it was
 * last looked for in the resources or asked of the server.
 */
public final class EffectEntry {
   public Image image;
   public int lastAttempt;
}
