/**
 * Mutable record of one item's name, label, price, tier, count and enabled flag; the full
 * constructor takes label before name.
 */
public class ItemEntry
{
    public String name;
    public String label;
    public short price;
    public byte tier;
    public int count;
    public boolean enabled;
    
    public ItemEntry(final String label, final String name, final short price, final byte tier, final int count, final boolean enabled) {
        this.label = label;
        this.name = name;
        this.price = price;
        this.tier = tier;
        this.count = count;
        this.enabled = enabled;
    }
    
    public ItemEntry() {
    }
}
