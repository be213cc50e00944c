/**
 * A skill as a character class lists it (CharClass.skills) and a TableEntry's table holds it:
 * its id, type (0 strikes, 2 buffs, 4 revives) and name.
 */
public final class SkillTemplate {
   public int id;
   public int type;
   public String name;
}
