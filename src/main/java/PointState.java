/**
 * Mutable point with x, y, the previous y, a step counter starting at 3 and an enabled flag taken
 * from consts; previousY starts equal to y.
 */
public final class PointState
{
    private static int[] consts;
    
    public int x;
    public int y;
    public int previousY;
    public int step;
    public boolean enabled;
    
    static {
        (PointState.consts = new int[2])[0] = "   ".length();
        PointState.consts[1] = (0xca ^ 0xa0 ^ (0x6b ^ 0x37)) & (0x4b ^ 0x58 ^ (0xe ^ 0x2b) ^ -" ".length());
    }
    
    public PointState(final int x, final int y) {
        this.step = PointState.consts[0];
        this.x = x;
        this.y = y;
        this.previousY = y;
        this.enabled = (PointState.consts[1] != 0);
    }
}
