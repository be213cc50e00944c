/**
 * What kind of non-player character an Npc is: its id and name.
 */
public final class NpcTemplate {
   /**
    * ScreenFocus matches this id and sends it as the selected target.
    */
   public int id;
   public String name;
}
