public class EffectFinder
{
    private static int[] consts;
    
    static {
        (EffectFinder.consts = new int[1])[0] = ((0xa ^ 0x1a) & ~(0x85 ^ 0x95));
    }
    
    public static Mob findById(final int n) {
        for (int i = EffectFinder.consts[0]; i < GameScreen.mobs.size(); ++i) {
            final Mob effect = (Mob)GameScreen.mobs.elementAt(i);
            if (isZero(effect.hidden ? 1 : 0) && isEqual(effect.stateIndex, n)) {
                return effect;
            }
        }
        return null;
    }
    
    public static Mob findByLevel(final int n) {
        for (int i = EffectFinder.consts[0]; i < GameScreen.mobs.size(); ++i) {
            final Mob effect = (Mob)GameScreen.mobs.elementAt(i);
            if (isZero(effect.hidden ? 1 : 0) && isEqual(effect.level, n)) {
                return effect;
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
