/**
 * Finds the first mob in GameScreen.mobs that is not hidden and matches either a template id or a
 * level, scanning the whole list on each call and returning null when nothing matches.
 */
public class EffectFinder
{
    private static int[] consts;
    
    static {
        (EffectFinder.consts = new int[1])[0] = ((0xa ^ 0x1a) & ~(0x85 ^ 0x95));
    }
    
    public static Mob findById(final int templateId) {
        for (int i = EffectFinder.consts[0]; i < GameScreen.mobs.size(); ++i) {
            final Mob mob = (Mob)GameScreen.mobs.elementAt(i);
            // Hidden mobs are skipped even when their template id matches.
            if (isZero(mob.hidden ? 1 : 0) && isEqual(mob.templateId, templateId)) {
                return mob;
            }
        }
        return null;
    }
    
    public static Mob findByLevel(final int level) {
        for (int i = EffectFinder.consts[0]; i < GameScreen.mobs.size(); ++i) {
            final Mob mob = (Mob)GameScreen.mobs.elementAt(i);
            if (isZero(mob.hidden ? 1 : 0) && isEqual(mob.level, level)) {
                return mob;
            }
        }
        return null;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
}
