/**
 * One image of a character part, drawn at an offset.
 */
public final class SlotItem {
   public int imageId;
   public int offsetX;
   public int offsetY;
}
