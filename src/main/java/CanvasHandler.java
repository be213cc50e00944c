import javax.microedition.lcdui.Graphics;

/**
 * Receives what MainCanvas forwards: keys and pointer in logical units, and paint.
 */
public interface CanvasHandler {
   void onKeyPressed(int keyCode);

   void onKeyReleased(int keyCode);

   void onPointerPressed(int x, int y);

   void onPointerDragged(int x, int y);

   void onPointerReleased(int x, int y);

   void paint(Graphics graphics);
}
