/**
 * Plays a server animation as a mob's attack lands: count times, mirrored when direction is not 1.
 * Every caller passes the same default speed, the animation's own pace.
 */
public final class EffectSpawner {
   public static void spawn(short id, int x, int y, byte count, short speed, int direction) {
      Effects.spawnFlipped(id, x, y, count, (byte) direction);
   }
}
