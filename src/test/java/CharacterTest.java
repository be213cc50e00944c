import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Character creation and selection through the screens' own keys and taps, against the stand-in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CharacterTest {
   private static GameServer server;

   @BeforeClass
   public static void start() throws Exception {
      server = GameTestSupport.startServer();
      GameTestSupport.startMidlet();
      GameTestSupport.toLoginScreen();
      logIn();
   }

   private static void logIn() throws Exception {
      GameTestSupport.logIn("cara", "pw");
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof CreateCharScreen);
   }

   @Test
   public void a_backFromCreateWithoutCharactersGoesToLogin() throws Exception {
      // On the create screen -6 goes back; on the login screen it logs in again with the fields as
      // they were.
      GameTestSupport.press(-6);
      assertEquals(GameCanvas.loginScreen, GameCanvas.currentScreen);
      assertFalse(Connection.getInstance().isConnected());
      // the fields keep what was typed: log in again as the same account
      GameTestSupport.press(-6);
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof CreateCharScreen);
      // Two logins show the second attempt reused the typed account.
      assertEquals(2, server.account("cara").logins);
   }

   @Test
   public void b_emptyNameIsAnsweredByTheServer() throws Exception {
      GameTestSupport.press(-5);
      // Waits until the popup shows the server's reply, not the loading text.
      GameTestSupport.waitFor(() -> PopupDialog.getInstance().visible && !Texts.loadingText.equals(PopupDialog.getInstance().text));
      assertTrue(GameCanvas.currentScreen instanceof CreateCharScreen);
      assertNull(server.account("cara").heroes[0]);
      GameTestSupport.press(-2); // closes the message
   }

   @Test
   public void c_createdCharacterShowsOnSelect() throws Exception {
      // a tap on the gender row, held over a few ticks, steps the gender
      java.lang.reflect.Field genderField = CreateCharScreen.class.getDeclaredField("gender");
      java.lang.reflect.Field genderButtonField = CreateCharScreen.class.getDeclaredField("genderButton");
      genderField.setAccessible(true);
      genderButtonField.setAccessible(true);
      // gender is static, hence getInt(null). The screen's instance is needed only for the row.
      int gender = genderField.getInt(null);
      Button row = (Button) genderButtonField.get(GameCanvas.currentScreen);
      // A 150 ms hold spans several ticks, which the row needs before it steps.
      GameTestSupport.tap(row.posX + row.width / 2, row.posY + row.height / 2, 150);
      assertEquals(1 - gender, genderField.getInt(null));
      GameTestSupport.type("Hero");
      GameTestSupport.press(-5);
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof CharacterSelectScreen);
      CharacterSelectScreen select = CharacterSelectScreen.getInstance();
      GameServer.Hero hero = server.account("cara").heroes[0];
      assertEquals("Hero", select.names[0]);
      assertEquals(1 - gender, hero.gender);
      assertEquals(hero.head, select.topIds[0]);
      // body and legs follow the gender, as the create screen draws them
      assertEquals(hero.gender == 0 ? 9 : 0, select.midIds[0]);
      assertEquals(hero.gender == 0 ? 10 : 1, select.botIds[0]);
      assertNotNull(GameScreen.parts[hero.head]);
   }

   @Test
   public void d_backFromSelectClosesTheConnection() throws Exception {
      GameTestSupport.press(-7);
      assertEquals(GameCanvas.loginScreen, GameCanvas.currentScreen);
      assertFalse(Connection.getInstance().isConnected());
      // another account, with no character: the create screen opens, and back leads to the login
      GameTestSupport.press(-1);
      switchAccount("dora");
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof CreateCharScreen);
      GameTestSupport.press(-6);
      switchAccount("cara");
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof CharacterSelectScreen);
      // a quick tap on the empty third card opens the create screen, whose back leads here again
      GameTestSupport.tap(GameCanvas.screenWidth * 5 / 6, GameCanvas.halfScreenHeight, 0);
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof CreateCharScreen);
      GameTestSupport.press(-6);
      assertTrue(GameCanvas.currentScreen instanceof CharacterSelectScreen);
   }

   private static void switchAccount(String account) throws Exception {
      // Four presses of -7 come before typing the new name; "cara" and "dora" both have four
      // letters.
      for (int i = 0; i < 4; ++i) {
         GameTestSupport.press(-7);
      }
      GameTestSupport.type(account);
      GameTestSupport.press(-6);
   }

   @Test
   public void e_tapOnTheCellEntersTheGame() throws Exception {
      GameTestSupport.tap(GameCanvas.screenWidth / 6, GameCanvas.halfScreenHeight, 150);
      GameTestSupport.waitFor(() -> GameCanvas.currentScreen instanceof GameScreen);
      assertEquals("Hero", server.account("cara").selected);
      assertEquals("Hero", CharacterSelectScreen.selectedName);
      assertEquals("Hero", GameChar.getMyChar().name);
      assertEquals(GameServer.SPAWN_MAP, MapControl.mapId);
      assertEquals(GameServer.SPAWN_X, GameChar.getMyChar().x);
      assertFalse(GameCanvas.isWaiting);
      // The spawn map shows three NPCs, with the shop first.
      GameTestSupport.waitFor(() -> GameScreen.npcs.size() == 3);
      assertEquals("Shop", ((Npc) GameScreen.npcs.elementAt(0)).template.name);
   }

   @Test
   public void f_aMoveKeyMovesMyCharacterOnTheServer() throws Exception {
      GameTestSupport.press(javax.microedition.lcdui.Canvas.KEY_NUM6);
      // One press of 6 moves the character 8 px right on the server, and the client agrees.
      GameTestSupport.waitFor(() -> server.account("cara").playing.x == GameServer.SPAWN_X + 8);
      assertEquals(GameServer.SPAWN_X + 8, GameChar.getMyChar().x);
   }
}
