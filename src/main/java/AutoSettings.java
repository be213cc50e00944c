import java.awt.Desktop;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.URI;

public class AutoSettings implements EventHandler {

   public static boolean showAttackRange;
   public static int nextMapSpeed;
   public static boolean keepLevel;
   public static boolean changeZone;
   public static int runSpeed;
   public static ObjectList itemIds;
   public static boolean showPickupRange;
   public static int fakeHeight;
   public static boolean speedBoost;
   private static String readmeText;
   public static ObjectList[] positionsByMap;
   public static ObjectList pkList;
   public static int attackCenterX;
   public static boolean showExp;
   public static boolean filterItems;
   public static boolean showYen;
   public static int attackRange;
   public static boolean blackBackground;
   private static long lastItemCheckTime;
   public static boolean changePosition;
   public static int[] zoneIds;
   private static AutoSettings instance;
   public static int fakeX;
   public static ObjectList itemDellList;
   public static ObjectList targetList;
   public static int useItemSpeed;
   public static boolean reviveInPlace;
   public static boolean revengeKill;
   public static int extraValue;
   public static boolean animateTeleport;
   public static boolean showYenXuMessage;
   public static ObjectList nonPkList;
   public static boolean showCoordinates;
   public static String partyLeader;
   public static int pickupRange;
   public static boolean showPosition;
   public static int storedValue;
   public static boolean debugMode;
   public static int attackCenterY;
   public static boolean freezeSkill;
   public static boolean fakeSkill;
   public static boolean fakeXEnabled;
   public static int healThreshold;
   public static ObjectList spareList;
   public static boolean freezeBoss;
   public static int fakeSkillId;
   public static ObjectList partyList;
   public static int loadGameSpeed;
   public static boolean autoPotion;
   public static ObjectList itemCollectList;
   public static ObjectList resurrectList;
   public static boolean fakeHeightEnabled;
   public static boolean filterGroup;
   public static int savedValue;
   public static boolean vacuumMode;
   public static ObjectList filterPartyList;
   // the automatic loop picks up the items lying near
   public static boolean autoPickup;

   static {
      pkList = ListManager.getInstance().loadList("DSPK", 0);
      nonPkList = ListManager.getInstance().loadList("DSKPK", 0);
      resurrectList = ListManager.getInstance().loadList("DSHS", 0);
      partyList = ListManager.getInstance().loadList("Party", 0);
      filterPartyList = ListManager.getInstance().loadList("FilterParty", 0);
      itemCollectList = ListManager.getInstance().loadList("ItemCollect", 1);
      itemDellList = ListManager.getInstance().loadList("ItemDell", 1);
      itemIds = new ObjectList();
      targetList = new ObjectList();
      spareList = new ObjectList();
      positionsByMap = new ObjectList[160];
      partyLeader = null;
      zoneIds = null;
      healThreshold = 3;
      fakeSkillId = 0;
      runSpeed = 10;
      pickupRange = -1;
      attackRange = -1;
      attackCenterX = -1;
      attackCenterY = -1;
      loadGameSpeed = 40;
      nextMapSpeed = 1000;
      useItemSpeed = 130;
      fakeX = 100;
      fakeHeight = 100;
      debugMode = isEqual(Storage.loadInt("Debug"), 1);
      filterGroup = isEqual(Storage.loadInt("LocNhom"), 1);
      blackBackground = isEqual(Storage.loadInt("BlackBG"), 1);
      showCoordinates = isEqual(Storage.loadInt("ShowCoor"), 1);
      showPickupRange = isEqual(Storage.loadInt("ShowKCNhat"), 1);
      showAttackRange = isEqual(Storage.loadInt("ShowKCAuto"), 1);
      showPosition = isEqual(Storage.loadInt("ShowViTri"), 1);
      showYen = isEqual(Storage.loadInt("ShowYen"), 1);
      showExp = isEqual(Storage.loadInt("ShowExp"), 1);
      animateTeleport = isEqual(Storage.loadInt("AnimateTeleport"), 1);
      showYenXuMessage = isEqual(Storage.loadInt("ShowYenXuPriMsg"), 1);
      keepLevel = isEqual(Storage.loadInt("KeepLevel"), 1);
      filterItems = isEqual(Storage.loadInt("LocDo"), 1);
      int storedSpeed = Storage.loadInt("SpeedLoadGame");
      loadGameSpeed = isNotPositive(storedSpeed) ? 40 : storedSpeed;
      storedSpeed = Storage.loadInt("SpeedLoadMap");
      nextMapSpeed = isNotPositive(storedSpeed) ? 1000 : storedSpeed;
      storedSpeed = Storage.loadInt("SpeedUseItem");
      useItemSpeed = isNotPositive(storedSpeed) ? 100 : storedSpeed;
      partyLeader = Storage.loadString("Leader");
      if (isNotNull(partyLeader) && isTrue(partyLeader.equals("") ? 1 : 0)) {
         partyLeader = null;
      }
      for (int i = 0; !isAtLeast(i, positionsByMap.length); i++) {
         positionsByMap[i] = new ObjectList();
      }
      readmeText = GameMidlet.readTextFile("readme.txt");
      if (isNull(readmeText)) {
         readmeText = "";
      }
      loadPositions();
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNotPositive(int value) {
      return value <= 0;
   }

   private static boolean notEquals(int value, int other) {
      return value != other;
   }

   private static int compareLong(long value, long other) {
      return value < other ? -1 : (value == other ? 0 : 1);
   }

   private static String toggleLabel(boolean value) {
      return isTrue(value ? 1 : 0) ? "Bật" : "Tắt";
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isLess(int value, int other) {
      return value < other;
   }

   private static boolean isTrue(int value) {
      return value != 0;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   private static boolean isAtLeast(int value, int other) {
      return value >= other;
   }

   private static boolean isGreater(int value, int other) {
      return value > other;
   }

   public static boolean isInParty(String name) {
      if (isTrue(name.equals(GameChar.getMyChar().name) ? 1 : 0)) {
         return true;
      }
      for (int i = 0; !isAtLeast(i, GameScreen.partyMembers.size()); i++) {
         if (isTrue(((PartyMember) GameScreen.partyMembers.elementAt(i)).name.equals(name) ? 1 : 0)) {
            return true;
         }
      }
      return false;
   }

   public static boolean hasItemId(int id) {
      for (int i = 0; !isAtLeast(i, itemIds.size()); i++) {
         if (isEqual(((Integer) itemIds.elementAt(i)).intValue(), id)) {
            return true;
         }
      }
      return false;
   }

   // true when every name of the auto party list is in the current party
   public static boolean isPartyComplete() {
      for (int i = 0; !isAtLeast(i, partyList.size()); i++) {
         String memberName = (String) partyList.elementAt(i);
         boolean found = false;
         for (int j = 0; !isAtLeast(j, GameScreen.partyMembers.size()); j++) {
            if (isTrue(((PartyMember) GameScreen.partyMembers.elementAt(j)).name.equals(memberName) ? 1 : 0)) {
               found = true;
               break;
            }
         }
         if (!found) {
            return false;
         }
      }
      return true;
   }

   public static void resetPosition() {
      MapControl.teleport(GameChar.getMyChar().x, MapControl.bottomY);
   }

   public static void toggleChangePosition() {
      changePosition = !isTrue(changePosition ? 1 : 0);
      ModUtil.showInfo("Đánh chuyển vị trí: " + toggleLabel(changePosition));
   }

   public static void toggleChangeZone() {
      changeZone = !isTrue(changeZone ? 1 : 0);
      ModUtil.showInfo("Đánh chuyển khu: " + toggleLabel(changeZone));
   }

   public static boolean canTargetCheck(Item item) {
      return targetList.contains(item);
   }

   public static void addTarget(Item item) {
      if (isTrue(canTargetCheck(item) ? 1 : 0)) {
         return;
      }
      targetList.addElement(item);
   }

   public static void removeTarget(Item item) {
      targetList.removeElement(item);
   }

   private void dispatchAction(int action) {
      onEvent(action, null);
   }

   public boolean handleCommand(String text) {
      int value = 0;
      StringBuffer command = new StringBuffer();
      StringBuffer digits = new StringBuffer();
      int index = 0;
      while (!isAtLeast(index, text.length())) {
         char ch = text.charAt(index);
         if (ch < '0' || isGreater(ch, '9')) {
            if (!isEqual(ch, ' ')) {
               command.append(ch);
               index++;
               continue;
            }
         }
         // digits right after the command name form its number; a space ends the parsing
         for (; isLess(index, text.length()); index++) {
            char digit = text.charAt(index);
            if (isLess(digit, '0')) {
               break;
            }
            if (isGreater(digit, '9')) {
               break;
            }
            digits.append(digit);
         }
         break;
      }

      String name = command.toString().toLowerCase();
      if (isPositive(digits.length())) {
         try {
            value = Integer.parseInt(digits.toString());
         } catch (Exception e) {
         }
      }

      if (isTrue(name.equals("akn") ? 1 : 0)) {
         if (!isNonNegative(value) || isGreater(value, 1)) {
            value = 0;
         }
         AutoManager.getInstance().startPlayerAttack(value);
         ModUtil.showInfo("Auto đánh người: " + (isZero(value) ? "Đứng yên" : "Tele"));
         return true;
      } else if (isTrue(name.equals("nhay") ? 1 : 0)) {
         dispatchAction(119);
         return true;
      } else if (isTrue(name.equals("ln") ? 1 : 0)) {
         filterGroup = !isTrue(filterGroup ? 1 : 0);
         Storage.saveInt("LocNhom", filterGroup ? 1 : -1);
         ModUtil.showInfo("Lọc mời nhóm: " + toggleLabel(filterGroup));
         return true;
      } else if (isTrue(name.equals("mln") ? 1 : 0)) {
         dispatchAction(120);
         return true;
      } else if (isTrue(name.equals("akn") ? 1 : 0)) {
         AutoManager.getInstance().startPlayerAttack(value);
         ModUtil.showInfo("Auto đánh người");
         return true;
      } else if (isTrue(name.equals("cs") ? 1 : 0)) {
         revengeKill = !isTrue(revengeKill ? 1 : 0);
         ModUtil.showInfo("Cừu sát: " + (isTrue(revengeKill ? 1 : 0) ? "Bật" : "Tắt"));
         return true;
      } else if (isTrue(name.equals("hlct") ? 1 : 0)) {
         if (isZero(value)) {
            if (isTrue(autoPotion ? 1 : 0)) {
               autoPotion = false;
               ModUtil.showInfo("Tắt tự dùng hoàn lương chi thảo");
               return true;
            }

            healThreshold = 3;
            autoPotion = true;
            ModUtil.showInfo("Tự dùng hoàn lương chi thảo khi hiếu chiến >= " + healThreshold);
            return true;
         }

         healThreshold = value;
         autoPotion = true;
         ModUtil.showInfo("Tự dùng hoàn lương chi thảo khi hiếu chiến >= " + value);
         return true;
      } else if (isTrue(name.equals("pka") ? 1 : 0)) {
         AutoManager.getInstance().startPkAm();
         return true;
      } else if (isTrue(name.equals("uppk") ? 1 : 0)) {
         PkAmMenu.getInstance().open();
         return true;
      } else if (isTrue(name.equals("ak") ? 1 : 0)) {
         if (isTrue(AutoManager.getInstance().currentTask instanceof AutoAttack ? 1 : 0)) {
            AutoManager.getInstance().closeTask();
            ModUtil.showInfo("Tắt auto");
         } else {
            AutoManager.getInstance().startMobAttack();
            ModUtil.showInfo("Tự đánh quái");
         }
         return true;
      } else if (isTrue(name.equals("buff") ? 1 : 0)) {
         AutoManager.getInstance().startSupport(true, true);
         ModUtil.showInfo("Auto hồi sinh & buff");
         return true;
      } else if (isTrue(name.equals("hsx") ? 1 : 0)) {
         AutoManager.getInstance().startSupport(false, true);
         ModUtil.showInfo("Auto hồi sinh");
         return true;
      } else if (isTrue(name.equals("bux") ? 1 : 0)) {
         AutoManager.getInstance().startSupport(true, false);
         ModUtil.showInfo("Auto buff");
         return true;
      } else if (isTrue(name.equals("anv") ? 1 : 0)) {
         AutoManager.getInstance().startTask();
         return true;
      } else if (isTrue(name.equals("cy") ? 1 : 0)) {
         if (isZero(AutoManager.getInstance().isRunning() ? 1 : 0)) {
            ModUtil.showInfo("Chưa bật auto!");
            return true;
         }

         int yenGained = GameChar.getMyChar().yen - AutoManager.getInstance().currentTask.startYen;
         int seconds = Math.max(1, (int) ((ModUtil.currentTime() - AutoManager.getInstance().currentTask.startTime) / 1000L));
         ModUtil.showInfo("Up: " + yenGained + " yên trong: " + Utils.formatDuration(seconds) + " perh: " + (yenGained * 3600L / seconds));
         return true;
      } else if (isTrue(name.equals("clv") ? 1 : 0)) {
         if (isZero(AutoManager.getInstance().isRunning() ? 1 : 0)) {
            ModUtil.showInfo("Chưa bật auto!");
            return true;
         }

         long expGained = GameChar.getMyChar().exp - AutoManager.getInstance().currentTask.startExp;
         float percent = expGained * 10000L / GameScreen.expTable[GameChar.getMyChar().level] / 100.0F;
         int seconds = Math.max(1, (int) ((ModUtil.currentTime() - AutoManager.getInstance().currentTask.startTime) / 1000L));
         long expPerHour = expGained * 3600L / seconds;
         float percentPerHour = expPerHour * 10000L / GameScreen.expTable[GameChar.getMyChar().level] / 100.0F;
         ModUtil.showInfo(
            "Up: "
               + expGained
               + " exp - "
               + percent
               + "% trong: "
               + Utils.formatDuration(seconds)
               + " perh: "
               + expPerHour
               + " exp - "
               + percentPerHour
               + "%"
         );
         return true;
      } else if (isTrue(name.equals("locdo") ? 1 : 0)) {
         dispatchAction(116);
         return true;
      } else if (isTrue(name.equals("hsl") ? 1 : 0)) {
         reviveInPlace = !isTrue(reviveInPlace ? 1 : 0);
         ModUtil.showInfo("Hồi sinh lượng: " + (isTrue(reviveInPlace ? 1 : 0) ? "Bật" : "Tắt"));
         return true;
      } else if (isTrue(name.equals("ause") ? 1 : 0)) {
         Item item = Inventory.findItem(value);
         if (isNull(item)) {
            ModUtil.showInfo("Không có vật phẩm id=" + value + " trong hành trang");
            return true;
         }

         ItemRepeater.getInstance().startRepeat(item, -1);
         ModUtil.showInfo("Sử dụng all item: " + item.template.name + " tại ô: " + item.index + " trong hành trang");
         return true;
      } else if (isTrue(name.equals("spuse") ? 1 : 0)) {
         GameCanvas.inputDialog.field.setText(String.valueOf(value));
         dispatchAction(1151);
         return true;
      } else if (isTrue(name.equals("c") ? 1 : 0)) {
         if (isNotPositive(value)) {
            value = 100;
         }

         fakeHeightEnabled = true;
         fakeHeight = value;
         ModUtil.showInfo("Fake tầm cao: " + fakeHeight);
         return true;
      } else if (isTrue(name.equals("n") ? 1 : 0)) {
         if (isNotPositive(value)) {
            value = 100;
         }

         fakeXEnabled = true;
         fakeX = value;
         ModUtil.showInfo("Fake tầm ngang: " + fakeX);
         return true;
      } else if (isTrue(name.equals("rss") ? 1 : 0)) {
         fakeHeightEnabled = false;
         fakeXEnabled = false;
         ModUtil.showInfo("Reset fake tầm cao và ngang skill");
         return true;
      } else if (isTrue(name.equals("addn") ? 1 : 0)) {
         GameChar me = GameChar.getMyChar();
         if (isNotNull(partyLeader) && isZero(partyLeader.equals(me.name) ? 1 : 0)) {
            ModUtil.showInfo("Bạn đã có trưởng nhóm khác: " + partyLeader + ". Hãy chat 'cn' để xoá nhóm");
            return true;
         } else if (isNull(me.focusedChar)) {
            ModUtil.showInfo("Hãy chỉ vào nhân vật cần auto party");
            return true;
         } else {
            partyLeader = me.name;
            partyList.addElement(me.focusedChar.name);
            ListManager.getInstance().saveList(partyList);
            Storage.saveString("Leader", partyLeader);
            Service.getInstance().inviteToParty(GameChar.getMyChar().focusedChar.name);
            ModUtil.showInfo("Đã thêm: " + me.focusedChar.name + " vào danh sách auto party");
            return true;
         }
      } else if (isTrue(name.equals("cn") ? 1 : 0)) {
         partyLeader = null;
         partyList.removeAllElements();
         ListManager.getInstance().saveList(partyList);
         Storage.saveString("Leader", "");
         ModUtil.showInfo("Đã xoá danh sách auto party");
         return true;
      } else if (isTrue(name.equals("dspt") ? 1 : 0)) {
         dispatchAction(114);
         return true;
      } else if (isTrue(name.equals("die") ? 1 : 0)) {
         resetPosition();
         return true;
      } else if (isTrue(name.equals("dspk") ? 1 : 0)) {
         dispatchAction(102);
         return true;
      } else if (isTrue(name.equals("dshs") ? 1 : 0)) {
         dispatchAction(103);
         return true;
      } else if (isTrue(name.equals("dsn") ? 1 : 0)) {
         dispatchAction(104);
         return true;
      } else if (isTrue(name.equals("dsd") ? 1 : 0)) {
         dispatchAction(105);
         return true;
      } else if (isTrue(name.equals("cnhat") ? 1 : 0)) {
         dispatchAction(106);
         return true;
      } else if (isTrue(name.equals("x") ? 1 : 0)) {
         if (isNotPositive(value)) {
            value = -1;
         }

         pickupRange = value;
         ModUtil.showInfo("Khoảng cách nhặt: " + (isEqual(pickupRange, -1) ? "Toàn map" : Integer.valueOf(pickupRange)));
         return true;
      } else if (isTrue(name.equals("kcts") ? 1 : 0)) {
         if (isNotPositive(value)) {
            attackRange = -1;
            attackCenterX = -1;
            attackCenterY = -1;
         } else {
            attackRange = value;
            attackCenterX = GameChar.getMyChar().x;
            attackCenterY = GameChar.getMyChar().y;
         }

         ModUtil.showInfo("Khoảng cách tàn sát: " + (isNotPositive(attackRange) ? "Toàn map" : Integer.valueOf(attackRange)));
         return true;
      } else if (isTrue(name.equals("avt") ? 1 : 0)) {
         Position position = new Position();
         position.posX = GameChar.getMyChar().x;
         position.posY = GameChar.getMyChar().y;
         positionsByMap[MapControl.mapId].addElement(position);
         savePositions();
         ModUtil.showInfo("Thêm vị trí thứ: " + (positionsByMap[MapControl.mapId].size() - 1) + " tại map: " + MapControl.mapId + " x: " + position.posX + " y: " + position.posY);
         return true;
      } else if (isTrue(name.equals("dvt") ? 1 : 0)) {
         if (isZero(positionsByMap[MapControl.mapId].size())) {
            ModUtil.showInfo("Map " + MapControl.mapId + " chưa có vị trí nào!");
            return true;
         }

         if (!isPositive(value) || isAtLeast(value, positionsByMap[MapControl.mapId].size())) {
            value = positionsByMap[MapControl.mapId].size() - 1;
         }

         positionsByMap[MapControl.mapId].removeElementAt(value);
         savePositions();
         ModUtil.showInfo("Xoá vị trí thứ: " + value + " tại map: " + MapControl.mapId);
         return true;
      } else if (isTrue(name.equals("dvta") ? 1 : 0)) {
         positionsByMap[MapControl.mapId].removeAllElements();
         savePositions();
         ModUtil.showInfo("Xoá tất cả vị trí tại map: " + MapControl.mapId);
         return true;
      } else if (isTrue(name.equals("dcvt") ? 1 : 0)) {
         toggleChangePosition();
         return true;
      } else if (isTrue(name.equals("dck") ? 1 : 0)) {
         dispatchAction(110);
         return true;
      } else if (isTrue(name.equals("glv") ? 1 : 0)) {
         toggleKeepLevel();
         return true;
      } else if (isTrue(name.equals("atc") ? 1 : 0)) {
         AutoManager.getInstance().startChat("test auto chat");
         ModUtil.showInfo("Auto chat");
         return true;
      } else if (isTrue(name.equals("ts") ? 1 : 0)) {
         Mob mob = EffectFinder.findByLevel(value);
         if (isNull(mob)) {
            AutoManager.getInstance().startKill(-1, MapControl.mapId, GameChar.killAnyZone ? -1 : MapControl.zoneId, false);
            ModUtil.showInfo("Tàn sát all");
            return true;
         }

         AutoManager.getInstance().startKill(mob.templateId, MapControl.mapId, GameChar.killAnyZone ? -1 : MapControl.zoneId, false);
         ModUtil.showInfo("Tàn sát: " + mob.getTemplate().name + " lv " + value);
         return true;
      } else if (isTrue(name.equals("tsx") ? 1 : 0)) {
         if (isNonNegative(value) && isLess(value, Mob.templates.length) && !isNull(Mob.templates[value])) {
            SpriteData template = Mob.templates[value];
            AutoManager.getInstance().startKill(template.attackType, MapControl.mapId, GameChar.killAnyZone ? -1 : MapControl.zoneId, false);
            ModUtil.showInfo("Tàn sát: " + template.name + " id " + value);
            return true;
         }

         AutoManager.getInstance().startKill(-1, MapControl.mapId, GameChar.killAnyZone ? -1 : MapControl.zoneId, false);
         ModUtil.showInfo("Tàn sát all");
         return true;
      } else if (isTrue(name.equals("tsn") ? 1 : 0)) {
         if (isTrue(GameScreen.partyMembers.size()) && !isZero(ModUtil.isPartyLeader() ? 1 : 0)) {
            Mob mob = EffectFinder.findByLevel(value);
            if (isNull(mob)) {
               AutoManager.getInstance().startKill(-1, MapControl.mapId, GameChar.killAnyZone ? -1 : MapControl.zoneId, true);
               ModUtil.showInfo("Tàn sát nhóm all");
            } else {
               AutoManager.getInstance().startKill(mob.templateId, MapControl.mapId, GameChar.killAnyZone ? -1 : MapControl.zoneId, true);
               ModUtil.showInfo("Tàn sát nhóm: " + mob.getTemplate().name + " lv " + value);
            }

            Service.getInstance().sendPartyChat("tsn " + MapControl.mapId + " " + MapControl.zoneId + " " + (isNull(mob) ? -1 : mob.templateId));
            return true;
         }

         ModUtil.showInfo("Không có nhóm hoặc bạn không phải là trưởng nhóm!");
         return true;
      } else if (isTrue(name.equals("tsnx") ? 1 : 0)) {
         if (isTrue(GameScreen.partyMembers.size()) && !isZero(ModUtil.isPartyLeader() ? 1 : 0)) {
            Mob mob = EffectFinder.findById(value);
            if (isNull(mob)) {
               AutoManager.getInstance().startKill(-1, MapControl.mapId, GameChar.killAnyZone ? -1 : MapControl.zoneId, true);
               ModUtil.showInfo("Tàn sát nhóm all");
            } else {
               AutoManager.getInstance().startKill(mob.templateId, MapControl.mapId, GameChar.killAnyZone ? -1 : MapControl.zoneId, true);
               ModUtil.showInfo("Tàn sát nhóm: " + mob.getTemplate().name + " id " + value);
            }

            Service.getInstance().sendPartyChat("tsn " + MapControl.mapId + " " + MapControl.zoneId + " " + (isNull(mob) ? -1 : mob.templateId));
            return true;
         }

         ModUtil.showInfo("Không có nhóm hoặc bạn không phải là trưởng nhóm!");
         return true;
      } else if (isZero(name.equals("pe") ? 1 : 0) && !isTrue(name.equals("e") ? 1 : 0)) {
         if (isTrue(name.equals("npc") ? 1 : 0)) {
            ScreenFocus.goToNpc(value);
            ModUtil.showInfo("Move to NPC: ");
         } else if (isTrue(name.equals("nm") ? 1 : 0)) {
            MapControl.nextMap(value);
            ModUtil.showInfo("Next map: " + value);
         } else if (isTrue(name.equals("k") ? 1 : 0)) {
            MapControl.changeZone(value);
            ModUtil.showInfo("Chuyển khu: " + value);
         } else if (isTrue(name.equals("fsk") ? 1 : 0)) {
            Skill skill = SkillCache.get((short) value);
            if (isNull(skill)) {
               ModUtil.showInfo("Không có chiêu thức này");
               return true;
            }

            fakeSkill = true;
            fakeSkillId = value;
            ModUtil.showInfo("Fake skill: " + skill.template.name);
         } else if (isTrue(name.equals("rfsk") ? 1 : 0)) {
            fakeSkill = false;
            fakeSkillId = 0;
            ModUtil.showInfo("Reset fake skill");
         } else if (isTrue(name.equals("s") ? 1 : 0)) {
            if (isPositive(value) && !isGreater(value, 100)) {
               speedBoost = true;
               runSpeed = value;
               ModUtil.showInfo("Tốc độ chạy = " + runSpeed);
            } else {
               ModUtil.showInfo("Tốc độ chạy phải từ 1 đến 100");
            }
         } else if (isTrue(name.equals("g") ? 1 : 0)) {
            GameChar me = GameChar.getMyChar();
            if (isNotNull(me.focusedChar)) {
               MapControl.teleport(me.focusedChar.x, me.focusedChar.y);
               ModUtil.showInfo("Dịch chuyển đến nhân vật: " + me.focusedChar.name);
            } else if (isNotNull(me.focusedNpc)) {
               MapControl.teleport(me.focusedNpc.posX, me.focusedNpc.posY);
               ModUtil.showInfo("Dịch chuyển đến NPC: " + me.focusedNpc.template.name);
            } else if (isNotNull(me.focusedMob)) {
               MapControl.teleport(me.focusedMob.posX, me.focusedMob.posY);
               ModUtil.showInfo("Dịch chuyển đến quái: " + me.focusedMob.getTemplate().name);
            } else if (isNotNull(me.focusedItem)) {
               MapControl.teleport(me.focusedItem.originX, me.focusedItem.originY);
               ModUtil.showInfo("Dịch chuyển đến vật phẩm: " + me.focusedItem.info.name);
            } else {
               ModUtil.showInfo("Hãy chỉ vào nhân vật, npc, quái hoặc vật phẩm rơi ra đất để dịch chuyển!");
            }
         } else if (isTrue(name.equals("ltd") ? 1 : 0)) {
            ScreenFocus.focusTargetAt(5, 1, 0);
         } else if (isTrue(name.equals("u") ? 1 : 0)) {
            if (isZero(value)) {
               value = 50;
            }

            MapControl.teleport(GameChar.getMyChar().x, GameChar.getMyChar().y - value);
            ModUtil.showInfo("Khinh công: " + value);
         } else if (isTrue(name.equals("d") ? 1 : 0)) {
            if (isZero(value)) {
               value = 50;
            }

            MapControl.teleport(GameChar.getMyChar().x, GameChar.getMyChar().y + value);
            ModUtil.showInfo("Độn thổ: " + value);
         } else if (isTrue(name.equals("l") ? 1 : 0)) {
            if (isZero(value)) {
               value = 50;
            }

            MapControl.teleport(GameChar.getMyChar().x - value, GameChar.getMyChar().y);
            ModUtil.showInfo("Dịch trái: " + value);
         } else if (isTrue(name.equals("r") ? 1 : 0)) {
            if (isZero(value)) {
               value = 50;
            }

            MapControl.teleport(GameChar.getMyChar().x + value, GameChar.getMyChar().y);
            ModUtil.showInfo("Dịch phải: " + value);
         } else if (isTrue(name.equals("gm") ? 1 : 0)) {
            MapControl.goToMap(value);
            ModUtil.showInfo("Go to map: " + MapControl.mapNames[value]);
         } else if (isTrue(name.equals("mnv") ? 1 : 0)) {
            MapControl.goToMap(GameScreen.getTaskMapId());
         } else if (isTrue(name.equals("mnvp") ? 1 : 0)) {
            ActionEntry task = Inventory.findEntry(0);
            if (isNull(task)) {
               return true;
            }

            MapControl.goToMap(task.mapId);
         } else if (isTrue(name.equals("hs") ? 1 : 0)) {
            MapControl.goToMap(1);
            ModUtil.showInfo("Di chuyển đến trường Hirosaki");
         } else if (isTrue(name.equals("hr") ? 1 : 0)) {
            MapControl.goToMap(27);
            ModUtil.showInfo("Di chuyển đến trường Haruna");
         } else if (isTrue(name.equals("oz") ? 1 : 0)) {
            MapControl.goToMap(72);
            ModUtil.showInfo("Di chuyển đến trường Okaza");
         } else if (isTrue(name.equals("kj") ? 1 : 0)) {
            MapControl.goToMap(10);
            ModUtil.showInfo("Di chuyển đến làng Kojin");
         } else if (isTrue(name.equals("sz") ? 1 : 0)) {
            MapControl.goToMap(17);
            ModUtil.showInfo("Di chuyển đến làng Sanzu");
         } else if (isTrue(name.equals("tn") ? 1 : 0)) {
            MapControl.goToMap(22);
            ModUtil.showInfo("Di chuyển đến làng Tone");
         } else if (isTrue(name.equals("lc") ? 1 : 0)) {
            MapControl.goToMap(32);
            ModUtil.showInfo("Di chuyển đến làng Chài");
         } else if (isTrue(name.equals("ck") ? 1 : 0)) {
            MapControl.goToMap(38);
            ModUtil.showInfo("Di chuyển đến làng Chakumi");
         } else if (isTrue(name.equals("eg") ? 1 : 0)) {
            MapControl.goToMap(43);
            ModUtil.showInfo("Di chuyển đến làng Echigo");
         } else if (isTrue(name.equals("os") ? 1 : 0)) {
            MapControl.goToMap(48);
            ModUtil.showInfo("Di chuyển đến làng Oshin");
         } else if (isZero(name.equals("bang") ? 1 : 0) && !isTrue(name.equals("fz") ? 1 : 0)) {
            if (isZero(name.equals("bangb") ? 1 : 0) && !isTrue(name.equals("fb") ? 1 : 0)) {
               if (isZero(name.equals("bangs") ? 1 : 0) && !isTrue(name.equals("fs") ? 1 : 0)) {
                  if (isTrue(name.equals("pbang") ? 1 : 0)) {
                     freezeBoss = false;
                     freezeSkill = false;
                     ModUtil.showInfo("Phá băng boss và skill");
                     return true;
                  }
                  return false;
               } else {
                  freezeSkill = true;
                  ModUtil.showInfo("Đóng băng skill");
               }
            } else {
               freezeBoss = true;
               ModUtil.showInfo("Đóng băng boss");
            }
         } else {
            freezeBoss = true;
            freezeSkill = true;
            ModUtil.showInfo("Đóng băng boss và quái");
         }

         return true;
      } else {
         AutoManager.getInstance().closeTask();
         ModUtil.showInfo("Tắt auto");
         return true;
      }
   }

   public static void removeItemId(int id) {
      if (isZero(hasItemId(id) ? 1 : 0)) {
         return;
      }
      itemIds.removeElement(new Integer(id));
   }

   private static void savePositions() {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream output = new DataOutputStream(buffer);
      try {
         ObjectList[] lists = positionsByMap;
         int length = lists.length;
         for (int i = 0; !isAtLeast(i, length); i++) {
            ObjectList positions = lists[i];
            output.writeInt(positions.size());
            for (int j = 0; !isAtLeast(j, positions.size()); j++) {
               output.writeInt(((Position) positions.elementAt(j)).posX);
               output.writeInt(((Position) positions.elementAt(j)).posY);
            }
         }
         output.flush();
         buffer.flush();
         Storage.saveBytes("ViTriUp", buffer.toByteArray());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static boolean shouldDiscard(Item item) {
      if (isNull(item)) {
         return false;
      }
      for (int i = 0; !isAtLeast(i, itemDellList.size()); i++) {
         if (isEqual(((Integer) itemDellList.elementAt(i)).intValue(), item.template.id)) {
            return true;
         }
      }
      if (isTrue(item.isOverdue() ? 1 : 0)
         && isPositive(compareLong(System.currentTimeMillis() - lastItemCheckTime, 250L))
         && isZero(item.checked ? 1 : 0)
         && isPositive(compareLong(System.currentTimeMillis() - item.lastCheckTime, 30000L))) {
         item.lastCheckTime = System.currentTimeMillis();
         lastItemCheckTime = System.currentTimeMillis();
         Service.getInstance().requestItem(item.state, item.index);
         if (isZero(item.infoLoaded ? 1 : 0)) {
            return false;
         }

         if (isPositive(item.protection)) {
            item.checked = true;
            return false;
         }

         return true;
      }
      return false;
   }

   @Override
   public void onEvent(int action, Object data) {
      switch (action) {
         case 1:
            showMainMenu();
            break;
         case 2:
            showSettingsMenu();
            break;
         case 3:
            if (isTrue(GameMidlet.isDesktop ? 1 : 0)) {
               try {
                  URI uri = new URI("https://tool.example/");
                  Desktop.getDesktop().browse(uri);
               } catch (Exception e) {
               }
            } else {
               try {
                  GameMidlet.instance.platformRequest("https://tool.example/");
               } catch (Exception e) {
               }
            }
            break;
         case 4:
            GameScreen.getInstance().showTextDialog("Hướng Dẫn Phiên Bản", readmeText, false);
            break;
         case 100:
            if (isTrue(AutoManager.getInstance().isRunning() ? 1 : 0)) {
               AutoManager.getInstance().closeTask();
               ModUtil.showInfo("Tắt auto");
               return;
            }

            showMobMenu();
            break;
         case 101:
            showNpcMenu();
            break;
         case 102:
            ListManager.getInstance().showEditor(pkList, "Danh Sách PK", pkList.getMode(), false);
            break;
         case 103:
            ListManager.getInstance().showEditor(resurrectList, "Danh Sách Hồi Sinh", resurrectList.getMode(), false);
            break;
         case 104:
            ListManager.getInstance().showEditor(itemCollectList, "Danh Sách Item Nhặt", itemCollectList.getMode(), true);
            break;
         case 105:
            ListManager.getInstance().showEditor(itemDellList, "Danh Sách Item Dell", itemDellList.getMode(), true);
            break;
         case 106:
            toggleVacuum();
            break;
         case 107:
            GameCanvas.inputDialog.show(
               "Phạm Vi Nhặt Item (Nhập 0 Để Nhặt Toàn Map):",
               new Button(Texts.okText, this, 1071, null),
               1
            );
            break;
         case 108:
            GameCanvas.inputDialog.show(
               "Phạm Vi Tàn Sát (Nhập 0 Để Tàn Sát Toàn Map):",
               new Button(Texts.okText, this, 1081, null),
               1
            );
            break;
         case 109:
            toggleChangePosition();
            break;
         case 110:
            toggleChangeZone();
            if (isZero(changeZone ? 1 : 0)) {
               return;
            }

            String zones = "";
            if (isNotNull(zoneIds)) {
               int[] ids = zoneIds;
               int length = ids.length;
               for (int i = 0; !isAtLeast(i, length); i++) {
                  zones = zones + ids[i] + ",";
               }
            }
            GameCanvas.inputDialog.showWithText(
               "Cài Khu Đánh Chuyển Vị Trí. Ngăn Cách Bằng Dấu ','",
               zones,
               new Button(Texts.okText, this, 1101, null),
               1
            );
            break;
         case 111:
            toggleKeepLevel();
            break;
         case 112:
            GameCanvas.inputDialog.showWithText(
               "Tốc Độ Load Game(ms)",
               String.valueOf(loadGameSpeed),
               new Button(Texts.okText, this, 1121, null),
               1
            );
            break;
         case 113:
            GameCanvas.inputDialog.showWithText(
               "Tốc Độ Next Map(ms)",
               String.valueOf(nextMapSpeed),
               new Button(Texts.okText, this, 1131, null),
               1
            );
            break;
         case 114:
            ListManager.getInstance().showEditor(partyList, "Danh Sách Auto Party", partyList.getMode(), false);
            break;
         case 115:
            GameCanvas.inputDialog.showWithText(
               "Tốc Độ Sử Dụng All Item(ms)",
               String.valueOf(useItemSpeed),
               new Button(Texts.okText, this, 1151, null),
               1
            );
            break;
         case 116:
            filterItems = !isTrue(filterItems ? 1 : 0);
            Storage.saveInt("LocDo", filterItems ? 1 : -1);
            ModUtil.showInfo("Lọc đồ: " + (isTrue(filterItems ? 1 : 0) ? "Bật" : "Tắt"));
            break;
         case 117:
            PkAmMenu.getInstance().open();
            break;
         case 118:
            ListManager.getInstance().showEditor(nonPkList, "Danh Sách Không PK", nonPkList.getMode(), false);
            break;
         case 119:
            JumpSettings.getInstance().open();
            break;
         case 120:
            ListManager.getInstance().showEditor(filterPartyList, "Danh Sách Cho Phép Mời Nhóm", filterPartyList.getMode(), false);
            break;
         case 201:
            blackBackground = !isTrue(blackBackground ? 1 : 0);
            Storage.saveInt("BlackBG", blackBackground ? 1 : -1);
            break;
         case 202:
            showCoordinates = !isTrue(showCoordinates ? 1 : 0);
            Storage.saveInt("ShowCoor", showCoordinates ? 1 : -1);
            break;
         case 203:
            showPickupRange = !isTrue(showPickupRange ? 1 : 0);
            Storage.saveInt("ShowKCNhat", showPickupRange ? 1 : -1);
            break;
         case 204:
            showAttackRange = !isTrue(showAttackRange ? 1 : 0);
            Storage.saveInt("ShowKCAuto", showAttackRange ? 1 : -1);
            break;
         case 205:
            showPosition = !isTrue(showPosition ? 1 : 0);
            Storage.saveInt("ShowViTri", showPosition ? 1 : -1);
            break;
         case 206:
            showYen = !isTrue(showYen ? 1 : 0);
            Storage.saveInt("ShowYen", showYen ? 1 : -1);
            break;
         case 207:
            showExp = !isTrue(showExp ? 1 : 0);
            Storage.saveInt("ShowExp", showExp ? 1 : -1);
            break;
         case 208:
            animateTeleport = !isTrue(animateTeleport ? 1 : 0);
            Storage.saveInt("AnimateTeleport", animateTeleport ? 1 : -1);
            break;
         case 209:
            showYenXuMessage = !isTrue(showYenXuMessage ? 1 : 0);
            Storage.saveInt("ShowYenXuPriMsg", showYenXuMessage ? 1 : -1);
            break;
         case 210:
            debugMode = !isTrue(debugMode ? 1 : 0);
            Storage.saveInt("Debug", debugMode ? 1 : -1);
            break;
         case 1001:
            int mobId = (Integer) data;
            AutoManager.getInstance().startKill(mobId, MapControl.mapId, MapControl.zoneId, false);
            if (isEqual(mobId, -1)) {
               ModUtil.showInfo("Tàn sát all");
               return;
            }

            ModUtil.showInfo("Tàn sát: " + Mob.templates[mobId].name);
            break;
         case 1011:
            ScreenFocus.goToNpc(((Integer) data).intValue());
            break;
         case 1071:
            try {
               int range = Integer.parseInt(GameCanvas.inputDialog.field.getText());
               if (isNotPositive(range)) {
                  pickupRange = -1;
               } else {
                  pickupRange = range;
               }
               GameCanvas.closeDialog();
            } catch (Exception e) {
               GameCanvas.showAlert("Phạm Vi Nhặt Item Phải Là Một Số");
            }
            break;
         case 1081:
            try {
               int range = Integer.parseInt(GameCanvas.inputDialog.field.getText());
               if (isNotPositive(range)) {
                  attackRange = -1;
                  attackCenterX = -1;
                  attackCenterY = -1;
               } else {
                  attackRange = range;
                  attackCenterX = GameChar.getMyChar().x;
                  attackCenterY = GameChar.getMyChar().y;
               }
               GameCanvas.closeDialog();
            } catch (Exception e) {
               GameCanvas.showAlert("Phạm Vi Tàn Sát Phải Là Một Số!");
            }
            break;
         case 1101:
            try {
               String[] parts = GameCanvas.inputDialog.field.getText().split(",");
               int[] ids = new int[parts.length];
               for (int i = 0; !isAtLeast(i, parts.length); i++) {
                  ids[i] = Integer.parseInt(parts[i]);
               }
               zoneIds = ids;
               GameCanvas.closeDialog();
            } catch (Exception e) {
               GameCanvas.showAlert("Không Thể Lấy Danh Sách Đánh Chuyển Khu!");
               changeZone = false;
            }
            break;
         case 1121:
            try {
               int speed = Integer.parseInt(GameCanvas.inputDialog.field.getText());
               if (isNotPositive(speed)) {
                  GameCanvas.showAlert("Tốc Độ Load Game Phải Lớn Hơn 0!");
                  return;
               }
               loadGameSpeed = speed;
               Storage.saveInt("SpeedLoadGame", loadGameSpeed);
               GameCanvas.closeDialog();
            } catch (Exception e) {
               GameCanvas.showAlert("Tốc Độ Load Game Phải Là Một Số!");
            }
            break;
         case 1131:
            try {
               int speed = Integer.parseInt(GameCanvas.inputDialog.field.getText());
               if (isNotPositive(speed)) {
                  GameCanvas.showAlert("Tốc Độ Next Map Phải Lớn Hơn 0!");
                  return;
               }
               nextMapSpeed = speed;
               Storage.saveInt("SpeedLoadMap", nextMapSpeed);
               GameCanvas.closeDialog();
            } catch (Exception e) {
               GameCanvas.showAlert("Tốc Độ Next Map Phải Là Một Số!");
            }
            break;
         case 1151:
            try {
               int speed = Integer.parseInt(GameCanvas.inputDialog.field.getText());
               if (isNotPositive(speed)) {
                  GameCanvas.showAlert("Tốc Độ Sử Dụng All Item Phải Lớn Hơn 0!");
                  return;
               }
               useItemSpeed = speed;
               Storage.saveInt("SpeedUseItem", useItemSpeed);
               GameCanvas.closeDialog();
               ModUtil.showInfo("Tốc độ sử dụng all item: " + useItemSpeed);
            } catch (Exception e) {
               GameCanvas.showAlert("Tốc Độ Sử Dụng All Item Phải Là Một Số!");
            }
            break;
         default:
            break;
      }
   }

   public static AutoSettings getInstance() {
      if (isNull(instance)) {
         instance = new AutoSettings();
      }

      return instance;
   }

   public void onChatCommand(String sender, String message) {
      if (isTrue(message.equals("yenxu") ? 1 : 0)) {
         if (isZero(showYenXuMessage ? 1 : 0)) {
            Service.getInstance().sendPrivateChat(sender, "xem cl à?");
            return;
         }

         Service.getInstance()
            .sendPrivateChat(
               sender,
               "Yên: "
                  + GameChar.getMyChar().yen
                  + " - Xu: "
                  + GameChar.getMyChar().xu
                  + " - Lượng: "
                  + GameChar.getMyChar().luong
            );
         if (isZero(AutoManager.getInstance().isRunning() ? 1 : 0)) {
            return;
         }

         int yenGained = GameChar.getMyChar().yen - AutoManager.getInstance().currentTask.startYen;
         int seconds = Math.max(1, (int) ((ModUtil.currentTime() - AutoManager.getInstance().currentTask.startTime) / 1000L));
         Service.getInstance()
            .sendPrivateChat(
               sender,
               "Up: "
                  + yenGained
                  + " yên trong: "
                  + Utils.formatDuration(seconds)
                  + " perh: "
                  + (yenGained * 3600L / seconds)
            );
      } else if (isTrue(message.equals("level") ? 1 : 0)) {
         if (isZero(showYenXuMessage ? 1 : 0)) {
            Service.getInstance().sendPrivateChat(sender, "xem cl à?");
            return;
         }

         if (isZero(AutoManager.getInstance().isRunning() ? 1 : 0)) {
            Service.getInstance().sendPrivateChat(sender, "Chưa bật auto!");
            return;
         }

         long expGained = GameChar.getMyChar().exp - AutoManager.getInstance().currentTask.startExp;
         float percent = expGained * 10000L / GameScreen.expTable[GameChar.getMyChar().level] / 100.0F;
         int seconds = Math.max(1, (int) ((ModUtil.currentTime() - AutoManager.getInstance().currentTask.startTime) / 1000L));
         long expPerHour = expGained * 3600L / seconds;
         float percentPerHour = expPerHour * 10000L / GameScreen.expTable[GameChar.getMyChar().level] / 100.0F;
         Service.getInstance()
            .sendPrivateChat(
               sender,
               "Up: "
                  + expGained
                  + " exp - "
                  + percent
                  + "% trong: "
                  + Utils.formatDuration(seconds)
                  + " perh: "
                  + expPerHour
                  + " exp - "
                  + percentPerHour
                  + "%"
            );
      }
   }

   public static void toggleVacuum() {
      vacuumMode = !isTrue(vacuumMode ? 1 : 0);
      ModUtil.showInfo(vacuumMode ? "Bật hút xa" : "Bật nhặt xa");
   }

   public static boolean shouldPickUp(ItemTemplate template) {
      if (isTrue(GameChar.pickupOff ? 1 : 0)) {
         return false;
      } else if (isEqual(template.category, 19)) {
         return GameChar.pickType19;
      } else if (notEquals(template.category, 16) && !isEqual(template.category, 17)) {
         if (isEqual(template.category, 26)) {
            return isTrue(GameChar.pickType26 ? 1 : 0) && isAtLeast(template.id, GameChar.type26MinId - 1);
         }

         if (isTrue(template.isActive() ? 1 : 0)) {
            return isTrue(GameChar.pickActiveItems ? 1 : 0) && isAtLeast(template.level, GameChar.activeMinLevel);
         }

         if (isTrue(template.isUpperLevel() ? 1 : 0)) {
            return GameChar.pickVisibleItems;
         }

         if (isEqual(template.category, 27)) {
            if (!isZero(template.label.startsWith("Vật phẩm sự kiện") ? 1 : 0)
               || isTrue(template.label.startsWith("Vật phẩm Sự kiện") ? 1 : 0)) {
               return GameChar.pickEventItems;
            }
            if (isTrue(template.name.startsWith("Sách võ công") ? 1 : 0)) {
               return GameChar.pickSkillBooks;
            }
         }

         for (int i = 0; !isAtLeast(i, itemCollectList.size()); i++) {
            int id = (Integer) itemCollectList.elementAt(i);
            if (isEqual(template.id, id)) {
               return true;
            }
         }

         return GameChar.pickOthers;
      } else {
         return isTrue(GameChar.pickType16 ? 1 : 0) && isAtLeast(template.level, GameChar.type16MinLevel);
      }
   }

   private void showMainMenu() {
      ObjectList menu = new ObjectList();
      if (isTrue(AutoManager.getInstance().isRunning() ? 1 : 0)) {
         menu.addElement(new Button("Tắt Auto", this, 100, null));
      } else {
         menu.addElement(new Button("Tàn sát", this, 100, null));
      }
      menu.addElement(new Button("NPC", this, 101, null));
      menu.addElement(new Button("Danh Sách PK", this, 102, null));
      menu.addElement(new Button("Danh Sách Không PK", this, 118, null));
      menu.addElement(new Button("Danh Sách Cho Phép Mời Nhóm", this, 120, null));
      menu.addElement(new Button("Danh Sách Hồi Sinh", this, 103, null));
      menu.addElement(new Button("Danh Sách Auto Party", this, 114, null));
      menu.addElement(new Button("Cài Đặt Auto Nhảy", this, 119, null));
      menu.addElement(new Button("Cài Đặt PK Âm", this, 117, null));
      menu.addElement(new Button("Item Nhặt", this, 104, null));
      menu.addElement(new Button("Item Dell", this, 105, null));
      menu.addElement(new Button(isTrue(vacuumMode ? 1 : 0) ? "Hút Xa" : "Nhặt Xa", this, 106, null));
      menu.addElement(new Button(isEqual(pickupRange, -1) ? "Nhặt Toàn Map" : "Nhặt Trong Phạm Vi: " + pickupRange, this, 107, null));
      menu.addElement(new Button(isEqual(attackRange, -1) ? "Tàn Sát Toàn Map" : "Tàn Sát Trong Phạm Vi: " + attackRange, this, 108, null));
      menu.addElement(new Button("Đánh Chuyển Vị Trí: " + toggleLabel(changePosition), this, 109, null));
      menu.addElement(new Button("Đánh Chuyển Khu: " + toggleLabel(changeZone), this, 110, null));
      menu.addElement(new Button("Giữ Level: " + toggleLabel(keepLevel), this, 111, null));
      menu.addElement(new Button("Lọc Đồ: " + toggleLabel(filterItems), this, 116, null));
      menu.addElement(new Button("Tốc Độ Load Game: " + loadGameSpeed + "ms", this, 112, null));
      menu.addElement(new Button("Tốc Độ Next Map: " + nextMapSpeed + "ms", this, 113, null));
      menu.addElement(new Button("Tốc Độ Sử Dụng All Item: " + useItemSpeed + "ms", this, 115, null));
      menu.addElement(new Button("Cài Đặt Tự Động", 1100068));
      GameCanvas.menu.open(menu);
   }

   private void showNpcMenu() {
      ObjectList menu = new ObjectList();
      ObjectList names = new ObjectList();
      for (int i = 0; !isAtLeast(i, GameScreen.npcs.size()); i++) {
         Npc npc = (Npc) GameScreen.npcs.elementAt(i);
         if (isZero(names.contains(npc.template.name) ? 1 : 0)) {
            menu.addElement(new Button(npc.template.name, this, 1011, Integer.valueOf(npc.template.id)));
            names.addElement(npc.template.name);
         }
      }
      GameCanvas.menu.open(menu);
   }

   public static void addItemId(int id) {
      if (isTrue(hasItemId(id) ? 1 : 0)) {
         return;
      }
      itemIds.addElement(id);
   }

   public static void onPartyCommand(String sender, String message) {
      if (isTrue(GameChar.followLeader ? 1 : 0) && isTrue(ModUtil.isPartyLeader(sender) ? 1 : 0)
         && isZero(sender.equals(GameChar.getMyChar().name) ? 1 : 0)) {
         String[] parts = message.split(" ");
         if (isTrue(parts[0].equals("tsn") ? 1 : 0)) {
            int mobId = Integer.parseInt(parts[3]);
            int mapId = Integer.parseInt(parts[1]);
            int zoneId = Integer.parseInt(parts[2]);
            if (isTrue(AutoManager.getInstance().currentTask instanceof FightScreen ? 1 : 0)) {
               AutoManager.getInstance().currentTask.mapId = mapId;
               AutoManager.getInstance().currentTask.zoneId = zoneId;
               return;
            }
            AutoManager.getInstance().startKill(mobId, mapId, zoneId, true);
         } else if (isTrue(parts[0].equals("khu") ? 1 : 0)) {
            if (isTrue(AutoManager.getInstance().isRunning() ? 1 : 0)) {
               int zoneId = Integer.parseInt(parts[1]);
               AutoManager.getInstance().currentTask.zoneId = zoneId;
               if (isGreater(parts.length, 2)) {
                  AutoManager.getInstance().currentTask.mapId = Integer.parseInt(parts[2]);
               }
            }
         }
      }
   }

   private static void loadPositions() {
      try {
         ByteArrayInputStream buffer = new ByteArrayInputStream(Storage.loadBytes("ViTriUp"));
         DataInputStream input = new DataInputStream(buffer);
         ObjectList[] lists = positionsByMap;
         int length = lists.length;
         for (int i = 0; !isAtLeast(i, length); i++) {
            ObjectList positions = lists[i];
            int count = input.readInt();
            for (int j = 0; !isAtLeast(j, count); j++) {
               Position position = new Position();
               position.posX = input.readInt();
               position.posY = input.readInt();
               positions.addElement(position);
            }
         }
         input.close();
         buffer.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void toggleKeepLevel() {
      keepLevel = !isTrue(keepLevel ? 1 : 0);
      Storage.saveInt("KeepLevel", keepLevel ? 1 : -1);
      ModUtil.showInfo("Giữ level: " + toggleLabel(keepLevel));
   }

   private void showSettingsMenu() {
      ObjectList menu = new ObjectList();
      menu.addElement(new Button("Chế Độ Dev: " + toggleLabel(debugMode), this, 210, null));
      menu.addElement(new Button("Chat Riêng Xem Xu, Level: " + toggleLabel(showYenXuMessage), this, 209, null));
      menu.addElement(new Button("Hiệu Ứng Teleport: " + toggleLabel(animateTeleport), this, 208, null));
      menu.addElement(new Button("Nền Đen: " + toggleLabel(blackBackground), this, 201, null));
      menu.addElement(new Button("Hiện Toạ Độ: " + toggleLabel(showCoordinates), this, 202, null));
      menu.addElement(new Button("Hiện Khoảng Cách Nhặt: " + toggleLabel(showPickupRange), this, 203, null));
      menu.addElement(new Button("Hiện Khoảng Cách Tàn Sát: " + toggleLabel(showAttackRange), this, 204, null));
      menu.addElement(new Button("Hiện Vị Trí Đã Thêm: " + toggleLabel(showPosition), this, 205, null));
      menu.addElement(new Button("Hiện Số Yên Up: " + toggleLabel(showYen), this, 206, null));
      menu.addElement(new Button("Hiện Số Exp Up: " + toggleLabel(showExp), this, 207, null));
      GameCanvas.menu.open(menu);
   }

   private void showMobMenu() {
      ObjectList menu = new ObjectList();
      ObjectList names = new ObjectList();
      menu.addElement(new Button("Tàn sát all", this, 1001, Integer.valueOf(-1)));
      for (int i = 0; !isAtLeast(i, GameScreen.mobs.size()); i++) {
         Mob mob = (Mob) GameScreen.mobs.elementAt(i);
         if (isZero(mob.hidden ? 1 : 0) && isZero(names.contains(Mob.templates[mob.templateId].name) ? 1 : 0)) {
            menu.addElement(new Button(Mob.templates[mob.templateId].name, this, 1001, Integer.valueOf(mob.templateId)));
            names.addElement(Mob.templates[mob.templateId].name);
         }
      }
      GameCanvas.menu.open(menu);
   }

   public static void refreshTargets() {
      for (int i = 0; !isAtLeast(i, targetList.size()); i++) {
         Item item = (Item) targetList.elementAt(i);
         if (isNonNegative(item.index) && isLess(item.index, GameChar.getMyChar().bag.length)) {
            if (isNotNull(GameChar.getMyChar().bag[item.index])
               && (isNonNegative(GameChar.getMyChar().bag[item.index].findLevel())
                     && !isAtLeast(GameChar.getMyChar().bag[item.index].findLevel(), 9)
                  || !notEquals(GameChar.getMyChar().bag[item.index].findLevel(), -1))) {
               targetList.setElementAt(GameChar.getMyChar().bag[item.index], i);
            } else {
               targetList.removeElementAt(i--);
            }
         }
      }
   }

   /**
    * Whether something that far from me (across, up or down) is within a reach: the distance,
    * unless "c" or "n" fakes the reach up and down or across.
    */
   public static boolean isInReach(int dx, int dy, int reach) {
      if (!fakeXEnabled && !fakeHeightEnabled) {
         return Mob.distance(0, 0, dx, dy) <= reach;
      }
      return Math.abs(dx) <= (fakeXEnabled ? fakeX : reach) && Math.abs(dy) <= (fakeHeightEnabled ? fakeHeight : reach);
   }

   public static GameChar findPkTarget() {
      for (int i = 0; !isAtLeast(i, GameScreen.chars.size()); i++) {
         GameChar character = (GameChar) GameScreen.chars.elementAt(i);
         // never one of "Danh Sách Không PK"
         if (isTrue(pkList.contains(character.name) ? 1 : 0) && !nonPkList.contains(character.name)) {
            return character;
         }
      }
      return null;
   }
}
