import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game canvas: screen size, key state, the current screen, and the update/repaint loop.
 * MainCanvas forwards its events here and holds the pointer state; other files read the statics.
 */
public final class GameCanvas implements CanvasHandler, EventHandler, Runnable {
   public static int screenWidth;
   public static int screenHeight;
   public static int centerX;
   // 0-9 digits, 10 star, 11 pound, 12 left soft key, 13 right soft key; 2/4/6/8/5 also
   // answer to the arrows and fire.
   public static boolean[] keys = new boolean[14];
   public static boolean clickPending;
   // whether a tick has run since the last press, and a release that waits for one
   private static boolean pressSeen = true;
   private static boolean releaseWaiting;
   public static boolean touchMode;
   public static boolean nativeInput;
   public static boolean decorated;
   public static Image[] frameImages = new Image[2];
   public static int cornerWidth;
   public static int cornerHeight;
   public static BaseScreen currentScreen;
   public static BaseScreen dialog;
   public static GameMenu menu = new GameMenu();
   public static LoginScreen loginScreen;
   // the text prompt that dialogs share
   public static InputDialog inputDialog;
   public static boolean isWaiting;
   public static boolean suspended;
   public static boolean quitting;
   public static boolean offline;
   public static int halfScreenHeight;
   public static EventHandler listener;
   public static Object pendingAction;
   public static int mode;
   public static int frameCount;
   public static int variant;
   // the server's animations by id (Effects plays them)
   public static Animation[] animations = new Animation[0];
   // set while the special animation (count 120) plays
   public static boolean specialEffectActive;
   // frame strips of the trail particles (art missing: blank placeholders)
   public static Image tinyEffectImage;
   public static Image largeEffectImage;
   public static Image tallEffectImage;
   public static Image smallEffectImage;
   public static Image otherSmallEffectImage;
   public static Image mediumEffectImage;
   // the chat history view: shown or not, and its first line
   public static boolean chatVisible;
   public static int chatScrollIndex;
   // no "new tab" line in a new private tab
   public static boolean noticeHidden;
   // tickers as plain bands instead of framed boxes, and a bar at the top they sit below
   public static boolean plainStyle;
   public static boolean framed;
   public static boolean hasTopBar;
   // map decorations (GridIcon) are not drawn
   public static boolean iconsHidden;
   // a panel over the game that hides the bottom ticker while its state is 0
   public static Overlay overlay;
   private final ScaledGraphics surface = new ScaledGraphics();
   // keys pressed since the last tick
   private static final java.util.Vector pendingKeys = new java.util.Vector();
   private boolean running;

   private GameCanvas() {
   }

   /**
    * Creates the game canvas and hands it the lcdui canvas's events before that canvas is shown.
    */
   public static GameCanvas init(MainCanvas canvas) {
      GameCanvas handler = new GameCanvas();
      listener = handler;
      canvas.setHandler(handler);
      screenWidth = canvas.getScaledWidth();
      screenHeight = canvas.getScaledHeight();
      centerX = screenWidth / 2;
      halfScreenHeight = screenHeight / 2;
      touchMode = canvas.hasPointerEvents();
      BaseScreen.updateOffset();
      inputDialog = new InputDialog();
      return handler;
   }

   public static void resetKeys() {
      for (int i = 0; i < keys.length; ++i) {
         keys[i] = false;
      }
   }

   /**
    * A click stays pending until a fire consumes it or the tick that sees its release ends, so a
    * tap held over several ticks still reaches a button that fires on release.
    */
   public static void resetPointer() {
      MainCanvas.pointerDown = false;
      MainCanvas.pointerReleased = false;
   }

   public static void clearInput() {
      resetKeys();
      resetPointer();
   }

   public static void resetState() {
      dialog = null;
      menu.visible = false;
      clearInput();
   }

   public static void closeDialog() {
      dialog = null;
   }

   public static void showAlert(String text) {
      PopupDialog.getInstance().show(text);
   }

   public static void showLoading(String text) {
      PopupDialog.getInstance().show(text);
   }

   public static void setVariant(int v) {
      variant = v;
   }

   public static void drawBackground(ScaledGraphics g) {
      if (Background.enabled) {
         g.setColor(0);
         g.fillRect(0, 0, screenWidth, Background.viewHeight);
      }
   }

   /**
    * A message popup takes the next key or tap and closes; the loading popup stays while the
    * client waits for an answer.
    */
   private static boolean closedPopup() {
      if (PopupDialog.getInstance().visible && !isWaiting) {
         PopupDialog.getInstance().close();
         return true;
      }
      return false;
   }

   /**
    * A key is taken at the start of the next tick, so a screen never loses one that comes while
    * it runs (it clears the keys when it is done).
    */
   public final void onKeyPressed(int keyCode) {
      synchronized (pendingKeys) {
         pendingKeys.addElement(new Integer(keyCode));
      }
   }

   private static void takeKey(int keyCode) {
      if (closedPopup()) {
         return;
      }
      int index = -1;
      if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
         index = keyCode - Canvas.KEY_NUM0;
      } else if (keyCode == Canvas.KEY_STAR) {
         index = 10;
      } else if (keyCode == Canvas.KEY_POUND) {
         index = 11;
      } else if (keyCode == -6) {
         index = 12;
      } else if (keyCode == -7) {
         index = 13;
      } else {
         switch (MainCanvas.instance.getGameAction(keyCode)) {
         case Canvas.UP:
            index = 2;
            break;
         case Canvas.DOWN:
            index = 8;
            break;
         case Canvas.LEFT:
            index = 4;
            break;
         case Canvas.RIGHT:
            index = 6;
            break;
         case Canvas.FIRE:
            index = 5;
            break;
         }
      }
      // in a dialog the digits are text, not keys
      if (index >= 0 && (dialog == null || keyCode < Canvas.KEY_NUM0 || keyCode > Canvas.KEY_NUM9)) {
         keys[index] = true;
      }
      // The screen (or the dialog over it) also gets the key itself, for its text fields.
      if (dialog != null) {
         dialog.onSelect(keyCode);
      } else if (currentScreen != null && !menu.visible) {
         currentScreen.onSelect(keyCode);
      }
   }

   public final void onKeyReleased(int keyCode) {
      // Keys are taken on press and cleared by the screen that uses them.
   }

   public final void onPointerPressed(int x, int y) {
      if (closedPopup()) {
         return;
      }
      MainCanvas.pointerX = x;
      MainCanvas.pointerY = y;
      MainCanvas.pointerDown = true;
      clickPending = true;
      pressSeen = false;
   }

   public final void onPointerDragged(int x, int y) {
      MainCanvas.pointerX = x;
      MainCanvas.pointerY = y;
   }

   public final void onPointerReleased(int x, int y) {
      MainCanvas.pointerX = x;
      MainCanvas.pointerY = y;
      // a tap quicker than a tick: the press is seen in one tick and the release in the next
      releaseWaiting = !pressSeen;
      if (!releaseWaiting) {
         release();
      }
   }

   private static void release() {
      MainCanvas.pointerDown = false;
      MainCanvas.pointerReleased = true;
   }

   public final void paint(Graphics graphics) {
      if (currentScreen != null) {
         surface.graphics = graphics;
         currentScreen.paint(surface);
         if (dialog != null) {
            dialog.paint(surface);
         }
         if (menu.visible) {
            menu.paint(surface);
         }
         if (PopupDialog.getInstance().visible) {
            PopupDialog.getInstance().paint(surface);
         }
      }
   }

   public static GameCanvas getInstance() {
      return (GameCanvas) listener;
   }

   /**
    * Makes the chat history view follow the newest line of the current tab.
    */
   public final void scrollChatToEnd() {
      chatScrollIndex = TabManager.getInstance().current().lines.size() - 1;
   }

   /**
    * Whether a map point is on screen, with a margin of a quarter screen around it.
    */
   public static boolean isVisible(int x, int y) {
      int marginX = screenWidth / 4;
      int marginY = screenHeight / 4;
      return x >= GameScreen.cameraX - marginX && x <= GameScreen.cameraX + screenWidth + marginX
            && y >= GameScreen.cameraY - marginY && y <= GameScreen.cameraY + screenHeight + marginY;
   }

   /**
    * The image at a resource path, or null where there is none.
    */
   public static Image loadImage(String path) {
      try {
         return Image.createImage(path);
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Commands that reach no screen's own listener: 8885 is the back key of the first screen,
    * which leaves the game; 8882 (a dialog's OK) closes the dialog; 1100068, the mod menu's
    * "Cài Đặt Tự Động", opens the automatic settings form.
    */
   public final void onEvent(int id, Object data) {
      if (id == 8885) {
         GameMidlet.instance.exit();
      } else if (id == 8882) {
         closeDialog();
      } else if (id == 1100068) {
         AutoSettingsForm.getInstance().open();
      }
   }

   /**
    * One tick: the menu's update, or the dialog's or else the current screen's update and
    * moveSelection, then a repaint. A release is seen for one tick only.
    */
   public static void update() {
      ++frameCount;
      synchronized (pendingKeys) {
         for (int i = 0; i < pendingKeys.size(); ++i) {
            takeKey(((Integer) pendingKeys.elementAt(i)).intValue());
         }
         pendingKeys.removeAllElements();
      }
      if (releaseWaiting && pressSeen) {
         releaseWaiting = false;
         release();
      }
      pressSeen = true;
      boolean released = MainCanvas.pointerReleased;
      // a dialog or the menu takes the input, and the screen under it waits; a screen's update
      // sees the input before its moveSelection takes it
      BaseScreen screen = dialog != null ? dialog : currentScreen;
      if (menu.visible) {
         menu.update();
      } else if (screen != null) {
         screen.update();
         screen.moveSelection();
      }
      if (released) {
         MainCanvas.pointerReleased = false;
         clickPending = false;
      }
   }

   public final void run() {
      running = true;
      while (running) {
         long start = System.currentTimeMillis();
         try {
            update();
            MainCanvas.instance.repaint();
            MainCanvas.instance.serviceRepaints();
         } catch (Exception e) {
            Utils.printStackTrace(e);
         }
         long left = 50 - (System.currentTimeMillis() - start);
         if (left > 0) {
            Utils.sleep(left);
         }
      }
   }

   public final void stop() {
      running = false;
   }
}
