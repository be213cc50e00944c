import java.util.Vector;

/**
 * Something drawn over the map for a while, such as a speech bubble. elements holds the live
 * ones; drawList those queued for drawing.
 */
public abstract class Overlay {
   /**
    * Both lists are static and shared by every overlay. A Vector locks each call separately.
    */
   public static Vector elements = new Vector();
   public static Vector drawList = new Vector();
   public int state;

   public abstract void paint(ScaledGraphics g);

   public abstract void update();
}
