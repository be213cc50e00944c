/**
 * Something an ItemList carries and draws at its owner's place, such as a mark over a
 * character or a mob: updated each frame, dropped from the list once finished; a shifted one is
 * drawn lower.
 */
public abstract class ListItem {
   public boolean finished;
   public boolean shifted;

   /**
    * Called once per frame. A subclass sets finished to have the list drop it.
    */
   public abstract void update();

   public abstract void paint(ScaledGraphics g, int x, int y);

   public abstract void render(ScaledGraphics g, int x, int y);
}
