/*
 * Draws one horizontal band of a vertically stacked image sheet, picked by row index, through
 * ScaledGraphics.
 */
import javax.microedition.lcdui.Image;

public final class ImageStrip {
	private Image sheet;
	private int cellSize;
	private int cellWidth;
	private int[] rowOffsets;
	private int sheetHeight;
	private int rowCount;
	private static int[] consts = {0};
	private static boolean isAtLeast(int value, int limit) {
		return value>=limit;
	}
	public ImageStrip(Image image, int cellWidth, int cellSize) {
		this.sheet = image;
		this.cellWidth = cellWidth;
		this.cellSize = cellSize;
		this.sheetHeight = image.getHeight();
		// Integer division drops a partial band: a 100-pixel sheet with cellSize 16 gives 6 rows
		// at offsets 0, 16 and so on up to 80.
		this.rowCount = sheetHeight / cellSize;
		rowOffsets = new int[rowCount];
		int index = consts[0];
		while (!isAtLeast(index, rowCount))
		{
			rowOffsets[index] = index * cellSize;
			index++;
		}
	}
	/**
	 * An index below 0 or at or above rowCount draws nothing; otherwise the band is cellWidth wide
	 * and taken from the sheet's left edge.
	 */
	public final void drawRow(int index, int destX, int destY, int transform, int anchor, ScaledGraphics graphics) {
		if (!isNonNegative(index)) {
			return;
		}
		if (!isBelow(index, rowCount)) {
			return;
		}
		graphics.drawRegion(this.sheet, consts[0], rowOffsets[index], cellWidth, cellSize, transform, destX, destY, anchor);
	}
	private static boolean isBelow(int index, int rowCount) {
		return index < rowCount;
	}
	private static boolean isNonNegative(int index) {
		return index >= consts[0];
	}
}
