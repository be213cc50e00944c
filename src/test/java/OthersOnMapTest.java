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
      GameTestSupport.toLoginScreen();
      GameTestSupport.logIn("eve", "pw");
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof CreateCharScreen);
      GameTestSupport.type("Eve");
      GameTestSupport.press(-5);
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof CharacterSelectScreen);
      Service.getInstance().selectCharacter("Eve");
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof GameScreen);

      RawClient other = new RawClient(server.port());
      other.send(Service.LOGIN, "finn", "pw", "2.1.1");
      other.send(Service.CREATE_CHARACTER, "Finn", (byte) 0, (short) 11);
      other.send(Service.SELECT_CHARACTER, "Finn");
      GameTestSupport.waitFor(() -> GameScreen.chars.size() == 1);
      GameChar finn = (GameChar) GameScreen.chars.elementAt(0);
      assertEquals("Finn", finn.name);
      other.send(Service.MOVE, (short) 150, (short) 120);
      GameTestSupport.waitFor(() -> finn.x == 150 && finn.y == 120);
      other.close();
      GameTestSupport.waitFor(() -> GameScreen.chars.isEmpty());
   }
}
