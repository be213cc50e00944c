import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Another player on my map shows up, moves and leaves as the stand-in tells.
 */
public class OthersOnMapTest {
   @Test
   public void anotherPlayerAppearsMovesAndLeaves() throws Exception {
      GameServer server = GameTestSupport.startServer();
      GameTestSupport.startMidlet();
      GameTestSupport.enterGame("eve", "Eve");

      RawClient other = RawClient.playing(server.port(), "finn", "Finn");
      GameTestSupport.waitFor(() -> GameScreen.chars.size() == 1);
      GameChar finn = (GameChar) GameScreen.chars.elementAt(0);
      assertEquals("Finn", finn.name);
      other.send(Service.MOVE, (short) 150, (short) 120);
      GameTestSupport.waitFor(() -> finn.x == 150 && finn.y == 120);
      other.close();
      GameTestSupport.waitFor(() -> GameScreen.chars.isEmpty());
   }
}
