/**
 * Background thread that keeps reconnecting to the server and logging in again
 * while the connection is started and the login screen is not shown.
 */
public class HeartbeatThread extends Thread {

    private Connection connection;

    private static int[] constants;

    public HeartbeatThread(Connection connection) {
        this.connection = connection;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 0;
    }

    static {
        initConstants();
    }

    @Override
    public void run() {

    	// Background loop until the login screen is shown or the connection is stopped
        while (true) {
            try {
                // Each cycle starts from a closed connection and reset screen state.
                connection.close();

                GameCanvas.resetState();

                // Reconnect to server
                connection.connect(Config.server.host, Config.server.port);

                // Give the connection time to open
                Utils.sleep(5000L);

                // Log in again
                Service.getInstance().login(Config.userName, Config.password, "2.1.1");

                // Wait for the login answer
                Utils.sleep(15000L);

                // Once the selection screen is shown, pick the last choice or else the first one
                if (isSame(GameCanvas.currentScreen, CharacterSelectScreen.getInstance())) {

                	// An empty names array throws below. The catch logs it and then goes on to
                	// the exit check.
                	if (isNotNull(CharacterSelectScreen.selectedName)) {
                        Service.getInstance().selectCharacter(CharacterSelectScreen.selectedName);
                    } else
                        Service.getInstance().selectCharacter(CharacterSelectScreen.getInstance().names[constants[0]]);

                    // Wait before next cycle
                    Utils.sleep(10000L);
                } else {
                	// Retry wait
                    Thread.sleep(2000L);
                }

            } catch (Exception exception) {
                // Log exception stack trace
            	StackTraceElement[] stackTrace;
                // Only the frames are printed, one per line, without the exception's type or
                // message. Any exception skips the remaining pauses, so the exit check follows at
                // once. An interrupt of Thread.sleep lands here too and does not by itself end the
                // thread.
                for (int length = (stackTrace = exception.getStackTrace()).length, i = constants[0]; !isAtLeast(i, length); ++i) {
                    System.out.println(stackTrace[i]);
                }
            }

            // a newer heartbeat has taken over (an interrupted sleep does not end this one)
            if (connection.pollThread != Thread.currentThread()) {
                return;
            }

            // Exit loop conditions
            if (isNotSame(GameCanvas.currentScreen, GameCanvas.loginScreen) && !isZero(connection.started ? 1 : 0)) {
                // The condition is checked after the body, so one full cycle runs even when the
                // login screen is already shown. A cycle waits at least 30 s when the selection
                // screen appears (5 + 15 + 10) and 22 s otherwise.
                continue;
            }
            break;
        }
        // ended by the login screen: its messages show again
        connection.started = false;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNotSame(Object a, Object b) {
        return a != b;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
}
