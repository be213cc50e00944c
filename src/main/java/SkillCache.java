/**
 * Static lookup of Skill objects by id, boxed as Short keys in one shared KeyedTable, so add and
 * get must use the same short id.
 */
public final class SkillCache
{
    private static KeyedTable cache;
    
    static {
        SkillCache.cache = new KeyedTable();
    }
    
    public static void add(final Skill skill) {
        SkillCache.cache.put(new Short(skill.id), skill);
    }
    
    public static Skill get(final short id) {
        return (Skill)SkillCache.cache.get(new Short(id));
    }
}
