import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Starts GameMidlet headless in MicroEmulator and drives the language screen through the canvas.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LanguageScreenTest {
   @BeforeClass
   public static void start() throws Exception {
      GameTestSupport.startMidlet();
   }

   @Test
   public void a_startShowsLanguageScreen() {
      assertTrue(GameCanvas.currentScreen instanceof LanguageScreen);
   }

   @Test
   public void b_pickedRowIsStoredAndReadAgain() throws Exception {
      // One row down from the top, then fire. The pick goes to the login screen.
      int first = pick(1);
      String firstTitle = Texts.languageTitle;
      assertEquals(GameCanvas.loginScreen, GameCanvas.currentScreen);
      // Shows a fresh language screen, so a second pick can be made.
      new LanguageScreen().activate();
      int second = pick(2);
      assertNotEquals(first, second);
      assertNotEquals(firstTitle, Texts.languageTitle);
      // the login screen's delete key is in the new language too
      assertEquals(Texts.deleteLabel, GameCanvas.loginScreen.bottomItem.text);
      // started again: the stored value is read back from the record store
      Settings.load();
      assertEquals(second, LanguageScreen.getLanguage());
   }

   private static int pick(int moves) throws Exception {
      for (int i = 0; i < moves; ++i) {
         GameTestSupport.press(Canvas.KEY_NUM8);
      }
      GameTestSupport.press(Canvas.KEY_NUM5);
      return LanguageScreen.getLanguage();
   }
}
