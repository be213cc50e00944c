/**
 * A character on the map; getMyChar is mine. coordinateTable gives, for each pose and part (0 head, 1 body, 2 legs, 3 extra),
 * the slot of the part set to draw, the x offset added and the y offset subtracted.
 */
public final class GameChar extends Entity implements ItemOwner {
   public int charId;
   public String name;
   public int level;
   public int hp;
   public int maxHp;
   // 1 facing right, -1 left
   public int direction = 1;
   public int mode;
   public int actionState;
   public Vehicle vehicle;
   public Item[] bag = new Item[0];
   // the mob my character aims at: its health bar is shown
   public Mob focusedMob;
   // half the width of the body: a homing particle that comes this near has reached it
   public int baseOffset;
   // the rise and fall of a floating sprite, a step each frame
   public static int[] buffer = {0, -1, -2, -3, -2, -1};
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
   /**
    * A mob's or dart's hit as the server dealt it: damage and bonus come off the hit points.
    */
   public void takeHit(int damage, int bonus, boolean critical, int attackType) {
      hp = Math.max(0, hp - damage - bonus);
   }

   public static SlotGroup getDefaultPartSet(byte gender) {
      return GameScreen.parts[DEFAULT_HEADS[gender]];
   }
}
