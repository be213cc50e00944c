/*
 * Full-screen canvas that passes every key, pointer and paint event to one CanvasHandler, dividing
 * pointer coordinates by the drawing scale so the handler works in logical units. The scale is
 * fixed in the constructor and shared through ScaledGraphics.scale, and getScaledWidth and
 * getScaledHeight report the logical size to lay out against. setHandler must be called before
 * events arrive, or the forwarding calls have no handler to reach.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends Canvas {
   private int scale = 1;
   private int scaledHeight;
   private CanvasHandler handler;
   private static boolean fullScreen = true;
   private int scaledWidth;
   public static MainCanvas instance;
   // where the pointer is, held down, or released since the last tick (the screens read it)
   public static int pointerX;
   public static int pointerY;
   public static boolean pointerDown;
   public static boolean pointerReleased;

   public MainCanvas() {
      this.setFullScreenMode(true);
      ScaledGraphics.scale = 1;
      // Scale follows pixel area: more than 1920*1080 gives 4, more than 480*320 gives 3, anything
      // else 1. While fullScreen is true this block is skipped and the scale stays 1.
      if (!fullScreen) {
         // large screens draw everything at an integer scale
         if (this.getWidth() * this.getHeight() > 1920 * 1080) {
            ScaledGraphics.scale = this.scale = 4;
            // The logical size is the truncated quotient plus 2; a 2560x1440 screen at scale 4
            // gives 642x362.
            this.scaledWidth = this.getWidth() / this.scale + 2;
            this.scaledHeight = this.getHeight() / this.scale + 2;
            return;
         }

         if (this.getWidth() * this.getHeight() > 480 * 320) {
            ScaledGraphics.scale = this.scale = 3;
            this.scaledWidth = this.getWidth() / this.scale + 2;
            this.scaledHeight = this.getHeight() / this.scale + 2;
            return;
         }

         ScaledGraphics.scale = this.scale = 1;
      }
   }

   public static boolean isPointerIn(int x, int y, int width, int height) {
      // Left and top edges count as inside, right and bottom do not: with x 10 and width 20,
      // pointerX 29 hits and 30 misses.
      return pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height;
   }

   public final void setHandler(CanvasHandler handler) {
      this.handler = handler;
   }

   /**
    * setHandler must be called before any key, pointer or paint event arrives.
    */
   protected final void keyReleased(int keyCode) {
      this.handler.onKeyReleased(keyCode);
   }

   protected final void keyPressed(int keyCode) {
      this.handler.onKeyPressed(keyCode);
   }

   protected final void pointerPressed(int x, int y) {
      // Integer division maps device pixels to logical ones, so x 7 at scale 3 becomes 2.
      int scaledX = x / this.scale;
      int scaledY = y / this.scale;
      this.handler.onPointerPressed(scaledX, scaledY);
   }

   protected final void pointerDragged(int x, int y) {
      int scaledX = x / this.scale;
      int scaledY = y / this.scale;
      this.handler.onPointerDragged(scaledX, scaledY);
   }

   protected final void pointerReleased(int x, int y) {
      int scaledX = x / this.scale;
      int scaledY = y / this.scale;
      this.handler.onPointerReleased(scaledX, scaledY);
   }

   protected final void paint(Graphics graphics) {
      this.handler.paint(graphics);
   }

   public final int getScaledWidth() {
      // At scale 1 the live canvas size is returned, so it follows later size changes; otherwise
      // the size computed in the constructor is used.
      return this.scale == 1 ? this.getWidth() : this.scaledWidth;
   }

   public final int getScaledHeight() {
      return this.scale == 1 ? this.getHeight() : this.scaledHeight;
   }
}
