/**
 * Something standing on the map: its position, its height and the speech bubble above it.
 */
public class Entity extends ItemList {
   public int x;
   public int y;
   public int height;
   public SpeechBubble bubble;
}
