import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The rules chat rests on: one line a second at most, of at most 40 characters; a tab keeps 50
 * lines and never drops its first; notices with the same first eight characters merge, and
 * leave by the merged width; a several-line message shows as bubbles paged by "Next".
 */
public class ChatRulesTest {
   /**
    * Counted by the anonymous GameScreen's sendChat, so it counts only lines that pass the
    * client's rules.
    */
   static int sent;

   private static TickerMessage shown(Class<?> ticker) throws Exception {
      return (TickerMessage) ModFormsTest.field(null, ticker, "current");
   }

   private static Object widthOf(TickerMessage message) {
      return message.font.stringWidth(message.label);
   }

   @Test
   public void chatRules() throws Exception {
      GameTestSupport.startMidlet();
      GameScreen screen = new GameScreen() {
         public void sendChat(String text, String recipient) {
            ++sent;
         }
      };
      ChatPanel chat = ChatPanel.getInstance();
      chat.open('a', screen, null);
      // Fifty keys are typed but only 40 are kept.
      for (int i = 0; i < 50; ++i) {
         chat.chatBox.handleKey('b');
      }
      assertEquals(40, chat.chatBox.getText().length());
      chat.chatButton.fireCommand();
      chat.chatBox.setText("again");
      // A second line within the same second isn't sent, and after 1.1 s it is.
      chat.chatButton.fireCommand();
      assertEquals(1, sent);
      Thread.sleep(1100);
      chat.chatButton.fireCommand();
      assertEquals(2, sent);

      Tab tab = new Tab("All", 1);
      tab.appendWrapped("first");
      // 61 lines go in and 50 remain, with "first" still at index 0 and the newest last.
      for (int i = 0; i < 60; ++i) {
         tab.appendWrapped("line " + i);
      }
      assertEquals(50, tab.lines.size());
      assertEquals("first", tab.lines.elementAt(0));
      assertEquals("line 59", tab.lines.lastElement());

      java.lang.reflect.Field history = Notifier.class.getDeclaredField("queue");
      history.setAccessible(true);
      ObjectList queue = (ObjectList) history.get(null);
      // "Someone" doesn't share the first eight characters "Gained: ", so only apple and pear
      // merge.
      Notifier.show("Someone", 60, GameFont.normal);
      Notifier.show("Gained: apple", 60, GameFont.normal);
      Notifier.show("Gained: pear", 60, GameFont.normal);
      assertEquals("Gained: apple, pear", ((TickerMessage) queue.lastElement()).label);
      // merged into the notice shown, it scrolls out by the longer text's width; the top ticker
      // likewise
      for (int i = 0; i < 1000 && !queue.isEmpty(); ++i) {
         Notifier.update();
      }
      Notifier.show("Gained: plum", 60, GameFont.normal);
      assertEquals(widthOf(shown(Notifier.class)), ModFormsTest.field(null, Notifier.class, "textWidth"));
      MessageTicker.enqueueText("Picked up 3 arrows");
      for (int i = 0; i < 1000 && shown(MessageTicker.class) == null; ++i) {
         MessageTicker.update();
      }
      MessageTicker.enqueueText("Picked up 2 bolts");
      assertEquals("Picked up 3 arrows, 2 bolts", shown(MessageTicker.class).label);
      assertEquals(widthOf(shown(MessageTicker.class)), ModFormsTest.field(null, MessageTicker.class, "textWidth"));

      GameChar speaker = new GameChar();
      SpeechBubble.show("one\ntwo", 0, speaker);
      SpeechBubble first = speaker.bubble;
      assertSame(first, SpeechBubble.current);
      // "Next" moves to a new bubble for the second line; pressing it on the last line removes the
      // bubble.
      SpeechBubble.current.button.fireCommand();
      assertNotNull(speaker.bubble);
      assertEquals(false, first == speaker.bubble);
      SpeechBubble.current.button.fireCommand();
      assertNull(SpeechBubble.current);
      assertNull(speaker.bubble);
   }
}
