/**
 * Holds a string grid with width, height, index, text and type.
 */
public final class TableData {

    public int w;

    public int h;

    public String[][] cells;

    public int index;

    public String text;

    public int type;
}
