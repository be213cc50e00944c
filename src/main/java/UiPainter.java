/*
 * Static drawing helpers for boxed frames, plain fills, tiled slider buttons, the bottom separator
 * bar and the three soft-key labels. Colours and the separator height are static fields set in the
 * static initializer, so changing one restyles every later call. drawFrame and drawOutline draw
 * the same three nested rectangles and, when GameCanvas.decorated is set, the same corner and top
 * ornaments; drawLabels, the one instance method, builds on drawFrame. drawItems places keys from
 * BaseScreen.barHeight and highlights the one at BaseScreen.pointerSlot.
 */
import javax.microedition.lcdui.Image;

public final class UiPainter {
	public static int baseColor;
	public static int accentColor;
	public static int bodyColor;
	public static int trimColor;
	public static int cornerSize;
	public static int separatorHeight;
	private static int textWidth;

	static {
		baseColor = 6562304;
		accentColor = 9581056;
		trimColor = 3937280;
		bodyColor = 15224576;
		cornerSize = 16777215;
		separatorHeight = 24;
		textWidth = 0;
	}

	/**
	 * Labels are centred on x + width / 2, one font line apart, the first at y + 20 minus a line
	 * height; labels must be non-null. With an image the frame grows upward by the image's height
	 * and every label moves up by the same amount, e.g. line height 12 and a 30-px image put the
	 * labels at y - 22, y - 10 and so on.
	 */
	public final void drawLabels(ScaledGraphics g, int x, int y, int width, int height, String[] labels, Image image) {
		if (image == null) {
			drawFrame(x, y, width, height, g);
			int labelY = y + 20 - GameFont.normal.lineHeight();

			for (int i = 0; i < labels.length; ++i) {
				GameFont.normal.drawString(g, labels[i], x + width / 2, labelY, 2);
				labelY += GameFont.normal.lineHeight();
			}
		} else {
			drawFrame(x, y - image.getHeight(), width, height + image.getHeight(), g);
			g.drawImage(image, x + width / 2, y + height / 2 - 4, 33);
			int labelY = y + 20 - GameFont.normal.lineHeight();

			for (int i = 0; i < labels.length; ++i) {
				GameFont.normal.drawString(g, labels[i], x + width / 2, labelY - image.getHeight(), 2);
				labelY += GameFont.normal.lineHeight();
			}
		}

	}

	/**
	 * Fills the box with baseColor, then draws three outlines stepping from two pixels outside the
	 * box inward to its own edge, black outermost.
	 */
	public static void drawFrame(int x, int y, int width, int height, ScaledGraphics g) {
		g.setColor(baseColor);
		g.fillRect(x, y, width, height);
		g.setColor(0);
		g.drawRect(x - 2, y - 2, width + 3, height + 3);
		g.setColor(13948116);
		g.drawRect(x - 1, y - 1, width + 1, height + 1);
		g.setColor(5720393);
		g.drawRect(x, y, width - 1, height - 1);
		if (GameCanvas.decorated) {
			// One corner image serves all four corners: each draw places it 4 px beyond the left
			// or right side and 3 px beyond the top or bottom, and the transform argument sets its
			// orientation.
			g.drawImage(GameCanvas.frameImages[0], x - 4, y - 3, 20);
			g.drawRegion(GameCanvas.frameImages[0], 0, 0, GameCanvas.cornerWidth, GameCanvas.cornerHeight, 2, x + width + 4, y - 3, Anchors.topRight);
			g.drawRegion(GameCanvas.frameImages[0], 0, 0, GameCanvas.cornerWidth, GameCanvas.cornerHeight, 1, x - 4, y + height + 3, Anchors.bottomLeft);
			g.drawRegion(GameCanvas.frameImages[0], 0, 0, GameCanvas.cornerWidth, GameCanvas.cornerHeight, 3, x + width + 4, y + height + 3, Anchors.bottomRight);
			g.drawImage(GameCanvas.frameImages[1], x + width / 2, y - 4, Anchors.topCenter);
		}

	}

	/**
	 * Same outlines and ornaments as drawFrame but with no fill, so whatever is underneath shows
	 * through; fillBox followed by this call paints what drawFrame paints.
	 */
	public static void drawOutline(int x, int y, int width, int height, ScaledGraphics g) {
		g.setColor(0);
		g.drawRect(x - 2, y - 2, width + 3, height + 3);
		g.setColor(13948116);
		g.drawRect(x - 1, y - 1, width + 1, height + 1);
		g.setColor(5720393);
		g.drawRect(x, y, width - 1, height - 1);
		if (GameCanvas.decorated) {
			g.drawImage(GameCanvas.frameImages[0], x - 4, y - 3, 20);
			g.drawRegion(GameCanvas.frameImages[0], 0, 0, GameCanvas.cornerWidth, GameCanvas.cornerHeight, 2, x + width + 4, y - 3, Anchors.topRight);
			g.drawRegion(GameCanvas.frameImages[0], 0, 0, GameCanvas.cornerWidth, GameCanvas.cornerHeight, 1, x - 4, y + height + 3, Anchors.bottomLeft);
			g.drawRegion(GameCanvas.frameImages[0], 0, 0, GameCanvas.cornerWidth, GameCanvas.cornerHeight, 3, x + width + 4, y + height + 3, Anchors.bottomRight);
			g.drawImage(GameCanvas.frameImages[1], x + width / 2, y - 4, Anchors.topCenter);
		}

	}

	public static void fillBox(int x, int y, int width, int height, ScaledGraphics g) {
		g.setColor(baseColor);
		g.fillRect(x, y, width, height);
	}

	public static void fillPanel(int x, int y, int width, int height, ScaledGraphics g) {
		g.setColor(accentColor);
		g.fillRect(x, y, width, height);
	}

	/**
	 * Builds a button from 29 x 27 cells of UiImages.buttonSheet: active takes source offsets 81,
	 * 108 and 135, inactive 0, 27 and 54, as left cap, middle and right cap. A middle cell is
	 * always drawn just before the right cap, so widths that are not a multiple of 29 leave no
	 * gap: for width 150 the loop tiles middles at x + 29, 58 and 87, the fixed one lands at x +
	 * 92 and the cap at x + 121.
	 */
	public static void drawSlider(ScaledGraphics g, boolean active, int x, int y, int width, int textX, int textY, String label) {
		g.setColor(0);
		if (active) {
			g.drawRegion(UiImages.buttonSheet, 0, 81, 29, 27, 0, x, y, 0);
			g.drawRegion(UiImages.buttonSheet, 0, 135, 29, 27, 0, x + width - 29, y, 0);
			g.drawRegion(UiImages.buttonSheet, 0, 108, 29, 27, 0, x + width - 58, y, 0);

			for (int i = 0; i < (width - 58) / 29; ++i) {
				g.drawRegion(UiImages.buttonSheet, 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
			}
		} else {
			g.drawRegion(UiImages.buttonSheet, 0, 0, 29, 27, 0, x, y, 0);
			g.drawRegion(UiImages.buttonSheet, 0, 54, 29, 27, 0, x + width - 29, y, 0);
			g.drawRegion(UiImages.buttonSheet, 0, 27, 29, 27, 0, x + width - 58, y, 0);

			for (int i = 0; i < (width - 58) / 29; ++i) {
				g.drawRegion(UiImages.buttonSheet, 0, 27, 29, 27, 0, x + 29 + i * 29, y, 0);
			}
		}

		GameFont.normal.drawString(g, label, textX, textY, 0);
	}

	public static void drawSlider(ScaledGraphics g, boolean active, int x, int y, int width, int height, int textX, int textY, String label) {
		g.setColor(0);
		if (active) {
			g.drawRegion(UiImages.buttonSheet, 0, 81, 29, 27, 0, x, y, 0);
			g.drawRegion(UiImages.buttonSheet, 0, 135, 29, 27, 0, x + width - 29, y, 0);
			g.drawRegion(UiImages.buttonSheet, 0, 108, 29, 27, 0, x + width - 58, y, 0);

			for (int i = 0; i < (width - 58) / 29; ++i) {
				g.drawRegion(UiImages.buttonSheet, 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
			}
		} else {
			g.drawRegion(UiImages.buttonSheet, 0, 0, 29, 27, 0, x, y, 0);
			g.drawRegion(UiImages.buttonSheet, 0, 54, 29, 27, 0, x + width - 29, y, 0);
			g.drawRegion(UiImages.buttonSheet, 0, 27, 29, 27, 0, x + width - 58, y, 0);

			for (int i = 0; i < (width - 58) / 29; ++i) {
				g.drawRegion(UiImages.buttonSheet, 0, 27, 29, 27, 0, x + 29 + i * 29, y, 0);
			}
		}

		// Clipping keeps a long label inside the button's border, 3 px in from the left and 1 px
		// from the top; the clip is still set when this method returns, so later drawing is cut to
		// it until it is reset, as BaseScreen.paint does.
		g.setClip(x + 3, y + 1, width - 4, height - 4);
		GameFont.normal.drawString(g, label, textX, textY, 0);
	}

	/**
	 * Only undecorated mode draws the bar: black, separatorHeight + 1 tall, with a 1-px grey line on
	 * its second row, e.g. screenHeight - 23 for separatorHeight 24.
	 */
	public static void drawSeparator(ScaledGraphics g) {
		if (!GameCanvas.decorated) {
			g.setColor(0);
			g.fillRect(0, GameCanvas.screenHeight - separatorHeight, GameCanvas.screenWidth, separatorHeight + 1);
			g.setColor(8947848);
			g.fillRect(0, GameCanvas.screenHeight - (separatorHeight - 1), GameCanvas.screenWidth, 1);
		}

	}

	/**
	 * leftItem goes on the left, centerItem is centred at centerX, and rightItem goes on the right.
	 * Null texts are replaced with "" on the items themselves before measuring or drawing.
	 */
	public static void drawItems(ScaledGraphics g, Button leftItem, Button centerItem, Button rightItem) {
		// Decorated mode uses the special font and a text offset of 3 instead of 1. After
		// BaseScreen.updateOffset on a 320-px screen the text row is 320 - 24 + 4 + 1 = 301
		// undecorated and 320 - 26 + 4 + 3 = 301 decorated.
		GameFont font = GameCanvas.decorated ? GameFont.special : GameFont.normal;
		int shadowOffset = GameCanvas.decorated ? 3 : 1;
		// Filling nulls first means the stringWidth checks below never see a null text.
		if (leftItem != null && leftItem.text == null) {
			leftItem.text = "";
		}

		if (centerItem != null && centerItem.text == null) {
			centerItem.text = "";
		}

		if (rightItem != null && rightItem.text == null) {
			rightItem.text = "";
		}

		// Undecorated keys are plain text with no key image, drawn even when empty and never
		// highlighted by pointerSlot.
		if (!GameCanvas.decorated) {
			if (leftItem != null) {
				font.drawString(g, leftItem.text, 5, GameCanvas.screenHeight - BaseScreen.barHeight + 4 + shadowOffset, 0);
			}

			if (centerItem != null) {
				font.drawString(g, centerItem.text, GameCanvas.centerX, GameCanvas.screenHeight - BaseScreen.barHeight + 4 + shadowOffset, 2);
			}

			if (rightItem != null) {
				// A right key with an image shows only the image, placed a fixed 11 px above the
				// screen bottom instead of relative to barHeight.
				if (rightItem.image != null) {
					g.drawImage(rightItem.image, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 11, 10);
				} else {
					font.drawString(g, rightItem.text, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - BaseScreen.barHeight + 4 + shadowOffset, 1);
				}
			}
		} else {
			// Decorated mode skips keys whose text measures zero width; textWidth keeps only the
			// last measured width. Keys with positive posX and posY paint themselves instead of
			// using a slot.
			if (leftItem != null && (textWidth = font.stringWidth(leftItem.text)) > 0) {
				if (leftItem.posX > 0 && leftItem.posY > 0) {
					leftItem.paint(g);
				} else {
					// The highlight follows BaseScreen.pointerSlot: 0 left, 1 centre, 2 right.
					if (BaseScreen.pointerSlot == 0) {
						// The left key image starts at x 1 with text centred at 35; the centre and
						// right slots keep the same spacing, with images at centerX - 35 and
						// screenWidth - 71 and text at centerX and screenWidth - 35.
						g.drawImage(UiImages.keyHighlight, 1, GameCanvas.screenHeight - BaseScreen.barHeight + 1, 0);
					} else {
						g.drawImage(UiImages.keyBackground, 1, GameCanvas.screenHeight - BaseScreen.barHeight + 1, 0);
					}

					font.drawString(g, leftItem.text, 35, GameCanvas.screenHeight - BaseScreen.barHeight + 4 + shadowOffset, 2);
				}
			}

			if (centerItem != null && (textWidth = font.stringWidth(centerItem.text)) > 0) {
				if (centerItem.posX > 0 && centerItem.posY > 0) {
					centerItem.paint(g);
				} else {
					if (BaseScreen.pointerSlot == 1) {
						g.drawImage(UiImages.keyHighlight, GameCanvas.centerX - 35, GameCanvas.screenHeight - BaseScreen.barHeight + 1, 0);
					} else {
						g.drawImage(UiImages.keyBackground, GameCanvas.centerX - 35, GameCanvas.screenHeight - BaseScreen.barHeight + 1, 0);
					}

					font.drawString(g, centerItem.text, GameCanvas.centerX, GameCanvas.screenHeight - BaseScreen.barHeight + 4 + shadowOffset, 2);
				}
			}

			if (rightItem != null && (textWidth = font.stringWidth(rightItem.text)) > 0) {
				if (rightItem.posX > 0 && rightItem.posY > 0) {
					rightItem.paint(g);
				} else {
					if (BaseScreen.pointerSlot == 2) {
						g.drawImage(UiImages.keyHighlight, GameCanvas.screenWidth - 71, GameCanvas.screenHeight - BaseScreen.barHeight + 1, 0);
					} else {
						g.drawImage(UiImages.keyBackground, GameCanvas.screenWidth - 71, GameCanvas.screenHeight - BaseScreen.barHeight + 1, 0);
					}

					font.drawString(g, rightItem.text, GameCanvas.screenWidth - 35, GameCanvas.screenHeight - BaseScreen.barHeight + 4 + shadowOffset, 2);
				}
			}
		}

	}
}
