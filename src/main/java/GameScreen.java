/**
 * The game screen, to which the chat panel hands what is typed.
 */
public abstract class GameScreen extends Class_Screen {
   public abstract void sendChat(String text, String recipient);

   public abstract void closeChat();
}
