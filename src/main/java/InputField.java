import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * A one-line text field: typed characters are added at the end, up to maxLength; its command
 * (the delete soft key) takes the last one off. Input type 0 takes any text, 1 digits only.
 * openEditor edits the text in the device's own text box instead.
 */
public final class InputField implements EventHandler {
   public String name;
   public String label;
   public String title;
   public String placeholder;
   /**
    * The delete soft key, with this field as its handler and id 1.
    */
   public Button command = new Button(Texts.deleteLabel, this, 1, null);
   private int inputType;
   private int tick;
   public int x;
   public int y;
   public int width;
   public int height = BaseScreen.rowHeight;
   public boolean focused;
   public int maxLength = 500;
   private String text = "";

   public final void setMaxLength(int maxLength) {
      this.maxLength = maxLength;
   }

   public final String getText() {
      return text;
   }

   public final void setText(String text) {
      this.text = text;
   }

   public final void setInputType(int inputType) {
      this.inputType = inputType;
   }

   public final void handleKey(int keyCode) {
      // Type 0 takes any code from space upward, and every other type takes only digits. Keys are
      // dropped once maxLength is reached. setText does not check the limit, so longer text can
      // only shrink.
      if ((inputType == 0 ? keyCode >= 32 : keyCode >= '0' && keyCode <= '9') && text.length() < maxLength) {
         text += (char) keyCode;
      }
   }

   public final void deleteChar() {
      if (text.length() > 0) {
         text = text.substring(0, text.length() - 1);
      }
   }

   /**
    * Deletes the last character whatever id or data arrives.
    */
   public final void onEvent(int id, Object data) {
      deleteChar();
   }

   /**
    * Each frame: the caret blinks while focused.
    */
   public final void update() {
      ++tick;
   }

   /**
    * The title above the box; the text, or the placeholder while empty, inside it.
    */
   public final void paint(ScaledGraphics g) {
      if (title != null) {
         GameFont.normal.drawString(g, title, x, y - GameFont.normal.lineHeight() - 2, 0);
      }
      g.setColor(focused ? 0xFFFFFF : 0xC0C0C0);
      g.fillRect(x, y, width, height);
      g.setColor(0);
      g.drawRect(x, y, width, height);
      // The placeholder shows only while the text is empty and the field is unfocused. When
      // focused, the empty text and the caret show instead.
      String shown = text.length() == 0 && placeholder != null && !focused ? placeholder : text;
      // tick / 5 % 2 shows the caret for 5 frames and then hides it for 5.
      if (focused && tick / 5 % 2 == 0) {
         shown += "|";
      }
      GameFont.smallFont.drawString(g, shown, x + 3, y + (height - GameFont.smallFont.lineHeight()) / 2, 0);
   }

   /**
    * Called back by the text box when it is confirmed.
    */
   public final void onTextInput(String text) {
      setText(text);
   }

   public final void openEditor() {
      // Every type other than 0 opens a numeric box. Under MIDP the TextBox constructor throws if
      // the text is already longer than maxLength, which setText allows.
      TextBox box = new TextBox(label == null ? name : label, text, maxLength, inputType == 0 ? TextField.ANY : TextField.NUMERIC);
      box.addCommand(new Command(Texts.okText, Command.OK, 1));
      box.setCommandListener(new TextBoxListener(this, box));
      Display.getDisplay(GameMidlet.instance).setCurrent(box);
   }
}
