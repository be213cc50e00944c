/**
 * The runner of the automatic tasks, which the connection stops whenever the link goes down or
 * automatic reconnection starts. The tasks run in AutoManager, which joins the build with the
 * automatic tasks; until then no task runs and stop has nothing to stop.
 */
public final class Scheduler {
   private static final Scheduler instance = new Scheduler();

   public static Scheduler getInstance() {
      return instance;
   }

   public final void stop() {
   }
}
