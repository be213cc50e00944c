public class Class_Screen {
	public Class_SoftKey leftItem;
	public Class_SoftKey topItem;
	public Class_SoftKey bottomItem;
	public static int itemWidth;
	public static int offsetY;
	// soft key slot under the pointer: 0 left, 1 centre, 2 right, -1 none
	public static int direction;

	public static final int rowHeight = Class_BitmapFont.standard.lineHeight() + 8;

	static {
		// Scales with the surface: scale 2 gives 140 px.
		itemWidth = 70 * Class_Surface.scale;
		offsetY = 22;
		direction = -1;
	}

	/**
	 * Bar height depends on decoration; until this runs it keeps the initial 22.
	 */
	public static void updateOffset() {
		if (Class_Game.decorated) {
			offsetY = 26;
		} else {
			offsetY = 24;
		}
	}

	/**
	 * Input is cleared first so a press from the old screen isn't seen by the new one. The old
	 * screen's onFinish runs before it is replaced.
	 */
	public void activate() {
		Class_Game.resetKeys();
		Class_Game.resetPointer();

		if (Class_Game.currentScreen != null) {
			Class_Game.currentScreen.onFinish();
		}

		Class_Game.currentScreen = this;
		Class_Main.instance.setFullScreenMode(true);
	}

	public void moveSelection() {
		// Each branch clears its key, direction and clickPending so a press fires once.
		// currentScreen must be non-null here.
		if (Class_Game.keys[5] || Class_Game.currentScreen.leftItem == null) {
			Class_Game.keys[5] = false;
			direction = -1;
			Class_Game.clickPending = false;
			if (leftItem != null) {
				leftItem.fireCommand();
			}
		}

		if (Class_Game.keys[12] || Class_Game.currentScreen.topItem == null) {
			Class_Game.keys[12] = false;
			direction = -1;
			Class_Game.clickPending = false;
			// With the chat panel open, this key fires the chat button instead of topItem.
			if (Class_ChatPanel.getInstance().visible) {
				if (Class_ChatPanel.getInstance().chatButton != null) {
					Class_ChatPanel.getInstance().chatButton.fireCommand();
				}
			} else if (topItem != null) {
				topItem.fireCommand();
			}
		}

		if (Class_Game.keys[13] || Class_Game.currentScreen.bottomItem == null) {
			Class_Game.keys[13] = false;
			direction = -1;
			Class_Game.clickPending = false;
			if (Class_ChatPanel.getInstance().visible) {
				if (Class_ChatPanel.getInstance().deleteButton != null) {
					Class_ChatPanel.getInstance().deleteButton.fireCommand();
				}
			} else if (bottomItem != null) {
				bottomItem.fireCommand();
			}
		}
	}

	public void onSelect(int index) {
	}

	public void paint(Class_Surface cp) {
		// Drawing starts from the origin whatever translation was left. The clip's extra row
		// covers the separator's headerHeight + 1 fill.
		cp.translate(-cp.getTranslateX(), -cp.getTranslateY());
		cp.setClip(0, 0, Class_Game.screenWidth, Class_Game.screenHeight + 1);
		Class_Painter.drawSeparator(cp);
		// Notice keys win over the chat panel, which wins over this screen's own keys. No keys are
		// drawn while a dialog or the menu shows.
		if (Class_Notice.current != null) {
			Class_Painter.drawItems(cp, null, Class_Notice.current.button, null);
		} else if (Class_ChatPanel.getInstance().visible) {
			Class_Painter.drawItems(cp, Class_ChatPanel.getInstance().chatButton, Class_ChatPanel.getInstance().secondaryButton, Class_ChatPanel.getInstance().deleteButton);
		} else if (Class_Game.dialog == null && !Class_Game.menu.visible) {
			Class_Painter.drawItems(cp, topItem, leftItem, bottomItem);
		}
	}

	public void onHide() {
	}

	/**
	 * Hit test for a soft key. Keys with both posX and posY non-zero use their own bounds. Others
	 * are matched to a bottom-bar slot, and the dialog's keys take precedence over the screen's.
	 * Hovering sets direction even when false is returned; true needs both pointerDown and
	 * clickPending.
	 */
	public static boolean isReachable(Class_SoftKey b) {
		if (b == null) {
			return false;
		}
		if (b.posX != 0 && b.posY != 0) {
			return b.contains();
		}
		if (Class_Game.dialog != null) {
			// Minus binds before the shift, so the centre slot starts at (screenWidth - itemWidth)
			// >> 1: 240 wide with item width 70 gives 85. The strip reaches 5 px above and below
			// the bar.
			if (Class_Game.dialog.bottomItem != null && Class_Game.isPointerIn(Class_Game.screenWidth - itemWidth >> 1, Class_Game.screenHeight - offsetY - 5, itemWidth, offsetY + 10)) {
				direction = 1;
				if (b == Class_Game.dialog.bottomItem && Class_Game.pointerDown && Class_Game.clickPending) {
					return true;
				}
			}
			if (Class_Game.dialog.leftItem != null && Class_Game.isPointerIn(0, Class_Game.screenHeight - offsetY - 5, itemWidth, offsetY + 10)) {
				direction = 0;
				if (b == Class_Game.dialog.leftItem && Class_Game.pointerDown && Class_Game.clickPending) {
					return true;
				}
			}
			if (Class_Game.dialog.topItem != null && Class_Game.isPointerIn(Class_Game.screenWidth - itemWidth, Class_Game.screenHeight - offsetY - 5, itemWidth, offsetY + 10)) {
				direction = 2;
				// The chat panel's delete button also answers to the right slot.
				if ((b == Class_Game.dialog.topItem || b == Class_ChatPanel.getInstance().deleteButton) && Class_Game.pointerDown && Class_Game.clickPending) {
					return true;
				}
			}
		} else {
			// Screen slots follow paint: topItem on the left, leftItem in the centre, bottomItem
			// on the right.
			if (b == Class_Game.currentScreen.topItem && Class_Game.isPointerIn(0, Class_Game.screenHeight - offsetY - 5, itemWidth, offsetY + 10)) {
				direction = 0;
				if (Class_Game.pointerDown && Class_Game.clickPending) {
					return true;
				}
			}
			if (b == Class_Game.currentScreen.bottomItem && Class_Game.isPointerIn(Class_Game.screenWidth - itemWidth, Class_Game.screenHeight - offsetY - 5, itemWidth, offsetY + 10)) {
				direction = 2;
				if (Class_Game.pointerDown && Class_Game.clickPending) {
					return true;
				}
			}
			// While a notice shows, any key is accepted in the centre slot, where paint draws the
			// notice button.
			if ((b == Class_Game.currentScreen.leftItem || Class_Notice.current != null) && Class_Game.isPointerIn(Class_Game.screenWidth - itemWidth >> 1, Class_Game.screenHeight - offsetY - 5, itemWidth, offsetY + 10)) {
				direction = 1;
				if (Class_Game.pointerDown && Class_Game.clickPending) {
					return true;
				}
			}
		}

		return false;
	}

	public void onFinish() {
	}
}
