/**
 * The texts on screen, in the chosen language; Localization.apply fills them.
 */
public final class Texts {
   public static String selectLabel;
   public static String backLabel;
   public static String languageTitle;
   public static String[] languageNames;
   public static String deleteLabel;
   public static String nextLabel;
   public static String okText;
}
