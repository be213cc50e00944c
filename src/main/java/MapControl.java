/**
 * The map I am on: its id, zone, size in pixels and tiles, as the server's enter-map message
 * gives them.
 */
public final class MapControl {
   public static final int TILE_SIZE = 24;
   public static int mapId;
   public static int zoneId;
   public static int widthPixels;
   public static int heightPixels;
   // each tile's flags, row by row
   public static byte[] tiles = new byte[0];
   public static int columns;
   // how far below its point a thing's feet touch the ground
   public static int groundOffset;

   /**
    * The flags of the tile under a map point; 0 off the map.
    */
   public static int tileAt(int x, int y) {
      int column = x / TILE_SIZE;
      int row = y / TILE_SIZE;
      if (x < 0 || y < 0 || column >= columns || row * columns + column >= tiles.length) {
         return 0;
      }
      return tiles[row * columns + column];
   }

   public static boolean isBlocked(int x, int y, int flags) {
      return (tileAt(x, y) & flags) != 0;
   }

   /**
    * The top of the tile row that y is in: where something stopped by that tile stands.
    */
   public static int clampY(int y) {
      return y / TILE_SIZE * TILE_SIZE;
   }
}
