import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Lines typed in the chat bar as a user types them: a mod command acts and is not sent, anything
 * else is chat; the party's and private hooks answer through the message handler.
 */
public class ModCommandsTest {
   private static boolean tabHas(String tab, String line) {
      Tab found = TabManager.getInstance().findItem(tab);
      return found != null && found.lines.contains(line);
   }

   /** The tab's lines joined, without their colour marks. */
   private static String tabText(String tab) {
      StringBuffer text = new StringBuffer();
      ObjectList lines = TabManager.getInstance().findItem(tab).lines;
      for (int i = 0; i < lines.size(); ++i) {
         // Strips one leading mark: "c", a digit, an optional "@". Each line gets a leading space.
         text.append(' ').append(((String) lines.elementAt(i)).replaceFirst("^c\\d@?", ""));
      }
      return text.toString();
   }

   /** Types a line in the chat bar and sends it with the left soft key until done holds. */
   static void chat(String line, GameTestSupport.Condition done) throws InterruptedException {
      GameTestSupport.type(line);
      // Presses only until the bar is empty and the effect holds, so a line is not sent twice.
      GameTestSupport.pressUntil(-6, () -> ChatPanel.getInstance().chatBox.getText().length() == 0 && done.holds());
   }

   /**
    * All tests share one server and one game, with no fixed order. So each test closes the clients
    * and tasks it opened.
    */
   private static GameServer server;

   @BeforeClass
   public static void enterGame() throws Exception {
      server = GameTestSupport.startServer();
      GameTestSupport.startMidlet();
      GameTestSupport.enterGame("mia", "Mia");
   }

   @Test
   public void commandsActAndOtherLinesAreChat() throws Exception {
      GameServer.Hero hero = server.account("mia").playing;
      GameChar me = GameChar.getMyChar();
      int x = me.x;
      int y = me.y;

      // Waits on the server's hero, so the move reached the server, not only the client.
      chat("r20", () -> hero.x == x + 20);
      assertEquals(x + 20, me.x);
      // no number: the command's default, 50
      chat("u", () -> hero.y == y - 50);
      chat("hello", () -> tabHas(Texts.firstTab[0], "c0hello"));
      // A command acts but never shows as chat.
      assertTrue(!tabHas(Texts.firstTab[0], "c0r20"));
      // a toggle is kept in the record store for the next start
      chat("glv", () -> Storage.loadInt("KeepLevel") == 1);
      assertTrue(AutoSettings.keepLevel);
      chat("gm2", () -> MapControl.mapId == 2 && hero.map == 2);
      chat("hs", () -> MapControl.mapId == 1);
      // my task is on map 2
      chat("mnv", () -> MapControl.mapId == 2 && hero.map == 2);
      chat("hs", () -> MapControl.mapId == 1);
      chat("k1", () -> MapControl.zoneId == 1 && hero.zone == 1);
      chat("k0", () -> MapControl.zoneId == 0);
   }

   private static String mobPlaces() {
      StringBuffer places = new StringBuffer();
      for (int i = 0; i < GameScreen.mobs.size(); ++i) {
         places.append(((Mob) GameScreen.mobs.elementAt(i)).posX).append(' ');
      }
      return places.toString();
   }

   @Test
   public void freezeHoldsTheMobs() throws Exception {
      chat("bangb", () -> AutoSettings.freezeBoss);
      String frozen = mobPlaces();
      // For 2 s, every mob must stay where it was.
      Thread.sleep(2000);
      assertEquals(frozen, mobPlaces());
      chat("pbang", () -> !AutoSettings.freezeBoss);
      GameTestSupport.waitFor(() -> !mobPlaces().equals(frozen));
   }

   @Test
   public void modMenusOpenFromTheLeftSoftKey() throws Exception {
      // the chat bar left open and empty closes on the delete key
      GameTestSupport.press(-7);
      // The delete key above closes the empty bar. The left soft key then opens the mod menu.
      GameTestSupport.pressUntil(-6, () -> GameCanvas.menu.visible);
      assertEquals(4, GameCanvas.menu.items.size());
      // Fire opens a submenu, with more than the 4 first entries.
      GameTestSupport.pressUntil(javax.microedition.lcdui.Canvas.KEY_NUM5, () -> GameCanvas.menu.items.size() > 4);
      assertEquals("Tàn sát", ((Button) GameCanvas.menu.items.firstElement()).text);
      GameTestSupport.pressUntil(-7, () -> !GameCanvas.menu.visible);
      // the version's guide: its title on a line of its own, over the bundled readme.txt
      AutoSettings.getInstance().onEvent(4, null);
      String[] lines = GameFont.normal.splitLines(PopupDialog.getInstance().text, 1000);
      assertEquals("Hướng Dẫn Phiên Bản", lines[0]);
      assertTrue(lines[1].startsWith("Lệnh chat: "));
      PopupDialog.getInstance().close();
   }

   /** Taps what stands at that place of the map. */
   private static void tapAt(int x, int y) throws InterruptedException {
      // The camera is subtracted to turn map coordinates into screen ones.
      GameTestSupport.tap(x - GameScreen.cameraX, y - GameScreen.cameraY - 6, 0);
   }

   @Test
   public void aTapPointsAtACharacterOrAnItemAndGGoesThere() throws Exception {
      GameChar me = GameChar.getMyChar();
      GameServer.Hero hero = server.account("mia").playing;
      RawClient ned = RawClient.playing(server.port(), "ned", "Ned");
      GameTestSupport.waitFor(() -> GameScreen.chars.size() == 1);
      GameChar nedChar = (GameChar) GameScreen.chars.elementAt(0);
      // a red potion thrown 60 to Ned's right
      MapControl.teleport(nedChar.x + 60, nedChar.y);
      GameTestSupport.waitFor(() -> hero.x == nedChar.x + 60);
      int items = GameScreen.items.size();
      Service.getInstance().throwItem(18);
      GameTestSupport.waitFor(() -> GameScreen.items.size() == items + 1);
      Projectile potion = (Projectile) GameScreen.items.lastElement();
      tapAt(nedChar.x, nedChar.y);
      GameTestSupport.waitFor(() -> me.focusedChar == nedChar);
      chat("g", () -> me.x == nedChar.x);
      tapAt(potion.originX, potion.originY);
      // Tapping an item moves the focus to it and drops the focus on the character.
      GameTestSupport.waitFor(() -> me.focusedItem == potion && me.focusedChar == null);
      chat("g", () -> me.x == potion.originX);
      ned.close();
      // Ned leaves, so later tests find no other players on the map.
      GameTestSupport.waitFor(() -> GameScreen.chars.isEmpty());
   }

   @Test
   public void partyLeaderAndPrivateQuestionsAreAnswered() throws Exception {
      String myName = GameChar.getMyChar().name;
      RawClient leader = RawClient.playing(server.port(), "ola", "Ola");
      GameTestSupport.waitFor(() -> GameScreen.chars.size() == 1);

      // a private "yenxu" is answered privately; showing my money is off
      leader.send(Service.PRIVATE_CHAT, myName, "yenxu");
      GameTestSupport.waitFor(() -> tabHas("Ola", "c0xem cl à?"));
      // shown, with a task that has earned 1800 yen in an hour: 1800 an hour
      AutoSettings.showYenXuMessage = true;
      chat("buff", () -> AutoManager.getInstance().currentTask != null);
      AutoTask task = AutoManager.getInstance().currentTask;
      // An hour back and 1800 more yen. The answer may read 1790 to 1799, since time passes before
      // the reply, e.g. 1800 over 3602 s is about 1799 an hour.
      task.startTime -= 3600000L;
      GameChar.getMyChar().yen = task.startYen + 1800;
      leader.send(Service.PRIVATE_CHAT, myName, "yenxu");
      GameTestSupport.waitFor(() -> tabText("Ola").matches("(?s).*perh: +1(79\\d|800)"));
      AutoManager.getInstance().closeTask();
      // Turned off again, so other tests get the default answer.
      AutoSettings.showYenXuMessage = false;

      // the party's leader tells where it kills: I follow
      GameChar.followLeader = true;
      leader.send(Service.CREATE_PARTY);
      leader.send(Service.INVITE_TO_PARTY, myName);
      GameTestSupport.waitFor(() -> GameScreen.partyMembers.size() == 2);
      assertEquals("Ola", ((PartyMember) GameScreen.partyMembers.firstElement()).name);
      // The message gives the leader's map, zone and 0. With following on, it starts a fight task.
      leader.send(Service.PARTY_CHAT, "tsn " + MapControl.mapId + " " + MapControl.zoneId + " 0");
      GameTestSupport.waitFor(() -> AutoManager.getInstance().currentTask instanceof FightScreen);
      // The task is closed, so no other test starts with one running.
      AutoManager.getInstance().closeTask();
      leader.close();
   }
}
