/**
 * Mutable record of a count plus minimum and maximum x and y values.
 */
public final class AreaBounds {
	public int count;
	public int maxX;
	public int maxY;
	public int minX;
	public int minY;

	public AreaBounds() {
	}
}
