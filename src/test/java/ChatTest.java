import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Chat through the stand-in: a typed line reaches the public tab and shows over its speaker, a
 * private line opens the partner's tab, the bar closes when deleted empty, a line of several
 * lines pages by fire, a notice given again while it shows is not queued, and the bar goes with
 * the game screen.
 */
public class ChatTest {
   private static boolean tabHas(String tab, String line) {
      Tab found = TabManager.getInstance().findItem(tab);
      return found != null && found.lines.contains(line);
   }

   @Test
   public void chatReachesTabsAndBubbles() throws Exception {
      GameServer server = GameTestSupport.startServer();
      GameTestSupport.startMidlet();
      GameTestSupport.enterGame("cid", "Cid");
      RawClient dee = RawClient.playing(server.port(), "dee", "Dee");
      // Waits until the other player is on my map, so its chat is drawn over the only character,
      // at index 0.
      GameTestSupport.waitFor(() -> GameScreen.chars.size() == 1);

      GameTestSupport.type("hi");
      assertTrue(ChatPanel.getInstance().visible);
      // The line lands in the tab with its colour mark "c0" in front. A press between a screen's
      // read of keys and its clear is lost, so the send key is pressed until the line is there.
      GameTestSupport.pressUntil(-6, () -> tabHas(Texts.firstTab[0], "c0hi"));
      assertNotNull(GameChar.getMyChar().bubble);

      dee.send(Service.CHAT, "hello");
      GameTestSupport.waitFor(() -> tabHas(Texts.firstTab[0], "c0hello"));
      assertNotNull(((GameChar) GameScreen.chars.elementAt(0)).bubble);
      dee.send(Service.PRIVATE_CHAT, "Cid", "psst");
      GameTestSupport.waitFor(() -> tabHas("Dee", "c0psst"));

      GameTestSupport.type("ab");
      GameTestSupport.press(-7);
      // With text left in the line, the delete key only deletes and the bar stays open.
      assertTrue(ChatPanel.getInstance().visible);
      GameTestSupport.press(-7);
      assertFalse(ChatPanel.getInstance().visible);
      // a line of several lines pages by fire
      dee.send(Service.CHAT, "one\ntwo");
      GameTestSupport.waitFor(() -> SpeechBubble.current != null);
      // The first fire turns to the second line and the bubble stays. The second fire ends it.
      GameTestSupport.press(javax.microedition.lcdui.Canvas.KEY_NUM5);
      assertNotNull(SpeechBubble.current);
      GameTestSupport.press(javax.microedition.lcdui.Canvas.KEY_NUM5);
      assertNull(SpeechBubble.current);

      // The queue is a private static field, so it is read by reflection with no instance.
      java.lang.reflect.Field history = Notifier.class.getDeclaredField("queue");
      history.setAccessible(true);
      ObjectList queue = (ObjectList) history.get(null);
      Notifier.show("Twice told", 60, GameFont.normal);
      // The first notice leaves the queue once it shows. The same text given again while it shows
      // must not be queued, so the size stays 0.
      GameTestSupport.waitFor(() -> queue.isEmpty());
      Notifier.show("Twice told", 60, GameFont.normal);
      assertEquals(0, queue.size());
      dee.close();
      // a drop with the bar open: the login screen has its own keys
      GameTestSupport.type("x");
      server.dropAll();
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen == GameCanvas.loginScreen);
      assertFalse(ChatPanel.getInstance().visible);
   }
}
