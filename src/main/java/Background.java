import javax.microedition.lcdui.Image;

/**
 * State of the scrolling menu background that GameCanvas.drawBackground paints.
 */
public final class Background {
   public static int viewHeight;
   public static int scrollOffset;
   public static Image cache;
   public static boolean enabled;

   public static void setEnabled(boolean on) {
      enabled = on;
   }
}
