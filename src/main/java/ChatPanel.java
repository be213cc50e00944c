/**
 * A single shared chat input bar that collects typed text and hands it, together with a stored
 * recipient, to the screen's sendChat. open feeds a first key into the text field and shows the
 * panel only when that key left text and no dialog is up; setText shows it with no text needed,
 * opening the native editor when that mode is on. onEvent handles action 8000 (send, limited to
 * one per second by lastSendTime) and 8001 (delete one character, hiding the panel and calling
 * closeChat once the field empties). Sending does nothing until open has stored a screen.
 */
public final class ChatPanel implements EventHandler {
   GameScreen screen;
   public Button chatButton;
   public Button secondaryButton;
   private String recipient;
   private static ChatPanel instance;
   public Button deleteButton;
   public InputField chatBox;
   public boolean visible = false;
   /**
    * Milliseconds of the last accepted send; starting at zero lets the first send through.
    */
   private long lastSendTime = 0L;

   public final void open(int keyCode, GameScreen screen, String recipient) {
      this.deleteButton.text = Texts.deleteLabel;
      this.recipient = recipient;
      this.chatBox.handleKey(keyCode);
      // The label is set below whether or not the panel opens.
      if (!this.chatBox.getText().equals("") && GameCanvas.dialog == null) {
         this.screen = screen;
         this.visible = true;
      }

      this.chatBox.label = recipient;
   }

   public final void setText(String recipient) {
      this.deleteButton.text = Texts.deleteLabel;
      this.recipient = recipient;
      if (GameCanvas.dialog == null) {
         this.visible = true;
         if (GameCanvas.nativeInput) {
            this.chatBox.openEditor();
         }
      }

      this.chatBox.label = recipient;
   }

   public static ChatPanel getInstance() {
      // Created lazily with no locking; the constructor reads MainCanvas.instance, so the canvas
      // must exist before the first call.
      if (instance == null) {
         instance = new ChatPanel();
      }

      return instance;
   }

   public void sendMessage() {
      if (this.screen != null) {
         long now = System.currentTimeMillis();
         // at most one message per second
         if (now - this.lastSendTime < 1000L) {
            return;
         }

         this.lastSendTime = now;
         this.screen.sendChat(this.chatBox.getText(), this.recipient);
         this.chatBox.setText("");
         this.deleteButton.text = Texts.deleteLabel;
      }
   }

   /**
    * Action codes 8000 and 8001 link the two buttons to the cases in onEvent; the field keeps a
    * 16-unit margin on each side and takes at most 40 characters.
    */
   protected ChatPanel() {
      this.chatButton = new Button("Chat", this, 8000, null, 1, GameCanvas.screenHeight - BaseScreen.barHeight + 1);
      this.deleteButton = new Button("Xoá", this, 8001, null, GameCanvas.screenWidth - 73, GameCanvas.screenHeight - BaseScreen.barHeight + 1);
      this.secondaryButton = null;
      this.chatBox = new InputField();
      this.chatBox.name = "chat";
      this.chatBox.x = 16;
      this.chatBox.width = MainCanvas.instance.getScaledWidth() - 32;
      this.chatBox.height = BaseScreen.rowHeight + 2;
      this.chatBox.focused = true;
      this.chatBox.setMaxLength(40);
   }

   @Override
   public final void onEvent(int action, Object source) {
      switch(action) {
      case 8000:
         if (this.screen != null) {
            long now = System.currentTimeMillis();
            // Same limit as sendMessage: after a send at 10000 ms, a click at 10500 is dropped
            // (500 < 1000), one at 11000 goes through.
            if (now - this.lastSendTime < 1000L) {
               return;
            }

            this.lastSendTime = now;
            this.screen.sendChat(this.chatBox.getText(), this.recipient);
            this.chatBox.setText("");
            this.deleteButton.text = Texts.deleteLabel;
         }

         return;
      case 8001:
         this.chatBox.deleteChar();
         // Deleting the last character closes chat as well as hiding the panel.
         if (this.chatBox.getText().equals("")) {
            this.visible = false;
            if (this.screen != null) {
               this.screen.closeChat();
            }
         }

         return;
      default:
      }
   }
}
