/**
 * Moves one visual effect through two phases on each update call. While state is above 0 and below
 * consts[7], it falls under a gravity-like pull while its horizontal speed is nudged back toward a
 * small band. When its vertical velocity reaches consts[9], it switches state and aims at its
 * stored target. In every other state it homes on the first character in GameScreen.chars,
 * speeding up by one step each update, and removes itself from GameScreen.effects once inside that
 * character's box. cycleLengths, built in the static block, gives the count at which the angle
 * counter wraps.
 */
public final class HomingParticle
{
    private static int[] consts;
    private static int[] cycleLengths;
    
    private int angle;
    private int posX;
    private int posY;
    private int speed;
    private int velocityX;
    private int velocityY;
    private int targetX;
    private int targetY;
    private int state;
    
    static {
        (HomingParticle.consts = new int[10])[0] = "   ".length();
        HomingParticle.consts[1] = "   ".length() & ~"   ".length();
        HomingParticle.consts[2] = 0x2f ^ 0x37 ^ (0x62 ^ 0x70);
        HomingParticle.consts[3] = " ".length();
        HomingParticle.consts[4] = 0x71 ^ 0x74;
        HomingParticle.consts[5] = "  ".length();
        HomingParticle.consts[6] = 0x7f ^ 0x77 ^ "   ".length();
        HomingParticle.consts[7] = 0xa2 ^ 0xa6;
        HomingParticle.consts[8] = -"  ".length();
        HomingParticle.consts[9] = 0x35 ^ 0x63 ^ (0xc3 ^ 0x93);
        final int[] firstTable = new int[HomingParticle.consts[0]];
        firstTable[HomingParticle.consts[1]] = HomingParticle.consts[2];
        firstTable[HomingParticle.consts[3]] = HomingParticle.consts[4];
        firstTable[HomingParticle.consts[5]] = HomingParticle.consts[6];
        final int[] secondTable = new int[HomingParticle.consts[0]];
        secondTable[HomingParticle.consts[1]] = HomingParticle.consts[2];
        secondTable[HomingParticle.consts[3]] = HomingParticle.consts[4];
        secondTable[HomingParticle.consts[5]] = HomingParticle.consts[6];
        // Only cycleTable is kept; update reads its entry at consts[1] as the wrap length for
        // angle.
        final int[] cycleTable = new int[HomingParticle.consts[0]];
        cycleTable[HomingParticle.consts[1]] = HomingParticle.consts[7];
        cycleTable[HomingParticle.consts[3]] = HomingParticle.consts[3];
        cycleTable[HomingParticle.consts[5]] = HomingParticle.consts[7];
        HomingParticle.cycleLengths = cycleTable;
    }
    
    public final void update() {
        // The homing phase runs when state is zero or below, or at or above consts[7]; the falling
        // phase runs only strictly between.
        if (!isPositive(this.state) || !isLess(this.state, HomingParticle.consts[7])) {
            // fly towards the first character and disappear on contact
            final GameChar target = (GameChar)GameScreen.chars.elementAt(HomingParticle.consts[1]);
            this.targetX = target.x;
            // Aims at a point one character height above the character's y.
            this.targetY = target.y - target.height;
            this.posX += this.velocityX;
            this.posY += this.velocityY;
            // Speed grows by 1 each update, so the longer the chase the faster it gets; velocity
            // is re-aimed from the new position using sinScaled and cosScaled of the atan2 angle.
            this.speed += HomingParticle.consts[3];
            this.velocityX = Utils.sinScaled(Utils.atan2(this.targetX - this.posX, this.targetY - this.posY), this.speed);
            this.velocityY = Utils.cosScaled(Utils.atan2(this.targetX - this.posX, this.targetY - this.posY), this.speed);
            this.angle += HomingParticle.consts[3];
            if (isEqual(this.angle, HomingParticle.cycleLengths[HomingParticle.consts[1]])) {
                this.angle = HomingParticle.consts[1];
            }
            // The contact box reaches baseOffset either side of targetX and height either side of
            // targetY, with all bounds exclusive.
            if (isLess(this.posX, this.targetX + target.baseOffset) && isGreater(this.posX, this.targetX - target.baseOffset) && isLess(this.posY, this.targetY + target.height) && isGreater(this.posY, this.targetY - target.height)) {
                GameScreen.effects.removeElement(this);
            }
        }
        else {
            this.posX += this.velocityX;
            this.posY += this.velocityY;
            // Vertical velocity grows by 2 each update, like gravity.
            this.velocityY += HomingParticle.consts[5];
            // Horizontal velocity moves one step toward the range -2 to 2, e.g. -5 becomes -4 and
            // 4 becomes 3, while values inside the range stay as they are.
            if (isLess(this.velocityX, HomingParticle.consts[8])) {
                this.velocityX += HomingParticle.consts[3];
            }
            if (isGreater(this.velocityX, HomingParticle.consts[5])) {
                this.velocityX -= HomingParticle.consts[3];
            }
            // The fall ends only when vertical velocity equals consts[9] exactly. State 2 is set
            // to consts[1] and any other state to consts[7], which lies outside the falling range;
            // speed restarts at consts[6], aimed at the stored target.
            if (isEqual(this.velocityY, HomingParticle.consts[9])) {
                if (isEqual(this.state, HomingParticle.consts[5])) {
                    this.state = HomingParticle.consts[1];
                }
                else {
                    this.state = HomingParticle.consts[7];
                }
                this.speed = HomingParticle.consts[6];
                this.velocityX = Utils.sinScaled(Utils.atan2(this.targetX - this.posX, this.targetY - this.posY), this.speed);
                this.velocityY = Utils.cosScaled(Utils.atan2(this.targetX - this.posX, this.targetY - this.posY), this.speed);
            }
        }
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
}
