/**
 * Runs one background automation loop that, about every 50 ms, updates the selected AutoTask and
 * then runs timed side jobs driven by static settings in GameChar, AutoSettings and Inventory. A
 * start method builds a task and makes it currentTask. closeTask clears it, and while it is null
 * the loop skips the task block (PK switch, idle check, potions, food, upgrades, exchanges,
 * discarding, selling) but still runs stepping, pick-up, item scans, the advert and party
 * handling. Each timed job keeps its own timestamp field. start() launches the thread; stop()
 * interrupts it and clears running.
 */
public class AutoManager implements Runnable {
   /**
    * The code shown only ever clears this flag. When the loop sees it set while GameChar.ready is
    * true, it clears it and calls AutoSettings.resetPosition() once, and only on passes that have
    * a current task.
    */
   public static boolean pendingReset;
   // Numeric constants shared by the automation loop
   private static int[] constants = new int[37];
   /**
    * Each start method stores its new task in one of these typed fields and also in currentTask.
    * closeTask nulls only currentTask, so these keep pointing at the last task of each kind.
    */
   public AutoChat chatTask;
   public FightScreen fightScreen;
   public AutoAttack attackTask;
   public AutoBuffTask buffTask;
   public TestingMode testingTask;
   public PkAmTask pkTask;
   public ShopScreen shopScreen;
   /**
    * The task the loop updates each pass. While it is null, every step inside the task block of
    * run() is skipped.
    */
   public AutoTask currentTask;
   /**
    * Written by start() and stop() on the caller's thread and read by the loop thread, hence
    * volatile.
    */
   public volatile boolean running;
   /**
    * Set by start() to the loop thread. run() keeps looping only while the current thread is this
    * one, so an older loop exits once start() has replaced it.
    */
   private Thread thread;
   /**
    * Public. Holds the last time the character was seen moving, used with IdleCheck.timeout to
    * detect standing still during a FightScreen task.
    */
   public long lastMoveTime;
   private long lastNotifyTime;
   private static AutoManager instance;
   private long lastPartyTime;
   private long lastExchangeTime;
   /**
    * Position seen on the previous idle check; both start at 0.
    */
   private int lastX;
   private int lastY;
   /**
    * Stepping timer, measured with Utils.now() rather than ModUtil.currentTime() or
    * System.currentTimeMillis() like the other timers.
    */
   private long lastStepTime;
   private long lastScanTime;
   private long lastAutoPotionTime;
   /**
    * Public. The advert notice repeats only once 300000 ms (5 minutes) have passed since this
    * time.
    */
   public long lastBroadcastTime;
   private long lastSecondExchangeTime;
   private long lastUpdateTime;

   /**
    * Creates the single instance on the first call and returns that same object afterwards. The
    * new instance has no task and does not run until start().
    */
   public static AutoManager getInstance() {
      if (isNull(instance)) {
         instance = new AutoManager();
      }

      return instance;
   }

   public AutoManager() {
      this.thread = null;
      this.currentTask = null;
      this.chatTask = null;
      this.fightScreen = null;
      this.attackTask = null;
      this.buffTask = null;
      this.testingTask = null;
      this.pkTask = null;
      this.shopScreen = null;
      // constants[0] is 0, so running starts false and no thread exists yet.
      this.running = (constants[0] != 0);
   }

   /**
    * Only acts when not running. running is set true before the thread starts, so the loop's first
    * check already passes; a second call while running does nothing.
    */
   public void start() {
      if (!isNonZero(this.running ? 1 : constants[0])) {
         this.running = (constants[1] != 0);
         this.thread = new Thread(this);
         this.thread.start();
      }

   }

   /**
    * Only acts when running. interrupt() can cut a sleep short; clearing running makes the loop
    * exit at its next check, and start() can later launch a fresh thread.
    */
   public void stop() {
      if (isNonZero(this.running ? 1 : constants[0])) {
         this.thread.interrupt();
         System.gc();
         this.running = (constants[0] != 0);
      }

   }

   /**
    * Returns "" when no task is set, otherwise the task's own name.
    */
   public String getTaskName() {
      // read once: the loop may close the task meanwhile
      AutoTask task = this.currentTask;
      if (isNull(task)) {
         return "";
      } else {
         return task.getName();
      }
   }

   public boolean isRunning() {
      // True exactly when a task is running.
      return isNotNull(this.currentTask) ? (constants[1] != 0) : (constants[0] != 0);
   }

   /**
    * Like every start method, this replaces currentTask outright; the previous task is not closed
    * or told. The new task gets its first update() on the loop's next pass.
    */
   public void startChat(String message) {
      this.chatTask = new AutoChat(message);
      this.currentTask = this.chatTask;
   }

   /**
    * partyKill is set right after construction and before the task becomes current, so the loop's
    * first update() already sees it.
    */
   public void startKill(int monsterId, int mapId, int zoneId, boolean partyKill) {
      this.fightScreen = new FightScreen(monsterId, mapId, zoneId);
      this.fightScreen.partyKill = partyKill;
      this.currentTask = this.fightScreen;
   }

   public void startPkAm() {
      // The task being replaced is saved first, so PkAmTask can still reach it once
      // currentTask points to the new task.
      PkAmTask.previousTask = this.currentTask;
      this.pkTask = new PkAmTask();
      this.currentTask = this.pkTask;
   }

   public void startPlayerAttack(int mode) {
      this.shopScreen = new ShopScreen(mode);
      this.currentTask = this.shopScreen;
   }

   public void startMobAttack() {
      this.attackTask = new AutoAttack();
      this.currentTask = this.attackTask;
   }

   public void startSupport(boolean hasBuff, boolean hasRevive) {
      this.buffTask = new AutoBuffTask(hasBuff, hasRevive);
      this.currentTask = this.buffTask;
   }

   public void startTask() {
      this.testingTask = new TestingMode();
      this.currentTask = this.testingTask;
   }

   /**
    * Only clears currentTask. The typed task fields keep their objects and the loop keeps running
    * without a task.
    */
   public void closeTask() {
      this.currentTask = null;
   }

   /**
    * Main loop of the thread started by start(). Each pass first handles the current task and its
    * side jobs, then the task-independent timed jobs, then sleeps to pace the pass. Any exception
    * in a pass is printed, followed by a 50 ms sleep, and the loop goes on.
    */
   @Override
   public void run() {
      // One pass per iteration. Each pass is paced to about 50 ms at the end.
      // a loop stopped while a pass waited ends there, should a new one have started meanwhile
      while(!isZero(this.running ? 1 : 0) && this.thread == Thread.currentThread()) {
         try {
            // Start of the pass, used at the end to work out how long to sleep.
            long startProcessMillis = ModUtil.currentTime();
            // Fetched once per pass; several later steps call GameChar.getMyChar() again instead
            // of using this.
            GameChar mainChar = GameChar.getMyChar();
            if (isNotNull(this.currentTask)) {
               // Exp percent of the current level: exp * 100 / expTable[level], for example 450 *
               // 100 / 1000 = 45. The 100L makes the product long. Once the percent reaches
               // PkAmMenu.percent, the PK task starts, but not if it is already running.
               if (isNonZero(PkAmMenu.autoPk ? 1 : constants[0]) && isZero(this.currentTask instanceof PkAmTask ? 1 : constants[0]) && isNonNegative(compare(GameChar.getMyChar().exp * 100L / GameScreen.expTable[GameChar.getMyChar().level], PkAmMenu.percent))) {
                  this.startPkAm();
               }

               // The PK switch runs before update(), so a freshly started PkAmTask is updated in
               // this same pass.
               this.currentTask.update();
               if (isNonZero(this.currentTask instanceof FightScreen ? 1 : constants[0]) && isNonZero(IdleCheck.enabled ? 1 : constants[0])) {
                  // lastX and lastY hold the last seen x and y. If both are unchanged for
                  // IdleCheck.timeout ms, MapControl.changeZone(0) is called. Any movement records the new
                  // position and restarts the timer.
                  if (equal(this.lastX, mainChar.x) && equal(this.lastY, mainChar.y) && isNonNegative(compare(System.currentTimeMillis() - this.lastMoveTime, IdleCheck.timeout))) {
                     // changeZone receives constants[0], which is 0.
                     MapControl.changeZone(constants[0]);
                     // idle again from now, not once each pass
                     this.lastMoveTime = System.currentTimeMillis();
                  } else if (!equal(this.lastX, mainChar.x) || notEqual(this.lastY, mainChar.y)) {
                     this.lastX = mainChar.x;
                     this.lastY = mainChar.y;
                     this.lastMoveTime = System.currentTimeMillis();
                  }
               }

               // Runs only on the task's own map and zone, in a fight, with more than one party
               // member and this character first in the party.
               if (equal(MapControl.mapId, this.currentTask.mapId) && equal(MapControl.zoneId, this.currentTask.zoneId) && isNonZero(this.currentTask instanceof FightScreen ? 1 : constants[0]) && greater(GameScreen.partyMembers.size(), constants[1]) && equal(((PartyMember)GameScreen.partyMembers.firstElement()).charId, GameChar.getMyChar().charId)) {
                  // Used as a 0 or 1 flag; it becomes 1 when any other party member has status 0
                  // and classId 6.
                  int notifyParty = constants[0];

                  // Starts at 1 because member 0 is this character, as checked just above.
                  for(int index = constants[1]; !atLeast(index, GameScreen.partyMembers.size()); ++index) {
                     PartyMember p = (PartyMember)GameScreen.partyMembers.elementAt(index);
                     if (isZero(p.status) && equal(p.classId, constants[2])) {
                        notifyParty = constants[1];
                        break;
                     }
                  }

                  // More than 10000 ms must pass between two notices, so the chat message goes out
                  // at most about every 10 seconds while the condition holds.
                  if (isNonZero(notifyParty) && isPositive(compare(System.currentTimeMillis() - this.lastNotifyTime, 10000L))) {
                     Service.getInstance().chat("khu " + this.currentTask.zoneId + " " + this.currentTask.mapId);
                     this.lastNotifyTime = System.currentTimeMillis();
                  }
               }

               // The flag is cleared before resetPosition, so each request causes one reset.
               if (isNonZero(pendingReset ? 1 : constants[0]) && isNonZero(GameChar.ready ? 1 : constants[0])) {
                  pendingReset = (constants[0] != 0);
                  AutoSettings.resetPosition();
               }

               // The threshold is maxHp * hpPercent / 100 in integer arithmetic: maxHp 2000 and
               // hpPercent 40 give 800. A potion is used below 800 hp and not again until more
               // than 3000 ms later.
               if (isNonZero(GameChar.autoHp ? 1 : constants[0]) && less(GameChar.getMyChar().hp, GameChar.getMyChar().maxHp * GameChar.hpPercent / constants[3]) && isPositive(compare(ModUtil.currentTime() - GameChar.getMyChar().lastHpTime, 3000L))) {
                  Inventory.usePotion(constants[4]);
                  GameChar.getMyChar().lastHpTime = ModUtil.currentTime();
               }

               // Same rule for mp with usePotion(17), but the gap only needs to reach 500 ms. For
               // example, maxMp 1000 and mpPercent 30 give a threshold of 300.
               if (isNonZero(GameChar.autoMp ? 1 : constants[0]) && less(GameChar.getMyChar().mp, GameChar.getMyChar().maxMp * GameChar.mpPercent / constants[3]) && isNonNegative(compare(ModUtil.currentTime() - GameChar.getMyChar().lastMpTime, 500L))) {
                  Inventory.usePotion(constants[5]);
                  GameChar.getMyChar().lastMpTime = ModUtil.currentTime();
               }

               // lastEatTime serves as this timer. At most once per second, the first bag item of type 18
               // at foodLevel is used.
               if (isNonZero(GameChar.autoEat ? 1 : constants[0]) && isZero(Inventory.hasEffectType(constants[0]) ? 1 : constants[0]) && isNonNegative(compare(ModUtil.currentTime() - GameChar.getMyChar().lastEatTime, 1000L))) {
                  Item[] bagItems;
                  // The bag and its length are read once. The loop stops at the first match, so at
                  // most one item is used per check.
                  int bagSize = (bagItems = GameChar.getMyChar().bag).length;

                  for(int i = constants[0]; !atLeast(i, bagSize); ++i) {
                     Item bagItem = bagItems[i];
                     if (isNotNull(bagItem) && equal(bagItem.template.category, constants[6]) && equal(bagItem.template.level, GameChar.foodLevel)) {
                        Service.getInstance().useItem(bagItem.index);
                        break;
                     }
                  }

                  // The timer restarts even when nothing matched, so a bag without such food is
                  // searched at most once a second.
                  GameChar.getMyChar().lastEatTime = ModUtil.currentTime();
               }

               // Runs only when targetList holds items. Both tables below have 9 entries, indexed
               // by the item's current level 0 to 8.
               if (isPositive(AutoSettings.targetList.size())) {
                  // Gold cost and stone count needed for each upgrade level
                  int[] upgradeCosts = new int[constants[7]];
                  // Level 0 costs 150000, level 1 costs 247500, up to level 8 at 12243035; the
                  // character's yen must be at least this value.
                  upgradeCosts[constants[0]] = constants[8];
                  upgradeCosts[constants[1]] = constants[9];
                  upgradeCosts[constants[10]] = constants[11];
                  upgradeCosts[constants[12]] = constants[13];
                  upgradeCosts[constants[14]] = constants[15];
                  upgradeCosts[constants[16]] = constants[17];
                  upgradeCosts[constants[2]] = constants[18];
                  upgradeCosts[constants[19]] = constants[20];
                  upgradeCosts[constants[21]] = constants[22];
                  // Stones needed per level are 3, 5, 9, 4, 7, 10, 5, 7, 9 for levels 0 to 8. For
                  // example, an item at level 2 needs 9 stones and 408375 yen.
                  byte[] stoneCounts = new byte[constants[7]];
                  stoneCounts[constants[0]] = (byte)constants[12];
                  stoneCounts[constants[1]] = (byte)constants[16];
                  stoneCounts[constants[10]] = (byte)constants[7];
                  stoneCounts[constants[12]] = (byte)constants[14];
                  stoneCounts[constants[14]] = (byte)constants[19];
                  stoneCounts[constants[16]] = (byte)constants[23];
                  stoneCounts[constants[2]] = (byte)constants[16];
                  stoneCounts[constants[19]] = (byte)constants[19];
                  stoneCounts[constants[21]] = (byte)constants[7];

                  // index is lowered after a removal, so the item that slides into the freed
                  // position is not skipped.
                  for(int index = constants[0]; !atLeast(index, AutoSettings.targetList.size()); ++index) {
                     Item upgradeItem = (Item)AutoSettings.targetList.elementAt(index);
                     int level = upgradeItem.findLevel();
                     // When findLevel() returns -1, the item is marked busy and requestItem(3,
                     // index) is sent. elapsed is set 1500 ms in the past, so the busy mark clears
                     // after about 500 more ms through the 2000 ms check below.
                     if (equal(level, constants[24])) {
                        upgradeItem.elapsed = ModUtil.currentTime() - 1500L;
                        upgradeItem.upgrading = (constants[1] != 0);
                        Service.getInstance().requestItem(constants[12], upgradeItem.index);
                     } else if (isNonZero(upgradeItem.upgrading ? 1 : constants[0])) {
                        // The busy mark clears once more than 2000 ms have passed since elapsed,
                        // or once the level read now exceeds targetLevel, the level recorded when
                        // the upgrade was sent.
                        if (!isNonPositive(compare(ModUtil.currentTime() - upgradeItem.elapsed, 2000L)) || less(upgradeItem.targetLevel, level)) {
                           upgradeItem.upgrading = (constants[0] != 0);
                        }
                     } else if (isNonNegative(level) && less(level, constants[7])) {
                        int stoneId;
                        // The stone id depends on the level: 455 for levels 0 to 2, 456 for 3 to
                        // 5, and 457 for 6 to 8.
                        if (less(level, constants[12])) {
                           stoneId = constants[25];
                        } else if (less(level, constants[2])) {
                           stoneId = constants[26];
                        } else {
                           stoneId = constants[27];
                        }

                        ObjectList stones = Inventory.findItems(stoneId);
                        int cost = upgradeCosts[level];
                        byte stoneCount = stoneCounts[level];
                        // When yen or stones are short, nothing is sent and the item stays listed,
                        // so it is retried on a later pass.
                        if (atLeast(GameChar.getMyChar().yen, cost) && atLeast(stones.size(), stoneCount)) {
                           // A fixed 24-slot array; only the first stoneCount entries are filled
                           // and the rest stay null.
                           Item[] usedStones = new Item[constants[28]];

                           // Stones are taken from the end of the found list. Each bag slot is
                           // cleared locally right away, so later searches in this pass do not
                           // count those stones again.
                           for(int j = constants[0]; !atLeast(j, stoneCount); ++j) {
                              Item stone = (Item)stones.lastElement();
                              usedStones[j] = stone;
                              GameChar.getMyChar().bag[stone.index] = null;
                              stones.removeElementAt(stones.size() - constants[1]);
                           }

                           Service.getInstance().upgradeItem(upgradeItem, usedStones);
                           upgradeItem.upgrading = (constants[1] != 0);
                           // targetLevel records the level before the request; the busy branch
                           // compares later levels against it.
                           upgradeItem.targetLevel = level;
                           upgradeItem.elapsed = ModUtil.currentTime();
                           upgradeItem.options.removeAllElements();
                        }
                     } else {
                        // The removal happens at index, then the loop's ++index brings it back to
                        // the same position.
                        AutoSettings.targetList.removeElementAt(index--);
                     }
                  }
               }

               // Needs at least one free slot and runs at most every 500 ms. The timer resets even
               // when fewer than 9 items were found.
               if (isNonZero(GameChar.autoExchangeFirst ? 1 : constants[0]) && isPositive(Inventory.freeSlots()) && isNonNegative(compare(ModUtil.currentTime() - this.lastExchangeTime, 500L))) {
                  ObjectList items = Inventory.findItems(constants[25]);
                  // At least 9 items are required. With 12 found, the first 9 in list order go
                  // into the 24-slot array and their bag slots are cleared locally; the other 3
                  // wait.
                  if (atLeast(items.size(), constants[7])) {
                     Item[] exchanged = new Item[constants[28]];

                     for(int index = constants[0]; !atLeast(index, constants[7]); ++index) {
                        Item item = (Item)items.elementAt(index);
                        exchanged[index] = item;
                        GameChar.getMyChar().bag[item.index] = null;
                     }

                     Service.getInstance().exchangeItems(exchanged);
                  }

                  this.lastExchangeTime = ModUtil.currentTime();
               }

               // Same exchange as above for items with id 456, on its own 500 ms timer.
               if (isNonZero(GameChar.autoExchangeSecond ? 1 : constants[0]) && isPositive(Inventory.freeSlots()) && isNonNegative(compare(ModUtil.currentTime() - this.lastSecondExchangeTime, 500L))) {
                  ObjectList items = Inventory.findItems(constants[26]);
                  if (atLeast(items.size(), constants[7])) {
                     Item[] exchanged = new Item[constants[28]];

                     for(int index = constants[0]; !atLeast(index, constants[7]); ++index) {
                        Item item = (Item)items.elementAt(index);
                        exchanged[index] = item;
                        GameChar.getMyChar().bag[item.index] = null;
                     }

                     Service.getInstance().exchangeItems(exchanged);
                  }

                  this.lastSecondExchangeTime = ModUtil.currentTime();
               }

               // If no item at foodLevel is held, foodLevel is at most 50, rank is above 3 and
               // more than one slot is free, the character goes home to buy. The 2.5 s sleeps pace
               // the steps around goHome().
               if (isNonZero(GameChar.autoBuyFood ? 1 : constants[0]) && isNonZero(GameChar.returnToBuy ? 1 : constants[0]) && isZero(Inventory.hasEffectType(constants[0]) ? 1 : constants[0]) && greater(Inventory.freeSlots(), constants[1]) && greater(GameChar.getMyChar().rank, constants[12]) && atMost(GameChar.foodLevel, constants[29]) && isNull(Inventory.findItemByLevel(GameChar.foodLevel))) {
                  // resetPosition comes first. The sleeps around goHome() run on the loop thread,
                  // so this pass is delayed by about 5 s.
                  AutoSettings.resetPosition();
                  ModUtil.sleep(2500L);
                  Service.getInstance().goHome();
                  ModUtil.sleep(2500L);
               }

               // Runs on a town or home map with the same food, slot, rank and level conditions as
               // the trip home. It does not require returnToBuy or the absent effect, so the
               // choice below can still be 1.
               if ((!isZero(MapControl.isTownMap(MapControl.mapId) ? 1 : constants[0]) || isNonZero(MapControl.isHomeMap(MapControl.mapId) ? 1 : constants[0])) && isNonZero(GameChar.autoBuyFood ? 1 : constants[0]) && greater(Inventory.freeSlots(), constants[1]) && greater(GameChar.getMyChar().rank, constants[12]) && atMost(GameChar.foodLevel, constants[29]) && isNull(Inventory.findItemByLevel(GameChar.foodLevel))) {
                  // Menu choice 1 if slot 0 is equipped, otherwise 2. The menu row is 7 at level
                  // 50, otherwise foodLevel / 10, for example 30 gives 3.
                  int choice = isNonZero(Inventory.hasEffectType(constants[0]) ? 1 : constants[0]) ? constants[1] : constants[10];
                  ScreenFocus.focusTargetAt(constants[14], constants[0], constants[0]);
                  if (equal(GameChar.foodLevel, constants[29])) {
                     Service.getInstance().selectMenu(constants[7], constants[19], choice);
                  } else {
                     Service.getInstance().selectMenu(constants[7], GameChar.foodLevel / constants[23], choice);
                  }

                  Waiter.waitMenu();
               }

               // Stops at the first bag item that shouldDiscard accepts, so at most one item is
               // thrown or sold per pass.
               if (isNonZero(AutoSettings.filterItems ? 1 : constants[0])) {
                  for(int index = constants[0]; !atLeast(index, GameChar.getMyChar().bag.length); ++index) {
                     Item item = GameChar.getMyChar().bag[index];
                     if (isNonZero(AutoSettings.shouldDiscard(item) ? 1 : constants[0])) {
                        // Away from town and home the item is thrown unless it is locked. A locked
                        // item still ends the scan, so items after it wait for a later pass.
                        if (isZero(MapControl.isTownMap(MapControl.mapId) ? 1 : constants[0]) && !isNonZero(MapControl.isHomeMap(MapControl.mapId) ? 1 : constants[0])) {
                           if (isZero(item.locked ? 1 : constants[0])) {
                              Service.getInstance().throwItem(item.index);
                           }
                           break;
                        }

                        // In a town or on the home map, the item is sold with its whole quantity
                        // instead of being thrown.
                        Service.getInstance().sellItem(item.index, item.quantity);
                        break;
                     }
                  }
               }

               // Read before any trip. The home-map branch below chooses between buying and
               // walking by this value, not by a fresh count.
               int freeSlots = Inventory.freeSlots();
               // Triggers below 4 free slots, with autoSellItems on, rank above 9 and something
               // sellable in the bag.
               if (less(freeSlots, constants[14]) && isNonZero(GameChar.autoSellItems ? 1 : constants[0]) && greater(mainChar.rank, constants[7]) && isNonZero(Inventory.hasSellable() ? 1 : constants[0])) {
                  // From any other map, the character first returns home and waits for the map
                  // change.
                  if (isZero(MapControl.isHomeMap(MapControl.mapId) ? 1 : constants[0]) && isZero(MapControl.isTownMap(MapControl.mapId) ? 1 : constants[0])) {
                     AutoSettings.resetPosition();
                     ModUtil.sleep(2000L);
                     Service.getInstance().goHome();
                     Waiter.waitMap();
                     ModUtil.sleep(250L);
                  }

                  if (isNonZero(MapControl.isHomeMap(MapControl.mapId) ? 1 : constants[0])) {
                     Item travelItem;
                     // Looks for item 37, then item 35. The first one found becomes travelItem,
                     // which is used below with chooseItem(index, 5).
                     if (isNull(travelItem = Inventory.findItem(constants[30])) && isNull(travelItem = Inventory.findItem(constants[31]))) {
                        // With a free slot, item 35 is bought through menu (9, 6, 1) and looked up
                        // again. With no free slot, the character walks to map 22 instead.
                        if (isPositive(freeSlots)) {
                           ScreenFocus.focusTargetAt(constants[14], constants[0], constants[0]);
                           Service.getInstance().selectMenu(constants[7], constants[2], constants[1]);
                           Waiter.waitMenu();
                           ModUtil.sleep(250L);
                           travelItem = Inventory.findItem(constants[31]);
                        } else {
                           travelItem = null;
                           MapControl.goToMap(constants[32]);
                           int waitCount = constants[0];

                           // Polls every 10 ms until mapId is 22. After every 500 polls (at least
                           // 5 s), goToMap is sent again and the count restarts.
                           while(!equal(MapControl.mapId, constants[32])) {
                              ModUtil.sleep(10L);
                              ++waitCount;
                              if (atLeast(waitCount, constants[33])) {
                                 MapControl.goToMap(constants[32]);
                                 waitCount = constants[0];
                              }
                           }
                        }
                     }

                     // Null only when the walk branch ran or the bought item was not found
                     // afterwards.
                     if (isNotNull(travelItem)) {
                        Service.getInstance().chooseItem(travelItem.index, constants[16]);
                        Waiter.waitMap();
                        ModUtil.sleep(250L);
                     }
                  }

                  // Reached from the home map after using travelItem, or directly when the
                  // character is already in a town.
                  if (isNonZero(MapControl.isTownMap(MapControl.mapId) ? 1 : constants[0])) {
                     // Focuses target 6 at (1, 1), waits for its panel and pauses 1 s before
                     // merging.
                     ScreenFocus.focusTargetAt(constants[2], constants[1], constants[1]);
                     Waiter.waitPanel();
                     ModUtil.sleep(1000L);
                     ObjectList equips = new ObjectList();

                     // Grades are template ids 0 up to maxGrade - 2. The top grade, maxGrade - 1,
                     // is not merged and is the one sold below. The label lets an unaffordable
                     // merge end all grades at once.
                     gradeLoop:
                     for(int i = constants[0]; !atLeast(i, GameChar.maxGrade - constants[1]); ++i) {
                        // A reused list, emptied for each grade before the bag is scanned for that
                        // template id.
                        equips.removeAllElements();

                        for(int slot = constants[0]; !atLeast(slot, mainChar.bag.length); ++slot) {
                           Item item = mainChar.bag[slot];
                           if (isNotNull(item) && equal(item.template.id, i)) {
                              equips.addElement(item);
                           }
                        }

                        // Merging repeats while at least 4 items of this grade remain.
                        while(!less(equips.size(), constants[14])) {
                           // The group size starts at 1 and is shifted left by 2 on each step, so
                           // it goes 1, 4, 16. Each step needs GameScreen.upgradeCosts[hi] within
                           // yen, with hi starting at this grade, and enough items for the larger
                           // group. With 10 affordable items it stops at 4 because 16 > 10, so two
                           // groups of 4 merge and 2 remain.
                           int groupSize = constants[1];

                           // Double the group size while the next grade is affordable and enough items remain
                           for(int hi = i; less(hi, GameChar.maxGrade - constants[1]) && atMost(GameScreen.upgradeCosts[hi], mainChar.yen) && atMost(groupSize << constants[10], equips.size()) && !atLeast(groupSize, constants[4]); groupSize <<= constants[10]) {
                              ++hi;
                           }

                           // A size of 1 means not even 4 items could be grouped affordably. The
                           // whole merge phase stops, not just this grade.
                           if (equal(groupSize, constants[1])) {
                              break gradeLoop;
                           }

                           // A fresh 24-slot array for each merge, held in GameScreen.mergeGroup.
                           // Items are taken from the front of the list and their bag slots are
                           // cleared locally.
                           GameScreen.mergeGroup = new Item[constants[28]];

                           for(int j = constants[0]; !atLeast(j, groupSize); ++j) {
                              Item item = (Item)equips.elementAt(constants[0]);
                              GameScreen.mergeGroup[j] = item;
                              mainChar.bag[item.index] = null;
                              equips.removeElementAt(constants[0]);
                           }

                           Service.getInstance().mergeItems(GameScreen.mergeGroup);
                           Waiter.waitCombine();
                           // After waitCombine, a non-null first entry is written back into the
                           // bag at its own index.
                           if (isNotNull(GameScreen.mergeGroup[constants[0]])) {
                              mainChar.bag[GameScreen.mergeGroup[constants[0]].index] = GameScreen.mergeGroup[constants[0]];
                           }
                        }
                     }

                     // Market.clear() runs first. The shop is opened with openShop(4) only when no
                     // shop items are loaded yet.
                     Market.clear();
                     if (isNull(GameChar.getMyChar().shopItems)) {
                        Service.getInstance().openShop(constants[14]);
                        Waiter.waitShop();
                        ModUtil.sleep(250L);
                     }

                     ScreenFocus.focusTargetAt(constants[16], constants[0], constants[0]);
                     // Caps how many top-grade items are offered; it counts down with each
                     // addToSale call.
                     int toSell = Inventory.sellableCount();

                     for(int slot = constants[0]; !atLeast(slot, mainChar.bag.length); ++slot) {
                        Item item = mainChar.bag[slot];
                        // Only items whose template id is maxGrade - 1 are added to the sale.
                        if (isNotNull(item) && equal(item.template.id, GameChar.maxGrade - constants[1]) && isPositive(toSell)) {
                           Service.getInstance().addToSale(item.index);
                           --toSell;
                        }
                     }

                     // After confirming, the position is reset and the character goes home,
                     // pausing 2 s before and 1 s after the map change.
                     Service.getInstance().confirmSale();
                     AutoSettings.resetPosition();
                     ModUtil.sleep(2000L);
                     Service.getInstance().goHome();
                     Waiter.waitMap();
                     ModUtil.sleep(1000L);
                  }
               }
            }

            // When more than 1000 ms have passed since the last step, the character moves 5 left,
            // but never below x 24, then back to its current x. For x 100 that is 95 then 100; for
            // x 20 it is 24 then 20.
            if (isPositive(compare(Utils.now() - this.lastStepTime, 1000L))) {
               Service.getInstance().moveTo(less(GameChar.getMyChar().x - constants[16], constants[28]) ? constants[28] : GameChar.getMyChar().x - constants[16], GameChar.getMyChar().y);
               Service.getInstance().moveTo(GameChar.getMyChar().x, GameChar.getMyChar().y);
               this.lastStepTime = Utils.now();
            }

            // Runs with or without a task once stamina reaches healThreshold, at most once per
            // 1000 ms. Item 257 is used if present, and the timer resets either way.
            if (isNonZero(AutoSettings.autoPotion ? 1 : constants[0]) && atLeast(mainChar.stamina, AutoSettings.healThreshold) && isNonNegative(compare(System.currentTimeMillis() - this.lastAutoPotionTime, 1000L))) {
               Item potion = Inventory.findItem(constants[34]);
               if (isNotNull(potion)) {
                  Service.getInstance().useItem(potion.index);
               }

               this.lastAutoPotionTime = System.currentTimeMillis();
            }

            // Every 300000 ms while Market.advertText is set, writes the text into the chat tab
            // under label 0 and shows it through Notifier with 250 and the normal font.
            if (isNonNegative(compare(ModUtil.currentTime() - this.lastBroadcastTime, 300000L)) && isNotNull(Market.advertText)) {
               TabManager.getInstance().setItemText(Texts.labels[constants[0]], Texts.chatTab, Market.advertText);
               Notifier.show(Texts.chatTab + ": " + Market.advertText, constants[35], GameFont.normal);
               this.lastBroadcastTime = ModUtil.currentTime();
            }

            // Every 5000 ms, each id in AutoSettings.itemIds is looked up. If its template exists
            // and its effect is not active, the bag index found for it is used.
            if (isPositive(AutoSettings.itemIds.size()) && isNonNegative(compare(ModUtil.currentTime() - this.lastScanTime, 5000L))) {
               for(int i = constants[0]; !atLeast(i, AutoSettings.itemIds.size()); ++i) {
                  ItemTemplate itemTemplate = ItemRegistry.lookup((short)((Integer)AutoSettings.itemIds.elementAt(i)).intValue());
                  if (isNotNull(itemTemplate) && isZero(Inventory.hasEffect(itemTemplate.effectId) ? 1 : constants[0])) {
                     int itemIndex = Inventory.findItemIndex(itemTemplate.id);
                     // -1 means no such item is in the bag.
                     if (notEqual(itemIndex, constants[24])) {
                        Service.getInstance().useItem(itemIndex);
                     }
                  }
               }

               this.lastScanTime = ModUtil.currentTime();
            }

            // At most one item is picked per pass, after which the pass pauses 50 ms.
            if (isNonZero(AutoSettings.autoPickup ? 1 : constants[0])) {
               // Starts at the pick-up range (-1: the whole map), so only items within it are
               // picked, and the nearest wins. On a tie the later one wins, because the test is <=.
               int minDistance = AutoSettings.pickupRange;
               Projectile nearestItem = null;

               // Scans every ground item; each qualifying item at a distance less than or equal to
               // the best so far replaces it.
               for(int i = constants[0]; !atLeast(i, GameScreen.items.size()); ++i) {
                  Projectile item = (Projectile)GameScreen.items.elementAt(i);
                  int distance = Utils.intDistance(GameChar.getMyChar().x, GameChar.getMyChar().y, item.originX, item.originY);
                  // An item qualifies when more than 2 slots are free, or its category is 19, or it
                  // stacks and one is already in the bag.
                  if ((!notEqual(minDistance, constants[24]) || atMost(distance, minDistance)) && isNonZero(AutoSettings.shouldPickUp(item.info) ? 1 : constants[0]) && (!atMost(Inventory.freeSlots(), constants[10]) || !notEqual(item.info.category, constants[36]) || isNonZero(item.info.stackable ? 1 : constants[0]) && isNonZero(Inventory.hasItem(item.info.id) ? 1 : constants[0]))) {
                     nearestItem = item;
                     minDistance = distance;
                  }
               }

               if (isNotNull(nearestItem)) {
                  // "Nhặt Xa" goes to the item first; "Hút Xa" picks it up from where I stand
                  if (isZero(AutoSettings.vacuumMode ? 1 : constants[0])) {
                     // Without vacuum mode, the character teleports to the item before the pick-up
                     // request.
                     MapControl.teleport(nearestItem.originX, nearestItem.originY);
                  }
                  Service.getInstance().pickUpItem(nearestItem.itemId);
                  ModUtil.sleep(50L);
               }
            }

            // At 98% of the level's exp, closing the screen stops every step guarded by a non-null
            // currentTask.
            if (isNotNull(this.currentTask) && isNonZero(AutoSettings.keepLevel ? 1 : constants[0]) && isNonNegative(compare(GameChar.getMyChar().exp * 100L / GameScreen.expTable[GameChar.getMyChar().level], 98L))) {
               getInstance().closeTask();
               ModUtil.showInfo("Kích hoạt giữ level");
            }

            // Runs every 2000 ms while a party leader name is set. If this character is that
            // leader, it creates a party when it has none, invites missing partyList names when it
            // leads, and leaves a party led by someone else. Otherwise it asks to join when it has
            // no party, and leaves a party not led by that name.
            if (isNotNull(AutoSettings.partyLeader) && isNonNegative(compare(ModUtil.currentTime() - this.lastPartyTime, 2000L))) {
               if (isNonZero(GameChar.getMyChar().name.equals(AutoSettings.partyLeader) ? 1 : constants[0])) {
                  if (isZero(GameScreen.partyMembers.size())) {
                     Service.getInstance().createParty();
                     ModUtil.showInfo("Tạo nhóm!");
                  } else if (!isZero(ModUtil.isPartyLeader() ? 1 : constants[0])) {
                     for(int i = constants[0]; !atLeast(i, AutoSettings.partyList.size()); ++i) {
                        String partyName = (String)AutoSettings.partyList.elementAt(i);
                        if (isZero(ModUtil.hasPartyMember(partyName) ? 1 : constants[0])) {
                           Service.getInstance().inviteToParty(partyName);
                           ModUtil.showInfo("Mời: " + partyName + " vào nhóm!");
                           ModUtil.sleep(100L);
                        }
                     }
                  } else {
                     Service.getInstance().leaveParty();
                     ModUtil.showInfo("Rời nhóm!");
                  }
               } else if (isZero(GameScreen.partyMembers.size())) {
                  Service.getInstance().requestJoinParty(AutoSettings.partyLeader);
                  ModUtil.showInfo("Xin gia nhập nhóm: " + AutoSettings.partyLeader);
               } else if (isZero(ModUtil.isPartyLeader(AutoSettings.partyLeader) ? 1 : constants[0])) {
                  Service.getInstance().leaveParty();
                  ModUtil.showInfo("Rời nhóm!");
               }

               // The timer resets after every attempt, whichever branch ran.
               this.lastPartyTime = ModUtil.currentTime();
            }

            // Sleeps for the rest of 50 ms: a 20 ms pass sleeps 30 ms, and a pass of 50 ms or more
            // still sleeps 1 ms.
            long elapsedMillis = ModUtil.currentTime() - startProcessMillis;
            if (isNonNegative(compare(elapsedMillis, 50L))) {
               ModUtil.sleep(1L);
            } else {
               ModUtil.sleep(50L - elapsedMillis);
            }
         } catch (Exception e) {
            // The pass is abandoned where it failed; the 50 ms sleep keeps a repeating error from
            // spinning the loop.
            e.printStackTrace();
            ModUtil.sleep(50L);
         }
      }

   }

   // Comparison helpers used by the automation loop
   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Returns -1, 0 or 1, so long differences such as elapsed times can be tested with the int
    * helpers below.
    */
   private static int compare(long left, long right) {
      return left < right ? -1 : left == right ? 0 : 1;
   }

   private static boolean notEqual(int left, int right) {
      return left != right;
   }

   private static boolean atLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   private static boolean atMost(int left, int right) {
      return left <= right;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean greater(int left, int right) {
      return left > right;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean equal(int left, int right) {
      return left == right;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean less(int left, int right) {
      return left < right;
   }

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   /**
    * Fills the value table read throughout the class. Every slot is set here, and the class never
    * writes to the table anywhere else.
    */
   private static void initConstants() {
      constants[0] = 0;
      constants[1] = 1;
      constants[2] = 6;
      constants[3] = 100;
      constants[4] = 16;
      constants[5] = 17;
      constants[6] = 18;
      constants[7] = 9;
      constants[8] = 150000;
      constants[9] = 247500;
      constants[10] = 2;
      constants[11] = 408375;
      constants[12] = 3;
      constants[13] = 673819;
      constants[14] = 4;
      constants[15] = 1111801;
      constants[16] = 5;
      constants[17] = 2056832;
      constants[18] = 4010822;
      constants[19] = 7;
      constants[20] = 7420021;
      constants[21] = 8;
      constants[22] = 12243035;
      constants[23] = 10;
      constants[24] = -1;
      constants[25] = 455;
      constants[26] = 456;
      constants[27] = 457;
      constants[28] = 24;
      constants[29] = 50;
      constants[30] = 37;
      constants[31] = 35;
      constants[32] = 22;
      constants[33] = 500;
      constants[34] = 257;
      constants[35] = 250;
      constants[36] = 19;
   }

   static {
      // Runs after the array is allocated and before any instance exists, so the constructor and
      // the loop see filled values. pendingReset starts false because constants[0] is 0.
      initConstants();
      instance = null;
      pendingReset = constants[0] != 0;
   }
}
