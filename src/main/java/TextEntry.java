/**
 * Holds an index together with a name and summary string.
 */
public final class TextEntry {

    public int index;

    public String name;

    public String summary;
}
