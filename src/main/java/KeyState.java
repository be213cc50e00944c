/**
 * How keys are read: mode 0 is the game's own keys.
 */
public final class KeyState {
   public static int mode;

   /**
    * Every caller shares the one static mode, so a change applies everywhere.
    */
   public static void setMode(int mode) {
      KeyState.mode = mode;
   }
}
