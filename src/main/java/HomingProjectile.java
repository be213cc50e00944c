/*
 * Moves a projectile toward either a GameChar or a Level position, turning its heading 15 at a
 * time. On arrival or after 60 ticks of age it either calls takeHit on the character or sets the
 * level's reached flag, and then removes itself from Effect.effects. spawn builds an instance and
 * appends it to that list, update steers and moves it, and draw paints it. Shots whose targeted
 * flag is false pick a sprite row and transform from three static tables built out of constants.
 * The static stage, children trail list and drawTransform are shared by every instance, and the
 * last eight-argument spawn sets stage for all of them.
 */
import java.util.Vector;

public final class HomingProjectile extends Effect {
    /**
     * Destination in level-following mode; update aims at its x and y and sets its reached flag on
     * arrival.
     */
    private Level level;
    /**
     * damage, bonus, targeted and behavior are handed unchanged to GameChar.takeHit when the
     * projectile arrives or expires.
     */
    private int damage;
    private int bonus;
    /**
     * Chooses the drawing path: false draws the rotated sprite and trail, true plays a behavior
     * animation. In the constructor it also decides how the first heading is set.
     */
    private boolean targeted;
    private int posX;
    private int posY;
    /**
     * Compared with the bearing from Utils.atan2 using the thresholds 15, 90, 180 and -180, and
     * kept in range by Utils.normalizeDegrees after each turn.
     */
    private int heading;
    /**
     * Starts at 1 in both constructors. The targeted constructor multiplies it by 90, so the first
     * heading is 90, and then advances it to 2.
     */
    private int timer;
    /**
     * Each component is speed times Utils.sin or Utils.cos of the heading, shifted right by 10.
     */
    private int velocityX;
    private int velocityY;
    private boolean visible;
    private int behavior;
    /**
     * Counts update ticks. With a target set it is raised both in the steering block and in the
     * follow branch, so it climbs by 2 per tick; any value above 60 ends the flight.
     */
    private int age;
    /**
     * Trail particles shared by all instances: every update ticks the whole list and every
     * untargeted draw paints it.
     */
    private static Vector children;
    /**
     * Every numeric literal of the class is read from here by index, so changing one entry changes
     * every use of that index.
     */
    private static int[] constants;
    /**
     * Sprite row per segment. Only indices 0 to 15 are read, because update keeps segment below
     * 16. Assigned entries are 1 or 2 and the rest stay 0; for example segment 6 gives row 2,
     * segment 1 gives 1 and segment 4 gives 0.
     */
    private static byte[] segmentRows;
    /**
     * Static, so each eight-argument spawn overwrites it for every live projectile. update and
     * draw both branch on it in the bands above 100, 51 to 100, 31 to 50 and 1 to 30. At 0 or less
     * a projectile adds no trail particle and, if untargeted, draws no sprite.
     */
    private static int stage;
    /**
     * Transform per segment: segment 4 gives 6, segment 15 gives 1, and segments 0 to 2 keep the
     * default 0.
     */
    private static int[] segmentTransforms;
    /**
     * Ascending boundaries: 0 at index 0, then 15, 37, 52 and so on up to 345 at index 16 and 370
     * at index 17. Segment j covers the range from entry j to entry j+1.
     */
    private static int[] segmentAngles;
    /**
     * Static, so the last projectile to pick a segment sets the transform used by every later
     * untargeted draw; it starts at 0.
     */
    private static int drawTransform;
    /**
     * Index into segmentRows and segmentTransforms; update only ever stores a value from 0 to 15.
     */
    private int segment;
    /**
     * Sprite row used when stage is above 100; draw multiplies it by 23 to get the source offset.
     */
    private int frameOffset;
    /**
     * Starts at 256 and grows by 1024 on each steering tick while below 8192, so it runs 256, 1280
     * and so on to 7424, then 8448, and stays there. 8448 still fits in a short.
     */
    private short speed = (short)HomingProjectile.constants[40];
    /**
     * Character being chased; update reads its x, y, height and mode and calls takeHit on arrival.
     */
    private GameChar target;
    /**
     * 0 chases target and 1 chases level. Any other value leaves dx and dy at 0 in update.
     */
    private int followMode;

    static {
        // Must run first: every later line of this block, and the speed field initializer, indexes
        // constants.
        HomingProjectile.initConstants();
        HomingProjectile.children = new Vector<>();
        // constants[0] evaluates to 0, so the shared transform starts at 0.
        HomingProjectile.drawTransform = HomingProjectile.constants[0];
        // Sprite row for each direction segment
        final byte[] rows = new byte[HomingProjectile.constants[1]];
        // The array has 25 slots, and each assignment writes 1 or 2 at one index, for example
        // rows[5] = 1 and rows[6] = 2.
        rows[HomingProjectile.constants[2]] = (byte)HomingProjectile.constants[2];
        rows[HomingProjectile.constants[3]] = (byte)HomingProjectile.constants[3];
        rows[HomingProjectile.constants[4]] = (byte)HomingProjectile.constants[2];
        rows[HomingProjectile.constants[5]] = (byte)HomingProjectile.constants[2];
        rows[HomingProjectile.constants[6]] = (byte)HomingProjectile.constants[3];
        rows[HomingProjectile.constants[7]] = (byte)HomingProjectile.constants[2];
        rows[HomingProjectile.constants[8]] = (byte)HomingProjectile.constants[2];
        rows[HomingProjectile.constants[9]] = (byte)HomingProjectile.constants[3];
        rows[HomingProjectile.constants[10]] = (byte)HomingProjectile.constants[2];
        rows[HomingProjectile.constants[11]] = (byte)HomingProjectile.constants[2];
        rows[HomingProjectile.constants[12]] = (byte)HomingProjectile.constants[3];
        rows[HomingProjectile.constants[13]] = (byte)HomingProjectile.constants[2];
        rows[HomingProjectile.constants[14]] = (byte)HomingProjectile.constants[2];
        rows[HomingProjectile.constants[15]] = (byte)HomingProjectile.constants[3];
        rows[HomingProjectile.constants[16]] = (byte)HomingProjectile.constants[2];
        rows[HomingProjectile.constants[17]] = (byte)HomingProjectile.constants[2];
        rows[HomingProjectile.constants[18]] = (byte)HomingProjectile.constants[3];
        rows[HomingProjectile.constants[19]] = (byte)HomingProjectile.constants[2];
        HomingProjectile.segmentRows = rows;
        // Draw transform for each direction segment
        final int[] transforms = new int[HomingProjectile.constants[20]];
        // 16 slots, one per segment index; indices 0, 1 and 2 are never assigned and keep 0.
        transforms[HomingProjectile.constants[4]] = HomingProjectile.constants[7];
        transforms[HomingProjectile.constants[21]] = HomingProjectile.constants[6];
        transforms[HomingProjectile.constants[5]] = HomingProjectile.constants[6];
        transforms[HomingProjectile.constants[6]] = HomingProjectile.constants[6];
        transforms[HomingProjectile.constants[7]] = HomingProjectile.constants[3];
        transforms[HomingProjectile.constants[22]] = HomingProjectile.constants[3];
        transforms[HomingProjectile.constants[8]] = HomingProjectile.constants[4];
        transforms[HomingProjectile.constants[9]] = HomingProjectile.constants[4];
        transforms[HomingProjectile.constants[10]] = HomingProjectile.constants[21];
        transforms[HomingProjectile.constants[23]] = HomingProjectile.constants[5];
        transforms[HomingProjectile.constants[11]] = HomingProjectile.constants[5];
        transforms[HomingProjectile.constants[12]] = HomingProjectile.constants[5];
        transforms[HomingProjectile.constants[13]] = HomingProjectile.constants[2];
        HomingProjectile.segmentTransforms = transforms;
        // Angle boundaries of the direction segments
        final int[] angles = new int[HomingProjectile.constants[15]];
        // 18 slots. Index 0 keeps its default 0, so the first range starts at 0, and the last
        // boundary 370 lets the range from 345 catch the largest angles.
        angles[HomingProjectile.constants[2]] = HomingProjectile.constants[13];
        angles[HomingProjectile.constants[3]] = HomingProjectile.constants[24];
        angles[HomingProjectile.constants[4]] = HomingProjectile.constants[25];
        angles[HomingProjectile.constants[21]] = HomingProjectile.constants[26];
        angles[HomingProjectile.constants[5]] = HomingProjectile.constants[27];
        angles[HomingProjectile.constants[6]] = HomingProjectile.constants[28];
        angles[HomingProjectile.constants[7]] = HomingProjectile.constants[29];
        angles[HomingProjectile.constants[22]] = HomingProjectile.constants[30];
        angles[HomingProjectile.constants[8]] = HomingProjectile.constants[31];
        angles[HomingProjectile.constants[9]] = HomingProjectile.constants[32];
        angles[HomingProjectile.constants[10]] = HomingProjectile.constants[33];
        angles[HomingProjectile.constants[23]] = HomingProjectile.constants[34];
        angles[HomingProjectile.constants[11]] = HomingProjectile.constants[35];
        angles[HomingProjectile.constants[12]] = HomingProjectile.constants[36];
        angles[HomingProjectile.constants[13]] = HomingProjectile.constants[37];
        angles[HomingProjectile.constants[20]] = HomingProjectile.constants[38];
        angles[HomingProjectile.constants[14]] = HomingProjectile.constants[39];
        HomingProjectile.segmentAngles = angles;
    }

    /**
     * Stores the heading and recomputes both velocity components from the current speed. Each
     * product is shifted right by 10, which divides by 1024 and rounds toward negative infinity.
     */
    private void setHeading(final int heading) {
        this.heading = heading;
        this.velocityX = this.speed * Utils.sin(heading) >> HomingProjectile.constants[9];
        this.velocityY = this.speed * Utils.cos(heading) >> HomingProjectile.constants[9];
    }

    /**
     * Writes stage to the static field before constructing, so the new projectile and all existing
     * ones use it from then on, and then appends the instance to Effect.effects.
     */
    public static void spawn(final int posX, final int posY, final boolean targeted, final short stage, final int behavior, final int damage, final int bonus, final GameChar target) {
        HomingProjectile.stage = stage;
        Effect.effects.addElement(new HomingProjectile(posX, posY, targeted, stage, behavior, damage, bonus, target));
    }

    /**
     * Level-following variant; it leaves the static stage unchanged.
     */
    public static void spawn(final int posX, final int posY, final Level level) {
        Effect.effects.addElement(new HomingProjectile(posX, posY, level));
    }

    /**
     * On each tick it adds a trail particle by stage, then steers and moves toward the character
     * if one is set. It then runs the follow branch, which may end the flight, takes a second step
     * and ticks the shared trail.
     */
    @Override
    public final void update() {
        // Trail type by stage: above 100 gives 2, 51 to 100 gives 5, 31 to 50 gives 4, and 1 to 30
        // gives 3. Each tick adds one particle at the position before any movement.
        if (isGreater(HomingProjectile.stage, HomingProjectile.constants[45])) {
            HomingProjectile.children.addElement(new TrailParticle(this.posX, this.posY, HomingProjectile.constants[3]));
        }
        else if (isGreater(HomingProjectile.stage, HomingProjectile.constants[46]) && isLessOrEqual(HomingProjectile.stage, HomingProjectile.constants[45])) {
            HomingProjectile.children.addElement(new TrailParticle(this.posX, this.posY, HomingProjectile.constants[5]));
        }
        else if (isGreater(HomingProjectile.stage, HomingProjectile.constants[47]) && isLessOrEqual(HomingProjectile.stage, HomingProjectile.constants[46])) {
            HomingProjectile.children.addElement(new TrailParticle(this.posX, this.posY, HomingProjectile.constants[21]));
        }
        else if (isPositive(HomingProjectile.stage) && isLessOrEqual(HomingProjectile.stage, HomingProjectile.constants[47])) {
            HomingProjectile.children.addElement(new TrailParticle(this.posX, this.posY, HomingProjectile.constants[4]));
        }
        if (isNotNull(this.target)) {
            // Aims at the target's vertical middle, its y minus half its height; y 200 and height
            // 40 give 160.
            int dx = this.target.x - this.posX;
            int dy = this.target.y - (this.target.height >> HomingProjectile.constants[2]) - this.posY;
            this.age += HomingProjectile.constants[2];
            // Still far from the target and not expired: steer and accelerate
            if ((!isLess(Utils.abs(dx), HomingProjectile.constants[20]) || isGreaterOrEqual(Utils.abs(dy), HomingProjectile.constants[20])) && isLessOrEqual(this.age, HomingProjectile.constants[48])) {
                final int atan2;
                // Turns only when the bearing is within 90 of the heading or the squared distance
                // exceeds 4096 (64 units). A close target behind the projectile leaves the heading
                // as it is.
                if (!isGreaterOrEqual(Math.abs((atan2 = Utils.atan2(dx, dy)) - this.heading), HomingProjectile.constants[41]) || isGreater(dx * dx + dy * dy, HomingProjectile.constants[49])) {
                    // Within 15 the heading snaps to the bearing; otherwise it turns 15 the short
                    // way round. Heading 300 and bearing 10 give -290, below -180, so it turns +15
                    // to 315. Heading 10 and bearing 300 give 290, so it turns -15.
                    if (isLess(Math.abs(atan2 - this.heading), HomingProjectile.constants[13])) {
                        this.heading = atan2;
                    }
                    else if ((isNonNegative(atan2 - this.heading) && !isGreaterOrEqual(atan2 - this.heading, HomingProjectile.constants[44])) || !isGreaterOrEqual(atan2 - this.heading, HomingProjectile.constants[50])) {
                        this.heading = Utils.normalizeDegrees(this.heading + HomingProjectile.constants[13]);
                    }
                    else {
                        this.heading = Utils.normalizeDegrees(this.heading - HomingProjectile.constants[13]);
                    }
                }
                if (isLess(this.speed, HomingProjectile.constants[51])) {
                    this.speed += HomingProjectile.constants[52];
                }
                // Recomputed because heading and speed just changed; the follow branch below does
                // not recompute velocity and reuses these values.
                this.velocityX = this.speed * Utils.sin(this.heading) >> HomingProjectile.constants[9];
                this.velocityY = this.speed * Utils.cos(this.heading) >> HomingProjectile.constants[9];
                // The shift applies to the sum, so the step is (dx + velocityX) >> 10. For
                // example, dx 4096 and velocityX 1024 give a step of 5.
                final int stepX = dx + this.velocityX >> HomingProjectile.constants[9];
                this.posX += stepX;
                final int stepY = dy + this.velocityY >> HomingProjectile.constants[9];
                this.posY += stepY;
                // Direction of the step just taken, with y negated, used only to choose the sprite
                // segment.
                final int travelAngle = Utils.atan2(stepX, -stepY);
                // Pick the sprite segment whose angle range contains the travel direction
                int found = HomingProjectile.constants[0];
                // Scans 17 ranges. travelAngle 100 lies between 75 and 105 at j = 4, giving row 0
                // and transform 6. 350 falls in the range at j = 16, which maps to 0. An angle
                // below 0 matches nothing and leaves segment 0.
                for (int j = 0; isLess(j, HomingProjectile.segmentAngles.length - HomingProjectile.constants[2]); ++j) {
                    if (isGreaterOrEqual(travelAngle, HomingProjectile.segmentAngles[j]) && isLessOrEqual(travelAngle, HomingProjectile.segmentAngles[j + HomingProjectile.constants[2]])) {
                        if (isGreaterOrEqual(j, HomingProjectile.constants[20])) {
                            found = HomingProjectile.constants[0];
                        }
                        else {
                            found = j;
                        }
                        break;
                    }
                }
                this.segment = found;
                this.frameOffset = HomingProjectile.segmentRows[this.segment];
                HomingProjectile.drawTransform = HomingProjectile.segmentTransforms[this.segment];
            }
        }
        // Starting at 0 means a followMode other than 0 or 1 steers toward atan2(0, 0) and steps
        // by velocity alone.
        int dx = HomingProjectile.constants[0];
        int dy = HomingProjectile.constants[0];
        if (isNonZero(this.followMode)) {
            if (isEqual(this.followMode, HomingProjectile.constants[2])) {
                // Aims 10 above the level position.
                dx = this.level.x - this.posX;
                dy = this.level.y - HomingProjectile.constants[9] - this.posY;
                this.age += HomingProjectile.constants[2];
                // Arrival means both |dx| and |dy| are below 16, and an age above 60 also ends the
                // flight. reached becomes true because constants[2] is 1, and the early return
                // skips the trail tick for this call.
                if ((isLess(Utils.abs(dx), HomingProjectile.constants[20]) && !isGreaterOrEqual(Utils.abs(dy), HomingProjectile.constants[20])) || isGreater(this.age, HomingProjectile.constants[48])) {
                    this.level.reached = (HomingProjectile.constants[2] != 0);
                    Effect.effects.removeElement(this);
                    return;
                }
            }
        }
        else {
            // Aims 10 above target.y, unlike the half-height point used for steering above.
            dx = this.target.x - this.posX;
            dy = this.target.y - HomingProjectile.constants[9] - this.posY;
            // Second increment this tick, so a character-chasing shot reaches age 62 and hits on
            // its 31st tick at the latest.
            this.age += HomingProjectile.constants[2];
            // When target.mode is 5 or 14, the projectile also closes half the remaining distance
            // each tick. Integer division rounds toward zero, so 7 becomes 3.
            if (!notEqual(this.target.mode, HomingProjectile.constants[5]) || isEqual(this.target.mode, HomingProjectile.constants[12])) {
                this.posX += (this.target.x - this.posX) / HomingProjectile.constants[3];
                this.posY += (this.target.y - this.posY) / HomingProjectile.constants[3];
            }
            // Arrival and expiry both call takeHit with the stored values, then remove the effect.
            if ((isLess(Utils.abs(dx), HomingProjectile.constants[20]) && !isGreaterOrEqual(Utils.abs(dy), HomingProjectile.constants[20])) || isGreater(this.age, HomingProjectile.constants[48])) {
                this.target.takeHit(this.damage, this.bonus, this.targeted, this.behavior);
                Effect.effects.removeElement(this);
                return;
            }
        }
        final int bearing;
        // Same turning rule as the steering block, applied to this branch's bearing. In level mode
        // only the constructor ever sets velocity, so these turns do not change the step.
        if (!isGreaterOrEqual(Math.abs((bearing = Utils.atan2(dx, dy)) - this.heading), HomingProjectile.constants[41]) || isGreater(dx * dx + dy * dy, HomingProjectile.constants[49])) {
            if (isLess(Math.abs(bearing - this.heading), HomingProjectile.constants[13])) {
                this.heading = bearing;
            }
            else if ((isNonNegative(bearing - this.heading) && !isGreaterOrEqual(bearing - this.heading, HomingProjectile.constants[44])) || !isGreaterOrEqual(bearing - this.heading, HomingProjectile.constants[50])) {
                this.heading = Utils.normalizeDegrees(this.heading + HomingProjectile.constants[13]);
            }
            else {
                this.heading = Utils.normalizeDegrees(this.heading - HomingProjectile.constants[13]);
            }
        }
        // Second step of the tick, using the same (dx + velocity) >> 10 formula with this branch's
        // dx and dy.
        final int stepX = dx + this.velocityX >> HomingProjectile.constants[9];
        this.posX += stepX;
        final int stepY = dy + this.velocityY >> HomingProjectile.constants[9];
        this.posY += stepY;
        // Ticks the shared trail and removes any particle whose frame passes 3. Because every
        // projectile runs this loop, two live projectiles tick each particle twice per round of
        // updates.
        int k = HomingProjectile.constants[0];
        while (isLess(k, HomingProjectile.children.size())) {
            final TrailParticle particle;
            (particle = (TrailParticle)HomingProjectile.children.elementAt(k)).tick();
            if (isGreater(particle.frame, HomingProjectile.constants[4])) {
                HomingProjectile.children.removeElementAt(k);
                // the next particle has moved into this slot
                --k;
            }
            ++k;
        }
    }

    private static boolean isLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }

    // Numeric constants shared by the whole class
    private static void initConstants() {
        (HomingProjectile.constants = new int[72])[0] = (0x20 ^ 0x27) & ~(0x19 ^ 0x3e);
        HomingProjectile.constants[1] = 25;
        HomingProjectile.constants[2] = 1;
        HomingProjectile.constants[3] = 2;
        HomingProjectile.constants[4] = 3;
        HomingProjectile.constants[5] = 5;
        HomingProjectile.constants[6] = 6;
        HomingProjectile.constants[7] = 7;
        HomingProjectile.constants[8] = 9;
        HomingProjectile.constants[9] = 10;
        HomingProjectile.constants[10] = (0x1 ^ 0xA);
        HomingProjectile.constants[11] = 13;
        HomingProjectile.constants[12] = 14;
        HomingProjectile.constants[13] = (0x12 ^ 0x1D);
        HomingProjectile.constants[14] = 17;
        HomingProjectile.constants[15] = 18;
        HomingProjectile.constants[16] = 19;
        HomingProjectile.constants[17] = 21;
        HomingProjectile.constants[18] = 22;
        HomingProjectile.constants[19] = 23;
        HomingProjectile.constants[20] = 16;
        HomingProjectile.constants[21] = 4;
        HomingProjectile.constants[22] = 8;
        HomingProjectile.constants[23] = 12;
        HomingProjectile.constants[24] = 37;
        HomingProjectile.constants[25] = 52;
        HomingProjectile.constants[26] = 75;
        HomingProjectile.constants[27] = 105;
        HomingProjectile.constants[28] = 127;
        HomingProjectile.constants[29] = 142;
        HomingProjectile.constants[30] = 165;
        HomingProjectile.constants[31] = 195;
        HomingProjectile.constants[32] = 217;
        HomingProjectile.constants[33] = 232;
        HomingProjectile.constants[34] = 255;
        HomingProjectile.constants[35] = 285;
        HomingProjectile.constants[36] = 307;
        HomingProjectile.constants[37] = 322;
        HomingProjectile.constants[38] = 345;
        HomingProjectile.constants[39] = 370;
        HomingProjectile.constants[40] = 256;
        HomingProjectile.constants[41] = 90;
        HomingProjectile.constants[42] = 240;
        HomingProjectile.constants[43] = 300;
        HomingProjectile.constants[44] = 180;
        HomingProjectile.constants[45] = 100;
        HomingProjectile.constants[46] = 50;
        HomingProjectile.constants[47] = 30;
        HomingProjectile.constants[48] = 60;
        // 4096 is 64 squared, the distance beyond which steering ignores the 90 limit.
        HomingProjectile.constants[49] = 4096;
        HomingProjectile.constants[50] = -180;
        HomingProjectile.constants[51] = 8192;
        HomingProjectile.constants[52] = 1024;
        HomingProjectile.constants[53] = 114;
        HomingProjectile.constants[54] = 1299;
        HomingProjectile.constants[55] = 1307;
        HomingProjectile.constants[56] = 115;
        HomingProjectile.constants[57] = 20;
        HomingProjectile.constants[58] = 1379;
        HomingProjectile.constants[59] = 1380;
        HomingProjectile.constants[60] = 1382;
        HomingProjectile.constants[61] = 116;
        HomingProjectile.constants[62] = 1399;
        HomingProjectile.constants[63] = 1400;
        HomingProjectile.constants[64] = 1401;
        HomingProjectile.constants[65] = 1402;
        HomingProjectile.constants[66] = 139;
        HomingProjectile.constants[67] = 1459;
        HomingProjectile.constants[68] = 1461;
        HomingProjectile.constants[69] = 144;
        HomingProjectile.constants[70] = 163;
        HomingProjectile.constants[71] = 31;
    }

    /**
     * Sets followMode 0, so update chases target. When targeted is false, target.x is also read
     * here.
     */
    private HomingProjectile(final int posX, final int posY, final boolean targeted, final short stage, final int behavior, final int damage, final int bonus, final GameChar target) {
        // visible starts false, since constants[0] is 0.
        this.visible = (HomingProjectile.constants[0] != 0);
        this.timer = HomingProjectile.constants[2];
        this.frameOffset = HomingProjectile.constants[0];
        this.followMode = HomingProjectile.constants[0];
        this.posX = posX;
        this.posY = posY;
        this.targeted = targeted;
        this.behavior = behavior;
        this.damage = damage;
        this.bonus = bonus;
        this.target = target;
        // Targeted: timer is 1 here, so the heading is 90 and timer becomes 2. Untargeted: the
        // heading is 240 when starting right of target.x, otherwise 300.
        if (isNonZero(targeted ? 1 : 0)) {
            this.setHeading(this.timer * HomingProjectile.constants[41]);
            this.timer += HomingProjectile.constants[2];
            if (isGreater(this.timer, HomingProjectile.constants[4])) {
                this.timer = HomingProjectile.constants[2];
            }
        }
        else {
            if (isGreater(posX, target.x)) {
                this.setHeading(HomingProjectile.constants[42]);
            }
            else {
                this.setHeading(HomingProjectile.constants[43]);
            }
        }
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isGreaterOrEqual(final int p0, final int p1) {
        return p0 >= p1;
    }

    // Untargeted shots draw the rotated sprite and trail; targeted ones play a behaviour animation
    @Override
    public final void draw(final ScaledGraphics renderer) {
        if (!isNonZero(this.targeted ? 1 : 0)) {
            // Size by stage. Above 100 it passes 31 and 23 with a source offset of frameOffset
            // times 23, from 51 to 100 it passes 14 and 14, and from 1 to 50 it passes 8 and 8. At
            // 0 or less no sprite is drawn but the trail still is.
            if (isGreater(HomingProjectile.stage, HomingProjectile.constants[45])) {
                renderer.drawRegion(Assets.projectile, HomingProjectile.constants[0], this.frameOffset * HomingProjectile.constants[19], HomingProjectile.constants[71], HomingProjectile.constants[19], HomingProjectile.drawTransform, this.posX, this.posY, HomingProjectile.constants[0]);
            }
            else if (isGreater(HomingProjectile.stage, HomingProjectile.constants[46]) && isLessOrEqual(HomingProjectile.stage, HomingProjectile.constants[45])) {
                renderer.drawRegion(Assets.projectile, HomingProjectile.constants[0], HomingProjectile.constants[0], HomingProjectile.constants[12], HomingProjectile.constants[12], HomingProjectile.drawTransform, this.posX, this.posY, HomingProjectile.constants[0]);
            }
            else if (isGreater(HomingProjectile.stage, HomingProjectile.constants[47]) && isLessOrEqual(HomingProjectile.stage, HomingProjectile.constants[46])) {
                renderer.drawRegion(Assets.projectile, HomingProjectile.constants[0], HomingProjectile.constants[0], HomingProjectile.constants[22], HomingProjectile.constants[22], HomingProjectile.drawTransform, this.posX, this.posY, HomingProjectile.constants[0]);
            }
            else if (isPositive(HomingProjectile.stage) && isLessOrEqual(HomingProjectile.stage, HomingProjectile.constants[47])) {
                renderer.drawRegion(Assets.projectile, HomingProjectile.constants[0], HomingProjectile.constants[0], HomingProjectile.constants[22], HomingProjectile.constants[22], HomingProjectile.drawTransform, this.posX, this.posY, HomingProjectile.constants[0]);
            }
            // Trail drawn after the sprite; null entries are skipped.
            for (int i = HomingProjectile.constants[0]; isLess(i, HomingProjectile.children.size()); ++i) {
                final TrailParticle particle;
                if (isNotNull(particle = (TrailParticle)HomingProjectile.children.elementAt(i))) {
                    particle.draw(renderer);
                }
            }
            return;
        }
        // Targeted shots cycle effect ids by GameCanvas.frameCount. Behavior 114 uses a period of
        // 7, showing 1299 for phases 0 to 3 and 1307 for 4 to 6.
        final int period = HomingProjectile.constants[7];
        final int blink = GameCanvas.frameCount % period;
        if (isEqual(this.behavior, HomingProjectile.constants[53])) {
            if (isLess(blink, HomingProjectile.constants[21])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[54], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
            else {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[55], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
        }
        else if (isEqual(this.behavior, HomingProjectile.constants[56])) {
            // Behavior 115: period 20 in blocks of four, showing 1379, 1380, 1379 and 1382. Phases
            // 16 to 19 draw nothing, so the effect blinks.
            final int phase;
            if (isLess((phase = GameCanvas.frameCount % HomingProjectile.constants[57]), HomingProjectile.constants[21])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[58], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
            else if (isLess(phase, HomingProjectile.constants[22])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[59], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
            else if (isLess(phase, HomingProjectile.constants[23])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[58], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
            else if (isLess(phase, HomingProjectile.constants[20])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[60], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
        }
        else if (isEqual(this.behavior, HomingProjectile.constants[61])) {
            // Behavior 116: period 17 with ids 1399 to 1402 in blocks of four; only phase 16 draws
            // nothing.
            final int cycle = HomingProjectile.constants[14];
            int phase;
            if (isLess((phase = GameCanvas.frameCount % cycle), HomingProjectile.constants[21])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[62], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
            else if (isLess(phase, HomingProjectile.constants[22])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[63], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
            else if (isLess(phase, HomingProjectile.constants[23])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[64], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
            else if (isLess(phase, HomingProjectile.constants[20])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[65], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
        }
        else if (isEqual(this.behavior, HomingProjectile.constants[66])) {
            // Behavior 139: period 20 with 1459, 1380, 1461, 1382 and a blank for phases 16 to 19.
            final int phase;
            if (isLess((phase = GameCanvas.frameCount % HomingProjectile.constants[57]), HomingProjectile.constants[21])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[67], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
            else if (isLess(phase, HomingProjectile.constants[22])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[59], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
            else if (isLess(phase, HomingProjectile.constants[23])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[68], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
            else if (isLess(phase, HomingProjectile.constants[20])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[60], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
        }
        else if (!notEqual(this.behavior, HomingProjectile.constants[69]) || isEqual(this.behavior, HomingProjectile.constants[70])) {
            final int phase;
            if (isLess((phase = GameCanvas.frameCount % HomingProjectile.constants[57]), HomingProjectile.constants[21])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[67], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
            else if (isLess(phase, HomingProjectile.constants[22])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[59], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
            else if (isLess(phase, HomingProjectile.constants[23])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[68], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
            else if (isLess(phase, HomingProjectile.constants[20])) {
                EffectPainter.drawEffect(renderer, HomingProjectile.constants[60], this.posX, this.posY, HomingProjectile.constants[0], HomingProjectile.constants[4]);
            }
        }
    }

    /**
     * Sets followMode 1 and leaves target null, so the steering block in update never runs, and
     * the speed and velocity set here stay fixed.
     */
    private HomingProjectile(final int posX, final int posY, final Level level) {
        this.visible = (HomingProjectile.constants[0] != 0);
        this.timer = HomingProjectile.constants[2];
        this.frameOffset = HomingProjectile.constants[0];
        this.followMode = HomingProjectile.constants[2];
        this.posX = posX;
        this.posY = posY;
        this.level = level;
        // The 240 or 300 heading is overwritten below: the final heading is 180, with velocity
        // recomputed at speed 256.
        if (isGreater(posX, level.x)) {
            this.setHeading(HomingProjectile.constants[42]);
        }
        else {
            this.setHeading(HomingProjectile.constants[43]);
        }
        this.speed = (short)HomingProjectile.constants[40];
        this.heading = HomingProjectile.constants[44];
        this.velocityX = this.speed * Utils.sin(this.heading) >> HomingProjectile.constants[9];
        this.velocityY = this.speed * Utils.cos(this.heading) >> HomingProjectile.constants[9];
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean notEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }
}
