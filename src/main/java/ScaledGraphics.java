/*
 * Wraps an MIDP Graphics and multiplies every position and size by a static scale before drawing,
 * so callers work in logical units. Readings such as image size and translation are divided back
 * by the same factor. scale comes from initConstants and is 1 until something changes it, so calls
 * pass through unchanged by default.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
	public Graphics graphics;
	public static int scale;
	private static int[] constants;
	
	static {
		// initConstants must run first, because scale is read from the array it builds.
		initConstants();
		scale = constants[0];
	}
	
	private static void initConstants() {
		constants = new int[1];
		constants[0]=1;
	}

	/**
	 * Leaves graphics null. A Graphics must be assigned before any drawing method is called.
	 */
	public ScaledGraphics() {}

	public ScaledGraphics(Graphics g) {
		graphics = g;
	}
	
	/**
	 * Integer division truncates. For example, a 101-pixel-high image at scale 2 reports 50.
	 */
	public static int getScaledHeight(Image img) {
		return img.getHeight()/scale;
	}
	
	public static int getScaledWidth(Image img) {
		return img.getWidth()/scale;
	}

	public final void setColor(int rgb) {
		graphics.setColor(rgb);
	}
	
	public final int getTranslateX() {
		return graphics.getTranslateX()/scale;
	}
	
	public final int getTranslateY() {
		return graphics.getTranslateY()/scale;
	}
	
	public final void setClip(int x, int y, int width, int height) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		graphics.setClip(x, y, width, height);
	}
	
	public final void translate(int x, int y) {
		x *= scale;
		y *= scale;
		graphics.translate(x, y);
	}
	
	public final void drawLine(int x1, int y1, int x2, int y2) {
		x1 *= scale;
		y1 *= scale;
		x2 *= scale;
		y2 *= scale;
		graphics.drawLine(x1, y1, x2, y2);
	}
	
	/**
	 * Only the position is scaled. The image is drawn at its own pixel size.
	 */
	public final void drawImage(Image img, int x, int y, int anchor) {
		x *= scale;
		y *= scale;
		graphics.drawImage(img, x, y, anchor);
	}
	
	public final void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		// angles are degrees: they do not scale
		graphics.drawArc(x, y, width, height, startAngle, arcAngle);
	}
	
	public final void fillRect(int x, int y, int width, int height) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		graphics.fillRect(x, y, width, height);
	}
	
	/**
	 * The corner arc sizes are scaled like lengths, unlike the degree angles in drawArc.
	 */
	public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		arcWidth *= scale;
		arcHeight *= scale;
		graphics.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}
	
	public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		arcWidth *= scale;
		arcHeight *= scale;
		graphics.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}
	
	public final void drawRect(int x, int y, int width, int height) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		graphics.drawRect(x, y, width, height);
	}
	
	/**
	 * The source rectangle is scaled as well, so it is given in logical units of the image. Any
	 * exception from the underlying call, for example a region outside the image, is printed and
	 * the drawing is skipped.
	 */
	public final void drawRegion(Image img, int xSrc, int ySrc, int width, int height, int transform, int xDest, int yDest, int anchor) {
		try {
		xDest *= scale;
		yDest *= scale;
		xSrc *= scale;
		ySrc *= scale;
		width *= scale;
		height *= scale;
		graphics.drawRegion(img, xSrc, ySrc, width, height, transform, xDest, yDest, anchor);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
