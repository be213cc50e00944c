public class EffectFinder
{
    private static int[] consts;
    
    static {
        (EffectFinder.consts = new int[1])[0] = ((0xa ^ 0x1a) & ~(0x85 ^ 0x95));
    }
    
    public static Effect findByStateIndex(final int n) {
        for (int i = EffectFinder.consts[0]; i < GameWorld.effects.size(); ++i) {
            final Effect effect = (Effect)GameWorld.effects.elementAt(i);
            if (isZero(effect.active ? 1 : 0) && isEqual(effect.stateIndex, n)) {
                return effect;
            }
        }
        return null;
    }
    
    public static Effect findByFrameTick(final int n) {
        for (int i = EffectFinder.consts[0]; i < GameWorld.effects.size(); ++i) {
            final Effect effect = (Effect)GameWorld.effects.elementAt(i);
            if (isZero(effect.active ? 1 : 0) && isEqual(effect.frameTick, n)) {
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
