/**
 * A server animation: its frames, each an effect image with an offset from the place it plays
 * at, and its count (120 marks the special animation that blocks the screen while it plays).
 */
public final class Animation {
   public AnimationFrame[] items;
   public int count;
}
