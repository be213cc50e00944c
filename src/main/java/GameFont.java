import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's fonts, drawn with the device font in a fixed colour. Alignment: 0 left, 1 right,
 * 2 centre; y is the top of the line.
 */
public final class GameFont {
   public static GameFont normal;
   public static GameFont special;
   public static GameFont titleFont;
   public static GameFont listFont;
   public static GameFont smallFont;
   public static GameFont bubbleFont;
   public static GameFont defaultFont;
   public static GameFont chatFont;
   public static int textColor = 0xFFFF99;
   // text hangs from the point it is drawn at
   public static final int defaultAnchor = Graphics.TOP;
   private final Font font;
   private final int color;

   private GameFont(int style, int size, int color) {
      this.font = Font.getFont(Font.FACE_SYSTEM, style, size);
      this.color = color;
   }

   /**
    * Must run before any screen class loads: BaseScreen reads a line height in its static
    * initializer.
    */
   public static void load() {
      normal = new GameFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xFFFFFF);
      special = new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFF00);
      titleFont = new GameFont(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xFFFFFF);
      // These are the same objects as normal and smallFont, not copies, so they share font and
      // colour.
      listFont = normal;
      smallFont = new GameFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0);
      bubbleFont = smallFont;
      defaultFont = normal;
      chatFont = normal;
   }

   public final int lineHeight() {
      return font.getHeight();
   }

   public final int stringWidth(String text) {
      return font.stringWidth(text);
   }

   public final void drawString(ScaledGraphics g, String text, int x, int y, int align) {
      drawStringColored(g, text, x, y, align, color);
   }

   public final void drawStringColored(ScaledGraphics g, String text, int x, int y, int align, int rgb) {
      g.setColor(rgb);
      draw(g, text, x, y, align, defaultAnchor);
   }

   /**
    * As drawString, with the vertical anchor given (Graphics.TOP, BASELINE or BOTTOM).
    */
   public final void drawString(ScaledGraphics g, String text, int x, int y, int align, int verticalAnchor) {
      g.setColor(color);
      draw(g, text, x, y, align, verticalAnchor);
   }

   private void draw(ScaledGraphics g, String text, int x, int y, int align, int verticalAnchor) {
      g.graphics.setFont(font);
      // Any align other than 1 or 2 draws left-aligned.
      int anchor = align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT;
      // Positions are in game units and are multiplied by the scale here: with scale 2, x 10 lands
      // on device pixel 20.
      g.graphics.drawString(text, x * ScaledGraphics.scale, y * ScaledGraphics.scale, verticalAnchor | anchor);
   }

   /**
    * Breaks text into lines no wider than width, at its line breaks and at spaces where it can; a
    * word wider than the line is cut.
    */
   public final String[] splitLines(String text, int width) {
      ObjectList lines = wrapText(text, width);
      String[] result = new String[lines.size()];
      lines.copyInto(result);
      return result;
   }

   /**
    * Lines of text, each centred in width, one under the other from y; those below y + height
    * are left out. rgb, where given, colours each line.
    */
   public final void drawLines(ScaledGraphics g, int x, int y, int width, int height, String[] lines, int[] rgb) {
      // Only whole lines are drawn: with height 30 and line height 12, two lines show and the rest
      // are dropped.
      for (int i = 0; lines != null && i < lines.length && (i + 1) * lineHeight() <= height; ++i) {
         // rgb, when given, needs an entry for every line drawn.
         drawStringColored(g, lines[i], x + width / 2, y + i * lineHeight(), 2, rgb == null ? color : rgb[i]);
      }
   }

   /**
    * As splitLines, as a list.
    */
   public final ObjectList wrapText(String text, int width) {
      ObjectList lines = new ObjectList();
      int start = 0;
      while (start < text.length()) {
         int end = start;
         int lastSpace = -1;
         int newline = text.indexOf('\n', start);
         // Grows the line one character at a time while start..end, inclusive, still fits,
         // stopping at the line break.
         while (end < text.length() && end != newline && font.substringWidth(text, start, end - start + 1) <= width) {
            if (text.charAt(end) == ' ') {
               lastSpace = end;
            }
            ++end;
         }
         // The line breaks at its last space only when text remains and the break is not at a
         // newline. A space at start itself is not used, so no empty line comes from it.
         if (end < text.length() && end != newline && lastSpace > start) {
            end = lastSpace;
         } else if (end == start) {
            // A single character wider than the line still takes one step, so the loop always
            // moves on.
            ++end;
         }
         lines.addElement(text.substring(start, end).trim());
         start = end;
         // Skips the spaces and this line's own newline. A second newline straight after it is not
         // skipped, so "a\n\nb" gives "a", "" and "b".
         while (start < text.length() && (text.charAt(start) == ' ' || start == newline)) {
            ++start;
         }
      }
      return lines;
   }
}
