/**
 * The map I am on: its id, zone and size in pixels, as the server's enter-map message gives them.
 */
public final class MapControl {
   public static int mapId;
   public static int zoneId;
   public static int widthPixels;
   public static int heightPixels;
}
