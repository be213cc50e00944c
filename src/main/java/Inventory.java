public class Inventory {
   /**
    * Index 0 holds 0, 1 and 2 hold the skill id bounds 67 and 73, 3 holds category 18, 4 holds -1,
    * 5 holds 1 and 6 holds the threshold 4.
    */
   private static int[] constants;

   /**
    * Returns the first entry in queue order whose key matches, or null.
    */
   public static ActionEntry findEntry(int key) {
      // Walks tasks from index 0 and re-reads the size on every pass. An empty list gives null.
      for(int i = constants[0]; !isGreaterOrEqual(i, GameChar.getMyChar().tasks.size()); ++i) {
         ActionEntry entry = (ActionEntry)GameChar.getMyChar().tasks.elementAt(i);
         if (isEqual(entry.key, key)) {
            return entry;
         }
      }

      return null;
   }

   public static int totalQuantity(int templateId) {
      Item[] bag = GameChar.getMyChar().bag;
      int total = constants[0];

      for(int i = constants[0]; !isGreaterOrEqual(i, bag.length); ++i) {
         if (isNotNull(bag[i]) && isEqual(bag[i].template.id, templateId)) {
            // A stackable item adds its quantity, any other adds 1. Two stackable items of 3 plus
            // one other item give 7.
            if (isNonZero(bag[i].template.stackable?constants[5]:constants[0])) {
               total += bag[i].quantity;
            } else {
               ++total;
            }
         }
      }

      return total;
   }

   /**
    * Counts the null slots in activeItems, so occupied slots add nothing.
    */
   public static int sellableCount() {
      int count = constants[0];
      // A missing array counts as no empty slots rather than failing.
      if (isNotNull(GameChar.getMyChar().activeItems)) {
         Item[] items;
         int length = (items = GameChar.getMyChar().activeItems).length;
         int index = constants[0];

         for(; !isGreaterOrEqual(index, length); ++index) {
            if (isNull(items[index])) {
               ++count;
            }
         }
      }

      return count;
   }

   public static boolean hasSellable() {
      // Checks groups 0 through maxGrade - 2 and is true once any of them weighs 4 or more.
      // With maxGrade at 1 or below nothing is checked and the result is false.
      for(int key = constants[0]; !isGreaterOrEqual(key, GameChar.maxGrade - constants[5]); ++key) {
         // The group number is passed to totalQuantity as a template id.
         if (isGreaterOrEqual(totalQuantity(key), constants[6])) {
            return constants[5] != 0;
         }
      }

      return constants[0] != 0;
   }

   /**
    * Picks the item of the given category with the highest level. The first match is taken
    * whatever its level, and a later one replaces it only on a strictly higher level, so ties keep
    * the earliest slot. Returns null when no item has this category.
    */
   public static Item findBestOfCategory(int category) {
      Item best = null;
      int bestLevel = constants[4];
      Item[] bag;
      int length = (bag = GameChar.getMyChar().bag).length;
      int index = constants[0];

      while(!isGreaterOrEqual(index, length)) {
         Item candidate = bag[index];
         if (isNotNull(candidate) && isEqual(candidate.template.category, category) && (!isNotNull(best) || isGreater(candidate.template.level, bestLevel))) {
            best = candidate;
            bestLevel = candidate.template.level;
         }

         ++index;
      }

      return best;
   }

   /**
    * Counts null slots. A bag with no null slots gives 0.
    */
   public static int freeSlots() {
      int count = constants[0];
      Item[] bag;
      int length = (bag = GameChar.getMyChar().bag).length;
      int index = constants[0];

      while(!isGreaterOrEqual(index, length)) {
         if (isNull(bag[index])) {
            ++count;
         }

         ++index;
      }

      return count;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * True on the first effect whose tile id matches. An empty effect list gives false.
    */
   public static boolean hasEffect(int effectId) {
      for(int index = constants[0]; !isGreaterOrEqual(index, GameChar.getMyChar().effects.size()); ++index) {
         if (isEqual(((TileEntry)GameChar.getMyChar().effects.elementAt(index)).tile.id, effectId)) {
            return constants[5] != 0;
         }
      }

      return constants[0] != 0;
   }

   static {
      // This runs at class load, before any lookup reads the table.
      initConstants();
   }

   /**
    * True once a non-null slot holds this template id. An empty bag gives false.
    */
   public static boolean hasItem(int templateId) {
      Item[] bag;
      int length = (bag = GameChar.getMyChar().bag).length;
      int index = constants[0];

      Item item;
      // The bound is tested before each read, so an empty bag returns at once.
      do {
         if (isGreaterOrEqual(index, length)) {
            return constants[0] != 0;
         }

         item = bag[index];
         ++index;
      } while(!isNotNull(item) || !isEqual(item.template.id, templateId));

      return constants[5] != 0;
   }

   /**
    * Like hasEffect, but it matches the tile's type instead of its id.
    */
   public static boolean hasEffectType(int type) {
      for(int index = constants[0]; !isGreaterOrEqual(index, GameChar.getMyChar().effects.size()); ++index) {
         if (isEqual(((TileEntry)GameChar.getMyChar().effects.elementAt(index)).tile.type, type)) {
            return constants[5] != 0;
         }
      }

      return constants[0] != 0;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   public static void usePotion(int category) {
      // Nothing runs when no item of this kind exists.
      Item item = findBestOfCategory(category);
      if (!isNull(item)) {
         Service.getInstance().useItem(item.index);
      }
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   /**
    * Returns the first non-null item of that template in bag order, or null.
    */
   public static Item findItem(int templateId) {
      Item[] bag;
      int length = (bag = GameChar.getMyChar().bag).length;
      int index = constants[0];

      Item item;
      do {
         if (isGreaterOrEqual(index, length)) {
            return null;
         }

         item = bag[index];
         ++index;
      } while(!isNotNull(item) || !isEqual(item.template.id, templateId));

      return item;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isGreaterOrEqual(int value, int other) {
      return value >= other;
   }

   private static boolean isGreater(int value, int other) {
      return value > other;
   }

   /**
    * Matches come back in bag order. The result is an empty list, not null, when nothing matches.
    */
   public static ObjectList findItems(int templateId) {
      ObjectList result = new ObjectList();
      Item[] bag;
      int length = (bag = GameChar.getMyChar().bag).length;
      int index = constants[0];

      while(!isGreaterOrEqual(index, length)) {
         Item item = bag[index];
         if (isNotNull(item) && isEqual(item.template.id, templateId)) {
            result.addElement(item);
         }

         ++index;
      }

      return result;
   }

   /**
    * Null entries are skipped, and the first match in list order wins.
    */
   public static Skill findSkill(int templateId) {
      for(int index = constants[0]; !isGreaterOrEqual(index, GameChar.getMyChar().skills.size()); ++index) {
         Skill skill = (Skill)GameChar.getMyChar().skills.elementAt(index);
         if (isNotNull(skill) && isEqual(skill.template.id, templateId)) {
            return skill;
         }
      }

      return null;
   }

   /**
    * Returns the first skill in list order whose template id is 67 to 73, or null.
    */
   public static Skill findRangedPending() {
      for(int index = constants[0]; !isGreaterOrEqual(index, GameChar.getMyChar().skills.size()); ++index) {
         Skill skill = (Skill)GameChar.getMyChar().skills.elementAt(index);
         // Takes the first skill whose template id lies in 67..73, both ends included.
         if (isGreaterOrEqual(skill.template.id, constants[1]) && isLessOrEqual(skill.template.id, constants[2])) {
            return skill;
         }
      }

      return null;
   }

   private static boolean isLessOrEqual(int value, int other) {
      return value <= other;
   }

   /**
    * Counts only items of category 18 whose level equals the argument.
    */
   public static int countMatchingSteps(int key) {
      int count = constants[0];
      Item[] bag;
      int length = (bag = GameChar.getMyChar().bag).length;
      int index = constants[0];

      while(!isGreaterOrEqual(index, length)) {
         Item item = bag[index];
         // constants[3] is category 18.
         if (isNotNull(item) && isEqual(item.template.category, constants[3]) && isEqual(item.template.level, key)) {
            ++count;
         }

         ++index;
      }

      return count;
   }

   /**
    * Returns the bag slot of the first item of that template. The value -1 signals
    * that there is none.
    */
   public static int findItemIndex(int templateId) {
      Item[] bag;
      int length = (bag = GameChar.getMyChar().bag).length;
      int index = constants[0];

      Item item;
      do {
         if (isGreaterOrEqual(index, length)) {
            // constants[4] is -1.
            return constants[4];
         }

         item = bag[index];
         ++index;
      } while(!isNotNull(item) || !isEqual(item.template.id, templateId));

      // Returns the item's own index field, not the loop position.
      return item.index;
   }

   /**
    * Returns the first character on the map whose name equals mine. My own character matches
    * if it is listed.
    */
   public static GameChar findCharWithMyName() {
      for(int index = constants[0]; !isGreaterOrEqual(index, GameScreen.chars.size()); ++index) {
         GameChar character = (GameChar)GameScreen.chars.elementAt(index);
         // Names must match exactly, including case.
         if (isNonZero(character.name.equals(GameChar.getMyChar().name)?constants[5]:constants[0])) {
            return character;
         }
      }

      return null;
   }

   /**
    * The first bag item of kind 18 at that level, or null.
    */
   public static Item findItemByLevel(int level) {
      // Unlike countMatchingSteps, this stops at the first match.
      Item[] bag = GameChar.getMyChar().bag;
      for (int index = 0; index < bag.length; ++index) {
         if (bag[index] != null && bag[index].template.category == constants[3] && bag[index].template.level == level) {
            return bag[index];
         }
      }
      return null;
   }

   /**
    * Must fill the table before any method here reads it. The static block calls it at class load.
    */
   private static void initConstants() {
      constants = new int[7];
      constants[0] = 0;
      constants[1] = 67;
      constants[2] = 73;
      constants[3] = 18;
      constants[4] = -1;
      constants[5] = 1;
      constants[6] = 4;
   }
}
