import java.util.Vector;

/**
 * Something drawn on the map for a while: animations, darts, bolts. Every live one is in
 * effects; the game screen updates and draws them each frame. Each removes itself when done, or
 * puts itself in finished, which the game screen then takes out of effects.
 */
public abstract class Effect {
   public static Vector effects = new Vector();
   // those that are done and leave effects after this frame's updates
   public static Vector finished = new Vector();

   public abstract void update();

   public abstract void draw(ScaledGraphics g);
}
