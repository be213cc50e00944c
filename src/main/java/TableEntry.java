/**
 * Points at one entry of an EntryTable by index, and getEntryId reads that entry's id.
 */
public final class TableEntry
{

    /**
     * index must be a valid position in table.items.
     */
    public final int getEntryId()
    {
        return table.items[index].id;
    }

    public EntryTable table;
    public int index;
    public Entity item;
    public EntryOwner owner;
    public boolean selected;
}
