/**
 * One member of my party as the server lists it: the first is the leader. character is the
 * member's character on my map, or null.
 */
public final class PartyMember {
   public int charId;
   /**
    * ModUtil calls equals on this name, so it must be non-null for the party checks.
    */
   public String name;
   public int classId;
   public int status;
   public GameChar character;
}
