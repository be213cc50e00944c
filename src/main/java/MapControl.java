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
   // where a character falls to: the map's bottom
   public static int bottomY;
   // each map's name by its id, as the server lists them
   public static String[] mapNames = new String[0];
   // the schools (home) and the villages (towns), as the mod's map commands name them
   private static final int[] HOME_MAPS = {1, 27, 72};
   private static final int[] TOWN_MAPS = {10, 17, 22, 32, 38, 43, 48};
   // the map switch under way, if any
   public static MapSwitchTask pendingTask;

   /**
    * Leaves the map by its exit index (0 the left edge, 1 the right), in the background, unless
    * a switch is under way.
    */
   public static void nextMap(int index) {
      if (pendingTask == null) {
         // While a switch is pending, further calls are ignored.
         pendingTask = new MapSwitchTask(index);
         new Thread(pendingTask).start();
      }
   }

   /**
    * Asks for the map behind an exit and waits until the server has sent it, or the mod's "Tốc
    * Độ Next Map" (ms), or my character has left that edge (an edge with no exit gets no answer).
    */
   public static void switchMap(int index) {
      int from = mapId;
      // The exit edge x is 0 for index 0 and the map width for any other index.
      int edge = index == 0 ? 0 : widthPixels;
      Service.getInstance().nextMap(index);
      // Polls every 50 ms. For example, a nextMapSpeed of 1000 allows at most 20 polls. The loop
      // stops early when the map id changes or my character is no longer at the edge.
      for (int waited = 0; mapId == from && waited < AutoSettings.nextMapSpeed && GameChar.getMyChar().x == edge; waited += 50) {
         Utils.sleep(50);
      }
   }

   /**
    * Moves to another zone (copy) of this map.
    */
   public static void changeZone(int zone) {
      Service.getInstance().changeZone(zone);
   }

   /**
    * The flags of the tile under a map point; 0 off the map.
    */
   public static int tileAt(int x, int y) {
      // Integer division: an x of 50 falls in column 2 with 24 px tiles.
      int column = x / TILE_SIZE;
      int row = y / TILE_SIZE;
      // A small negative x still divides to column 0, hence the sign checks. The last check covers
      // rows past the end of the array.
      if (x < 0 || y < 0 || column >= columns || row * columns + column >= tiles.length) {
         return 0;
      }
      // A flag byte with its top bit set comes back negative. The masks in isBlocked still test
      // the same bits.
      return tiles[row * columns + column];
   }

   public static boolean isBlocked(int x, int y, int flags) {
      return (tileAt(x, y) & flags) != 0;
   }

   /**
    * The top of the tile row that y is in: where something stopped by that tile stands.
    */
   public static int groundY(int y) {
      // For example, a y of 50 gives 48.
      return y / TILE_SIZE * TILE_SIZE;
   }

   /**
    * Asks the server to take my character to another map, whichever it is.
    */
   public static void goToMap(int id) {
      Service.getInstance().goToMap(id);
   }

   /**
    * My character jumps to a point of the map at once.
    */
   public static void teleport(int x, int y) {
      // the mod's "Hiệu Ứng Teleport": a burst of sparkles where I land
      if (moveTo(x, y) && AutoSettings.animateTeleport) {
         GameScreen.effects.addElement(new SparkleEffect(x, y));
      }
   }

   /**
    * Puts my character at a point and tells the server; false when it stands there already.
    */
   public static boolean moveTo(int x, int y) {
      GameChar me = GameChar.getMyChar();
      // No message is sent when the position is unchanged.
      if (me.x != x || me.y != y) {
         // The local position changes before the server is told.
         me.x = x;
         me.y = y;
         Service.getInstance().moveTo(x, y);
         return true;
      }
      return false;
   }

   /**
    * Whether a point is ground a character can stand on (its tile's top flag, T_TOP).
    */
   public static boolean isStandable(int x, int y) {
      return isBlocked(x, y, TestingMode.tileCodes[0]);
   }

   public static boolean isHomeMap(int id) {
      return contains(HOME_MAPS, id);
   }

   public static boolean isTownMap(int id) {
      return contains(TOWN_MAPS, id);
   }

   /**
    * Whether a task on that map takes any of its zones: so when the kill-any-zone setting is on.
    */
   public static boolean ignoresZone(int id) {
      // The id is not consulted, so every map gives the same answer.
      return GameChar.killAnyZone;
   }

   private static boolean contains(int[] ids, int id) {
      for (int i = 0; i < ids.length; ++i) {
         if (ids[i] == id) {
            return true;
         }
      }
      return false;
   }
}
