public final class SkillCache
{
    private static ObjectMap cache;
    
    static {
        SkillCache.cache = new ObjectMap();
    }
    
    public static void add(final Skill skill) {
        SkillCache.cache.put(new Short(skill.id), skill);
    }
    
    public static Skill get(final short id) {
        return (Skill)SkillCache.cache.get(new Short(id));
    }
}
