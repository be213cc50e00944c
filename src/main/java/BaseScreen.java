public class BaseScreen {
	public Button leftItem;
	public Button topItem;
	public Button bottomItem;
	public static int itemWidth;
	public static int barHeight;
	// soft key slot under the pointer: 0 left, 1 centre, 2 right, -1 none
	public static int pointerSlot;

	public static final int rowHeight = GameFont.normal.lineHeight() + 8;

	static {
		// Scales with the surface: scale 2 gives 140 px.
		itemWidth = 70 * ScaledGraphics.scale;
		barHeight = 22;
		pointerSlot = -1;
	}

	/**
	 * Bar height depends on decoration; until this runs it keeps the initial 22.
	 */
	public static void updateOffset() {
		if (GameCanvas.decorated) {
			barHeight = 26;
		} else {
			barHeight = 24;
		}
	}

	/**
	 * Input is cleared first so a press from the old screen isn't seen by the new one. The old
	 * screen's onFinish runs before it is replaced.
	 */
	public void activate() {
		GameCanvas.resetKeys();
		GameCanvas.resetPointer();

		if (GameCanvas.currentScreen != null) {
			GameCanvas.currentScreen.onFinish();
		}

		GameCanvas.currentScreen = this;
		MainCanvas.instance.setFullScreenMode(true);
	}

	public void moveSelection() {
		// Each branch clears its key, pointerSlot and clickPending so a press fires once.
		// A dialog tests its own keys, as the screen does.
		if (GameCanvas.keys[5] || isReachable(leftItem)) {
			GameCanvas.keys[5] = false;
			pointerSlot = -1;
			GameCanvas.clickPending = false;
			if (leftItem != null) {
				leftItem.fireCommand();
			}
		}

		if (GameCanvas.keys[12] || isReachable(topItem)) {
			GameCanvas.keys[12] = false;
			pointerSlot = -1;
			GameCanvas.clickPending = false;
			// With the chat panel open, this key fires the chat button instead of topItem.
			if (ChatPanel.getInstance().visible) {
				if (ChatPanel.getInstance().chatButton != null) {
					ChatPanel.getInstance().chatButton.fireCommand();
				}
			} else if (topItem != null) {
				topItem.fireCommand();
			}
		}

		if (GameCanvas.keys[13] || isReachable(bottomItem)) {
			GameCanvas.keys[13] = false;
			pointerSlot = -1;
			GameCanvas.clickPending = false;
			if (ChatPanel.getInstance().visible) {
				if (ChatPanel.getInstance().deleteButton != null) {
					ChatPanel.getInstance().deleteButton.fireCommand();
				}
			} else if (bottomItem != null) {
				bottomItem.fireCommand();
			}
		}
	}

	public void onSelect(int keyCode) {
	}

	public void paint(ScaledGraphics g) {
		// Drawing starts from the origin whatever translation was left. The clip's extra row
		// covers the separator's separatorHeight + 1 fill.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight + 1);
		UiPainter.drawSeparator(g);
		// Notice keys win over the chat panel, which wins over this screen's own keys. No keys are
		// drawn while a dialog or the menu shows.
		if (SpeechBubble.current != null) {
			UiPainter.drawItems(g, null, SpeechBubble.current.button, null);
		} else if (ChatPanel.getInstance().visible) {
			UiPainter.drawItems(g, ChatPanel.getInstance().chatButton, ChatPanel.getInstance().secondaryButton, ChatPanel.getInstance().deleteButton);
		} else if (GameCanvas.dialog == this) {
			// a dialog's keys stand where it placed them
			Button[] items = {topItem, leftItem, bottomItem};
			for (int i = 0; i < items.length; ++i) {
				if (items[i] != null) {
					items[i].paint(g);
				}
			}
		} else if (GameCanvas.dialog == null && !GameCanvas.menu.visible) {
			UiPainter.drawItems(g, topItem, leftItem, bottomItem);
		}
	}

	public void update() {
	}

	/**
	 * Hit test for a soft key. Keys with both posX and posY non-zero use their own bounds. Others
	 * are matched to a bottom-bar slot, and the dialog's keys take precedence over the screen's.
	 * Hovering sets pointerSlot even when false is returned; true needs both pointerDown and
	 * clickPending.
	 */
	public static boolean isReachable(Button b) {
		if (b == null) {
			return false;
		}
		if (b.posX != 0 && b.posY != 0) {
			return b.contains();
		}
		if (GameCanvas.dialog != null) {
			// Minus binds before the shift, so the centre slot starts at (screenWidth - itemWidth)
			// >> 1: 240 wide with item width 70 gives 85. The strip reaches 5 px above and below
			// the bar.
			if (GameCanvas.dialog.bottomItem != null && MainCanvas.isPointerIn(GameCanvas.screenWidth - itemWidth >> 1, GameCanvas.screenHeight - barHeight - 5, itemWidth, barHeight + 10)) {
				pointerSlot = 1;
				if (b == GameCanvas.dialog.bottomItem && MainCanvas.pointerDown && GameCanvas.clickPending) {
					return true;
				}
			}
			if (GameCanvas.dialog.leftItem != null && MainCanvas.isPointerIn(0, GameCanvas.screenHeight - barHeight - 5, itemWidth, barHeight + 10)) {
				pointerSlot = 0;
				if (b == GameCanvas.dialog.leftItem && MainCanvas.pointerDown && GameCanvas.clickPending) {
					return true;
				}
			}
			if (GameCanvas.dialog.topItem != null && MainCanvas.isPointerIn(GameCanvas.screenWidth - itemWidth, GameCanvas.screenHeight - barHeight - 5, itemWidth, barHeight + 10)) {
				pointerSlot = 2;
				// The chat panel's delete button also answers to the right slot.
				if ((b == GameCanvas.dialog.topItem || b == ChatPanel.getInstance().deleteButton) && MainCanvas.pointerDown && GameCanvas.clickPending) {
					return true;
				}
			}
		} else {
			// Screen slots follow paint: topItem on the left, leftItem in the centre, bottomItem
			// on the right.
			if (b == GameCanvas.currentScreen.topItem && MainCanvas.isPointerIn(0, GameCanvas.screenHeight - barHeight - 5, itemWidth, barHeight + 10)) {
				pointerSlot = 0;
				if (MainCanvas.pointerDown && GameCanvas.clickPending) {
					return true;
				}
			}
			if (b == GameCanvas.currentScreen.bottomItem && MainCanvas.isPointerIn(GameCanvas.screenWidth - itemWidth, GameCanvas.screenHeight - barHeight - 5, itemWidth, barHeight + 10)) {
				pointerSlot = 2;
				if (MainCanvas.pointerDown && GameCanvas.clickPending) {
					return true;
				}
			}
			// While a notice shows, any key is accepted in the centre slot, where paint draws the
			// notice button.
			if ((b == GameCanvas.currentScreen.leftItem || SpeechBubble.current != null) && MainCanvas.isPointerIn(GameCanvas.screenWidth - itemWidth >> 1, GameCanvas.screenHeight - barHeight - 5, itemWidth, barHeight + 10)) {
				pointerSlot = 1;
				if (MainCanvas.pointerDown && GameCanvas.clickPending) {
					return true;
				}
			}
		}

		return false;
	}

	public void onFinish() {
	}
}
