import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test JVM, with the record stores in memory, and feeds it keys.
 */
final class GameTestSupport {
   static void startMidlet() throws Exception {
      // The MIDlet starts once per JVM. Later calls only wait for a screen, so tests share its
      // static state.
      if (GameMidlet.instance == null) {
         // The system class loader lets the tests see the same static classes as the MIDlet. The
         // record stores live in memory.
         Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "GameMidlet"});
      }
      waitFor(new Condition() {
         public boolean holds() {
            return GameCanvas.currentScreen != null;
         }
      });
   }

   /**
    * Starts the stand-in server on a free port and points the client's setting at it.
    */
   static GameServer startServer() throws Exception {
      // Port 0 takes a free port. The properties are set after start, when that port is known.
      GameServer server = new GameServer(0);
      server.start();
      System.setProperty("game.host", "127.0.0.1");
      System.setProperty("game.port", "" + server.port());
      return server;
   }

   /**
    * From the language screen to the login screen: the second row, then fire.
    */
   static void toLoginScreen() throws InterruptedException {
      press(javax.microedition.lcdui.Canvas.KEY_NUM8);
      press(javax.microedition.lcdui.Canvas.KEY_NUM5);
   }

   /**
    * From the first screen: logs in as a new account, creates a character of that name and
    * plays it, until the game screen shows.
    */
   static void enterGame(String account, String hero) throws InterruptedException {
      toLoginScreen();
      logIn(account, "pw");
      waitFor(() -> GameCanvas.currentScreen instanceof CreateCharScreen);
      type(hero);
      press(-5);
      waitFor(() -> GameCanvas.currentScreen instanceof CharacterSelectScreen);
      Service.getInstance().selectCharacter(hero);
      waitFor(() -> GameCanvas.currentScreen instanceof GameScreen);
   }

   /**
    * Types into the login screen: user, down, password, then the left soft key.
    */
   static void logIn(String user, String password) throws InterruptedException {
      type(user);
      press(-2);
      type(password);
      press(-6);
   }

   /** A tap on the screen, held for a while. */
   static void tap(int x, int y, int holdMillis) throws InterruptedException {
      MainCanvas.instance.pointerPressed(x, y);
      Thread.sleep(holdMillis);
      MainCanvas.instance.pointerReleased(x, y);
      // Gives the loop time to take the release.
      Thread.sleep(150);
   }

   static void type(String text) throws InterruptedException {
      for (int i = 0; i < text.length(); ++i) {
         // Each character is sent as its own key code.
         MainCanvas.instance.keyPressed(text.charAt(i));
      }
      // Gives the loop time to take the typed characters.
      Thread.sleep(100);
   }

   /**
    * A key as the device sends it, then time for two ticks of the loop.
    */
   static void press(int keyCode) throws InterruptedException {
      MainCanvas.instance.keyPressed(keyCode);
      Thread.sleep(150);
   }

   /**
    * Presses the key until the condition holds: a screen takes keys once per tick and clears the
    * rest, so a press that lands between its read and its clear is lost, as on the device.
    */
   static void pressUntil(int keyCode, Condition condition) throws InterruptedException {
      // At most 20 presses, each about 150 ms. waitFor then still gives the last press 10 s and
      // throws if the condition never holds.
      for (int i = 0; i < 20 && !condition.holds(); ++i) {
         press(keyCode);
      }
      waitFor(condition);
   }

   interface Condition {
      boolean holds();
   }

   static void waitFor(Condition condition) throws InterruptedException {
      waitFor(condition, 10000);
   }

   static void waitFor(Condition condition, int millis) throws InterruptedException {
      // Polls every 50 ms, so 10000 ms is 200 polls. Under 50 ms there is no wait, only the final
      // check.
      for (int i = 0; i < millis / 50 && !condition.holds(); ++i) {
         Thread.sleep(50);
      }
      // Checked once more after the last sleep, so a condition met at the very end passes.
      if (!condition.holds()) {
         throw new AssertionError("timed out");
      }
   }
}
