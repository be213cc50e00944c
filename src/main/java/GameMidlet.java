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
         GameCanvas.suspended = false;
         return;
      }
      instance = this;
      GameFont.load();
      Class_Resources.load();
      Utils.initTables();
      Settings.load();
      Connection.getInstance().setListener(new MessageHandler());
      Localization.apply(Resources.getBundle());
      MainCanvas.instance = new MainCanvas();
      game = GameCanvas.init(MainCanvas.instance);
      GameCanvas.loginScreen = new LoginScreen();
      Display.getDisplay(this).setCurrent(MainCanvas.instance);
      new LanguageScreen().activate();
      new Thread(game).start();
   }

   protected void pauseApp() {
      GameCanvas.suspended = true;
   }

   protected void destroyApp(boolean unconditional) {
      game.stop();
   }

   public final void exit() {
      GameCanvas.quitting = true;
      destroyApp(true);
      notifyDestroyed();
   }
}
