/**
 * The text bundles, one a language, in the order Localization.apply reads them. The bundle of
 * the stored language is picked again once initialized is cleared.
 */
public final class Resources {
   public static boolean initialized;
   private static String[] bundle;
   private static final String[][] BUNDLES = {
      {"Chọn", "Trở về", "Ngôn ngữ", "Tiếng Việt", "English", "Xoá", "Tiếp", "OK"},
      {"Select", "Back", "Language", "Tiếng Việt", "English", "Delete", "Next", "OK"},
   };

   public static String[] getBundle() {
      if (!initialized) {
         int language = LanguageScreen.getLanguage();
         bundle = BUNDLES[language >= 0 && language < BUNDLES.length ? language : 0];
         initialized = true;
      }
      return bundle;
   }
}
