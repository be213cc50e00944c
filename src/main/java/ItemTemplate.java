/**
 * Holds one item's attributes, which the constructor copies verbatim. Two predicates test the
 * signed category against ranges in checkValues. Each predicate returns checkValues[1] != 0 when
 * the category is inside its range and checkValues[2] != 0 otherwise. checkValues[1] is "
 * ".length(), so the in-range answer is true.
 */
public final class ItemTemplate
{

    public ItemTemplate(short id, byte category, byte flags, String name, String label, byte level, short size, 
            short effectId, boolean stackable)
    {
        this.id = id;
        this.category = category;
        this.flags = flags;
        this.name = name;
        this.label = label;
        this.level = level;
        this.size = size;
        this.effectId = effectId;
        this.stackable = stackable;
    }

    private static boolean atMost(int i, int j)
    {
        return i <= j;
    }

    /**
     * True only for categories 0 through checkValues[0] inclusive. Negative categories fail.
     */
    public final boolean isActive()
    {
        // Both bounds must hold. For example, category -1 fails the first test and takes the else
        // branch before the upper bound is ever compared.
        if(isNonNegative(category) && atMost(category, checkValues[0]))
            return checkValues[1] != 0;
        else
            return checkValues[2] != 0;
    }

    private static boolean atLeast(int i, int j)
    {
        return i >= j;
    }

    private static boolean isNonNegative(int i)
    {
        return i >= 0;
    }

    /**
     * Index 0 is the upper bound for isActive, and indexes 3 and 4 are the bounds for
     * isUpperLevel. Indexes 1 and 2 supply the two results both predicates return.
     */
    private static void initCheckValues()
    {
        checkValues = new int[5];
        checkValues[0] = 147 + 41 - 55 + 49 ^ 142 + 71 - 95 + 67;
        checkValues[1] = " ".length();
        checkValues[2] = (0xc ^ 0x60 ^ (0xfe ^ 0xbf)) & (0x7f ^ 0x32 ^ (0x32 ^ 0x52) ^ -" ".length());
        checkValues[3] = 167 + 171 - 306 + 145 ^ 97 + 104 - 150 + 115;
        checkValues[4] = 0x5f ^ 0x46;
    }

    /**
     * Inclusive range checkValues[3] to checkValues[4]. category is a signed byte, so values above
     * 127 never occur.
     */
    public final boolean isUpperLevel()
    {
        if(atLeast(category, checkValues[3]) && atMost(category, checkValues[4]))
            return checkValues[1] != 0;
        else
            return checkValues[2] != 0;
    }

    public short id;
    /**
     * Stored as a signed byte and widened to int for every comparison, so its value is always
     * between -128 and 127.
     */
    public byte category;
    public byte flags;
    public String name;
    public String label;
    public byte level;
    public short size;
    public short effectId;
    public boolean stackable;
    private static int checkValues[];

    static 
    {
        initCheckValues();
    }
}
