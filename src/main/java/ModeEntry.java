/**
 * Holds a mode, a level and a short count as public fields.
 */
public final class ModeEntry {
   public byte mode;
   public byte level;
   public short count;
}
