import java.util.Vector;

/**
 * Something drawn on the map for a while: animations, darts, bolts. Every live one is in
 * effects; the game screen updates and draws them each frame, and each removes itself when done.
 */
public abstract class Effect {
   public static Vector effects = new Vector();

   public abstract void update();

   public abstract void draw(ScaledGraphics g);
}
