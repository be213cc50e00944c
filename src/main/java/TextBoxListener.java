/*
 * Handles the command chosen on a text box opened for an InputField. On OK, the typed text is
 * handed to that field, and if the field is the chat panel's box the message is sent. Any command
 * then puts MainCanvas back on screen in full-screen mode.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxListener implements CommandListener
{
    private static int[] consts;
    
    private InputField field;
    private TextBox textBox;
    
    @Override
    public final void commandAction(final Command command, final Displayable displayable) {
        // Labels are compared rather than Command objects, so any command labelled Texts.okText
        // counts as OK.
        if (isTrue(command.getLabel().equals(Texts.okText) ? 1 : 0)) {
            this.field.onTextInput(this.textBox.getString());
            // the text goes to the field that opened the box; only the chat line is then sent
            if (this.field == ChatPanel.getInstance().chatBox) {
               ChatPanel.getInstance().sendMessage();
            }
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
        // Passes true, since consts[0] is 1, after the canvas is made current again.
        MainCanvas.instance.setFullScreenMode(TextBoxListener.consts[0] != 0);
    }
    
    static {
        TextBoxListener.consts = new int[1];
        TextBoxListener.consts[0] = " ".length();
    }

    TextBoxListener(final InputField field, final TextBox textBox) {
        this.field = field;
        this.textBox = textBox;
    }
    
    private static boolean isTrue(final int n) {
        return n != 0;
    }
}
