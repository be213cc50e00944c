import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;

/**
 * With nothing listening at the server's address, the login ends in the client's failure path;
 * once the server is up, the next login goes through. A packet cut short by the link's end is
 * not handed on.
 */
public class ConnectFailTest {
   @Test
   public void refusedConnectionShowsTheFailureOnTheLoginScreen() throws Exception {
      // A port bound to 0 and closed at once is free, so the connect to it is refused.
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
      // The second press sends the login again. Its count below shows the failed login was not
      // queued and resent.
      GameTestSupport.press(-6);
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof CreateCharScreen);
      // Gives a second login, if one were sent, time to reach the server before the count.
      Thread.sleep(300);
      assertEquals(1, server.account("bob").logins);
   }

   @Test
   public void packetCutShortByTheEndIsNotHandedOn() throws Exception {
      GameTestSupport.startMidlet();
      ServerSocket server = new ServerSocket(0);
      boolean[] seen = new boolean[2];
      Connection link = new Connection();
      link.setListener(new ConnectionListener() {
         public void onPacket(Packet packet) {
            seen[0] = true;
         }

         public void onDisconnected() {
            seen[1] = true;
         }

         public void onConnectionLost() {
            seen[1] = true;
         }
      });
      // Connects before accept, which blocks until this client arrives.
      link.connect("127.0.0.1", server.getLocalPort());
      try (Socket socket = server.accept()) {
         // a notice of 10 bytes, of which 3 arrive
         DataOutputStream out = new DataOutputStream(socket.getOutputStream());
         out.writeByte(MessageHandler.NOTICE);
         // The header promises 10 bytes, but only 3 follow before the socket closes. The listener
         // must see the loss and never the packet.
         out.writeShort(10);
         out.write(new byte[] {0, 1, 'a'});
         out.flush();
      }
      server.close();
      GameTestSupport.waitFor(() -> seen[1]);
      // seen[1] is set by either end callback, so only seen[0] tells a packet was handed on.
      assertFalse(seen[0]);
   }
}
