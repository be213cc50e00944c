/**
 * Holds a cell's column and row together with left, top, width and height fields. Both
 * constructors read a shared static default that the static initializer prepares.
 */
public final class GridCell
{

    public GridCell(int column, int row)
    {
        top=defaults[0];
        this.column = column;
        this.row = row;
    }

    /**
     * Fills defaults. It runs from the static block, so the value is ready before either
     * constructor reads it.
     */
    private static void initDefaults()
    {
        defaults = new int[1];
        defaults[0] = (149 + 50 - -32 + 23 ^ 136 + 62 - 149 + 107) & (70 + 0 - -90 + 65 ^ 80 + 32 - 37 + 56 ^ -" ".length());
    }

    public GridCell()
    {
        top=0;
        column = defaults[0];
        row = defaults[0];
    }

    public int column;
    public int row;
    public int left;
    public int top;
    public int width;
    public int height;
    private static int defaults[];

    static 
    {
        initDefaults();
    }
}
