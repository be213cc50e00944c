/**
 * A tile kind that a TileEntry shows for a while: an effect on my character, its id and type.
 */
public final class Tile {
   public int id;
   public int type;
}
