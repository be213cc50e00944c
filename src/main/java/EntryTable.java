/**
 * The table a TableEntry points into: its skills, each with its id.
 */
public final class EntryTable {
   public SkillTemplate[] items;
}
