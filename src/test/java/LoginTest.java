import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Logs in against the stand-in server, then lets the heartbeat log in again after a drop.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest {
   private static GameServer server;

   @BeforeClass
   public static void start() throws Exception {
      server = GameTestSupport.startServer();
      GameTestSupport.startMidlet();
      GameTestSupport.toLoginScreen();
   }

   @Test
   public void a_logInBringsTheCharacterList() throws Exception {
      GameTestSupport.logIn("anna", "secret");
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof CreateCharScreen);
      assertEquals(1, server.account("anna").logins);
      assertEquals(3, CharacterSelectScreen.initConstants().labels.length);
      assertNull(CharacterSelectScreen.initConstants().labels[0]);
   }

   @Test
   public void b_heartbeatLogsInAgainAndSelectsAfterADrop() throws Exception {
      GameServer.Hero hero = new GameServer.Hero();
      hero.name = "Annie";
      server.account("anna").heroes[0] = hero;
      Connection.getInstance().startPolling();
      server.dropAll();
      GameTestSupport.waitFor(() -> "Annie".equals(server.account("anna").selected), 40000);
      assertEquals(2, server.account("anna").logins);
   }
}
