import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * A one-line text field: typed characters are added at the end, up to maxLength. openEditor
 * edits the text in the device's own text box instead.
 */
public final class InputField {
   public String name;
   public String label;
   public int x;
   public int y;
   public int width;
   public int height;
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

   public final void handleKey(int keyCode) {
      if (keyCode >= 32 && text.length() < maxLength) {
         text += (char) keyCode;
      }
   }

   public final void deleteChar() {
      if (text.length() > 0) {
         text = text.substring(0, text.length() - 1);
      }
   }

   /**
    * Called back by the text box when it is confirmed.
    */
   public final void onTextInput(String text) {
      setText(text);
   }

   public final void openEditor() {
      TextBox box = new TextBox(label == null ? name : label, text, maxLength, TextField.ANY);
      box.addCommand(new Command(Texts.okText, Command.OK, 1));
      box.setCommandListener(new TextBoxListener(this, box));
      Display.getDisplay(GameMidlet.instance).setCurrent(box);
   }
}
