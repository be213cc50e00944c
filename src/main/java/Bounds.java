/**
 * Holds four public short values, x1, x2, y1 and y2, set together by the constructor and open to
 * change afterwards.
 */
public final class Bounds
{
    public short x1;
    public short x2;
    public short y1;
    public short y2;
    
    public Bounds(final short x1, final short x2, final short y1, final short y2) {
        super();
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
    }
}
