/**
 * The in-game menu: a list of commands over the screen. Up and down choose, fire or the left
 * soft key runs the chosen one (its action goes to its listener) and closes the menu, the right
 * soft key closes it; a list longer than the screen scrolls. While it shows, screens draw no soft
 * keys and get no keys.
 */
public final class GameMenu {
   public boolean visible;
   public ObjectList items = new ObjectList();
   public int selected;

   public final void open(ObjectList items) {
      this.items = items;
      selected = 0;
      visible = items.size() > 0;
      // The key that opened the menu is dropped so it does not also act on the menu.
      GameCanvas.clearInput();
   }

   public final void update() {
      if (GameCanvas.keys[2]) {
         // Adding size - 1 before the modulo wraps upward: with 5 items, up from 0 goes to 4. Only
         // runs on a non-empty list; open leaves an empty one hidden.
         selected = (selected + items.size() - 1) % items.size();
      } else if (GameCanvas.keys[8]) {
         selected = (selected + 1) % items.size();
      } else if (GameCanvas.keys[5] || GameCanvas.keys[12]) {
         visible = false;
         ((Button) items.elementAt(selected)).fireCommand();
      } else if (GameCanvas.keys[13]) {
         visible = false;
      }
      GameCanvas.clearInput();
   }

   public final void paint(ScaledGraphics g) {
      int rowHeight = BaseScreen.rowHeight;
      int width = GameCanvas.screenWidth * 3 / 4;
      int x = (GameCanvas.screenWidth - width) / 2;
      // a longer list than the screen holds scrolls, the chosen row kept in the middle
      int rows = Math.min(items.size(), GameCanvas.screenHeight / rowHeight);
      // With 10 items, 6 rows and 8 chosen, min(5, 4) gives rows 4 to 9, so the list never scrolls
      // past its end.
      int first = Math.max(0, Math.min(selected - rows / 2, items.size() - rows));
      int y = (GameCanvas.screenHeight - rows * rowHeight) / 2;
      UiPainter.fillPanel(x, y, width, rows * rowHeight, g);
      for (int i = first; i < first + rows; ++i) {
         GameFont font = i == selected ? GameFont.special : GameFont.normal;
         font.drawString(g, ((Button) items.elementAt(i)).text, x + width / 2, y + (i - first) * rowHeight + 4, 2);
      }
   }
}
