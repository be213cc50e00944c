/**
 * The server's animations by id.
 */
public final class AnimationCache {
   public static Animation lookup(short id) {
      return GameCanvas.animations[id];
   }
}
