/**
 * Allocates an empty slot array whose length depends on the group kind. Kinds 0, 1, 2 and 3 each
 * get a size from sizes, and kind 3 reuses sizes[3], which is 2. Any other kind leaves slots null.
 */
public final class SlotGroup
{

    /**
     * The checks run one after another, and kind values 1, 2 and 3 come from sizes[1], sizes[3]
     * and sizes[5].
     */
    public SlotGroup(int kind)
    {
        if(isZero(kind))
            slots = new SlotItem[sizes[0]];
        if(isEqual(kind, sizes[1]))
            slots = new SlotItem[sizes[2]];
        if(isEqual(kind, sizes[3]))
            slots = new SlotItem[sizes[4]];
        if(isEqual(kind, sizes[5]))
            slots = new SlotItem[sizes[3]];
    }

    private static boolean isEqual(int i, int j)
    {
        return i == j;
    }

    private static boolean isZero(int i)
    {
        return i == 0;
    }

    private static void initSizes()
    {
        sizes = new int[6];
        sizes[0] = 22 + 52 - 2 + 73 ^ 41 + 65 - -18 + 29;
        sizes[1] = " ".length();
        sizes[2] = 0x7e ^ 0x6c;
        sizes[3] = "  ".length();
        sizes[4] = 0x18 ^ 0x12;
        sizes[5] = "   ".length();
    }

    public SlotItem slots[];
    private static int sizes[];

    static 
    {
        initSizes();
    }
}
