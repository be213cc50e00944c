/**
 * A point on the map that a mob shoots at instead of a character; reached is set once a shot
 * (or the mob itself) arrives there.
 */
public final class Level {
   public int x;
   public int y;
   /**
    * Starts false, until a shot or the mob arrives.
    */
   public boolean reached;
}
