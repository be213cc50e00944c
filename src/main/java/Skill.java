/**
 * A skill my character has: its template (id, type, name), its cooldown in ms and when it was
 * last used.
 */
public final class Skill {
   public short id;
   public SkillTemplate template;
   public int cooldown;
   public long lastUseTime;
   public boolean used;
}
