/**
 * Groups x values, entries and entities with a creation timestamp and an elapsed time starting at
 * zero.
 */
public final class TimedRecord
{
    public short[] xs;
    public DataEntry[] entries;
    public long elapsed = 0L;
    public long startTime = System.currentTimeMillis();
    public Entity[] objects;
}
