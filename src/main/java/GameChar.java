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
   // the character, NPC or item lying on the map my character points at
   public GameChar focusedChar;
   public Npc focusedNpc;
   public Projectile focusedItem;
   public int mp;
   public int maxMp;
   public long exp;
   public int yen;
   public int xu;
   public int luong;
   public int rank;
   // the PK points, which item 257 lowers
   public int stamina;
   // the skills (Skill), the effects on me (TileEntry), my tasks (ActionEntry)
   public java.util.Vector skills = new java.util.Vector();
   public java.util.Vector effects = new java.util.Vector();
   public java.util.Vector tasks = new java.util.Vector();
   public Item[] activeItems;
   // the shop's goods once it was opened
   public Item[] shopItems;
   public GameChar partner;
   public boolean isActive;
   public long lastUpdateTime;
   // when the automatic loop last drank a potion, and last ate
   public long lastHpTime;
   public long lastMpTime;
   public long lastEatTime;
   // the automatic settings (AutoManager, the tasks and the pick-up rule); off until set
   public static boolean ready;
   public static boolean killAnyZone;
   public static boolean followLeader;
   public static boolean autoGuild;
   public static boolean autoRespawn;
   public static boolean autoSummon;
   public static boolean autoHp;
   public static int hpPercent;
   public static boolean autoMp;
   public static int mpPercent;
   public static boolean autoEat;
   public static int foodLevel;
   public static boolean autoExchangeFirst;
   public static boolean autoExchangeSecond;
   public static boolean autoBuyFood;
   public static boolean returnToBuy;
   public static boolean autoSellItems;
   public static int maxGrade;
   public static boolean pickupOff;
   public static boolean pickType19;
   public static boolean pickType26;
   public static int type26MinId;
   public static boolean pickType16;
   public static int type16MinLevel;
   public static boolean pickActiveItems;
   public static int activeMinLevel;
   public static boolean pickVisibleItems;
   public static boolean pickEventItems;
   public static boolean pickSkillBooks;
   public static boolean pickOthers;
   // half the width of the body: a homing particle that comes this near has reached it
   public int baseOffset;
   // the rise and fall of a floating sprite, a step each frame
   public static int[] floatOffsets = {0, -1, -2, -3, -2, -1};
   /**
    * One pose only, so 0 is the only valid pose index. Example: the head row {0, 0, 34} draws part
    * slot 0 with no x shift, 34 pixels up.
    */
   public static int[][][] coordinateTable = {
      {{0, 0, 34}, {0, 0, 20}, {0, 0, 8}, {0, 0, 20}},
   };
   // the first head of each gender on the create screen
   private static final int[] DEFAULT_HEADS = {11, 2};
   private static GameChar instance;

   /**
    * Created on the first call; every later call returns that same object.
    */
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
      // Damage and bonus come off together and the result stops at zero: 50 hp hit for 40 plus 20
      // leaves 0, not -10.
      hp = Math.max(0, hp - damage - bonus);
   }

   public static SlotGroup getDefaultPartSet(byte gender) {
      // gender must be 0 or 1 (head set 11 or 2); any other value throws, and parts must already
      // hold at least 12 sets.
      return GameScreen.parts[DEFAULT_HEADS[gender]];
   }
}
