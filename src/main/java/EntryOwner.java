/**
 * What a TableEntry belongs to.
 */
public final class EntryOwner {
}
