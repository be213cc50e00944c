/**
 * A skill as a character class lists it (CharClass.skills) and a TableEntry's table holds it.
 */
public final class SkillTemplate {
   public int id;
}
