import javax.microedition.lcdui.Image;

/**
 * Draws an effect image by id, as EffectCache finds it; one not there yet is not drawn.
 */
public final class EffectPainter {
   public static void drawEffect(ScaledGraphics g, int id, int x, int y, int transform, int anchor) {
      EffectEntry effect = EffectCache.getEffect((short) id);
      Image image = effect == null ? null : effect.image;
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
