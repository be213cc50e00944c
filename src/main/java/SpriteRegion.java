/**
 * A part of a template's image sheet: its place and size on the sheet.
 */
public final class SpriteRegion {
   public int srcX;
   public int srcY;
   public int width;
   public int height;
}
