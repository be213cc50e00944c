import javax.microedition.lcdui.Graphics;

/**
 * Anchors of the frame ornaments.
 */
public final class Anchors {
   public static final int topRight = Graphics.TOP | Graphics.RIGHT;
   public static final int bottomLeft = Graphics.BOTTOM | Graphics.LEFT;
   public static final int bottomRight = Graphics.BOTTOM | Graphics.RIGHT;
   public static final int topCenter = Graphics.TOP | Graphics.HCENTER;
   // centred on a row, as the create screen's arrows
   public static final int center = Graphics.VCENTER | Graphics.HCENTER;
}
