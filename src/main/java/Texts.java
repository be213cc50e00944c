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
   public static String loginLabel;
   public static String userLabel;
   public static String passwordLabel;
   public static String loadingText;
   public static String connectFailedText;
   public static String connectionLostText;
   public static String startText;
   public static String[] slotInfoLabels;
   public static String createLabel;
   public static String nameLabel;
   public static String[] createCharRows;
   public static String[] genderNames;
   public static String[][] hairNames;
   // a mob's rank over its head, by rank (0 has none)
   public static String[] burstLabels;
   // time left on an item
   public static String none;
   public static String months;
   public static String weeks;
   public static String days;
   public static String hours;
   public static String minutes;
   // the chat tabs: each its name, then the lines it opens with
   public static String[] firstTab;
   public static String[] secondTab;
   public static String[] thirdTab;
   public static String[] fourthTab;
   public static String newTabNotice;
   // the words of a DetailInfo line: 0 before its tail, 1 to 6 before its value by the line's
   // code (the bundles leave them blank)
   public static String[] labels;
   // the chat tab the automatic advert goes to
   public static String chatTab;
}
