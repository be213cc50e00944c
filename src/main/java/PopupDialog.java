/**
 * A framed message over the current screen, such as the loading text or an answer of the
 * server; it stays until close or the next show.
 */
public final class PopupDialog {
   private static PopupDialog instance;
   public boolean visible;
   public String text;
   private String[] lines;

   public static PopupDialog getInstance() {
      if (instance == null) {
         instance = new PopupDialog();
      }
      return instance;
   }

   public final void show(String text) {
      this.text = text;
      // Text wraps to the screen width less 40. The frame is drawn at x 14 and 28 narrower than
      // the screen.
      lines = GameFont.normal.splitLines(text, GameCanvas.screenWidth - 40);
      visible = true;
   }

   public final void close() {
      visible = false;
   }

   public final void paint(ScaledGraphics g) {
      // lines stays null until show is called, so paint must not run before it. For example, 3
      // lines of height 14 plus 12 gives a frame 54 high, centered on the screen.
      int height = lines.length * GameFont.normal.lineHeight() + 12;
      int y = GameCanvas.screenHeight / 2 - height / 2;
      UiPainter.drawFrame(14, y, GameCanvas.screenWidth - 28, height, g);
      for (int i = 0; i < lines.length; ++i) {
         GameFont.normal.drawString(g, lines[i], GameCanvas.centerX, y + 6 + i * GameFont.normal.lineHeight(), 2);
      }
   }
}
