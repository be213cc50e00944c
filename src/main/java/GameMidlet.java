import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: loads the fonts and tables, puts the game canvas behind the lcdui canvas, shows the
 * language screen and runs the loop.
 */
public class GameMidlet extends MIDlet {
   public static GameMidlet instance;
   // a desktop that opens web pages itself (else the MIDlet asks the device)
   public static boolean isDesktop = java.awt.Desktop.isDesktopSupported();
   private GameCanvas game;

   protected void startApp() {
      // A later start after a pause only resumes; the setup below runs once.
      if (instance != null) {
         GameCanvas.suspended = false;
         return;
      }
      instance = this;
      GameFont.load();
      UiImages.load();
      Utils.initTables();
      Settings.load();
      // the mod's automatic settings and its idle zone change, as last saved
      AutoSettingsForm.load();
      JumpSettings.load();
      Connection.getInstance().setListener(new MessageHandler());
      Localization.apply(Resources.getBundle());
      MainCanvas.instance = new MainCanvas();
      game = GameCanvas.init(MainCanvas.instance);
      GameCanvas.loginScreen = new LoginScreen();
      Display.getDisplay(this).setCurrent(MainCanvas.instance);
      new LanguageScreen().activate();
      // The loop thread starts last, once the canvas and the first screen are in place.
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
      // notifyDestroyed tells the platform the MIDlet has ended, and the platform then does not
      // call destroyApp itself, so it is called here first.
      destroyApp(true);
      notifyDestroyed();
   }

   /**
    * A text file bundled with the program, read as UTF-8; null when there is none.
    */
   public static String readTextFile(String path) {
      try {
         java.io.InputStream in = GameMidlet.class.getResourceAsStream("/" + path);
         if (in == null) {
            return null;
         }
         java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
         // The whole file is collected before decoding, so a multi-byte UTF-8 character is never
         // split.
         for (int b = in.read(); b >= 0; b = in.read()) {
            bytes.write(b);
         }
         in.close();
         return new String(bytes.toByteArray(), "UTF-8");
      } catch (java.io.IOException e) {
         // A file that fails while being read counts as no file.
         return null;
      }
   }
}
