import javax.microedition.lcdui.Graphics;

/**
 * Where a mob's sprite is anchored on its place: height is the anchor of a sprite that stands
 * on its point, bottom centre.
 */
public final class ScreenInfo {
   public static final int height = Graphics.BOTTOM | Graphics.HCENTER;
}
