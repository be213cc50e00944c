import javax.microedition.lcdui.Image;

/**
 * Images from encoded bytes (PNG).
 */
public final class ImageFactory {
   /**
    * The image the bytes hold; null for no bytes or bytes that are no image.
    */
   public static Image create(byte[] data) {
      if (data == null) {
         return null;
      }
      // Any exception, not only bytes that are no image, gives null.
      try {
         return Image.createImage(data, 0, data.length);
      } catch (Exception e) {
         return null;
      }
   }
}
