public final class Launcher {

    public static void launch(final String first, final String second, final Callback primary, final Callback secondary) {
        new Thread(new LaunchTask(second, first, second, primary, secondary)).start();
    }
}
