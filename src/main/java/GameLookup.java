public class GameLookup {
   private static int[] constants;

   /**
    * Returns the first entry in queue order whose key matches, or null.
    */
   public static ActionEntry findEntry(int key) {
      for(int i = constants[0]; !isGreaterOrEqual(i, Scene.getInstance().actionQueue.size()); ++i) {
         ActionEntry entry = (ActionEntry)Scene.getInstance().actionQueue.elementAt(i);
         if (isEqual(entry.key, key)) {
            return entry;
         }
      }

      return null;
   }

   public static int sumMatchingGroups(int key) {
      BagItem[] bag = Scene.getInstance().bag;
      int total = constants[0];

      for(int i = constants[0]; !isGreaterOrEqual(i, bag.length); ++i) {
         if (isNotNull(bag[i]) && isEqual(bag[i].settings.group, key)) {
            // A done item adds its width, any other adds 1. Two done items of width 3 plus one
            // pending item give 7.
            if (isNonZero(bag[i].settings.done?constants[5]:constants[0])) {
               total += bag[i].width;
            } else {
               ++total;
            }
         }
      }

      return total;
   }

   public static int countEmptySlots() {
      int count = constants[0];
      // A missing array counts as no empty slots rather than failing.
      if (isNotNull(Scene.getInstance().activeItems)) {
         BagItem[] items;
         int length = (items = Scene.getInstance().activeItems).length;
         int index = constants[0];

         for(; !isGreaterOrEqual(index, length); ++index) {
            if (isNull(items[index])) {
               ++count;
            }
         }
      }

      return count;
   }

   public static boolean hasPendingEntry() {
      // Checks groups 0 through autoInterval - 2 and is true once any of them weighs 4 or more.
      // With autoInterval at 1 or below nothing is checked and the result is false.
      for(int key = constants[0]; !isGreaterOrEqual(key, Scene.autoInterval - constants[5]); ++key) {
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
   public static BagItem findBestGroup(int key) {
      BagItem best = null;
      int bestId = constants[4];
      BagItem[] bag;
      int length = (bag = Scene.getInstance().bag).length;
      int index = constants[0];

      while(!isGreaterOrEqual(index, length)) {
         BagItem candidate = bag[index];
         if (isNotNull(candidate) && isEqual(candidate.settings.kind, key) && (!isNotNull(best) || isGreater(candidate.settings.key, bestId))) {
            best = candidate;
            bestId = candidate.settings.key;
         }

         ++index;
      }

      return best;
   }

   public static int countEmptyGroups() {
      int count = constants[0];
      BagItem[] bag;
      int length = (bag = Scene.getInstance().bag).length;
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

   public static boolean hasDialogKey(int key) {
      for(int index = constants[0]; !isGreaterOrEqual(index, Scene.getInstance().background.size()); ++index) {
         if (isEqual(((BackgroundCell)Scene.getInstance().background.elementAt(index)).tile.id, key)) {
            return constants[5] != 0;
         }
      }

      return constants[0] != 0;
   }

   static {
      // This runs at class load, before any lookup reads the table.
      initConstants();
   }

   public static boolean hasGroup(int key) {
      BagItem[] bag;
      int length = (bag = Scene.getInstance().bag).length;
      int index = constants[0];

      BagItem group;
      do {
         if (isGreaterOrEqual(index, length)) {
            return constants[0] != 0;
         }

         group = bag[index];
         ++index;
      } while(!isNotNull(group) || !isEqual(group.settings.group, key));

      return constants[5] != 0;
   }

   public static boolean hasTileType(int key) {
      for(int index = constants[0]; !isGreaterOrEqual(index, Scene.getInstance().background.size()); ++index) {
         if (isEqual(((BackgroundCell)Scene.getInstance().background.elementAt(index)).tile.type, key)) {
            return constants[5] != 0;
         }
      }

      return constants[0] != 0;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   public static void activateGroup(int key) {
      // Nothing runs when no item of this kind exists.
      BagItem group = findBestGroup(key);
      if (!isNull(group)) {
         ActionRunner.getInstance().run(group.step);
      }
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   /**
    * Returns the first non-null item in the group in bag order, or null.
    */
   public static BagItem findGroupByKey(int key) {
      BagItem[] bag;
      int length = (bag = Scene.getInstance().bag).length;
      int index = constants[0];

      BagItem group;
      do {
         if (isGreaterOrEqual(index, length)) {
            return null;
         }

         group = bag[index];
         ++index;
      } while(!isNotNull(group) || !isEqual(group.settings.group, key));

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
   public static ItemList collectGroups(int key) {
      ItemList result = new ItemList();
      BagItem[] bag;
      int length = (bag = Scene.getInstance().bag).length;
      int index = constants[0];

      while(!isGreaterOrEqual(index, length)) {
         BagItem group = bag[index];
         if (isNotNull(group) && isEqual(group.settings.group, key)) {
            result.addElement(group);
         }

         ++index;
      }

      return result;
   }

   public static Actor findPendingByKey(int key) {
      for(int index = constants[0]; !isGreaterOrEqual(index, Scene.getInstance().actorList.size()); ++index) {
         Actor pending = (Actor)Scene.getInstance().actorList.elementAt(index);
         if (isNotNull(pending) && isEqual(pending.record.key, key)) {
            return pending;
         }
      }

      return null;
   }

   public static Actor findRangedPending() {
      for(int index = constants[0]; !isGreaterOrEqual(index, Scene.getInstance().actorList.size()); ++index) {
         Actor pending = (Actor)Scene.getInstance().actorList.elementAt(index);
         // Takes the first actor whose record key lies in 67..73, both ends included.
         if (isGreaterOrEqual(pending.record.key, constants[1]) && isLessOrEqual(pending.record.key, constants[2])) {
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
      BagItem[] bag;
      int length = (bag = Scene.getInstance().bag).length;
      int index = constants[0];

      while(!isGreaterOrEqual(index, length)) {
         BagItem group = bag[index];
         if (isNotNull(group) && isEqual(group.settings.kind, constants[3]) && isEqual(group.settings.key, key)) {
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
   public static int getGroupIndex(int key) {
      BagItem[] bag;
      int length = (bag = Scene.getInstance().bag).length;
      int index = constants[0];

      BagItem group;
      do {
         if (isGreaterOrEqual(index, length)) {
            return constants[4];
         }

         group = bag[index];
         ++index;
      } while(!isNotNull(group) || !isEqual(group.settings.group, key));

      return group.step;
   }

   /**
    * Returns the first registered scene whose label2 equals the current scene's. The current scene
    * itself matches if it is registered.
    */
   public static Scene findMatchingScene() {
      for(int index = constants[0]; !isGreaterOrEqual(index, SceneRegistry.scenes.size()); ++index) {
         Scene scene = (Scene)SceneRegistry.scenes.elementAt(index);
         if (isNonZero(scene.label2.equals(Scene.getInstance().label2)?constants[5]:constants[0])) {
            return scene;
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
