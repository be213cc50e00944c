/**
 * Pairs a string with a GameFont and an integer priority.
 */
public final class TickerMessage {
   GameFont owner;
   public String label;
   public int priority;
   private static int[] constants;

   public TickerMessage(String text, GameFont menu, int iconIndex) {
      this.owner = menu;
      this.label = text;
      this.priority = iconIndex;
   }

   /**
    * With no font or priority given, this uses GameFont.defaultFont and priority 20.
    */
   public TickerMessage(String text) {
      this.owner = GameFont.defaultFont;
      this.label = text;
      this.priority = constants[0];
   }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = 20;
   }

   static {
      initConstants();
   }
}
