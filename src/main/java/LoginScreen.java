import javax.microedition.lcdui.Canvas;

/**
 * The screen after the language screen: user name and password, sent to the server of the
 * setting (Config.server). Typed characters go to the focused field, up and down move between
 * the fields, the left soft key logs in and the right one deletes.
 */
public final class LoginScreen extends BaseScreen implements EventHandler {
   private final InputField userField = new InputField();
   private final InputField passwordField = new InputField();
   private int focus;

   public LoginScreen() {
      // Both fields get the same length limit of 20.
      userField.maxLength = 20;
      passwordField.maxLength = 20;
   }

   /**
    * The screen before login: showing it ends the session.
    */
   public final void activate() {
      Connection.getInstance().close();
      super.activate();
      // a chat bar left open on the game screen would take the soft keys
      ChatPanel.getInstance().visible = false;
      ChatPanel.getInstance().chatBox.setText("");
      userField.title = Texts.userLabel;
      passwordField.title = Texts.passwordLabel;
      // the language may have changed since the fields were made
      userField.command.text = passwordField.command.text = Texts.deleteLabel;
      // Each field is 20 px in from its side, so its width leaves 40 px.
      userField.x = passwordField.x = 20;
      userField.width = passwordField.width = GameCanvas.screenWidth - 40;
      // The user field sits two rows above the middle and the password field half a row below it.
      userField.y = GameCanvas.halfScreenHeight - 2 * BaseScreen.rowHeight;
      passwordField.y = GameCanvas.halfScreenHeight + BaseScreen.rowHeight / 2;
      // Event id 1 is the one onEvent acts on.
      topItem = new Button(Texts.loginLabel, this, 1, null);
      // The field that had focus before keeps it, and its delete command goes to the soft key.
      focus(focus);
   }

   private void focus(int row) {
      focus = row;
      // Rows are only 0 and 1, and exactly one field is focused.
      userField.focused = row == 0;
      passwordField.focused = row == 1;
      bottomItem = field().command;
   }

   private InputField field() {
      return focus == 0 ? userField : passwordField;
   }

   public final void onSelect(int keyCode) {
      // Codes from 32 up are typed characters. Lower ones are read as game actions.
      if (keyCode >= 32) {
         field().handleKey(keyCode);
      } else if (MainCanvas.instance.getGameAction(keyCode) == Canvas.UP || MainCanvas.instance.getGameAction(keyCode) == Canvas.DOWN) {
         // With two rows, up and down both toggle the focus.
         focus(1 - focus);
      }
   }

   public final void moveSelection() {
      super.moveSelection();
      GameCanvas.clearInput();
   }

   public final void update() {
      field().update();
   }

   public final void onEvent(int id, Object data) {
      if (id == 1) {
         Config.userName = userField.getText();
         Config.password = passwordField.getText();
         // The connection is opened before the login is sent, so the request has a connection to
         // go out on.
         Connection.getInstance().connect(Config.server.host, Config.server.port);
         Service.getInstance().login(Config.userName, Config.password, "2.1.1");
         GameCanvas.showLoading(Texts.loadingText);
         // The wait stays set until a server answer, such as the character list or a message,
         // clears it.
         GameCanvas.isWaiting = true;
      }
   }

   public final void paint(ScaledGraphics g) {
      g.setColor(0);
      g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      // The frame reaches one row plus 8 px beyond the fields on each side.
      UiPainter.drawFrame(10, userField.y - BaseScreen.rowHeight - 8, GameCanvas.screenWidth - 20, passwordField.y - userField.y + 2 * BaseScreen.rowHeight + 16, g);
      userField.paint(g);
      passwordField.paint(g);
      super.paint(g);
   }
}
