import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts GameMidlet headless in MicroEmulator and drives the language screen through the canvas.
 */
public class LanguageScreenTest {
   @BeforeClass
   public static void start() throws Exception {
      GameTestSupport.startMidlet();
   }

   @Test
   public void startShowsLanguageScreen() {
      assertTrue(GameCanvas.currentScreen instanceof LanguageScreen);
   }

   @Test
   public void pickedRowIsStoredAndReadAgain() throws Exception {
      int first = pick();
      String firstTitle = Texts.languageTitle;
      int second = pick();
      assertNotEquals(first, second);
      assertNotEquals(firstTitle, Texts.languageTitle);
      // started again: the stored value is read back from the record store
      Settings.load();
      assertEquals(second, LanguageScreen.getLanguage());
   }

   private static int pick() throws Exception {
      GameTestSupport.press(Canvas.KEY_NUM8);
      GameTestSupport.press(Canvas.KEY_NUM5);
      return LanguageScreen.getLanguage();
   }
}
