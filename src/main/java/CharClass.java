/**
 * Holds an id, name, flags, skill templates, maxHp, level and description strings.
 */
public final class CharClass
{
  public byte flags;
  public String name;
  public SkillTemplate[] skills;
  public int id;
  public int maxHp;
  public int level;
  public String[] descriptions;
}
