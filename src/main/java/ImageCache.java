import javax.microedition.lcdui.Image;

/**
 * Images by id, kept under the id's decimal text; an id that is not loaded is not drawn.
 */
public final class ImageCache {
   public static SyncTable images = new SyncTable();

   public static boolean isImageLoaded(int id) {
      return images.getSync("" + id) != null;
   }

   public static void clear() {
      images.clear();
   }

   public static void drawImage(ScaledGraphics g, int id, int x, int y, int transform, int anchor) {
      Image image = (Image) images.getSync("" + id);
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
