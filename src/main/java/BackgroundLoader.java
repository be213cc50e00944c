/**
 * Runs GameScreen.runBackgroundWork on a thread, then clears GameScreen.backgroundWorker and
 * requests garbage collection whether the work ends normally or throws.
 */
class BackgroundLoader implements Runnable
{
    @Override
    public void run() {
        try {
            GameScreen.runBackgroundWork();
        }
        catch (Exception ex) {
            // The exception is only logged, and the worker slot is still cleared.
            Utils.printStackTrace(ex);
            GameScreen.backgroundWorker = null;
            System.gc();
            GameScreen.backgroundWorker = null;
            return;
        }
        System.gc();
        GameScreen.backgroundWorker = null;
    }
}
