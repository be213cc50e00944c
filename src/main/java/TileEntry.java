/**
 * Binds a tile from the shared static tiles array, which must be set first, to an index, an id and
 * a duration of time / 1000, truncated: 2500 gives 2.
 */
public final class TileEntry
{
    private static int[] constants;
    public int index;
    public static Tile[] tiles;
    public Tile tile;
    public int duration;
    public short id;
    
    public TileEntry(final byte tileIndex, final int index, final int time, final short id) {
        super();
        this.tile = TileEntry.tiles[tileIndex];
        this.index = index;
        this.duration = time / TileEntry.constants[0];
        this.id = id;
    }
    
    static {
        initConstants();
    }
    
    private static void initConstants() {
        (TileEntry.constants = new int[1])[0] = ((0x33FC & ~(0x1000 & 0x3FFF)) ^ 0x2014);
    }
}
