/**
 * Animated sprite of one of several types; each type draws its frames
 * from its own image strip.
 */
public final class TrailParticle {

    /** Current animation frame index */
    public int frame;

    /** Drawing position */
    private int originX;
    private int originY;

    /** Tick counter for types that advance every second tick */
    private int counter;

    /** Sprite type, selects image and timing */
    private int type;

    private static int[] constants;

    /**
     * frame and counter start at 0. The type is stored unchecked, and types above 5 neither
     * animate nor draw.
     */
    public TrailParticle(int originX, int originY, int type) {
        this.frame = constants[0];
        this.counter = constants[0];
        this.originX = originX;
        this.originY = originY;
        this.type = type;
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 20;
        constants[7] = 33;
        constants[8] = 15;
        constants[9] = 14;
        constants[10] = 8;
    }

    static {
        initConstants();
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    // Advances the animation frame based on the current type's timing rules
    public final void tick() {
        // Type 1 advances one frame every second tick
        if (isEqual(this.type, constants[1])) {
            // counter starts at 0, so the first frame step comes on the second tick.
            ++this.counter;
            if (isZero(this.counter % constants[2])) {
                ++this.frame;
            }
            return;
        }

        // Type 0 advances one frame every tick
        if (isZero(this.type)) {
            // frame is never wrapped here and keeps growing for as long as the sprite ticks.
            ++this.frame;
            return;
        }

        // Types 2 to 5 advance one frame every second tick, others stay still
        if (isNotEqual(this.type, constants[2]) && isNotEqual(this.type, constants[3]) && isNotEqual(this.type, constants[4]) && !isEqual(this.type, constants[5])) {
            return;
        }

        ++this.counter;
        if (isZero(this.counter % constants[2])) {
            ++this.frame;
        }
    }

    // Renders the sprite depending on its type and current frame
    public final void draw(final ScaledGraphics graphics) {
        if (isZero(this.type)) {
            // The third argument steps by one frame size per frame; for type 0 that is 3, so frame
            // 4 starts at 12. Types 0 and 1 draw at the origin without shifting it.
            graphics.drawRegion(GameCanvas.tinyEffectImage, constants[0], this.frame * constants[3], constants[3], constants[3], constants[0], this.originX, this.originY, constants[0]);
            return;
        }
        if (isEqual(this.type, constants[1])) {
            // For type 1, frame 2 starts at 40 in a 20 by 20 region, and the last argument is 33.
            graphics.drawRegion(GameCanvas.largeEffectImage, constants[0], this.frame * constants[6], constants[6], constants[6], constants[0], this.originX, this.originY, constants[7]);
            return;
        }
        if (isEqual(this.type, constants[2])) {
            // This steps by 15 while the region is 14 by 15. Types 2 to 5 shift the origin by 20
            // and 4.
            graphics.drawRegion(GameCanvas.tallEffectImage, constants[0], this.frame * constants[8], constants[9], constants[8], constants[0], this.originX + constants[6], this.originY + constants[4], constants[6]);
            return;
        }
        if (isEqual(this.type, constants[3])) {
            // frame << 3 equals frame * 8, which matches the 8 by 8 region. Type 4 uses the same
            // layout on a different image.
            graphics.drawRegion(GameCanvas.smallEffectImage, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.originX + constants[6], this.originY + constants[4], constants[6]);
            return;
        }
        if (isEqual(this.type, constants[4])) {
            graphics.drawRegion(GameCanvas.otherSmallEffectImage, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.originX + constants[6], this.originY + constants[4], constants[6]);
            return;
        }
        if (isEqual(this.type, constants[5])) {
            // This steps by 14. Any other type falls through and draws nothing.
            graphics.drawRegion(GameCanvas.mediumEffectImage, constants[0], this.frame * constants[9], constants[9], constants[9], constants[0], this.originX + constants[6], this.originY + constants[4], constants[6]);
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    
    
}
