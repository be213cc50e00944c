/**
 * An entry of a TimedRecord.
 */
public final class DataEntry {
}
