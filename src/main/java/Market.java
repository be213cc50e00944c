/**
 * The sale being made up in the shop (its items), and the advert the automatic loop shows every
 * five minutes when one is set.
 */
public final class Market {
   public static String advertText;
   /**
    * Shared by the whole client. clear empties it in place, so holders of this list see the
    * change.
    */
   public static ObjectList items = new ObjectList();

   public static void clear() {
      items.removeAllElements();
   }
}
