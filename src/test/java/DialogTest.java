import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The shared text prompt hands the typed text (or the empty text) to its button's listener and
 * OK closes it, its keys lie on the screen and answer taps; a game menu entry fires its id; the
 * native text box hands its text to its field (the chat line is not sent for another's) and gives
 * the screen back.
 */
public class DialogTest {
   /**
    * got[0] holds the fired id and got[1] the prompt's text at that moment. A null id marks "not
    * fired yet".
    */
   static final Object[] got = new Object[2];

   static final EventHandler listener = new EventHandler() {
      public void onEvent(int id, Object data) {
         got[0] = new Integer(id);
         // Reads the field when the event fires, so the text is what the button saw.
         got[1] = GameCanvas.inputDialog.field.getText();
      }
   };

   @Test
   public void promptsAndMenus() throws Exception {
      GameTestSupport.startMidlet();
      GameCanvas.inputDialog.show("How many?", new Button("Go", listener, 71, null), 1);
      GameTestSupport.type("45");
      GameTestSupport.press(-5);
      GameTestSupport.waitFor(() -> got[0] != null);
      assertEquals(71, ((Integer) got[0]).intValue());
      assertEquals("45", got[1]);

      got[0] = null;
      GameCanvas.inputDialog.show("How many?", new Button("Go", listener, 71, null), 1);
      // Nothing is typed, so the listener gets the empty text, not null.
      GameTestSupport.press(-5);
      GameTestSupport.waitFor(() -> got[0] != null);
      assertEquals("", got[1]);
      GameTestSupport.press(-6);
      assertNull(GameCanvas.dialog);

      // the prompt's keys lie on the screen, and a tap on its own button fires it
      got[0] = null;
      Button go = new Button("Go", listener, 71, null);
      GameCanvas.inputDialog.show("How many?", go, 1);
      InputDialog prompt = GameCanvas.inputDialog;
      for (Button key : new Button[] {prompt.topItem, prompt.leftItem, prompt.bottomItem}) {
         // Every key of the prompt must lie inside the screen's width.
         assertTrue(key.posX >= 0 && key.posX + key.width <= GameCanvas.screenWidth);
      }
      // Presses 5 px inside the button's corner, so the tap hits this button alone.
      MainCanvas.instance.pointerPressed(go.posX + 5, go.posY + 5);
      Thread.sleep(150);
      MainCanvas.instance.pointerReleased(go.posX + 5, go.posY + 5);
      GameTestSupport.waitFor(() -> got[0] != null);
      GameTestSupport.press(-6);

      got[0] = null;
      ObjectList entries = new ObjectList();
      entries.addElement(new Button("First", listener, 101, null));
      entries.addElement(new Button("Second", listener, 102, null));
      GameCanvas.menu.open(entries);
      // Down moves to the second entry, so fire must give its id 102 and close the menu.
      GameTestSupport.press(-2);
      GameTestSupport.press(-5);
      GameTestSupport.waitFor(() -> got[0] != null);
      assertEquals(102, ((Integer) got[0]).intValue());
      assertFalse(GameCanvas.menu.visible);

      ChatPanel chat = ChatPanel.getInstance();
      // The chat bar gets a screen and a line, so an OK routed to it would send or clear that
      // line.
      chat.screen = GameScreen.getInstance();
      chat.chatBox.setText("not sent");
      InputField field = new InputField();
      field.openEditor();
      javax.microedition.lcdui.Display display = javax.microedition.lcdui.Display.getDisplay(GameMidlet.instance);
      GameTestSupport.waitFor(() -> display.getCurrent() instanceof javax.microedition.lcdui.TextBox);
      javax.microedition.lcdui.TextBox box = (javax.microedition.lcdui.TextBox) display.getCurrent();
      box.setString("typed natively");
      // The OK command comes with the box itself as its source, as the device gives it.
      new TextBoxListener(field, box).commandAction(new javax.microedition.lcdui.Command(Texts.okText, javax.microedition.lcdui.Command.OK, 1), box);
      assertEquals("typed natively", field.getText());
      // the chat line is not sent for another field's text
      assertEquals("not sent", chat.chatBox.getText());
      // After OK, the canvas is shown again.
      GameTestSupport.waitFor(() -> display.getCurrent() == MainCanvas.instance);
   }
}
