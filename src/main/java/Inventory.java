public class Inventory {
   private static int[] constants;

   /**
    * Returns the first entry in queue order whose key matches, or null.
    */
   public static ActionEntry findEntry(int key) {
      for(int i = constants[0]; !isGreaterOrEqual(i, GameChar.getMyChar().actionQueue.size()); ++i) {
         ActionEntry entry = (ActionEntry)GameChar.getMyChar().actionQueue.elementAt(i);
         if (isEqual(entry.key, key)) {
            return entry;
         }
      }

      return null;
   }

   public static int sumMatchingGroups(int key) {
      Item[] bag = GameChar.getMyChar().bag;
      int total = constants[0];

      for(int i = constants[0]; !isGreaterOrEqual(i, bag.length); ++i) {
         if (isNotNull(bag[i]) && isEqual(bag[i].settings.posX, key)) {
            // A done item adds its width, any other adds 1. Two done items of width 3 plus one
            // pending item give 7.
            if (isNonZero(bag[i].settings.enabled?constants[5]:constants[0])) {
               total += bag[i].width;
            } else {
               ++total;
            }
         }
      }

      return total;
   }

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
      // Checks groups 0 through autoInterval - 2 and is true once any of them weighs 4 or more.
      // With autoInterval at 1 or below nothing is checked and the result is false.
      for(int key = constants[0]; !isGreaterOrEqual(key, GameChar.maxGrade - constants[5]); ++key) {
         if (isGreaterOrEqual(sumMatchingGroups(key), constants[6])) {
            return constants[5] != 0;
         }
      }

      return constants[0] != 0;
   }

   /**
    * Picks the item of the given kind with the highest settings key. The first match is taken
    * whatever its key, and a later one replaces it only on a strictly higher key, so ties keep the
    * earliest slot. Returns null when no item has this kind.
    */
   public static Item findBestGroup(int key) {
      Item best = null;
      int bestId = constants[4];
      Item[] bag;
      int length = (bag = GameChar.getMyChar().bag).length;
      int index = constants[0];

      while(!isGreaterOrEqual(index, length)) {
         Item candidate = bag[index];
         if (isNotNull(candidate) && isEqual(candidate.settings.category, key) && (!isNotNull(best) || isGreater(candidate.settings.kind, bestId))) {
            best = candidate;
            bestId = candidate.settings.kind;
         }

         ++index;
      }

      return best;
   }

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

   public static boolean hasEffect(int key) {
      for(int index = constants[0]; !isGreaterOrEqual(index, GameChar.getMyChar().background.size()); ++index) {
         if (isEqual(((TileEntry)GameChar.getMyChar().background.elementAt(index)).tile.id, key)) {
            return constants[5] != 0;
         }
      }

      return constants[0] != 0;
   }

   static {
      // This runs at class load, before any lookup reads the table.
      initConstants();
   }

   public static boolean isAllowedType(int key) {
      Item[] bag;
      int length = (bag = GameChar.getMyChar().bag).length;
      int index = constants[0];

      Item group;
      do {
         if (isGreaterOrEqual(index, length)) {
            return constants[0] != 0;
         }

         group = bag[index];
         ++index;
      } while(!isNotNull(group) || !isEqual(group.settings.posX, key));

      return constants[5] != 0;
   }

   public static boolean hasEquipped(int key) {
      for(int index = constants[0]; !isGreaterOrEqual(index, GameChar.getMyChar().background.size()); ++index) {
         if (isEqual(((TileEntry)GameChar.getMyChar().background.elementAt(index)).tile.type, key)) {
            return constants[5] != 0;
         }
      }

      return constants[0] != 0;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   public static void usePotion(int key) {
      // Nothing runs when no item of this kind exists.
      Item group = findBestGroup(key);
      if (!isNull(group)) {
         Service.getInstance().useItem(group.index);
      }
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   /**
    * Returns the first non-null item in the group in bag order, or null.
    */
   public static Item findItem(int key) {
      Item[] bag;
      int length = (bag = GameChar.getMyChar().bag).length;
      int index = constants[0];

      Item group;
      do {
         if (isGreaterOrEqual(index, length)) {
            return null;
         }

         group = bag[index];
         ++index;
      } while(!isNotNull(group) || !isEqual(group.settings.posX, key));

      return group;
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
   public static ObjectList findItems(int key) {
      ObjectList result = new ObjectList();
      Item[] bag;
      int length = (bag = GameChar.getMyChar().bag).length;
      int index = constants[0];

      while(!isGreaterOrEqual(index, length)) {
         Item group = bag[index];
         if (isNotNull(group) && isEqual(group.settings.posX, key)) {
            result.addElement(group);
         }

         ++index;
      }

      return result;
   }

   public static Skill findPendingByKey(int key) {
      for(int index = constants[0]; !isGreaterOrEqual(index, GameChar.getMyChar().actorList.size()); ++index) {
         Skill pending = (Skill)GameChar.getMyChar().actorList.elementAt(index);
         if (isNotNull(pending) && isEqual(pending.template.id, key)) {
            return pending;
         }
      }

      return null;
   }

   public static Skill findRangedPending() {
      for(int index = constants[0]; !isGreaterOrEqual(index, GameChar.getMyChar().actorList.size()); ++index) {
         Skill pending = (Skill)GameChar.getMyChar().actorList.elementAt(index);
         // Takes the first actor whose record key lies in 67..73, both ends included.
         if (isGreaterOrEqual(pending.template.id, constants[1]) && isLessOrEqual(pending.template.id, constants[2])) {
            return pending;
         }
      }

      return null;
   }

   private static boolean isLessOrEqual(int value, int other) {
      return value <= other;
   }

   /**
    * Counts only items of kind 18, and matches the argument against their settings key, not their
    * group.
    */
   public static int countMatchingSteps(int key) {
      int count = constants[0];
      Item[] bag;
      int length = (bag = GameChar.getMyChar().bag).length;
      int index = constants[0];

      while(!isGreaterOrEqual(index, length)) {
         Item group = bag[index];
         if (isNotNull(group) && isEqual(group.settings.category, constants[3]) && isEqual(group.settings.kind, key)) {
            ++count;
         }

         ++index;
      }

      return count;
   }

   /**
    * Returns the step of the first item in the group, not its slot position. The value -1 signals
    * that the group is absent.
    */
   public static int findItemIndex(int key) {
      Item[] bag;
      int length = (bag = GameChar.getMyChar().bag).length;
      int index = constants[0];

      Item group;
      do {
         if (isGreaterOrEqual(index, length)) {
            return constants[4];
         }

         group = bag[index];
         ++index;
      } while(!isNotNull(group) || !isEqual(group.settings.posX, key));

      return group.index;
   }

   /**
    * Returns the first registered scene whose label2 equals the current scene's. The current scene
    * itself matches if it is registered.
    */
   public static GameChar findMatchingScene() {
      for(int index = constants[0]; !isGreaterOrEqual(index, GameScreen.chars.size()); ++index) {
         GameChar scene = (GameChar)GameScreen.chars.elementAt(index);
         if (isNonZero(scene.name.equals(GameChar.getMyChar().name)?constants[5]:constants[0])) {
            return scene;
         }
      }

      return null;
   }

   /**
    * The first bag item of kind 18 at that level, or null.
    */
   public static Item findItemByLevel(int level) {
      Item[] bag = GameChar.getMyChar().bag;
      for (int index = 0; index < bag.length; ++index) {
         if (bag[index] != null && bag[index].settings.category == constants[3] && bag[index].settings.kind == level) {
            return bag[index];
         }
      }
      return null;
   }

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
