import javax.microedition.lcdui.Graphics;

/**
 * Where a mob's sprite is anchored on its place: bottomCenter is the anchor of a sprite that stands
 * on its point, bottom centre.
 */
public final class ScreenInfo {
   public static final int bottomCenter = Graphics.BOTTOM | Graphics.HCENTER;
}
