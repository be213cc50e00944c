import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each automatic task started as its chat command starts it, reaching its effect against the
 * stand-in; AutoManager's loop keeps my hit points with potions and forms the party.
 */
public class AutoTaskTest {
   /**
    * All tests share one server and one logged-in game, so each test closes its task and resets
    * the flags it set.
    */
   private static GameServer server;

   @BeforeClass
   public static void enterGame() throws Exception {
      server = GameTestSupport.startServer();
      GameTestSupport.startMidlet();
      GameTestSupport.enterGame("kit", "Kit");
   }

   /**
    * Returns null for an absent id, and callers read .hp straight off the result.
    */
   private static GameServer.MobState mob(int id) {
      for (GameServer.MobState mob : server.placeOf(server.account("kit").playing).mobs) {
         if (mob.spawn[0] == id) {
            return mob;
         }
      }
      return null;
   }

   @Test
   public void killTaskStrikesItsKindOnly() throws Exception {
      // mobs 1 and 2 are slimes (template 0), mob 3 a wolf
      int wolf = mob(3).hp;
      int[] slimes = {mob(1).hp, mob(2).hp};
      // chat sends the command, then waits for the condition to hold.
      ModCommandsTest.chat("tsx0", () -> AutoManager.getInstance().currentTask instanceof FightScreen);
      GameTestSupport.waitFor(() -> mob(1).hp != slimes[0] && mob(2).hp != slimes[1]);
      assertEquals(wolf, mob(3).hp);
      ModCommandsTest.chat("pe", () -> AutoManager.getInstance().currentTask == null);
   }

   @Test
   public void attackTaskStrikesAndTogglesOff() throws Exception {
      ModCommandsTest.chat("ak", () -> AutoManager.getInstance().currentTask instanceof AutoAttack);
      // Damage to any of the three mobs counts, since the task may pick any target.
      GameTestSupport.waitFor(() -> mob(1).hp < mob(1).maxHp() || mob(2).hp < mob(2).maxHp() || mob(3).hp < mob(3).maxHp());
      ModCommandsTest.chat("ak", () -> AutoManager.getInstance().currentTask == null);
   }

   @Test
   public void testingModeKeepsToItsZone() throws Exception {
      ModCommandsTest.chat("anv", () -> AutoManager.getInstance().currentTask instanceof TestingMode);
      int zone = MapControl.zoneId;
      // 1 - zone switches between zones 0 and 1. The task must bring me back to where it started.
      MapControl.changeZone(1 - zone);
      GameTestSupport.waitFor(() -> MapControl.zoneId != zone);
      GameTestSupport.waitFor(() -> MapControl.zoneId == zone);
      ModCommandsTest.chat("e", () -> AutoManager.getInstance().currentTask == null);
   }

   @Test
   public void pkTaskGoesToItsZoneAtItsExp() throws Exception {
      // With percent 0 the PK task's exp condition holds at once.
      PkAmMenu.percent = 0;
      PkAmMenu.mapId = MapControl.mapId;
      PkAmMenu.fightZone = 1 - MapControl.zoneId;
      ModCommandsTest.chat("atc", () -> AutoManager.getInstance().currentTask instanceof AutoChat);
      AutoTask chat = AutoManager.getInstance().currentTask;
      ModCommandsTest.chat("pka", () -> MapControl.zoneId == PkAmMenu.fightZone);
      assertTrue(AutoManager.getInstance().currentTask instanceof PkAmTask);
      // a second one in its place: under the percent again, the chat task goes on
      ModCommandsTest.chat("pka", () -> true);
      // Above any exp percentage, so the PK task gives way to the chat task that was running
      // before it.
      PkAmMenu.percent = 101;
      GameTestSupport.waitFor(() -> AutoManager.getInstance().currentTask == chat);
      AutoManager.getInstance().closeTask();
      // Leaving fightZone returns later tests to the starting zone.
      MapControl.changeZone(1 - PkAmMenu.fightZone);
      GameTestSupport.waitFor(() -> MapControl.zoneId != PkAmMenu.fightZone);
   }

   @Test
   public void npcCommandGoesToTheNpc() throws Exception {
      // NPC 5, the market, stands at 240
      ModCommandsTest.chat("npc5", () -> server.account("kit").playing.x == 240);
      assertEquals(240, GameChar.getMyChar().x);
   }

   @Test
   public void loopPicksUpTheItemsTheKillTaskDrops() throws Exception {
      GameServer.Hero hero = server.account("kit").playing;
      AutoSettings.autoPickup = true;
      GameChar.pickOthers = true;
      ModCommandsTest.chat("tsx0", () -> AutoManager.getInstance().currentTask instanceof FightScreen);
      // a slime drops its jelly (item 0), which the loop picks up
      GameTestSupport.waitFor(() -> hero.bag[0][0] == 0 && hero.bag[0][1] > 0, 20000);
      ModCommandsTest.chat("pe", () -> AutoManager.getInstance().currentTask == null);
      AutoSettings.autoPickup = false;
      GameChar.pickOthers = false;
   }

   @Test
   public void autoChatSendsItsLine() throws Exception {
      ModCommandsTest.chat("atc", () -> AutoManager.getInstance().currentTask instanceof AutoChat);
      GameTestSupport.waitFor(() -> TabManager.getInstance().findItem(Texts.firstTab[0]).lines.contains("c0test auto chat"));
      ModCommandsTest.chat("e", () -> AutoManager.getInstance().currentTask == null);
   }

   @Test
   public void repeaterUsesTheItemUntilNoneIsLeft() throws Exception {
      Item[] bag = GameChar.getMyChar().bag;
      // Starts from three potions in slot 19, then waits until the slot empties on both client and
      // server.
      GameTestSupport.waitFor(() -> bag[19] != null && bag[19].quantity == 3);
      // item 3, the blue potions
      ModCommandsTest.chat("ause3", () -> bag[19] == null);
      assertEquals(0, server.account("kit").playing.bag[19][1]);
   }

   /** Opens a form of the mod's main menu by its row, as a user chooses it. */
   private static void openForm(String row) throws Exception {
      // onEvent(1, null) opens the main menu. The menu is hidden before the row's command fires,
      // as a user's choice leaves it.
      AutoSettings.getInstance().onEvent(1, null);
      for (int i = 0; i < GameCanvas.menu.items.size(); ++i) {
         Button button = (Button) GameCanvas.menu.items.elementAt(i);
         if (button.text.equals(row)) {
            GameCanvas.menu.visible = false;
            button.fireCommand();
         }
      }
      Display display = Display.getDisplay(GameMidlet.instance);
      GameTestSupport.waitFor(() -> display.getCurrent() instanceof Form);
   }

   /**
    * The form's own saveCommand is read reflectively and passed with a null displayable.
    */
   private static void save(Object form, Class<?> type) throws Exception {
      ((CommandListener) form).commandAction((Command) ModFormsTest.field(form, type, "saveCommand"), null);
   }

   @Test
   public void automaticSettingsFormReachesTheLoopAndIsKept() throws Exception {
      GameChar me = GameChar.getMyChar();
      GameServer.Hero hero = server.account("kit").playing;
      GameTestSupport.waitFor(() -> me.bag[18] != null);
      int potions = me.bag[18].quantity;
      // a slime strikes back
      MapControl.teleport(160, 200);
      // Gives the teleport time to reach the server before the hit, so the slime is in range to
      // strike back.
      Thread.sleep(300);
      Service.getInstance().hitMob(1);
      GameTestSupport.waitFor(() -> hero.hp < GameServer.HERO_HP);
      // the form: the HP potion on, under 100 %
      openForm("Cài Đặt Tự Động");
      AutoSettingsForm form = AutoSettingsForm.getInstance();
      ((ChoiceGroup) ModFormsTest.field(form, AutoSettingsForm.class, "upkeepChoice")).setSelectedIndex(0, true);
      ((TextField[]) ModFormsTest.field(form, AutoSettingsForm.class, "numberFields"))[0].setString("100");
      save(form, AutoSettingsForm.class);
      ModCommandsTest.chat("atc", () -> AutoManager.getInstance().currentTask != null);
      GameTestSupport.waitFor(() -> hero.hp == GameServer.HERO_HP && me.hp == GameServer.HERO_HP);
      // Exactly one potion restores full hit points.
      assertEquals(potions - 1, hero.bag[18][1]);
      AutoManager.getInstance().closeTask();
      // Clearing the values first means the asserts below prove load read them from storage.
      GameChar.autoHp = false;
      GameChar.hpPercent = 0;
      AutoSettingsForm.load();
      assertTrue(GameChar.autoHp);
      assertEquals(100, GameChar.hpPercent);
      GameChar.autoHp = false;
   }

   @Test
   public void jumpPageChangesTheZoneOfAnIdleKillTask() throws Exception {
      openForm("Cài Đặt Auto Nhảy");
      JumpSettings page = JumpSettings.getInstance();
      ((ChoiceGroup) ModFormsTest.field(page, JumpSettings.class, "enabledChoice")).setSelectedIndex(1, true);
      ((TextField) ModFormsTest.field(page, JumpSettings.class, "timeoutField")).setString("500");
      save(page, JumpSettings.class);
      // Cleared first, so the assert below shows load restored the saved setting.
      IdleCheck.enabled = false;
      JumpSettings.load();
      assertTrue(IdleCheck.enabled);
      // map 2, zone 1, has no slime: killing slimes in any zone, I stand still
      ModCommandsTest.chat("gm2", () -> MapControl.mapId == 2);
      ModCommandsTest.chat("k1", () -> MapControl.zoneId == 1);
      GameChar.killAnyZone = true;
      ModCommandsTest.chat("tsx0", () -> AutoManager.getInstance().currentTask instanceof FightScreen);
      // Idle, the task changes the zone without my doing it. Client and server must agree on zone
      // 0.
      GameTestSupport.waitFor(() -> MapControl.zoneId == 0 && server.account("kit").playing.zone == 0);
      ModCommandsTest.chat("pe", () -> AutoManager.getInstance().currentTask == null);
      IdleCheck.enabled = false;
      GameChar.killAnyZone = false;
      // "hs" returns me to map 1 for the later tests.
      ModCommandsTest.chat("hs", () -> MapControl.mapId == 1);
   }

   @Test
   public void foodsEffectHoldsTheEatingWhileItLasts() throws Exception {
      GameServer.Hero hero = server.account("kit").playing;
      // two rice balls (level 1) from the shop's menu
      Service.getInstance().selectMenu(9, 1, 1);
      // Two purchases give two rice balls, one to eat and one to stay uneaten while the effect
      // holds.
      Service.getInstance().selectMenu(9, 1, 1);
      GameTestSupport.waitFor(() -> riceBalls(hero) == 2 && Inventory.findItemByLevel(1) != null);
      GameChar.autoEat = true;
      GameChar.foodLevel = 1;
      ModCommandsTest.chat("atc", () -> AutoManager.getInstance().currentTask != null);
      GameTestSupport.waitFor(() -> riceBalls(hero) == 1 && Inventory.hasEffectType(0));
      // fed: the loop, which tries each second, eats no more until the effect is gone
      Thread.sleep(2000);
      assertEquals(1, riceBalls(hero));
      GameTestSupport.waitFor(() -> riceBalls(hero) == 0);
      GameChar.autoEat = false;
      AutoManager.getInstance().closeTask();
   }

   private static int riceBalls(GameServer.Hero hero) {
      int count = 0;
      for (int[] slot : hero.bag) {
         count += slot[0] == GameServer.FOOD ? slot[1] : 0;
      }
      return count;
   }

   @Test
   public void partyIsFormedAndItsDeadMemberRevived() throws Exception {
      RawClient dee = RawClient.playing(server.port(), "dee", "Dee");
      GameTestSupport.waitFor(() -> GameScreen.chars.size() == 1);
      GameChar deeChar = (GameChar) GameScreen.chars.elementAt(0);
      GameChar me = GameChar.getMyChar();
      MapControl.teleport(GameServer.SPAWN_X, GameServer.SPAWN_Y);
      // tapping Dee I point at her, and make her my automatic party's member: the loop forms the party
      GameTestSupport.waitFor(() -> GameScreen.cameraX == Math.max(0, GameServer.SPAWN_X - GameCanvas.centerX));
      // The tap lands 6 px above her position with no hold.
      GameTestSupport.tap(deeChar.x - GameScreen.cameraX, deeChar.y - GameScreen.cameraY - 6, 0);
      GameTestSupport.waitFor(() -> me.focusedChar == deeChar);
      ModCommandsTest.chat("addn", () -> GameScreen.partyMembers.size() == 1);
      // the loop has made the party and invites her: she accepts
      dee.send(Service.JOIN_PARTY, me.name);
      GameTestSupport.waitFor(() -> GameScreen.partyMembers.size() == 2);
      assertEquals(me.name, AutoSettings.partyLeader);
      // Dee is on my PK list: the player-attack task strikes her where I stand, to death
      AutoSettings.pkList.addElement("Dee");
      ModCommandsTest.chat("akn", () -> deeChar.hp == 0);
      assertEquals(0, server.account("dee").playing.hp);
      // the revive task brings her back
      ModCommandsTest.chat("hsx", () -> deeChar.hp == GameServer.HERO_HP);
      assertTrue(server.account("dee").playing.hp > 0);
      AutoSettings.pkList.removeElement("Dee");
      // "cn" leaves the party, which clears partyLeader.
      ModCommandsTest.chat("cn", () -> AutoSettings.partyLeader == null);
      AutoManager.getInstance().closeTask();
      dee.close();
   }
}
