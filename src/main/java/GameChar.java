/**
 * A character on the map; getMyChar is mine. coordinateTable gives, for each pose and part (0 head, 1 body, 2 legs, 3 extra),
 * the slot of the part set to draw, the x offset added and the y offset subtracted.
 */
public final class GameChar extends Entity {
   public int charId;
   public String name;
   public int level;
   public static int[][][] coordinateTable = {
      {{0, 0, 34}, {0, 0, 20}, {0, 0, 8}, {0, 0, 20}},
   };
   // the first head of each gender on the create screen
   private static final int[] DEFAULT_HEADS = {11, 2};
   private static GameChar instance;

   public static GameChar getMyChar() {
      if (instance == null) {
         instance = new GameChar();
      }
      return instance;
   }

   /**
    * The head drawn for a gender whose own head images are not loaded.
    */
   public static SlotGroup getDefaultPartSet(byte gender) {
      return GameScreen.parts[DEFAULT_HEADS[gender]];
   }
}
