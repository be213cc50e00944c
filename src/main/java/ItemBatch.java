/**
 * Pairs an item array with a separate length count.
 */
public final class ItemBatch {

    public int length;

    public Item[] data;
}
