public final class InputDialog extends BaseDialog {
   private int inset;
   public InputBox layout;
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

	   /**
	    * The inset is 40, or 10 on screens at most 176 wide. The box leaves inset plus 10 on each
	    * side: width 240 gives x 50 and width 140, and width 176 gives x 20 and width 136.
	    */
	   public InputDialog() {
	      this.inset = constants[0];
	      if (isAtMost(Game.screenWidth, constants[1])) {
	         this.inset = constants[2];
	      }

	      this.layout = new InputBox();
	      this.layout.x = this.inset + constants[2];
	      // The box sits 43 above one row height from the bottom and is 2 taller than a row.
	      this.layout.y = Game.screenHeight - Metrics.rowHeight - constants[3];
	      this.layout.width = Game.screenWidth - constants[4] * (this.inset + constants[2]);
	      this.layout.height = Metrics.rowHeight + constants[4];
	      this.layout.enabled = constants[5] != 0;
	      // rightButton is the layout's own button, so setup positions it along with the others.
	      this.rightButton = this.layout.button;
	   }

   /**
    * setText must come after setup, because setup clears the box text first.
    */
   public void addEntry(String header, String options, CommandButton yes, int line) {
      this.setup(header, yes, line);
      this.layout.setText(options);
   }

   @Override
   public final void render(DrawContext graphics) {
      // lines stays null until setup runs. The text width matches the wrap width used in setup:
      // screen width less two insets.
      Game.textRenderer.drawLines(graphics, this.inset,
            Game.screenHeight - constants[11] - Metrics.offsetY,
            Game.screenWidth - (this.inset << constants[5]),
            constants[12], this.lines, null);
      this.layout.render(graphics);
      super.render(graphics);
   }

   @Override
   public final void update() {
      this.layout.update();
      super.update();
   }

   @Override
   public final void handleKey(int keycode) {
      // The input box sees each key before the base dialog does.
      this.layout.handleKey(keycode);
       "".length();
      super.handleKey(keycode);
   }

   /**
    * All buttons sit 26 above the bottom and are placed from half the screen width. Width 480 puts
    * left at 80, middle at 205 and right at 328.
    */
   public final void setup(String text, CommandButton button, int choice) {
      try {
         this.layout.setText("");
         this.layout.setMode(choice);
         this.lines = GameFont.bodyFont.wrap(text, Game.screenWidth - (this.inset << constants[5]));
         // Every call creates a new OK button, replacing any earlier left button.
         this.leftButton = new CommandButton(Texts.okLabel, Game.getListener(), constants[6], null);
         this.middleButton = button;
         if (isNotNull(this.leftButton)) {
            this.leftButton.posX = Game.screenWidth / constants[4] - constants[7];
            this.leftButton.posY = Game.screenHeight - constants[8];
         }

         if (isNotNull(this.middleButton)) {
            this.middleButton.posX = Game.screenWidth / constants[4] - constants[9];
            this.middleButton.posY = Game.screenHeight - constants[8];
         }

         if (isNotNull(super.rightButton)) {
            super.rightButton.posX = Game.screenWidth / constants[4] + constants[10];
            super.rightButton.posY = Game.screenHeight - constants[8];
         }

         // An exception before this line is printed and swallowed, and the dialog is not made
         // active.
         Game.activeDialog = this;
      } catch (Exception ex) {
         ex.printStackTrace();
         return;
       }
 
    }
 }
