import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The auto-jump settings page of the mod menu ("nhay"). The first commit holds none of its
 * settings, so the page has only its title and a way back to the game.
 */
public final class JumpSettings implements CommandListener {
   private static JumpSettings instance;
   private final Command backCommand = new Command("Huỷ", Command.BACK, 0);

   public static JumpSettings getInstance() {
      if (instance == null) {
         instance = new JumpSettings();
      }
      return instance;
   }

   public void open() {
      Form form = new Form("Cài Đặt Auto Nhảy");
      form.addCommand(backCommand);
      form.setCommandListener(this);
      Display.getDisplay(GameMidlet.instance).setCurrent(form);
   }

   public void commandAction(Command command, Displayable displayable) {
      Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
   }
}
