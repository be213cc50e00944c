/**
 * The kill task's idle guard: when on, my character standing still timeout ms changes zone.
 */
public final class IdleCheck {
   /**
    * Only read by the kill task's idle guard. JumpSettings loads, edits and saves it.
    */
   public static boolean enabled;
   /**
    * Milliseconds, as typed on the JumpSettings page.
    */
   public static long timeout;
}
