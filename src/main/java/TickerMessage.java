/**
 * Holds a message label with the font and priority used to show it. The one-argument constructor
 * fills in GameFont.defaultFont and priority 20.
 */
public final class TickerMessage {
   GameFont font;
   public String label;
   public int priority;
   private static int[] constants;

   public TickerMessage(String text, GameFont font, int priority) {
      this.font = font;
      this.label = text;
      this.priority = priority;
   }

   public TickerMessage(String text) {
      this.font = GameFont.defaultFont;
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
