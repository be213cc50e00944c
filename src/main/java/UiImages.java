import javax.microedition.lcdui.Image;

/**
 * Images of the decorated soft-key bar and sliders: buttonSheet is a column of 29 x 27 tiles,
 * keyBackground and keyHighlight a 70 px key, plain and pressed; also the effect strips.
 */
public final class UiImages {
   /**
    * Read by UiPainter.drawSlider as a column of 29 x 27 tiles; this class never assigns it.
    */
   public static Image buttonSheet;
   public static Image keyBackground;
   public static Image keyHighlight;

   /**
    * Loads run in order in one try, so a failed load leaves that field and every later one unset
    * while the earlier ones stay loaded.
    */
   public static void load() {
      try {
         keyBackground = Image.createImage("/img/key.png");
         keyHighlight = Image.createImage("/img/key_pressed.png");
         GameCanvas.tinyEffectImage = Image.createImage("/img/trail_tiny.png");
         GameCanvas.largeEffectImage = Image.createImage("/img/trail_large.png");
         GameCanvas.tallEffectImage = Image.createImage("/img/trail_tall.png");
         GameCanvas.smallEffectImage = Image.createImage("/img/trail_small.png");
         GameCanvas.otherSmallEffectImage = Image.createImage("/img/trail_small2.png");
         GameCanvas.mediumEffectImage = Image.createImage("/img/trail_medium.png");
         Assets.projectile = Image.createImage("/img/projectile.png");
      } catch (java.io.IOException e) {
         Utils.printStackTrace(e);
      }
   }
}
