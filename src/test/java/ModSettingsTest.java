import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * What the mod's settings, lists and commands change, each reaching its effect in the program:
 * the settings menu's drawing, the pick-up range and mode, the zone list, the next map's wait,
 * the no-PK list and the party invitation filter, and the reach, skill, step, freeze, revenge,
 * revive and PK wait zone.
 */
public class ModSettingsTest {
   /**
    * All tests here share one server and one logged-in hero. Each test puts back the settings,
    * position and players it changes, because JUnit runs them in no fixed order.
    */
   private static GameServer server;

   @BeforeClass
   public static void enterGame() throws Exception {
      server = GameTestSupport.startServer();
      GameTestSupport.startMidlet();
      GameTestSupport.enterGame("sam", "Sam");
   }

   private static GameServer.Hero hero() {
      return server.account("sam").playing;
   }

   /** A line sent from the chat bar, which then closes, so that keys walk and strike again. */
   private static void chat(String line, GameTestSupport.Condition done) throws InterruptedException {
      ModCommandsTest.chat(line, done);
      GameTestSupport.pressUntil(-7, () -> !ChatPanel.getInstance().visible);
   }

   /** A second player on my map, and its hero at the stand-in. */
   private static GameServer.Hero second(String name) throws InterruptedException {
      // Both the server's account and the client's view must be ready. The count of exactly one
      // other character holds only if earlier tests waited for their second players to leave.
      GameTestSupport.waitFor(() -> server.account(name.toLowerCase()) != null && server.account(name.toLowerCase()).playing != null);
      GameTestSupport.waitFor(() -> GameScreen.chars.size() == 1 && name.equals(((GameChar) GameScreen.chars.firstElement()).name));
      return server.account(name.toLowerCase()).playing;
   }

   /** The game screen painted on an image: its pixels. */
   private static int[] paint() {
      Image image = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
      GameScreen.getInstance().paint(new ScaledGraphics(image.getGraphics()));
      int[] rgb = new int[GameCanvas.screenWidth * GameCanvas.screenHeight];
      image.getRGB(rgb, 0, GameCanvas.screenWidth, 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      return rgb;
   }

   /** How many pixels are of the colour the mod's settings draw in. */
   private static int modPixels() {
      int count = 0;
      for (int pixel : paint()) {
         // Alpha is masked off, so only the RGB part must match.
         count += (pixel & 0xFFFFFF) == 0x00FFFF ? 1 : 0;
      }
      return count;
   }

   @Test
   public void settingsMenuDrawsWhatEachRowShows() throws Exception {
      MapControl.teleport(200, 200);
      chat("x40", () -> AutoSettings.pickupRange == 40);
      chat("kcts50", () -> AutoSettings.attackRange == 50);
      chat("avt", () -> AutoSettings.positionsByMap[MapControl.mapId].size() == 1);
      chat("atc", () -> AutoManager.getInstance().currentTask != null);
      // coordinates, pick-up range, kill range, saved positions, yen, exp
      for (int row = 202; row <= 207; ++row) {
         int off = modPixels();
         AutoSettings.getInstance().onEvent(row, null);
         assertTrue("row " + row, modPixels() > off);
         AutoSettings.getInstance().onEvent(row, null);
      }
      // a black map
      int middle = GameCanvas.screenWidth * GameCanvas.halfScreenHeight + GameCanvas.screenWidth - 1;
      // This is the last pixel of the middle row; with width 240 and halfScreenHeight 160 the
      // index is 240 * 160 + 239 = 38639. It shows the map's colour, turns black once 201 is on,
      // and 201 is sent again to restore it.
      assertEquals(0x3A5F0B, paint()[middle] & 0xFFFFFF);
      AutoSettings.getInstance().onEvent(201, null);
      assertEquals(0, paint()[middle] & 0xFFFFFF);
      AutoSettings.getInstance().onEvent(201, null);
      // sparkles where a teleport lands
      AutoSettings.getInstance().onEvent(208, null);
      // The effects are counted after 208 is on, so the one added effect is the teleport's.
      int effects = GameScreen.effects.size();
      MapControl.teleport(220, 200);
      assertEquals(effects + 1, GameScreen.effects.size());
      AutoSettings.getInstance().onEvent(208, null);
      chat("e", () -> AutoManager.getInstance().currentTask == null);
      // A range of 0 switches the range off and is stored as -1; x0 below does the same for the
      // pick-up range.
      chat("kcts0", () -> AutoSettings.attackRange == -1);
      chat("dvta", () -> AutoSettings.positionsByMap[MapControl.mapId].isEmpty());
      // none left to delete: told so
      chat("dvt", () -> true);
   }

   @Test
   public void pickUpKeepsToItsRangeAndMode() throws Exception {
      GameChar me = GameChar.getMyChar();
      AutoSettings.autoPickup = true;
      GameChar.pickType16 = true;
      // the red potions thrown where I stand, 50 away from where I go: out of a range of 30
      MapControl.teleport(200, 200);
      // The server drops a thrown item at its own record of the hero's x, so the test waits until
      // the server has the hero at 200.
      GameTestSupport.waitFor(() -> hero().x == 200);
      chat("x30", () -> AutoSettings.pickupRange == 30);
      chat("cnhat", () -> AutoSettings.vacuumMode);
      // Pick-up is off while the potion is thrown and the hero moves, so the potion cannot be
      // taken before the range is tested.
      AutoSettings.autoPickup = false;
      Projectile potion = throwPotion();
      MapControl.teleport(250, 200);
      AutoSettings.autoPickup = true;
      Thread.sleep(1000);
      // The potion lies 50 from the hero, which is beyond the range of 30. After a second it must
      // still be there and not flying.
      assertTrue(GameScreen.items.contains(potion) && !potion.moving);
      // in a range of 80, "Hút Xa" takes it from where I stand
      chat("x80", () -> !GameScreen.items.contains(potion));
      // The server accepts a pick within 60, so a potion 50 away can be taken, and the hero has
      // not moved from 250.
      assertEquals(250, me.x);
      // "Nhặt Xa" goes to it first
      GameTestSupport.waitFor(() -> hero().x == 250);
      AutoSettings.autoPickup = false;
      chat("cnhat", () -> !AutoSettings.vacuumMode);
      Projectile another = throwPotion();
      MapControl.teleport(200, 200);
      AutoSettings.autoPickup = true;
      GameTestSupport.waitFor(() -> !GameScreen.items.contains(another));
      // The potion, thrown at 250, is taken only after the hero walks back from 200 to it.
      assertEquals(250, me.x);
      AutoSettings.autoPickup = false;
      GameChar.pickType16 = false;
      chat("x0", () -> AutoSettings.pickupRange == -1);
   }

   private static Projectile throwPotion() throws InterruptedException {
      int items = GameScreen.items.size();
      // A new hero starts with 3 red potions, and this test throws two of them.
      GameTestSupport.waitFor(() -> Inventory.findItem(GameServer.HP_POTION) != null);
      Service.getInstance().throwItem(Inventory.findItem(GameServer.HP_POTION).index);
      GameTestSupport.waitFor(() -> GameScreen.items.size() == items + 1);
      return (Projectile) GameScreen.items.lastElement();
   }

   @Test
   public void killTaskWithNoTargetGoesToTheNextZoneOfItsList() throws Exception {
      // map 2 has no slime
      chat("gm2", () -> MapControl.mapId == 2);
      // the menu's "Đánh Chuyển Khu", and its list of zones
      AutoSettings.getInstance().onEvent(110, null);
      // Event 110 turns zone changing on; toggleChangeZone below turns it off again.
      assertTrue(AutoSettings.changeZone);
      GameCanvas.inputDialog.field.setText("1");
      AutoSettings.getInstance().onEvent(1101, null);
      chat("tsx0", () -> AutoManager.getInstance().currentTask instanceof FightScreen);
      // Both the client and the server must be in zone 1.
      GameTestSupport.waitFor(() -> MapControl.zoneId == 1 && hero().zone == 1);
      assertEquals(1, AutoManager.getInstance().currentTask.zoneId);
      chat("pe", () -> AutoManager.getInstance().currentTask == null);
      AutoSettings.toggleChangeZone();
      // This ends back on map 1, where the other tests expect the slime.
      chat("hs", () -> MapControl.mapId == 1);
   }

   @Test
   public void nextMapWaitsTheSetSpeed() throws Exception {
      AutoSettings.getInstance().onEvent(113, null);
      GameCanvas.inputDialog.field.setText("3000");
      AutoSettings.getInstance().onEvent(1131, null);
      // The entered wait is stored under SpeedLoadMap.
      assertEquals(3000, Storage.loadInt("SpeedLoadMap"));
      // map 1's left edge leads nowhere: the switch waits the whole time
      MapControl.teleport(0, 200);
      MapControl.nextMap(0);
      Thread.sleep(1500);
      // The server ignores map 1's left exit, so the switch is still pending halfway through the
      // 3000 ms wait and must clear itself within the next 3 s.
      assertTrue(MapControl.pendingTask != null);
      GameTestSupport.waitFor(() -> MapControl.pendingTask == null, 3000);
      AutoSettings.nextMapSpeed = 1000;
      MapControl.teleport(200, 200);
   }

   @Test
   public void noPkListAndInvitationFilterAgainstTheServer() throws Exception {
      RawClient dee = RawClient.playing(server.port(), "dee", "Dee");
      GameServer.Hero deeHero = second("Dee");
      MapControl.teleport(deeHero.x, deeHero.y);
      // on the PK list, but on the no-PK list too: never struck
      AutoSettings.pkList.addElement("Dee");
      AutoSettings.nonPkList.addElement("Dee");
      chat("akn", () -> AutoManager.getInstance().currentTask instanceof ShopScreen);
      Thread.sleep(1000);
      // Dee's hit points are still full, so no blow landed during that second.
      assertEquals(GameServer.HERO_HP, deeHero.hp);
      AutoSettings.nonPkList.removeElement("Dee");
      GameTestSupport.waitFor(() -> deeHero.hp < GameServer.HERO_HP);
      AutoManager.getInstance().closeTask();
      AutoSettings.pkList.removeElement("Dee");
      // Dee's invitations: with the filter on, only once she is on its list
      chat("ln", () -> AutoSettings.filterGroup);
      // The server forwards an invitation only from a party's leader to a hero with no party, so
      // Dee makes a party first.
      dee.send(Service.CREATE_PARTY);
      dee.send(Service.INVITE_TO_PARTY, "Sam");
      Thread.sleep(1000);
      // The filter is on and Dee is not yet on its list, so the invitation is not accepted.
      assertTrue(GameScreen.partyMembers.isEmpty());
      AutoSettings.filterPartyList.addElement("Dee");
      dee.send(Service.INVITE_TO_PARTY, "Sam");
      GameTestSupport.waitFor(() -> GameScreen.partyMembers.size() == 2);
      Service.getInstance().leaveParty();
      chat("ln", () -> !AutoSettings.filterGroup);
      AutoSettings.filterPartyList.removeElement("Dee");
      dee.close();
      // The test waits until Dee is gone, so that the next second() finds exactly one other
      // character.
      GameTestSupport.waitFor(() -> GameScreen.chars.isEmpty());
   }

   @Test
   public void commandsReachTheirEffects() throws Exception {
      GameChar me = GameChar.getMyChar();
      // "n": a mob 80 across is in reach of my blow; "rss": no longer
      chat("bangb", () -> AutoSettings.freezeBoss);
      Mob slime = (Mob) GameScreen.mobs.firstElement();
      // The hero stands 80 from the slime's home. The server accepts blows within 60 plus the
      // slime's range of 20, which is 80.
      MapControl.teleport(slime.homeX - 80, slime.posY);
      chat("n100", () -> AutoSettings.fakeXEnabled);
      int hp = hero().hp;
      GameTestSupport.pressUntil(javax.microedition.lcdui.Canvas.KEY_NUM5, () -> me.focusedMob == slime);
      chat("rss", () -> !AutoSettings.fakeXEnabled);
      // struck, it strikes back coming at me, then goes home again
      GameTestSupport.waitFor(() -> hero().hp < hp);
      GameTestSupport.waitFor(() -> slime.state != 3);
      me.focusedMob = null;
      GameTestSupport.press(javax.microedition.lcdui.Canvas.KEY_NUM5);
      GameTestSupport.press(javax.microedition.lcdui.Canvas.KEY_NUM5);
      // With the reach setting off, key 5 no longer focuses the slime 80 away.
      assertEquals(null, me.focusedMob);
      chat("pbang", () -> !AutoSettings.freezeBoss);
      // "s": my step
      chat("s20", () -> AutoSettings.speedBoost);
      int x = me.x;
      GameTestSupport.pressUntil(javax.microedition.lcdui.Canvas.KEY_NUM6, () -> me.x != x);
      // One key press moves exactly the set step of 20.
      assertEquals(x + 20, me.x);
      AutoSettings.speedBoost = false;
      // "fsk": the kill task casts the shield (1) in place of its strike
      chat("fsk1", () -> AutoSettings.fakeSkill);
      // On the server, skill 1 is the shield and skill 0 the strike.
      chat("tsx0", () -> hero().selectedSkill == 1);
      chat("rfsk", () -> hero().selectedSkill == 0);
      chat("pe", () -> AutoManager.getInstance().currentTask == null);
      // "bangs": an effect playing holds where it is, and one that begins meanwhile does not play
      Effects.spawn(1, me.x, me.y, 30000);
      Object held = Effect.effects.lastElement();
      chat("bangs", () -> AutoSettings.freezeSkill);
      Effects.spawn(1, me.x, me.y, 30000);
      Object late = Effect.effects.lastElement();
      Thread.sleep(300);
      assertTrue(Effect.effects.contains(held) && !Effect.effects.contains(late));
      chat("pbang", () -> !AutoSettings.freezeSkill);
      // The held effect is removed here rather than left in the list for its 30 seconds.
      Effect.effects.removeElement(held);
   }

   @Test
   public void revengeStrikesBackAndReviveIsInPlace() throws Exception {
      RawClient ned = RawClient.playing(server.port(), "ned", "Ned");
      GameServer.Hero nedHero = second("Ned");
      // The heroes stand 20 apart, within the server's reach of 60, so Ned's blows land.
      MapControl.teleport(nedHero.x + 20, nedHero.y);
      GameTestSupport.waitFor(() -> hero().x == nedHero.x + 20);
      // "cs": Ned's blow is struck back
      chat("cs", () -> AutoSettings.revengeKill);
      ned.send(Service.HIT_CHAR, GameChar.getMyChar().charId);
      GameTestSupport.waitFor(() -> nedHero.hp < GameServer.HERO_HP);
      chat("cs", () -> !AutoSettings.revengeKill);
      // "hsl": killed while a task runs, I am revived where I fell, not at home
      chat("hsl", () -> AutoSettings.reviveInPlace);
      // no wolf in its range: the kill task keeps me where I stand
      AutoSettings.attackRange = 1;
      chat("tsx1", () -> AutoManager.getInstance().currentTask instanceof FightScreen);
      int x = hero().x;
      int hp = hero().hp;
      ned.send(Service.HIT_CHAR, GameChar.getMyChar().charId);
      GameTestSupport.waitFor(() -> hero().hp < hp);
      // The number of 10-point blows that brings hp to 0 is ceil(hp / 10), and one blow is already
      // sent. For example, hp 95 needs 10 blows, so the loop sends 9.
      for (int i = 1; i < (hp + GameServer.PLAYER_BLOW - 1) / GameServer.PLAYER_BLOW; ++i) {
         ned.send(Service.HIT_CHAR, GameChar.getMyChar().charId);
      }
      GameTestSupport.waitFor(() -> hero().hp == GameServer.HERO_HP);
      // Full hit points at the same x means the hero was revived where it fell; going home would
      // set x to 100.
      assertEquals(x, hero().x);
      chat("pe", () -> AutoManager.getInstance().currentTask == null);
      AutoSettings.attackRange = -1;
      chat("hsl", () -> !AutoSettings.reviveInPlace);
      ned.close();
      GameTestSupport.waitFor(() -> GameScreen.chars.isEmpty());
   }

   @Test
   public void pkTaskWaitsInItsWaitZoneUnderThePercent() throws Exception {
      PkAmMenu.mapId = MapControl.mapId;
      // A percent above 100 means the hero is always under it.
      PkAmMenu.percent = 101;
      // This picks the other of the map's two zones.
      PkAmMenu.waitZone = 1 - MapControl.zoneId;
      chat("pka", () -> MapControl.zoneId == PkAmMenu.waitZone && hero().zone == PkAmMenu.waitZone);
      AutoManager.getInstance().closeTask();
      chat("k0", () -> MapControl.zoneId == 0);
   }
}
