/**
 * A tile kind that a TileEntry shows for a while.
 */
public final class Tile {
}
