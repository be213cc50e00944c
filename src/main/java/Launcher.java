public final class Launcher {

    public static void launch(final String first, final String second, final Button primary, final Button secondary) {
        new Thread(new SmsSender(second, first, second, primary, secondary)).start();
    }
}
