/**
 * The background variant of the menu screens, chosen anew each time the language screen opens.
 */
public final class MenuTheme {
   /**
    * Stored as a byte, so a variant lies between -128 and 127.
    */
   public static byte variant;
}
