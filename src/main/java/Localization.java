/**
 * Fills Texts from a bundle, one entry per text in a fixed order.
 */
public final class Localization {
   public static void apply(String[] bundle) {
      Texts.selectLabel = bundle[0];
      Texts.backLabel = bundle[1];
      Texts.languageTitle = bundle[2];
      Texts.languageNames = new String[] {bundle[3], bundle[4]};
      Texts.deleteLabel = bundle[5];
      Texts.nextLabel = bundle[6];
      Texts.okText = bundle[7];
   }
}
