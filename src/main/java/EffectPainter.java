import javax.microedition.lcdui.Image;

/**
 * Draws an image of ImageCache by id; an id that is not loaded is not drawn.
 */
public final class EffectPainter {
   public static void drawEffect(ScaledGraphics g, int id, int x, int y, int transform, int anchor) {
      Image image = (Image) ImageCache.images.getSync("" + id);
      if (image == null) {
         return;
      }
      if (transform == 0) {
         g.drawImage(image, x, y, anchor);
      } else {
         g.drawRegion(image, 0, 0, ScaledGraphics.getScaledWidth(image), ScaledGraphics.getScaledHeight(image), transform, x, y, anchor);
      }
   }
}
