/**
 * A non-player character standing on the map.
 */
public final class Npc {
   /**
    * Map position, measured against the local player's x and y in ScreenFocus.
    */
   public int posX;
   public int posY;
   public NpcTemplate template;
}
