/**
 * Fills Texts from a bundle, one entry per text in a fixed order; a list is one entry with its
 * items parted by "|".
 */
public final class Localization {
   private static String[] list(String entry) {
      return Utils.split(entry, "|");
   }

   /**
    * The bundle needs entries 0 to 33. A shorter one throws ArrayIndexOutOfBoundsException
    * partway, leaving the texts before it already changed.
    */
   public static void apply(String[] bundle) {
      Texts.selectLabel = bundle[0];
      Texts.backLabel = bundle[1];
      Texts.languageTitle = bundle[2];
      Texts.languageNames = list(bundle[3]);
      Texts.deleteLabel = bundle[4];
      Texts.nextLabel = bundle[5];
      Texts.okText = bundle[6];
      Texts.loginLabel = bundle[7];
      Texts.userLabel = bundle[8];
      Texts.passwordLabel = bundle[9];
      Texts.loadingText = bundle[10];
      Texts.connectFailedText = bundle[11];
      Texts.connectionLostText = bundle[12];
      Texts.startText = bundle[13];
      Texts.slotInfoLabels = list(bundle[14]);
      Texts.createLabel = bundle[15];
      Texts.nameLabel = bundle[16];
      Texts.createCharRows = list(bundle[17]);
      Texts.genderNames = list(bundle[18]);
      // Entries 19 and 20 give the two rows of hairNames, in that order.
      Texts.hairNames = new String[][] {list(bundle[19]), list(bundle[20])};
      Texts.burstLabels = list(bundle[21]);
      Texts.none = bundle[22];
      Texts.months = bundle[23];
      Texts.weeks = bundle[24];
      Texts.days = bundle[25];
      Texts.hours = bundle[26];
      Texts.minutes = bundle[27];
      Texts.firstTab = list(bundle[28]);
      Texts.secondTab = list(bundle[29]);
      Texts.thirdTab = list(bundle[30]);
      Texts.fourthTab = list(bundle[31]);
      Texts.newTabNotice = bundle[32];
      Texts.labels = list(bundle[33]);
      // Must follow the firstTab assignment: the chat tab is its first item.
      Texts.chatTab = Texts.firstTab[0];
   }
}
