/**
 * A task the server gave my character (GameChar.tasks): its kind and the map it is done on.
 */
public final class ActionEntry {
   public int key;
   public int mapId;
}
