/**
 * Lets the automatic tasks wait for the server's answer to a request: the request clears its
 * mark as it goes out, the message handler sets it when the answer comes, and a wait ends on it,
 * or after TIMEOUT ms without one.
 */
public final class Waiter {
   public static volatile boolean mapLoaded;
   public static volatile boolean menuDone;
   public static volatile boolean panelOpened;
   public static volatile boolean combineDone;
   public static volatile boolean shopOpened;
   /**
    * The wait counts 10 ms steps, not real time, so slow sleeps can stretch it past 5000 ms.
    */
   private static final int TIMEOUT = 5000;

   /**
    * The map's answer, then the mod's "Tốc Độ Load Game" (ms) for the rest of it to load.
    */
   public static void waitMap() {
      waitFor(0);
      // The sleep runs even when waitFor gave up without an answer.
      ModUtil.sleep(AutoSettings.loadGameSpeed);
   }

   public static void waitMenu() {
      waitFor(1);
   }

   public static void waitPanel() {
      waitFor(2);
   }

   public static void waitCombine() {
      waitFor(3);
   }

   public static void waitShop() {
      waitFor(4);
   }

   /**
    * Returns the same way on answer or timeout, so callers can't tell them apart. It never clears
    * the flag.
    */
   private static void waitFor(int answer) {
      for (int waited = 0; waited < TIMEOUT && !isDone(answer); waited += 10) {
         ModUtil.sleep(10);
      }
   }

   private static boolean isDone(int answer) {
      switch (answer) {
         case 0:
            return mapLoaded;
         case 1:
            return menuDone;
         case 2:
            return panelOpened;
         case 3:
            return combineDone;
         // Any number other than 0 to 3 reads shopOpened.
         default:
            return shopOpened;
      }
   }
}
