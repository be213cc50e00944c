import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.ServerSocket;
import org.junit.Test;

/**
 * With nothing listening at the server's address, the login ends in the client's failure path;
 * once the server is up, the next login goes through.
 */
public class ConnectFailTest {
   @Test
   public void refusedConnectionShowsTheFailureOnTheLoginScreen() throws Exception {
      ServerSocket probe = new ServerSocket(0);
      int closedPort = probe.getLocalPort();
      probe.close();
      System.setProperty("game.port", "" + closedPort);
      GameTestSupport.startMidlet();
      GameTestSupport.toLoginScreen();
      GameTestSupport.logIn("bob", "pw");
      GameTestSupport.waitFor(() -> Texts.connectFailedText.equals(PopupDialog.getInstance().text));
      assertEquals(GameCanvas.loginScreen, GameCanvas.currentScreen);
      assertFalse(Connection.getInstance().connecting || Connection.getInstance().isConnected());
      // the server comes up: logging in again sends that login alone, not the failed one too
      GameServer server = new GameServer(closedPort);
      server.start();
      GameTestSupport.press(-6); // closes the message
      GameTestSupport.press(-6);
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof CreateCharScreen);
      Thread.sleep(300);
      assertEquals(1, server.account("bob").logins);
   }
}
