import javax.microedition.lcdui.Image;

/**
 * Images of the decorated soft-key bar and sliders: buttonSheet is a column of 29 x 27 tiles,
 * keyBackground and keyHighlight a 70 px key, plain and pressed.
 */
public final class Class_Resources {
   public static Image buttonSheet;
   public static Image keyBackground;
   public static Image keyHighlight;

   public static void load() {
      try {
         keyBackground = Image.createImage("/img/key.png");
         keyHighlight = Image.createImage("/img/key_pressed.png");
      } catch (java.io.IOException e) {
         Utils.printStackTrace(e);
      }
   }
}
