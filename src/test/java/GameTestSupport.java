import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test JVM, with the record stores in memory, and feeds it keys.
 */
final class GameTestSupport {
   static void startMidlet() throws Exception {
      if (GameMidlet.instance == null) {
         Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "GameMidlet"});
      }
      waitFor(new Condition() {
         public boolean holds() {
            return GameCanvas.currentScreen != null;
         }
      });
   }

   /**
    * A key as the device sends it, then time for two ticks of the loop.
    */
   static void press(int keyCode) throws InterruptedException {
      MainCanvas.instance.keyPressed(keyCode);
      Thread.sleep(150);
   }

   interface Condition {
      boolean holds();
   }

   static void waitFor(Condition condition) throws InterruptedException {
      for (int i = 0; i < 200 && !condition.holds(); ++i) {
         Thread.sleep(50);
      }
      if (!condition.holds()) {
         throw new AssertionError("timed out");
      }
   }
}
