import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Logs in against the stand-in server; a drop while a task runs lets the heartbeat log in again.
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
      // A new account has three slots, all empty, so the first is null.
      assertEquals(3, CharacterSelectScreen.getInstance().names.length);
      assertNull(CharacterSelectScreen.getInstance().names[0]);
   }

   @Test
   public void b_aDropWhileATaskRunsComesBackIntoTheGame() throws Exception {
      // Puts a hero in the account's first slot on the server side, so the client can select it by
      // name.
      GameServer.Hero hero = new GameServer.Hero();
      hero.name = "Annie";
      server.account("anna").heroes[0] = hero;
      Service.getInstance().selectCharacter("Annie");
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof GameScreen);
      // "atc" starts an AutoChat task. The same object must come back after the drop.
      ModCommandsTest.chat("atc", () -> AutoManager.getInstance().currentTask instanceof AutoChat);
      AutoTask task = AutoManager.getInstance().currentTask;
      server.dropAll();
      // the heartbeat logs in again and selects Annie: back in the game, the task goes on
      GameTestSupport.waitFor(() -> server.account("anna").logins == 2 && hero == server.account("anna").playing
         && GameCanvas.currentScreen instanceof GameScreen && !Connection.getInstance().started
         && AutoManager.getInstance().running, 40000);
      assertEquals(task, AutoManager.getInstance().currentTask);
   }
}
