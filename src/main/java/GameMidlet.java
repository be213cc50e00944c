import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: loads the fonts and tables, puts the game canvas behind the lcdui canvas, shows the
 * language screen and runs the loop.
 */
public class GameMidlet extends MIDlet {
   public static GameMidlet instance;
   private GameCanvas game;

   protected void startApp() {
      if (instance != null) {
         return;
      }
      instance = this;
      GameFont.load();
      Utils.initTables();
      Settings.load();
      Localization.apply(Resources.getBundle());
      MainCanvas.instance = new MainCanvas();
      game = GameCanvas.init(MainCanvas.instance);
      Display.getDisplay(this).setCurrent(MainCanvas.instance);
      new LanguageScreen().activate();
      new Thread(game).start();
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
      game.stop();
   }

   public final void exit() {
      destroyApp(true);
      notifyDestroyed();
   }
}
