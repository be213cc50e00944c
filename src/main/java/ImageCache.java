/**
 * Images by id (the character parts), kept under the id's decimal text.
 */
public final class ImageCache {
   public static SyncTable images = new SyncTable();

   public static boolean isImageLoaded(int id) {
      // Keys are the id's decimal text, so id 42 is looked up under "42".
      return images.getSync("" + id) != null;
   }

   public static void clear() {
      images.clear();
   }
}
