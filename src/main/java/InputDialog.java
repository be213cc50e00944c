/**
 * Shows a prompt above a single-line input field, with up to three buttons along the bottom edge.
 * The constructor sizes the field from the screen width. show then resets the field, wraps the
 * prompt and places the buttons, and finally stores the dialog in GameCanvas.dialog. paint, update
 * and onSelect each hand work to the field before the base screen. All layout numbers come from
 * the constants table, which the static block fills before any instance exists.
 */
public final class InputDialog extends BaseScreen {
   /**
    * Horizontal margin is 40, or 10 on screens at most 176 wide. Both paint and show wrap text to
    * the screen width minus twice this margin.
    */
   private int inset;
   public InputField field;
   /**
    * Prompt rows split by show and drawn by paint.
    */
   private String[] lines;
   private static int[] constants;
 
   
   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isAtMost(int value, int limit) {
      return value <= limit;
   }

   private static void initConstants() {
	      constants = new int[13];
	      constants[0] = 40;
	      constants[1] = 176;
	      constants[2] = 10;
	      constants[3] = 43;
	      constants[4] = 2;
	      constants[5] = 1;
	      constants[6] = 8882;
	      constants[7] = 160;
	      constants[8] = 26;
	      constants[9] = 35;
	      constants[10] = 88;
	      constants[11] = 77;
	      constants[12] = 69;
	   }

	   static {
	      initConstants();
	   }

	   public InputDialog() {
	      this.inset = constants[0];
	      // Example at width 480: inset 40, field x 50 and width 380. At width 176: inset 10, x 20
	      // and width 136.
	      if (isAtMost(GameCanvas.screenWidth, constants[1])) {
	         this.inset = constants[2];
	      }

	      this.field = new InputField();
	      this.field.x = this.inset + constants[2];
	      // The field sits one row height plus 43 above the bottom and is 2 pixels taller than a
	      // row.
	      this.field.y = GameCanvas.screenHeight - BaseScreen.rowHeight - constants[3];
	      this.field.width = GameCanvas.screenWidth - constants[4] * (this.inset + constants[2]);
	      this.field.height = BaseScreen.rowHeight + constants[4];
	      this.field.focused = constants[5] != 0;
	      // bottomItem is the field's own button, so show positions it along with the others.
	      this.bottomItem = this.field.command;
	   }

   public void showWithText(String header, String text, Button yes, int inputType) {
      // show empties the field, so the text must be set after it or it would be wiped.
      this.show(header, yes, inputType);
      this.field.setText(text);
   }

   @Override
   public final void paint(ScaledGraphics graphics) {
      // super.paint runs last, so anything it draws covers the prompt and the field.
      GameFont.normal.drawLines(graphics, this.inset,
            GameCanvas.screenHeight - constants[11] - BaseScreen.barHeight,
            GameCanvas.screenWidth - (this.inset << constants[5]),
            constants[12], this.lines, null);
      this.field.paint(graphics);
      super.paint(graphics);
   }

   @Override
   public final void update() {
      this.field.update();
      super.update();
   }

   @Override
   public final void onSelect(int keycode) {
      // The field sees each key before the base screen does.
      this.field.handleKey(keycode);
       "".length();
      super.onSelect(keycode);
   }

   /**
    * All buttons sit 26 above the bottom and are placed from half the screen width. Width 480 puts
    * left at 80, middle at 205 and right at 328; on a narrower screen the left and right ones stop
    * at its edges (176 puts them at 1, 53 and 106; a key at 0 would take a bar slot's place).
    */
   public final void show(String text, Button button, int inputType) {
      try {
         this.field.setText("");
         this.field.setInputType(inputType);
         // Wraps to the same width that paint later draws with.
         this.lines = GameFont.normal.splitLines(text, GameCanvas.screenWidth - (this.inset << constants[5]));
         this.topItem = new Button(Texts.okText, GameCanvas.listener, constants[6], null);
         this.leftItem = button;
         if (isNotNull(this.topItem)) {
            this.topItem.posX = Math.max(1, GameCanvas.screenWidth / constants[4] - constants[7]);
            this.topItem.posY = GameCanvas.screenHeight - constants[8];
         }

         if (isNotNull(this.leftItem)) {
            this.leftItem.posX = GameCanvas.screenWidth / constants[4] - constants[9];
            this.leftItem.posY = GameCanvas.screenHeight - constants[8];
         }

         if (isNotNull(super.bottomItem)) {
            super.bottomItem.posX = Math.min(GameCanvas.screenWidth - BaseScreen.itemWidth, GameCanvas.screenWidth / constants[4] + constants[10]);
            super.bottomItem.posY = GameCanvas.screenHeight - constants[8];
         }

         // This is set last, so an exception in any earlier step leaves GameCanvas.dialog as it
         // was.
         GameCanvas.dialog = this;
      } catch (Exception ex) {
         ex.printStackTrace();
         return;
       }
 
    }
 }
