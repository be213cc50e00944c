/**
 * Waits 20 seconds, then checks Connection.instance. If it is still connecting, it closes the
 * socket, sets Connection.enabled true, clears connecting and connected, and calls the listener's
 * onDisconnected.
 */
final class ConnectTimeout implements Runnable {
	private static int[] constants;

	static {
		initConstants();
	}

	// Closes the socket if the session is still connecting after the wait
	@Override
	public final void run() {
		// An interrupt ends the sleep early and the check below runs at once, because the return
		// inside the catch is never taken.
		try {
			Thread.sleep(20000L);
		} catch (final InterruptedException ex) {
			"".length();
			if (" ".length() <= 0) {
				return;
			}
		}
		if (isNonZero(Connection.instance.connecting ? 1 : 0)) {
			try {
				Connection.instance.socket.close();
			} catch (final Exception ex2) {
				"".length();
				if ((0x18 ^ 0x1D) < " ".length()) {
					return;
				}
			}
			// constants[0] is 1 and constants[1] is 0, so these lines set true, false and false; a
			// failed close still reaches them.
			Connection.enabled = (ConnectTimeout.constants[0] != 0);
			Connection.instance.connecting = (ConnectTimeout.constants[1] != 0);
			Connection.instance.connected = (ConnectTimeout.constants[1] != 0);
			Connection.instance.listener.onDisconnected();
		}
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static void initConstants() {
		constants = new int[2];
		ConnectTimeout.constants[0] = " ".length();
		ConnectTimeout.constants[1] = ((0x72 ^ 0x37) & ~(0x4c ^ 9));
	}
}
