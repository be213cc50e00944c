/**
 * The game screen, to which the chat panel hands what is typed. Its statics hold the character
 * part sets by id and the popup panel's place and size.
 */
public abstract class GameScreen extends Class_Screen {
   public static SlotGroup[] parts = new SlotGroup[0];
   public static int popupX;
   public static int popupY;
   public static int popupWidth;
   public static int popupHeight;

   public static void setPopupSize(int width, int height) {
      popupWidth = width;
      popupHeight = height;
   }

   /**
    * Runs on the sender thread before each message goes out; nothing needs doing yet.
    */
   public static void beforeSendMessage() {
   }

   public abstract void sendChat(String text, String recipient);

   public abstract void closeChat();
}
