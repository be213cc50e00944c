/*
 * Simulates and draws one monster whose behaviour is an integer state machine that update() steps
 * once per tick. update lands a blow still pending outside state 3 and forces state 1 while hp is
 * not positive. It then runs the step for the current state: 1 a gravity arc with sideways drift,
 * 2 idle, 3 attack, 4 a short wait, 5 movement by the template's moveMode through handleStateFive,
 * 6 a drop to homeY, 7 a cooldown after a blow, and 8 and 9 fixed or table-driven frames. After
 * that step, updateMove follows any leader or targetActor. paintMob reads the same fields to draw
 * either one image per animIndex or, for active mobs, the parts of a FrameData, followed by the
 * focused health bar, rank label and status effects. All per-template data comes from
 * templates[templateId], and the static block, which must begin with initTable, builds the
 * constants array and three tick-driven frame tables before any Mob exists.
 */
import javax.microedition.lcdui.Image;

/**
 * width and spriteHeight double as cached sprite size, with zero meaning not yet measured.
 * facing2's sign decides which way parts are drawn.
 */
/**
 * A level monster that walks, chases or attacks around (homeX, homeY), driven by the animation
 * table selected by templateId.
 */
/**
 * 怪物实体：按当前状态逐帧更新位置、动画帧与攻击判定。
 */
public final class Mob extends Entity {

    /**
     * Every update indexes this table by templateId. An out-of-range templateId throws, which
     * updateMovement swallows and updateAction does not.
     */
    /**
     * This table is indexed by templateId with no bounds check. An out-of-range templateId throws,
     * and the catch at the end of update() absorbs it.
     */
    public static SpriteData[] templates;
    /**
     * Scratch slot while the static block builds the first two tables, after which it keeps the
     * third one. specialFrame reads it at templateId minus constants[55]. Rows that were never
     * assigned stay null, and specialFrame then falls back to constants[1] through its catch.
     */
    private static byte[][] lookupTable;
    /**
     * Shared by every mob. Each constructor overwrites it with a new
     * Utils.randomInRange(constants[61], constants[62]) draw, so the most recently built Mob sets
     * the extra delay that every idle mob in state 2 waits after its own lastTickTime before it
     * moves again.
     */
    private static long cycleOffsetMillis;
    /**
     * Holds only the MapEffect of the most recently built Mob whose templateId is constants[59].
     * Earlier effects stay reachable only through the markers list.
     */
    private static MapEffect marker;
    /**
     * Created once in the static block. The constructor appends one MapEffect per Mob built with
     * templateId constants[59], so the list grows with every such construction.
     */
    public static ObjectList markers;
    /**
     * Every index from 0 through 53 is read while the class initializes, so the array needs at
     * least 54 entries by the time initTable returns. A shorter array makes the static block
     * throw, which fails class initialization with ExceptionInInitializerError. Any later use of
     * Mob then fails with NoClassDefFoundError.
     */
    private static int[] constants;
    /**
     * When non-null, state 1 reads its vehicle's speed to decide how drift changes. When null,
     * state 1 uses the vehicle of GameChar.getMyChar() instead, and with neither vehicle drift is
     * left unchanged.
     */
    public static GameChar sharedBuffer;
    /**
     * First table built in the static block. lookupFrame picks its row at templateId minus
     * constants[55] and wraps the tick over that row's length, giving the frames of inactive
     * walkers and flyers at or above constants[55].
     */
    private static byte[][] frameTable;
    /**
     * Second table built in the static block. spawnFrame reads it with no try block, so a missing
     * or empty row throws into update's outer catch rather than falling back.
     */
    private static byte[][] frameData;
    /**
     * When set, handleStateFive leaves the mob on frame constants[1] without moving. Attack
     * approach and return steps also skip their position changes, and paintMob draws effect
     * constants[161] at the mob's feet. State 1 clears it on every tick.
     */
    public boolean blocked;
    /**
     * Set by startTimer. While true, handleStateFive forces state 1 on every call, and
     * handleStateSeven starts the state-1 arc instead of letting the mob walk on.
     */
    public boolean dying = "".length() != 0;
    /**
     * Receives the constructor's life argument cast to short, so a life outside the short range
     * wraps around when stored.
     */
    public short frameTick;
    /**
     * Index into GameChar.floatOffsets for the bobbing offset, with constants[54] (-1) meaning no
     * offset. The constructor starts it there, paintMob steps it only for four templateIds, and
     * vertical movement in handleStateFive puts it back to -1.
     */
    private byte animFrame;
    /**
     * Set by setMoveParams, and separate from the template's attackType that getType() returns.
     * With zero, effects are spawned through Effects.spawnFlipped. With constants[4] they go
     * through EffectSpawner.spawn, and only when effectType is above -1.
     */
    private byte attackType;
    /**
     * In the linked and special attacks it is copied from animId and names the attackFrames row.
     * In the built-in attack of state 3 it picks the aim point: zero aims at target, constants[4]
     * at cursorRef, and any other value at (constants[1], constants[1]).
     */
    private int animSet;
    /**
     * Chaser heading flag that persists between ticks. handleStateFive clears it while
     * chaseTarget's mode is neither constants[4] nor constants[7], and sets it only when posX has
     * drifted range or more to the left of homeX.
     */
    private boolean headRight;
    /**
     * While this is not positive, update forces state 1 on every tick unless mobId is -1. Together
     * with hidden it also removes the mob from GameScreen.mobs. The off-map reset in state 1
     * refills it from getType().maxHealth.
     */
    public int currentHp;
    public int width;
    public int spriteHeight;
    /**
     * True from construction and from initialize until the blow is resolved. update lands it
     * through target.takeHit as soon as state is not 3, so an attack whose animation finishes
     * without striking still deals its damage when the mob walks back to state 2.
     */
    public boolean hitPending;
    /**
     * Stops movement in the same places as canJump and blocked. paintMob cycles three effects
     * above the sprite by frameCount while it is set, and state 1 clears it.
     */
    public boolean active3;
    /**
     * Shows effect constants[158] above the mob. The marker sits higher when a rank label or the
     * focused health bar is also drawn.
     */
    public boolean flagR;
    /**
     * Key searched by find. Remainders such as mobId % 2 vary speed and timers so mobs do not move
     * in step, and the value -1 exempts a mob from being forced into state 1 at zero hp.
     */
    public short mobId;
    /**
     * Index into images for inactive mobs and into frames for active ones. Each state step
     * rewrites it before paintMob reads it, so a value left over from another state is drawn for
     * at most one frame.
     */
    private int animIndex;
    private boolean headLeft;
    /**
     * Chooses the drawing model. When true, paintMob draws FrameData parts cut from
     * images[constants[1]], and the states use the idleFrames and attackFrames sequences. When
     * false, one whole image is drawn per animIndex.
     */
    public boolean active;
    /**
     * Index into templates and, minus constants[55], into the three byte tables. Many branches
     * compare it with specific constants to pick frames, effects and special rules, so changing a
     * template's id changes all of those choices together.
     */
    public int templateId;
    /**
     * Position inside the current idleFrames or attackFrames row. Each user wraps or resets it
     * when it reaches the end of the row, and initialize gives it a per-template starting value.
     */
    private int frameIndex;
    /**
     * update dispatches on this as 1 to 9. Any other value runs no state step, but updateMove, the
     * hidden-removal check and pruneItems still run.
     */
    public int state;
    /**
     * Source of the last blow as handleStateSeven and startTimer read it. Its direction sets the
     * knockback drift, and its x decides which way the mob turns afterwards. handleStateSeven
     * clears it once the cooldown ends.
     */
    public GameChar anchor;
    public int posX;
    public int posY;
    /**
     * Tick counter with two uses. In state 1 it spaces out bounces off marked tiles, and in state
     * 7 handleStateSeven counts it down to end the cooldown. expire sets it to constants[2].
     */
    private int cooldown;
    /**
     * Field initializers read the static constants table, so it must be filled before the first
     * Mob is created, or construction throws NullPointerException.
     */
    /**
     * Instance initialisers read the static constants table, so it must be filled before the first
     * Mob is constructed, or construction fails.
     */
    /**
     * This initializer reads the static constants array each time a Mob is built. Static
     * initialization, including initTable and the table building, always finishes before any
     * constructor runs, so this sees the same array the static block used.
     */
    public int directionX = constants[4];
    /**
     * When true, update removes the mob from GameScreen.mobs on any tick that ends with currentHp
     * not positive.
     */
    public boolean hidden;
    /**
     * A rank of 1, 2 or 3 draws Texts.burstLabels[rank] above the sprite and makes the health bar
     * taller and half again as wide. Other positive values draw no label, but still move the flagR
     * marker.
     */
    public short rank;
    public int speed;
    public int altitude;
    /**
     * Effect id for the linked, special and follow attacks. In the linked and follow attacks, -1
     * with a zero attackType is replaced by constants[172], and EffectSpawner is used only above
     * -1. In state 3 a negative value selects the built-in attack instead of handleSpecialAttack.
     */
    private short effectType;
    /**
     * attackFrames row for the linked and special attacks. animSet copies it on each tick, while
     * the animIndex lookup uses animId directly, so the two rows always match there.
     */
    private byte animId;
    /**
     * Centre of the band the mob moves in. Every movement mode turns or switches phase once posX
     * is more than the template's range from it, and return phases move the mob back toward it.
     */
    public int homeX;
    /**
     * Resting height. State 6 stops falling here, return phases approach it, and the flying modes
     * keep posY between homeY - constants[21] - (frameCount % constants[11]) and homeY +
     * constants[25].
     */
    public int homeY;
    /**
     * Draws a marker whose image and corner are chosen by frameCount % constants[17], drawn after
     * every other status effect.
     */
    public boolean flagP;
    /**
     * Multi-purpose counter. It is the vertical speed in states 1 and 6, the phase flag in attacks
     * (zero approaches and strikes, constants[4] walks home), and a tick count in states 2 and 4.
     * Entering state 1 through startTimer or handleStateSeven sets it to constants[146].
     */
    private int stepCounter;
    /**
     * Horizontal speed in state 1, added to posX on every tick of the arc. In the built-in attack
     * it counts approach ticks, and once it passes constants[13] the strike fires whatever the
     * distance.
     */
    private int drift;
    private int restTicks;
    /**
     * Character hit by state 3 and by pending blows. initialize and setTarget set it, and update
     * clears it after landing a pending hit. The built-in attack and handleSpecialAttack read
     * target.x without a null check, so a null target throws into update's catch.
     */
    private GameChar target;
    /**
     * Character that the linked attack and updateMove head for. It is read after leader, so it
     * wins as the destination when both are set. It is cleared when the follow reaches it or when
     * the attack sequence ends.
     */
    private GameChar targetActor;
    private int directionY = constants[4];
    private ObjectList contextRef;
    /**
     * Level set by setOwner. When animSet is constants[4], the built-in attack aims at its x and y
     * and, on a close strike, sets its reached flag instead of dealing damage.
     */
    private Level cursorRef;
    /**
     * Wall-clock stamp from startTimer. paintMob shrinks the sprite by the time elapsed since it,
     * and state 1 returns templates constants[63] and constants[64] to state constants[1] once
     * 1200 ms have passed.
     */
    private long idleSinceMillis;
    /**
     * Read only by the chase branch of handleStateFive, for templates at or above constants[147].
     * Its mode and its distance from the mob pick the speed and which band rule applies.
     */
    public GameChar chaseTarget;
    /**
     * Stamped when a walker randomly stops to idle. State 2 waits until this time plus
     * cycleOffsetMillis has passed before moving on. It starts at zero, so the first such wait is
     * already over.
     */
    private long lastTickTime;
    /**
     * Another Mob to move toward. While it is set, state 3 runs handleLinkedAttack, and updateMove
     * either holds an active mob in state 3 or slides an inactive one toward it.
     */
    private Mob leader;
    /**
     * Position in getType().bits. paintMob and paintTopMobs advance it on even frames outside
     * state 3, for templates at or above constants[147], and wrap it to constants[1] past the end.
     */
    private int sequenceIndex;
    /**
     * Health bar maximum. paintMob uses currentHp instead whenever that is larger, so an
     * overhealed mob shows a full bar.
     */
    public int maxHp;
    public int count;
    /**
     * Stops movement in the same places as blocked and active3. State 1 clears it.
     */
    public boolean canJump;
    /**
     * Draws one of two effects at the sprite's middle height, switching between them on alternate
     * frames.
     */
    public boolean flagE;
    /**
     * Passed with damageBonus to target.takeHit and to HomingProjectile.spawn for every blow this
     * mob deals, whether melee, direct or by projectile.
     */
    public int damage;
    /**
     * Projectile kind for ranged blows from inactive mobs in the built-in attack. Active mobs fire
     * projectileKind instead.
     */
    public short altProjectileKind;
    public boolean poisoned;
    public boolean burning;
    public int damageBonus;
    public short projectileKind;
    public boolean attached;
    public boolean flagS;
    private int tick;
    /**
     * Selects the health bar fill colour through elementColor, where values other than 1, 2 and 3
     * share the colour of 1.
     */
    public int element;
    private int elapsed;
    public boolean persistent;
    public boolean reversed;
    public int radius;
    public boolean homing;
    public boolean blocking;
    /**
     * Per-mob delay taken from the constructor, except for five templateIds that always get
     * constants[8].
     */
    public int frameDelay;
    public int level;

    // Builds the three static byte tables from the constant pool.
    static {
        // Must stay first: every line below reads constants, which is null until initTable assigns
        // it.
        initTable();
        // Created here, before any constructor can append to it.
        markers = new ObjectList();
        // The first table has constants[0] rows. Each assignment below places a row at index
        // constants[k], and any index never assigned stays null, which lookupFrame's catch turns
        // into its fallback frame.
        lookupTable = new byte[constants[0]][];
        // Each row is a fresh byte array. Positions not written keep Java's default 0, and each
        // value is narrowed from int with a (byte) cast.
        byte[] row1 = new byte[constants[2]];
        row1[constants[1]] = (byte)constants[3];
        row1[constants[4]] = (byte)constants[2];
        row1[constants[5]] = (byte)constants[6];
        row1[constants[3]] = (byte)constants[7];
        lookupTable[constants[1]] = row1;
        // A one-element row holds a single 0, so every tick maps to frame 0 for that template.
        lookupTable[constants[4]] = new byte[constants[4]];
        byte[] row2 = new byte[constants[8]];
        row2[constants[1]] = (byte)constants[5];
        row2[constants[4]] = (byte)constants[5];
        row2[constants[5]] = (byte)constants[5];
        row2[constants[3]] = (byte)constants[5];
        row2[constants[2]] = (byte)constants[3];
        row2[constants[6]] = (byte)constants[3];
        row2[constants[7]] = (byte)constants[3];
        row2[constants[9]] = (byte)constants[3];
        lookupTable[constants[5]] = row2;
        byte[] row3 = new byte[constants[5]];
        row3[constants[4]] = (byte)constants[4];
        lookupTable[constants[3]] = row3;
        byte[] row4 = new byte[constants[5]];
        row4[constants[4]] = (byte)constants[4];
        lookupTable[constants[2]] = row4;
        byte[] row5 = new byte[constants[3]];
        row5[constants[1]] = (byte)constants[3];
        row5[constants[4]] = (byte)constants[2];
        row5[constants[5]] = (byte)constants[6];
        lookupTable[constants[6]] = row5;
        lookupTable[constants[7]] = new byte[constants[4]];
        byte[] row6 = new byte[constants[7]];
        row6[constants[1]] = (byte)constants[3];
        row6[constants[4]] = (byte)constants[3];
        row6[constants[5]] = (byte)constants[2];
        row6[constants[3]] = (byte)constants[2];
        row6[constants[2]] = (byte)constants[6];
        row6[constants[6]] = (byte)constants[6];
        lookupTable[constants[9]] = row6;
        lookupTable[constants[8]] = new byte[constants[4]];
        byte[] row7 = new byte[constants[3]];
        row7[constants[1]] = (byte)constants[3];
        row7[constants[4]] = (byte)constants[2];
        row7[constants[5]] = (byte)constants[6];
        lookupTable[constants[10]] = row7;
        byte[] row8 = new byte[constants[6]];
        row8[constants[4]] = (byte)constants[4];
        row8[constants[5]] = (byte)constants[5];
        row8[constants[3]] = (byte)constants[3];
        row8[constants[2]] = (byte)constants[2];
        lookupTable[constants[11]] = row8;
        byte[] row9 = new byte[constants[3]];
        row9[constants[1]] = (byte)constants[3];
        row9[constants[4]] = (byte)constants[2];
        row9[constants[5]] = (byte)constants[6];
        lookupTable[constants[12]] = row9;
        byte[] row10 = new byte[constants[3]];
        row10[constants[1]] = (byte)constants[2];
        row10[constants[4]] = (byte)constants[6];
        row10[constants[5]] = (byte)constants[7];
        lookupTable[constants[13]] = row10;
        lookupTable[constants[14]] = new byte[constants[4]];
        byte[] row11 = new byte[constants[5]];
        row11[constants[4]] = (byte)constants[4];
        lookupTable[constants[15]] = row11;
        byte[] row12 = new byte[constants[5]];
        row12[constants[4]] = (byte)constants[4];
        lookupTable[constants[16]] = row12;
        byte[] row13 = new byte[constants[7]];
        row13[constants[1]] = (byte)constants[3];
        row13[constants[4]] = (byte)constants[3];
        row13[constants[5]] = (byte)constants[2];
        row13[constants[3]] = (byte)constants[2];
        row13[constants[2]] = (byte)constants[6];
        row13[constants[6]] = (byte)constants[6];
        lookupTable[constants[17]] = row13;
        byte[] row14 = new byte[constants[3]];
        row14[constants[4]] = (byte)constants[4];
        row14[constants[5]] = (byte)constants[5];
        lookupTable[constants[18]] = row14;
        byte[] row15 = new byte[constants[3]];
        row15[constants[4]] = (byte)constants[4];
        row15[constants[5]] = (byte)constants[5];
        lookupTable[constants[19]] = row15;
        byte[] row16 = new byte[constants[2]];
        row16[constants[1]] = (byte)constants[6];
        row16[constants[4]] = (byte)constants[7];
        row16[constants[5]] = (byte)constants[9];
        row16[constants[3]] = (byte)constants[8];
        lookupTable[constants[20]] = row16;
        byte[] row17 = new byte[constants[3]];
        row17[constants[4]] = (byte)constants[4];
        row17[constants[5]] = (byte)constants[5];
        lookupTable[constants[21]] = row17;
        byte[] row18 = new byte[constants[3]];
        row18[constants[4]] = (byte)constants[4];
        row18[constants[5]] = (byte)constants[5];
        lookupTable[constants[22]] = row18;
        byte[] row19 = new byte[constants[3]];
        row19[constants[4]] = (byte)constants[4];
        row19[constants[5]] = (byte)constants[5];
        lookupTable[constants[23]] = row19;
        byte[] row20 = new byte[constants[2]];
        row20[constants[1]] = (byte)constants[3];
        row20[constants[4]] = (byte)constants[2];
        row20[constants[5]] = (byte)constants[6];
        row20[constants[3]] = (byte)constants[7];
        lookupTable[constants[24]] = row20;
        byte[] row21 = new byte[constants[3]];
        row21[constants[4]] = (byte)constants[4];
        row21[constants[5]] = (byte)constants[5];
        lookupTable[constants[25]] = row21;
        byte[] row22 = new byte[constants[2]];
        row22[constants[4]] = (byte)constants[4];
        row22[constants[5]] = (byte)constants[5];
        row22[constants[3]] = (byte)constants[3];
        lookupTable[constants[26]] = row22;
        byte[] row23 = new byte[constants[3]];
        row23[constants[4]] = (byte)constants[4];
        row23[constants[5]] = (byte)constants[5];
        lookupTable[constants[27]] = row23;
        byte[] row24 = new byte[constants[3]];
        row24[constants[4]] = (byte)constants[4];
        row24[constants[5]] = (byte)constants[5];
        lookupTable[constants[28]] = row24;
        byte[] row25 = new byte[constants[3]];
        row25[constants[4]] = (byte)constants[4];
        row25[constants[5]] = (byte)constants[5];
        lookupTable[constants[29]] = row25;
        byte[] row26 = new byte[constants[3]];
        row26[constants[4]] = (byte)constants[4];
        row26[constants[5]] = (byte)constants[5];
        lookupTable[constants[30]] = row26;
        lookupTable[constants[31]] = new byte[constants[4]];
        lookupTable[constants[32]] = new byte[constants[4]];
        lookupTable[constants[33]] = new byte[constants[4]];
        lookupTable[constants[34]] = new byte[constants[4]];
        byte[] row27 = new byte[constants[3]];
        row27[constants[4]] = (byte)constants[4];
        row27[constants[5]] = (byte)constants[5];
        lookupTable[constants[35]] = row27;
        lookupTable[constants[36]] = new byte[constants[4]];
        lookupTable[constants[37]] = new byte[constants[4]];
        byte[] row28 = new byte[constants[7]];
        row28[constants[5]] = (byte)constants[4];
        row28[constants[3]] = (byte)constants[4];
        row28[constants[2]] = (byte)constants[5];
        row28[constants[6]] = (byte)constants[5];
        lookupTable[constants[38]] = row28;
        byte[] row29 = new byte[constants[11]];
        row29[constants[5]] = (byte)constants[4];
        row29[constants[3]] = (byte)constants[4];
        row29[constants[2]] = (byte)constants[5];
        row29[constants[6]] = (byte)constants[5];
        row29[constants[7]] = (byte)constants[3];
        row29[constants[9]] = (byte)constants[3];
        row29[constants[8]] = (byte)constants[2];
        row29[constants[10]] = (byte)constants[2];
        lookupTable[constants[39]] = row29;
        byte[] row30 = new byte[constants[8]];
        row30[constants[5]] = (byte)constants[4];
        row30[constants[3]] = (byte)constants[4];
        row30[constants[2]] = (byte)constants[5];
        row30[constants[6]] = (byte)constants[5];
        row30[constants[7]] = (byte)constants[3];
        row30[constants[9]] = (byte)constants[3];
        lookupTable[constants[40]] = row30;
        byte[] row31 = new byte[constants[8]];
        row31[constants[5]] = (byte)constants[4];
        row31[constants[3]] = (byte)constants[4];
        row31[constants[2]] = (byte)constants[5];
        row31[constants[6]] = (byte)constants[5];
        row31[constants[7]] = (byte)constants[3];
        row31[constants[9]] = (byte)constants[3];
        lookupTable[constants[41]] = row31;
        byte[] row32 = new byte[constants[8]];
        row32[constants[5]] = (byte)constants[4];
        row32[constants[3]] = (byte)constants[4];
        row32[constants[2]] = (byte)constants[5];
        row32[constants[6]] = (byte)constants[5];
        row32[constants[7]] = (byte)constants[3];
        row32[constants[9]] = (byte)constants[3];
        lookupTable[constants[42]] = row32;
        byte[] row33 = new byte[constants[8]];
        row33[constants[5]] = (byte)constants[4];
        row33[constants[3]] = (byte)constants[4];
        row33[constants[2]] = (byte)constants[5];
        row33[constants[6]] = (byte)constants[5];
        row33[constants[7]] = (byte)constants[3];
        row33[constants[9]] = (byte)constants[3];
        lookupTable[constants[43]] = row33;
        byte[] row34 = new byte[constants[8]];
        row34[constants[5]] = (byte)constants[4];
        row34[constants[3]] = (byte)constants[4];
        row34[constants[2]] = (byte)constants[5];
        row34[constants[6]] = (byte)constants[5];
        row34[constants[7]] = (byte)constants[3];
        row34[constants[9]] = (byte)constants[3];
        lookupTable[constants[44]] = row34;
        byte[] row35 = new byte[constants[8]];
        row35[constants[5]] = (byte)constants[4];
        row35[constants[3]] = (byte)constants[4];
        row35[constants[2]] = (byte)constants[5];
        row35[constants[6]] = (byte)constants[5];
        row35[constants[7]] = (byte)constants[3];
        row35[constants[9]] = (byte)constants[3];
        lookupTable[constants[45]] = row35;
        byte[] row36 = new byte[constants[8]];
        row36[constants[5]] = (byte)constants[4];
        row36[constants[3]] = (byte)constants[4];
        row36[constants[2]] = (byte)constants[5];
        row36[constants[6]] = (byte)constants[5];
        row36[constants[7]] = (byte)constants[3];
        row36[constants[9]] = (byte)constants[3];
        lookupTable[constants[46]] = row36;
        byte[] row37 = new byte[constants[8]];
        row37[constants[5]] = (byte)constants[4];
        row37[constants[3]] = (byte)constants[4];
        row37[constants[2]] = (byte)constants[5];
        row37[constants[6]] = (byte)constants[5];
        row37[constants[7]] = (byte)constants[3];
        row37[constants[9]] = (byte)constants[3];
        lookupTable[constants[47]] = row37;
        byte[] row38 = new byte[constants[8]];
        row38[constants[5]] = (byte)constants[4];
        row38[constants[3]] = (byte)constants[4];
        row38[constants[2]] = (byte)constants[5];
        row38[constants[6]] = (byte)constants[5];
        row38[constants[7]] = (byte)constants[3];
        row38[constants[9]] = (byte)constants[3];
        lookupTable[constants[48]] = row38;
        byte[] row39 = new byte[constants[8]];
        row39[constants[5]] = (byte)constants[4];
        row39[constants[3]] = (byte)constants[4];
        row39[constants[2]] = (byte)constants[5];
        row39[constants[6]] = (byte)constants[5];
        row39[constants[7]] = (byte)constants[3];
        row39[constants[9]] = (byte)constants[3];
        lookupTable[constants[49]] = row39;
        byte[] row40 = new byte[constants[8]];
        row40[constants[5]] = (byte)constants[4];
        row40[constants[3]] = (byte)constants[4];
        row40[constants[2]] = (byte)constants[5];
        row40[constants[6]] = (byte)constants[5];
        row40[constants[7]] = (byte)constants[3];
        row40[constants[9]] = (byte)constants[3];
        lookupTable[constants[50]] = row40;
        byte[] row41 = new byte[constants[8]];
        row41[constants[5]] = (byte)constants[4];
        row41[constants[3]] = (byte)constants[4];
        row41[constants[2]] = (byte)constants[5];
        row41[constants[6]] = (byte)constants[5];
        row41[constants[7]] = (byte)constants[3];
        row41[constants[9]] = (byte)constants[3];
        lookupTable[constants[51]] = row41;
        byte[] row42 = new byte[constants[5]];
        row42[constants[4]] = (byte)constants[4];
        lookupTable[constants[52]] = row42;
        byte[] row43 = new byte[constants[5]];
        row43[constants[4]] = (byte)constants[4];
        lookupTable[constants[53]] = row43;
        // Hands the finished first table to frameTable before lookupTable is reused for the next
        // table. Swapping this line with the next would lose the first table.
        frameTable = lookupTable;
        // The second and third tables have constants[53] rows, so a templateId at or beyond
        // constants[55] + constants[53] has no row in them. spawnFrame then throws
        // ArrayIndexOutOfBoundsException and specialFrame falls back.
        lookupTable = new byte[constants[53]][];
        byte[] row45 = new byte[constants[8]];
        row45[constants[5]] = (byte)constants[4];
        row45[constants[3]] = (byte)constants[4];
        row45[constants[2]] = (byte)constants[5];
        row45[constants[6]] = (byte)constants[5];
        row45[constants[7]] = (byte)constants[3];
        row45[constants[9]] = (byte)constants[3];
        lookupTable[constants[1]] = row45;
        byte[] row46 = new byte[constants[8]];
        row46[constants[5]] = (byte)constants[4];
        row46[constants[3]] = (byte)constants[4];
        row46[constants[2]] = (byte)constants[5];
        row46[constants[6]] = (byte)constants[5];
        row46[constants[7]] = (byte)constants[3];
        row46[constants[9]] = (byte)constants[3];
        lookupTable[constants[4]] = row46;
        byte[] row47 = new byte[constants[8]];
        row47[constants[5]] = (byte)constants[4];
        row47[constants[3]] = (byte)constants[4];
        row47[constants[2]] = (byte)constants[5];
        row47[constants[6]] = (byte)constants[5];
        row47[constants[7]] = (byte)constants[3];
        row47[constants[9]] = (byte)constants[3];
        lookupTable[constants[5]] = row47;
        byte[] row48 = new byte[constants[8]];
        row48[constants[5]] = (byte)constants[4];
        row48[constants[3]] = (byte)constants[4];
        row48[constants[2]] = (byte)constants[5];
        row48[constants[6]] = (byte)constants[5];
        row48[constants[7]] = (byte)constants[3];
        row48[constants[9]] = (byte)constants[3];
        lookupTable[constants[3]] = row48;
        byte[] row49 = new byte[constants[8]];
        row49[constants[5]] = (byte)constants[4];
        row49[constants[3]] = (byte)constants[4];
        row49[constants[2]] = (byte)constants[5];
        row49[constants[6]] = (byte)constants[5];
        row49[constants[7]] = (byte)constants[3];
        row49[constants[9]] = (byte)constants[3];
        lookupTable[constants[2]] = row49;
        byte[] row50 = new byte[constants[8]];
        row50[constants[5]] = (byte)constants[4];
        row50[constants[3]] = (byte)constants[4];
        row50[constants[2]] = (byte)constants[5];
        row50[constants[6]] = (byte)constants[5];
        row50[constants[7]] = (byte)constants[3];
        row50[constants[9]] = (byte)constants[3];
        lookupTable[constants[6]] = row50;
        byte[] row51 = new byte[constants[8]];
        row51[constants[5]] = (byte)constants[4];
        row51[constants[3]] = (byte)constants[4];
        row51[constants[2]] = (byte)constants[5];
        row51[constants[6]] = (byte)constants[5];
        row51[constants[7]] = (byte)constants[3];
        row51[constants[9]] = (byte)constants[3];
        lookupTable[constants[7]] = row51;
        byte[] row52 = new byte[constants[8]];
        row52[constants[5]] = (byte)constants[4];
        row52[constants[3]] = (byte)constants[4];
        row52[constants[2]] = (byte)constants[5];
        row52[constants[6]] = (byte)constants[5];
        row52[constants[7]] = (byte)constants[3];
        row52[constants[9]] = (byte)constants[3];
        lookupTable[constants[9]] = row52;
        byte[] row53 = new byte[constants[8]];
        row53[constants[5]] = (byte)constants[4];
        row53[constants[3]] = (byte)constants[4];
        row53[constants[2]] = (byte)constants[5];
        row53[constants[6]] = (byte)constants[5];
        row53[constants[7]] = (byte)constants[3];
        row53[constants[9]] = (byte)constants[3];
        lookupTable[constants[8]] = row53;
        byte[] row54 = new byte[constants[8]];
        row54[constants[5]] = (byte)constants[4];
        row54[constants[3]] = (byte)constants[4];
        row54[constants[2]] = (byte)constants[5];
        row54[constants[6]] = (byte)constants[5];
        row54[constants[7]] = (byte)constants[3];
        row54[constants[9]] = (byte)constants[3];
        lookupTable[constants[10]] = row54;
        byte[] row55 = new byte[constants[8]];
        row55[constants[5]] = (byte)constants[4];
        row55[constants[3]] = (byte)constants[4];
        row55[constants[2]] = (byte)constants[5];
        row55[constants[6]] = (byte)constants[5];
        row55[constants[7]] = (byte)constants[3];
        row55[constants[9]] = (byte)constants[3];
        lookupTable[constants[11]] = row55;
        byte[] row56 = new byte[constants[8]];
        row56[constants[5]] = (byte)constants[4];
        row56[constants[3]] = (byte)constants[4];
        row56[constants[2]] = (byte)constants[5];
        row56[constants[6]] = (byte)constants[5];
        row56[constants[7]] = (byte)constants[3];
        row56[constants[9]] = (byte)constants[3];
        lookupTable[constants[12]] = row56;
        byte[] row57 = new byte[constants[8]];
        row57[constants[5]] = (byte)constants[4];
        row57[constants[3]] = (byte)constants[4];
        row57[constants[2]] = (byte)constants[5];
        row57[constants[6]] = (byte)constants[5];
        row57[constants[7]] = (byte)constants[3];
        row57[constants[9]] = (byte)constants[3];
        lookupTable[constants[13]] = row57;
        byte[] row58 = new byte[constants[8]];
        row58[constants[5]] = (byte)constants[4];
        row58[constants[3]] = (byte)constants[4];
        row58[constants[2]] = (byte)constants[5];
        row58[constants[6]] = (byte)constants[5];
        row58[constants[7]] = (byte)constants[3];
        row58[constants[9]] = (byte)constants[3];
        lookupTable[constants[14]] = row58;
        byte[] row59 = new byte[constants[8]];
        row59[constants[5]] = (byte)constants[4];
        row59[constants[3]] = (byte)constants[4];
        row59[constants[2]] = (byte)constants[5];
        row59[constants[6]] = (byte)constants[5];
        row59[constants[7]] = (byte)constants[3];
        row59[constants[9]] = (byte)constants[3];
        lookupTable[constants[15]] = row59;
        byte[] row60 = new byte[constants[8]];
        row60[constants[5]] = (byte)constants[4];
        row60[constants[3]] = (byte)constants[4];
        row60[constants[2]] = (byte)constants[5];
        row60[constants[6]] = (byte)constants[5];
        row60[constants[7]] = (byte)constants[3];
        row60[constants[9]] = (byte)constants[3];
        lookupTable[constants[16]] = row60;
        byte[] row61 = new byte[constants[8]];
        row61[constants[5]] = (byte)constants[4];
        row61[constants[3]] = (byte)constants[4];
        row61[constants[2]] = (byte)constants[5];
        row61[constants[6]] = (byte)constants[5];
        row61[constants[7]] = (byte)constants[3];
        row61[constants[9]] = (byte)constants[3];
        lookupTable[constants[17]] = row61;
        byte[] row62 = new byte[constants[8]];
        row62[constants[5]] = (byte)constants[4];
        row62[constants[3]] = (byte)constants[4];
        row62[constants[2]] = (byte)constants[5];
        row62[constants[6]] = (byte)constants[5];
        row62[constants[7]] = (byte)constants[3];
        row62[constants[9]] = (byte)constants[3];
        lookupTable[constants[18]] = row62;
        byte[] row63 = new byte[constants[8]];
        row63[constants[5]] = (byte)constants[4];
        row63[constants[3]] = (byte)constants[4];
        row63[constants[2]] = (byte)constants[5];
        row63[constants[6]] = (byte)constants[5];
        row63[constants[7]] = (byte)constants[3];
        row63[constants[9]] = (byte)constants[3];
        lookupTable[constants[19]] = row63;
        byte[] row64 = new byte[constants[8]];
        row64[constants[5]] = (byte)constants[4];
        row64[constants[3]] = (byte)constants[4];
        row64[constants[2]] = (byte)constants[5];
        row64[constants[6]] = (byte)constants[5];
        row64[constants[7]] = (byte)constants[3];
        row64[constants[9]] = (byte)constants[3];
        lookupTable[constants[20]] = row64;
        byte[] row65 = new byte[constants[8]];
        row65[constants[5]] = (byte)constants[4];
        row65[constants[3]] = (byte)constants[4];
        row65[constants[2]] = (byte)constants[5];
        row65[constants[6]] = (byte)constants[5];
        row65[constants[7]] = (byte)constants[3];
        row65[constants[9]] = (byte)constants[3];
        lookupTable[constants[21]] = row65;
        byte[] row66 = new byte[constants[8]];
        row66[constants[5]] = (byte)constants[4];
        row66[constants[3]] = (byte)constants[4];
        row66[constants[2]] = (byte)constants[5];
        row66[constants[6]] = (byte)constants[5];
        row66[constants[7]] = (byte)constants[3];
        row66[constants[9]] = (byte)constants[3];
        lookupTable[constants[22]] = row66;
        byte[] row67 = new byte[constants[8]];
        row67[constants[5]] = (byte)constants[4];
        row67[constants[3]] = (byte)constants[4];
        row67[constants[2]] = (byte)constants[5];
        row67[constants[6]] = (byte)constants[5];
        row67[constants[7]] = (byte)constants[3];
        row67[constants[9]] = (byte)constants[3];
        lookupTable[constants[23]] = row67;
        byte[] row68 = new byte[constants[8]];
        row68[constants[5]] = (byte)constants[4];
        row68[constants[3]] = (byte)constants[4];
        row68[constants[2]] = (byte)constants[5];
        row68[constants[6]] = (byte)constants[5];
        row68[constants[7]] = (byte)constants[3];
        row68[constants[9]] = (byte)constants[3];
        lookupTable[constants[24]] = row68;
        byte[] row69 = new byte[constants[8]];
        row69[constants[5]] = (byte)constants[4];
        row69[constants[3]] = (byte)constants[4];
        row69[constants[2]] = (byte)constants[5];
        row69[constants[6]] = (byte)constants[5];
        row69[constants[7]] = (byte)constants[3];
        row69[constants[9]] = (byte)constants[3];
        lookupTable[constants[25]] = row69;
        byte[] row70 = new byte[constants[8]];
        row70[constants[5]] = (byte)constants[4];
        row70[constants[3]] = (byte)constants[4];
        row70[constants[2]] = (byte)constants[5];
        row70[constants[6]] = (byte)constants[5];
        row70[constants[7]] = (byte)constants[3];
        row70[constants[9]] = (byte)constants[3];
        lookupTable[constants[26]] = row70;
        byte[] row71 = new byte[constants[8]];
        row71[constants[5]] = (byte)constants[4];
        row71[constants[3]] = (byte)constants[4];
        row71[constants[2]] = (byte)constants[5];
        row71[constants[6]] = (byte)constants[5];
        row71[constants[7]] = (byte)constants[3];
        row71[constants[9]] = (byte)constants[3];
        lookupTable[constants[27]] = row71;
        byte[] row72 = new byte[constants[8]];
        row72[constants[5]] = (byte)constants[4];
        row72[constants[3]] = (byte)constants[4];
        row72[constants[2]] = (byte)constants[5];
        row72[constants[6]] = (byte)constants[5];
        row72[constants[7]] = (byte)constants[3];
        row72[constants[9]] = (byte)constants[3];
        lookupTable[constants[28]] = row72;
        byte[] row73 = new byte[constants[8]];
        row73[constants[5]] = (byte)constants[4];
        row73[constants[3]] = (byte)constants[4];
        row73[constants[2]] = (byte)constants[5];
        row73[constants[6]] = (byte)constants[5];
        row73[constants[7]] = (byte)constants[3];
        row73[constants[9]] = (byte)constants[3];
        lookupTable[constants[29]] = row73;
        byte[] row74 = new byte[constants[8]];
        row74[constants[5]] = (byte)constants[4];
        row74[constants[3]] = (byte)constants[4];
        row74[constants[2]] = (byte)constants[5];
        row74[constants[6]] = (byte)constants[5];
        row74[constants[7]] = (byte)constants[3];
        row74[constants[9]] = (byte)constants[3];
        lookupTable[constants[30]] = row74;
        byte[] row75 = new byte[constants[8]];
        row75[constants[5]] = (byte)constants[4];
        row75[constants[3]] = (byte)constants[4];
        row75[constants[2]] = (byte)constants[5];
        row75[constants[6]] = (byte)constants[5];
        row75[constants[7]] = (byte)constants[3];
        row75[constants[9]] = (byte)constants[3];
        lookupTable[constants[31]] = row75;
        byte[] row76 = new byte[constants[8]];
        row76[constants[5]] = (byte)constants[4];
        row76[constants[3]] = (byte)constants[4];
        row76[constants[2]] = (byte)constants[5];
        row76[constants[6]] = (byte)constants[5];
        row76[constants[7]] = (byte)constants[3];
        row76[constants[9]] = (byte)constants[3];
        lookupTable[constants[32]] = row76;
        byte[] row77 = new byte[constants[8]];
        row77[constants[5]] = (byte)constants[4];
        row77[constants[3]] = (byte)constants[4];
        row77[constants[2]] = (byte)constants[5];
        row77[constants[6]] = (byte)constants[5];
        row77[constants[7]] = (byte)constants[3];
        row77[constants[9]] = (byte)constants[3];
        lookupTable[constants[33]] = row77;
        byte[] row78 = new byte[constants[8]];
        row78[constants[5]] = (byte)constants[4];
        row78[constants[3]] = (byte)constants[4];
        row78[constants[2]] = (byte)constants[5];
        row78[constants[6]] = (byte)constants[5];
        row78[constants[7]] = (byte)constants[3];
        row78[constants[9]] = (byte)constants[3];
        lookupTable[constants[34]] = row78;
        byte[] row79 = new byte[constants[8]];
        row79[constants[5]] = (byte)constants[4];
        row79[constants[3]] = (byte)constants[4];
        row79[constants[2]] = (byte)constants[5];
        row79[constants[6]] = (byte)constants[5];
        row79[constants[7]] = (byte)constants[3];
        row79[constants[9]] = (byte)constants[3];
        lookupTable[constants[35]] = row79;
        byte[] row80 = new byte[constants[8]];
        row80[constants[5]] = (byte)constants[4];
        row80[constants[3]] = (byte)constants[4];
        row80[constants[2]] = (byte)constants[5];
        row80[constants[6]] = (byte)constants[5];
        row80[constants[7]] = (byte)constants[3];
        row80[constants[9]] = (byte)constants[3];
        lookupTable[constants[36]] = row80;
        byte[] row81 = new byte[constants[8]];
        row81[constants[5]] = (byte)constants[4];
        row81[constants[3]] = (byte)constants[4];
        row81[constants[2]] = (byte)constants[5];
        row81[constants[6]] = (byte)constants[5];
        row81[constants[7]] = (byte)constants[3];
        row81[constants[9]] = (byte)constants[3];
        lookupTable[constants[37]] = row81;
        byte[] row82 = new byte[constants[8]];
        row82[constants[5]] = (byte)constants[4];
        row82[constants[3]] = (byte)constants[4];
        row82[constants[2]] = (byte)constants[5];
        row82[constants[6]] = (byte)constants[5];
        row82[constants[7]] = (byte)constants[3];
        row82[constants[9]] = (byte)constants[3];
        lookupTable[constants[38]] = row82;
        byte[] row83 = new byte[constants[8]];
        row83[constants[5]] = (byte)constants[4];
        row83[constants[3]] = (byte)constants[4];
        row83[constants[2]] = (byte)constants[5];
        row83[constants[6]] = (byte)constants[5];
        row83[constants[7]] = (byte)constants[3];
        row83[constants[9]] = (byte)constants[3];
        lookupTable[constants[39]] = row83;
        byte[] row84 = new byte[constants[8]];
        row84[constants[5]] = (byte)constants[4];
        row84[constants[3]] = (byte)constants[4];
        row84[constants[2]] = (byte)constants[5];
        row84[constants[6]] = (byte)constants[5];
        row84[constants[7]] = (byte)constants[3];
        row84[constants[9]] = (byte)constants[3];
        lookupTable[constants[40]] = row84;
        byte[] row85 = new byte[constants[8]];
        row85[constants[5]] = (byte)constants[4];
        row85[constants[3]] = (byte)constants[4];
        row85[constants[2]] = (byte)constants[5];
        row85[constants[6]] = (byte)constants[5];
        row85[constants[7]] = (byte)constants[3];
        row85[constants[9]] = (byte)constants[3];
        lookupTable[constants[41]] = row85;
        byte[] row86 = new byte[constants[8]];
        row86[constants[5]] = (byte)constants[4];
        row86[constants[3]] = (byte)constants[4];
        row86[constants[2]] = (byte)constants[5];
        row86[constants[6]] = (byte)constants[5];
        row86[constants[7]] = (byte)constants[3];
        row86[constants[9]] = (byte)constants[3];
        lookupTable[constants[42]] = row86;
        byte[] row87 = new byte[constants[8]];
        row87[constants[5]] = (byte)constants[4];
        row87[constants[3]] = (byte)constants[4];
        row87[constants[2]] = (byte)constants[5];
        row87[constants[6]] = (byte)constants[5];
        row87[constants[7]] = (byte)constants[3];
        row87[constants[9]] = (byte)constants[3];
        lookupTable[constants[43]] = row87;
        byte[] row88 = new byte[constants[8]];
        row88[constants[5]] = (byte)constants[4];
        row88[constants[3]] = (byte)constants[4];
        row88[constants[2]] = (byte)constants[5];
        row88[constants[6]] = (byte)constants[5];
        row88[constants[7]] = (byte)constants[3];
        row88[constants[9]] = (byte)constants[3];
        lookupTable[constants[44]] = row88;
        byte[] row89 = new byte[constants[8]];
        row89[constants[5]] = (byte)constants[4];
        row89[constants[3]] = (byte)constants[4];
        row89[constants[2]] = (byte)constants[5];
        row89[constants[6]] = (byte)constants[5];
        row89[constants[7]] = (byte)constants[3];
        row89[constants[9]] = (byte)constants[3];
        lookupTable[constants[45]] = row89;
        byte[] row90 = new byte[constants[8]];
        row90[constants[5]] = (byte)constants[4];
        row90[constants[3]] = (byte)constants[4];
        row90[constants[2]] = (byte)constants[5];
        row90[constants[6]] = (byte)constants[5];
        row90[constants[7]] = (byte)constants[3];
        row90[constants[9]] = (byte)constants[3];
        lookupTable[constants[46]] = row90;
        byte[] row91 = new byte[constants[8]];
        row91[constants[5]] = (byte)constants[4];
        row91[constants[3]] = (byte)constants[4];
        row91[constants[2]] = (byte)constants[5];
        row91[constants[6]] = (byte)constants[5];
        row91[constants[7]] = (byte)constants[3];
        row91[constants[9]] = (byte)constants[3];
        lookupTable[constants[47]] = row91;
        byte[] row92 = new byte[constants[8]];
        row92[constants[5]] = (byte)constants[4];
        row92[constants[3]] = (byte)constants[4];
        row92[constants[2]] = (byte)constants[5];
        row92[constants[6]] = (byte)constants[5];
        row92[constants[7]] = (byte)constants[3];
        row92[constants[9]] = (byte)constants[3];
        lookupTable[constants[48]] = row92;
        byte[] row93 = new byte[constants[8]];
        row93[constants[5]] = (byte)constants[4];
        row93[constants[3]] = (byte)constants[4];
        row93[constants[2]] = (byte)constants[5];
        row93[constants[6]] = (byte)constants[5];
        row93[constants[7]] = (byte)constants[3];
        row93[constants[9]] = (byte)constants[3];
        lookupTable[constants[49]] = row93;
        byte[] row94 = new byte[constants[8]];
        row94[constants[5]] = (byte)constants[4];
        row94[constants[3]] = (byte)constants[4];
        row94[constants[2]] = (byte)constants[5];
        row94[constants[6]] = (byte)constants[5];
        row94[constants[7]] = (byte)constants[3];
        row94[constants[9]] = (byte)constants[3];
        lookupTable[constants[50]] = row94;
        byte[] row95 = new byte[constants[8]];
        row95[constants[5]] = (byte)constants[4];
        row95[constants[3]] = (byte)constants[4];
        row95[constants[2]] = (byte)constants[5];
        row95[constants[6]] = (byte)constants[5];
        row95[constants[7]] = (byte)constants[3];
        row95[constants[9]] = (byte)constants[3];
        lookupTable[constants[51]] = row95;
        lookupTable[constants[52]] = new byte[constants[4]];
        // frameData takes the second table. The third one, built next, stays in lookupTable for
        // specialFrame.
        frameData = lookupTable;
        lookupTable = new byte[constants[53]][];
        byte[] row97 = new byte[constants[6]];
        row97[constants[1]] = (byte)constants[6];
        row97[constants[4]] = (byte)constants[2];
        row97[constants[5]] = (byte)constants[3];
        row97[constants[3]] = (byte)constants[5];
        row97[constants[2]] = (byte)constants[4];
        lookupTable[constants[1]] = row97;
        lookupTable[constants[4]] = new byte[constants[1]];
        lookupTable[constants[5]] = new byte[constants[1]];
        lookupTable[constants[3]] = new byte[constants[1]];
        lookupTable[constants[2]] = new byte[constants[1]];
        lookupTable[constants[6]] = new byte[constants[1]];
        lookupTable[constants[7]] = new byte[constants[1]];
        byte[] row98 = new byte[constants[6]];
        row98[constants[1]] = (byte)constants[6];
        row98[constants[4]] = (byte)constants[2];
        row98[constants[5]] = (byte)constants[3];
        row98[constants[3]] = (byte)constants[5];
        row98[constants[2]] = (byte)constants[4];
        lookupTable[constants[9]] = row98;
        byte[] row99 = new byte[constants[6]];
        row99[constants[1]] = (byte)constants[6];
        row99[constants[4]] = (byte)constants[2];
        row99[constants[5]] = (byte)constants[3];
        row99[constants[3]] = (byte)constants[5];
        row99[constants[2]] = (byte)constants[4];
        lookupTable[constants[8]] = row99;
        byte[] row100 = new byte[constants[6]];
        row100[constants[1]] = (byte)constants[6];
        row100[constants[4]] = (byte)constants[2];
        row100[constants[5]] = (byte)constants[3];
        row100[constants[3]] = (byte)constants[5];
        row100[constants[2]] = (byte)constants[4];
        lookupTable[constants[10]] = row100;
        lookupTable[constants[11]] = new byte[constants[1]];
        byte[] row101 = new byte[constants[6]];
        row101[constants[1]] = (byte)constants[6];
        row101[constants[4]] = (byte)constants[2];
        row101[constants[5]] = (byte)constants[3];
        row101[constants[3]] = (byte)constants[5];
        row101[constants[2]] = (byte)constants[4];
        lookupTable[constants[12]] = row101;
        lookupTable[constants[13]] = new byte[constants[1]];
        lookupTable[constants[14]] = new byte[constants[1]];
        lookupTable[constants[15]] = new byte[constants[1]];
        lookupTable[constants[16]] = new byte[constants[1]];
        lookupTable[constants[17]] = new byte[constants[1]];
        lookupTable[constants[18]] = new byte[constants[1]];
        lookupTable[constants[19]] = new byte[constants[1]];
        lookupTable[constants[20]] = new byte[constants[1]];
        lookupTable[constants[21]] = new byte[constants[1]];
        lookupTable[constants[22]] = new byte[constants[1]];
        lookupTable[constants[23]] = new byte[constants[1]];
        lookupTable[constants[24]] = new byte[constants[1]];
        lookupTable[constants[25]] = new byte[constants[1]];
        lookupTable[constants[26]] = new byte[constants[1]];
        lookupTable[constants[27]] = new byte[constants[1]];
        lookupTable[constants[28]] = new byte[constants[1]];
        lookupTable[constants[29]] = new byte[constants[1]];
        lookupTable[constants[30]] = new byte[constants[1]];
        lookupTable[constants[31]] = new byte[constants[1]];
        lookupTable[constants[32]] = new byte[constants[1]];
        lookupTable[constants[33]] = new byte[constants[1]];
        lookupTable[constants[34]] = new byte[constants[1]];
        lookupTable[constants[35]] = new byte[constants[1]];
        lookupTable[constants[36]] = new byte[constants[1]];
        lookupTable[constants[37]] = new byte[constants[1]];
        lookupTable[constants[38]] = new byte[constants[1]];
        lookupTable[constants[39]] = new byte[constants[1]];
        lookupTable[constants[40]] = new byte[constants[1]];
        lookupTable[constants[41]] = new byte[constants[1]];
        byte[] row102 = new byte[constants[8]];
        row102[constants[5]] = (byte)constants[4];
        row102[constants[3]] = (byte)constants[4];
        row102[constants[2]] = (byte)constants[5];
        row102[constants[6]] = (byte)constants[5];
        row102[constants[7]] = (byte)constants[3];
        row102[constants[9]] = (byte)constants[3];
        lookupTable[constants[42]] = row102;
        byte[] row103 = new byte[constants[8]];
        row103[constants[5]] = (byte)constants[4];
        row103[constants[3]] = (byte)constants[4];
        row103[constants[2]] = (byte)constants[5];
        row103[constants[6]] = (byte)constants[5];
        row103[constants[7]] = (byte)constants[3];
        row103[constants[9]] = (byte)constants[3];
        lookupTable[constants[43]] = row103;
        byte[] row104 = new byte[constants[8]];
        row104[constants[5]] = (byte)constants[4];
        row104[constants[3]] = (byte)constants[4];
        row104[constants[2]] = (byte)constants[5];
        row104[constants[6]] = (byte)constants[5];
        row104[constants[7]] = (byte)constants[3];
        row104[constants[9]] = (byte)constants[3];
        lookupTable[constants[44]] = row104;
        byte[] row105 = new byte[constants[8]];
        row105[constants[5]] = (byte)constants[4];
        row105[constants[3]] = (byte)constants[4];
        row105[constants[2]] = (byte)constants[5];
        row105[constants[6]] = (byte)constants[5];
        row105[constants[7]] = (byte)constants[3];
        row105[constants[9]] = (byte)constants[3];
        lookupTable[constants[45]] = row105;
        byte[] row106 = new byte[constants[8]];
        row106[constants[5]] = (byte)constants[4];
        row106[constants[3]] = (byte)constants[4];
        row106[constants[2]] = (byte)constants[5];
        row106[constants[6]] = (byte)constants[5];
        row106[constants[7]] = (byte)constants[3];
        row106[constants[9]] = (byte)constants[3];
        lookupTable[constants[46]] = row106;
        byte[] row107 = new byte[constants[8]];
        row107[constants[5]] = (byte)constants[4];
        row107[constants[3]] = (byte)constants[4];
        row107[constants[2]] = (byte)constants[5];
        row107[constants[6]] = (byte)constants[5];
        row107[constants[7]] = (byte)constants[3];
        row107[constants[9]] = (byte)constants[3];
        lookupTable[constants[47]] = row107;
        byte[] row108 = new byte[constants[8]];
        row108[constants[5]] = (byte)constants[4];
        row108[constants[3]] = (byte)constants[4];
        row108[constants[2]] = (byte)constants[5];
        row108[constants[6]] = (byte)constants[5];
        row108[constants[7]] = (byte)constants[3];
        row108[constants[9]] = (byte)constants[3];
        lookupTable[constants[48]] = row108;
        byte[] row109 = new byte[constants[8]];
        row109[constants[5]] = (byte)constants[4];
        row109[constants[3]] = (byte)constants[4];
        row109[constants[2]] = (byte)constants[5];
        row109[constants[6]] = (byte)constants[5];
        row109[constants[7]] = (byte)constants[3];
        row109[constants[9]] = (byte)constants[3];
        lookupTable[constants[49]] = row109;
        byte[] row110 = new byte[constants[8]];
        row110[constants[5]] = (byte)constants[4];
        row110[constants[3]] = (byte)constants[4];
        row110[constants[2]] = (byte)constants[5];
        row110[constants[6]] = (byte)constants[5];
        row110[constants[7]] = (byte)constants[3];
        row110[constants[9]] = (byte)constants[3];
        lookupTable[constants[50]] = row110;
        byte[] row111 = new byte[constants[8]];
        row111[constants[5]] = (byte)constants[4];
        row111[constants[3]] = (byte)constants[4];
        row111[constants[2]] = (byte)constants[5];
        row111[constants[6]] = (byte)constants[5];
        row111[constants[7]] = (byte)constants[3];
        row111[constants[9]] = (byte)constants[3];
        lookupTable[constants[51]] = row111;
        lookupTable[constants[52]] = new byte[constants[4]];
    }

    /**
     * posX and posY start at the origin, while originX and originY keep the spawn point. templateId
     * indexes templates directly, so an id outside that array throws
     * ArrayIndexOutOfBoundsException.
     */
    public Mob(short mobId, boolean reversed, boolean enabled, boolean persistent, boolean homing, boolean attached,
            int templateId, int element, int damage, int life, int radius,
            short originX, short originY, byte frameDelay, byte rank, boolean blocking, boolean hidden) {
        contextRef = new ObjectList();
        lastTickTime = 0L;
        elapsed = constants[1];
        // hitPending starts true (constants[4] is 1) while target is still null. The first update
        // that passes the drawable gate therefore only clears the flag and deals no damage.
        hitPending = constants[4] != 0;
        dying = constants[1] != 0;
        // -1 disables the bobbing offset until paintMob starts stepping animFrame for the four
        // templateIds that use it.
        animFrame = (byte) constants[54];
        tick = constants[1];
        this.reversed = reversed;
        this.flagS = enabled;
        this.persistent = persistent;
        this.homing = homing;
        this.attached = attached;
        this.element = element;
        this.mobId = mobId;
        this.templateId = templateId;
        this.damage = damage;
        this.frameTick = (short) life;
        // homeX and homeY anchor every range check and every return phase, so they keep the spawn
        // point even after posX and posY move away.
        this.homeX = originX;
        posX = originX;
        this.homeY = originY;
        posY = originY;
        // Some skills ignore the given frame delay and use a fixed one
        if (notEqual(templateId, constants[55]) && notEqual(templateId, constants[56]) && notEqual(templateId, constants[57])
                && notEqual(templateId, constants[58]) && notEqual(templateId, constants[59])) {
            this.frameDelay = frameDelay;
            "".length();
            if ("   ".length() == 0) {
                throw null;
            }
        } else {
            // These five templateIds always use constants[8] as frameDelay, whatever the caller
            // passes.
            this.frameDelay = constants[8];
        }
        this.radius = radius;
        this.rank = rank;
        this.blocking = blocking;
        // For templateId constants[59], a MapEffect is placed constants[60] above the spawn point,
        // appended to the static markers list, and remembered in the static marker field.
        if (equal(templateId, constants[59])) {
            marker = new MapEffect(posX, posY - constants[60]);
            markers.addElement(marker);
            // MapEffect.target is static, so the last such Mob built becomes its target.
            MapEffect.target = this;
        }
        // Load the template's images on first use
        if (isNull(templates[templateId].images)) {
            // Storing an array before the load makes the null test above false for every later Mob
            // of this template, so the images load once per template. templates[templateId] must
            // already exist, or the test itself throws NullPointerException.
            templates[templateId].images = new Image[constants[1]];
            ResourceLoader.getInstance().loadMobImages(templateId);
        }
        // Each construction re-rolls the delay shared by every mob, so building a new Mob changes
        // when existing idle mobs may leave state 2.
        cycleOffsetMillis = Utils.randomInRange(constants[61], constants[62]);
        this.hidden = hidden;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    /**
     * paintMob returns at once when this result is false. Being off the camera rectangle, a
     * missing template, an inactive mob whose animIndex has no image, and a few template/state
     * pairs all give the same answer as a zero state. Unlike update's own gate, it also tests the
     * camera.
     */
    public final boolean isDrawable() {
        if (isLess(this.posX, GameScreen.cameraX)) {
            return Mob.constants[1] != 0;
        }
        if (isGreater(this.posX, GameScreen.cameraX + GameScreen.viewWidth)) {
            return Mob.constants[1] != 0;
        }
        if (isLess(this.posY, GameScreen.cameraY)) {
            return Mob.constants[1] != 0;
        }
        // The extra constants[31] below the view lets a mob just under the bottom edge still draw,
        // since the sprites are drawn upward from posY with a bottom-centre anchor.
        if (isGreater(this.posY, GameScreen.cameraY + GameScreen.viewHeight + Mob.constants[31])) {
            return Mob.constants[1] != 0;
        }
        if (isNull(Mob.templates[this.templateId])) {
            return Mob.constants[1] != 0;
        }
        if (isZero(this.active ? 1 : 0)) {
            if (!isLess(this.animIndex, Mob.templates[this.templateId].images.length) || isNull(Mob.templates[this.templateId].images[this.animIndex])) {
                return Mob.constants[1] != 0;
            }
            // Templates constants[56], constants[57] and constants[59] are hidden only while in
            // state constants[8]. Among the other templates, constants[68] is hidden on animIndex
            // constants[4] or zero.
            if (notEquals(this.templateId, Mob.constants[56]) && notEquals(this.templateId, Mob.constants[57]) && notEquals(this.templateId, Mob.constants[59])) {
                if (intEquals(this.templateId, Mob.constants[68]) && (!notEquals(this.animIndex, Mob.constants[4]) || isZero(this.animIndex))) {
                    return Mob.constants[1] != 0;
                }
            } else if (intEquals(this.state, Mob.constants[8])) {
                return Mob.constants[1] != 0;
            }
        }
        // Every case that reaches here draws exactly when state is nonzero.
        if (isNonZero(this.state)) {
            return Mob.constants[4] != 0;
        }
        return Mob.constants[1] != 0;
    }

    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    /**
     * Runs state 7. It picks the frame from the template's attackType and counts cooldown down by
     * one per tick. When the cooldown runs out, the mob either starts the state-1 arc or returns
     * to moving, and anchor is forgotten.
     */
    private void handleStateSeven() {
        if (isNonZero(this.active ? 1 : 0)) {
            // getType().attackType here is the template's value, not the field set by
            // setMoveParams. This first choice is only a default: the chain below overrides
            // animIndex for most attackTypes and keeps it only when none of its tests match.
            if (intEquals(getType().attackType, Mob.constants[128])) {
                this.animIndex = Mob.constants[10];
            }
            else if (intEquals(getType().attackType, Mob.constants[125])) {
                this.animIndex = Mob.constants[10];
            }
            else if (intEquals(getType().attackType, Mob.constants[107])) {
                this.animIndex = Mob.constants[2];
            }
            else if (intEquals(getType().attackType, Mob.constants[115])) {
                this.animIndex = Mob.constants[13];
            }
            else {
                this.animIndex = Mob.constants[11];
            }
        }
        else {
            this.animIndex = Mob.constants[5];
        }
        if (notEquals(getType().attackType, Mob.constants[66]) && notEquals(getType().attackType, Mob.constants[67])) {
            if (intEquals(getType().attackType, Mob.constants[111])) {
                this.animIndex = Mob.constants[14];
            }
            else if (notEquals(getType().attackType, Mob.constants[142]) && notEquals(getType().attackType, Mob.constants[80]) && notEquals(getType().attackType, Mob.constants[143]) && notEquals(getType().attackType, Mob.constants[144]) && notEquals(getType().attackType, Mob.constants[145])) {
                if (notEquals(getType().attackType, Mob.constants[55]) && notEquals(getType().attackType, Mob.constants[68]) && notEquals(getType().attackType, Mob.constants[58]) && notEquals(getType().attackType, Mob.constants[56]) && notEquals(getType().attackType, Mob.constants[69])) {
                    if (notEquals(getType().attackType, Mob.constants[78]) && notEquals(getType().attackType, Mob.constants[79])) {
                        if (notEquals(getType().attackType, Mob.constants[72]) && notEquals(getType().attackType, Mob.constants[71]) && notEquals(getType().attackType, Mob.constants[74]) && notEquals(getType().attackType, Mob.constants[59])) {
                            if (intEquals(getType().attackType, Mob.constants[89])) {
                                this.animIndex = Mob.constants[11];
                            }
                            else if (intEquals(getType().attackType, Mob.constants[73])) {
                                this.animIndex = Mob.constants[6];
                            }
                            else if (intEquals(getType().attackType, Mob.constants[57])) {
                                this.animIndex = Mob.constants[8];
                            }
                        }
                        else {
                            this.animIndex = Mob.constants[2];
                        }
                    }
                    else {
                        this.animIndex = Mob.constants[7];
                    }
                }
                else {
                    this.animIndex = Mob.constants[9];
                }
            }
            else {
                this.animIndex = Mob.constants[3];
            }
        }
        else {
            this.animIndex = Mob.constants[3];
        }
        // The decrement comes before the test, so a cooldown of 3 keeps the mob waiting for two
        // calls and ends the wait on the third.
        this.cooldown -= Mob.constants[4];
        if (isPositive(this.cooldown)) {
            if (isNonZero(Mob.templates[this.templateId].moveMode) && isGreater(this.posX, this.homeX - Mob.templates[this.templateId].range)) {
                Mob.templates[this.templateId].getClass();
            }
        }
        else {
            // A dying mob with an anchor, or a mob with exactly zero hp, starts the state-1 arc.
            // Negative hp takes the other branch because the test is for zero. The next line reads
            // anchor.direction, so anchor must be set whenever hp is zero here.
            if ((isNotNull(this.anchor) && !isZero(this.dying ? 1 : 0)) || !isNonZero(this.currentHp)) {
                this.state = Mob.constants[4];
                // Shift by 3: anchor.direction -1 gives drift -8, and 1 gives 8.
                this.drift = this.anchor.direction << Mob.constants[3];
                this.stepCounter = Mob.constants[146];
                this.restTicks = Mob.constants[1];
            }
            else {
                // Otherwise the mob goes to state constants[6]. With an anchor, it faces away from
                // anchor.direction, and within constants[25] of anchor.x it goes to idle state 2
                // instead.
                this.state = Mob.constants[6];
                if (isNotNull(this.anchor)) {
                    this.directionX = -this.anchor.direction;
                    if (isLess(Utils.abs(this.posX - this.anchor.x), Mob.constants[25])) {
                        this.state = Mob.constants[5];
                    }
                }
                // The arc counters are zeroed so a later state 1 or state 6 starts from rest.
                this.restTicks = this.drift = this.stepCounter = Mob.constants[1];
                this.cooldown = Mob.constants[1];
            }
            // Cleared on both branches, so the next cooldown needs a new anchor from whoever deals
            // the next blow.
            this.anchor = null;
        }
    }

    /**
     * Frame for state 9: the third table's row for this template, indexed by the tick modulo the
     * row length. update switches to state constants[8] when the value equals constants[4].
     */
    private int specialFrame(final int n) {
        try {
            // Any failure falls back to constants[1]: a templateId below constants[55], a missing
            // row, a negative n giving a negative remainder, or an empty row making the modulo
            // divide by zero.
            return Mob.lookupTable[this.templateId - Mob.constants[55]][n % Mob.lookupTable[this.templateId - Mob.constants[55]].length];
        }
        catch (Exception ex) {
            return Mob.constants[1];
        }
    }

    /**
     * Attack used in state 3 when no leader or targetActor is set and effectType is not negative.
     * Phase zero faces target, plays attackFrames[animSet] for active mobs and spawns the effect;
     * phase constants[4] walks home. target must be non-null while in phase zero.
     */
    private void handleSpecialAttack() {
        if (isZero(this.stepCounter)) {
            final int destX = this.target.x;
            final int destY = this.target.y;
            this.animSet = this.animId;
            // directionX becomes constants[1] when the mob is at or right of the target, and
            // constants[4] when it is left of it.
            if (isAtLeast(this.posX, destX)) {
                this.directionX = Mob.constants[1];
            }
            else {
                this.directionX = Mob.constants[4];
            }
            // Active mobs advance frameIndex on every call, one frame per tick, unlike the
            // built-in attack, which advances only on even frames.
            if (isNonZero(this.active ? 1 : 0)) {
                this.frameIndex += Mob.constants[4];
                // When the row ends, the attack ends at once in idle state 2 with both links and
                // the phase cleared. The effect test below still runs, using the reset frameIndex.
                if (isAtLeast(this.frameIndex, Mob.templates[this.templateId].attackFrames[this.animSet].length)) {
                    this.frameIndex = Mob.constants[1];
                    this.state = Mob.constants[5];
                    this.leader = null;
                    this.targetActor = null;
                    this.stepCounter = Mob.constants[1];
                    this.drift = Mob.constants[1];
                }
                // the effect fires on the last frame of the sequence
                if (intEquals(this.frameIndex, Mob.templates[this.templateId].attackFrames[this.animSet].length - Mob.constants[4])) {
                    if (isZero(this.attackType)) {
                        // Direction argument: -1 when directionX is zero, otherwise constants[4].
                        Effects.spawnFlipped(this.effectType, destX, destY, Mob.constants[4], (byte)(isZero(this.directionX) ? Mob.constants[54] : Mob.constants[4]));
                    }
                    else if (intEquals(this.attackType, Mob.constants[4]) && isGreater(this.effectType, Mob.constants[54])) {
                        EffectSpawner.spawn(this.effectType, destX, destY, (byte)Mob.constants[4], (short)Mob.constants[54], isZero(this.directionX) ? Mob.constants[54] : Mob.constants[4]);
                    }
                }
                // Reads row animId rather than animSet; the two are equal because animSet was
                // copied from animId at the start of this phase.
                this.animIndex = Mob.templates[this.templateId].attackFrames[this.animId][this.frameIndex];
            }
            else {
                // Inactive mobs spawn the effect on every call while in phase zero, since for them
                // only the band checks below can end this phase.
                Effects.spawnFlipped(this.effectType, destX, destY, Mob.constants[4], (byte)(isZero(this.directionX) ? Mob.constants[54] : Mob.constants[4]));
            }
            if (isNonZero(Mob.templates[this.templateId].moveMode) && isZero(this.canJump ? 1 : 0) && isZero(this.blocked ? 1 : 0) && isZero(this.active3 ? 1 : 0)) {
                // Closes a third of the gap per tick with integer division. Example: posX 100
                // toward destX 130 moves 10; a gap under 3 does not move at all.
                this.posX += (destX - this.posX) / Mob.constants[3];
            }
            // Leaving the band homeX ± type on either side switches to return mode (indexG =
            // constants[4]).
            if (isGreater(this.posX, this.homeX + Mob.templates[this.templateId].range)) {
                this.stepCounter = Mob.constants[4];
            }
            if (isLess(this.posX, this.homeX - Mob.templates[this.templateId].range)) {
                this.stepCounter = Mob.constants[4];
            }
        }
        else if (intEquals(this.stepCounter, Mob.constants[4])) {
            // Moves only when canJump, blocked and active3 are all false, as the follow step above.
            if (isNonZero(Mob.templates[this.templateId].moveMode) && isZero(this.canJump ? 1 : 0) && isZero(this.blocked ? 1 : 0) && isZero(this.active3 ? 1 : 0)) {
                // Each call covers 1/constants[2] of the remaining gap, truncated toward zero, so
                // movement stops once the gap is smaller than constants[2]. The arrival test below
                // therefore needs constants[6] to be at least constants[2] for the walk home to
                // finish.
                this.posX += (this.homeX - this.posX) / Mob.constants[2];
                this.posY += (this.homeY - this.posY) / Mob.constants[2];
            }
            // Arrival needs both axes within constants[6] of home. The attack then ends in state 2
            // with the frame, phase and drift reset.
            if (isLess(Utils.abs(this.homeX - this.posX), Mob.constants[6]) && isLess(Utils.abs(this.homeY - this.posY), Mob.constants[6])) {
                this.state = Mob.constants[5];
                this.frameIndex = Mob.constants[1];
                this.stepCounter = Mob.constants[1];
                this.drift = Mob.constants[1];
            }
        }
    }

    /**
     * Stores the effect, attackFrames row and spawn style used by the next linked, special or
     * follow attack. No state changes here; the values take effect when state 3 or updateMove next
     * reads them.
     */
    public final void setMoveParams(final short effectType, final byte animId, final byte attackType) {
        this.effectType = effectType;
        this.animId = animId;
        this.attackType = attackType;
    }

    /**
     * Starts a cursor attack: state 3, phase zero and animSet constants[4], so the built-in attack
     * aims at cursorRef and, when close, sets cursorRef.reached. It only takes that path while
     * effectType is negative and no leader or targetActor is set.
     */
    public final void setOwner(final Level cursorRef) {
        this.cursorRef = cursorRef;
        this.stepCounter = this.drift = Mob.constants[1];
        this.state = Mob.constants[3];
        this.animSet = Mob.constants[4];
    }

    /**
     * Marks the actor dying and stamps a wall-clock idle start. Without an anchor it also enters
     * state constants[4] with a push derived from its own facing.
     */
    public final void startTimer() {
        this.currentHp = Mob.constants[1];
        // Both branches set dying, so a mob that later enters state 5 is sent back to state 1 by
        // handleStateFive.
        this.idleSinceMillis = System.currentTimeMillis();
        if (isNotNull(this.anchor)) {
            this.dying = (Mob.constants[4] != 0);
        }
        else {
            this.dying = (Mob.constants[4] != 0);
            this.currentHp = Mob.constants[1];
            this.state = Mob.constants[4];
            this.stepCounter = Mob.constants[146];
            // Push opposite to the facing, shifted by 2: directionX 1 gives drift -4, and -1 gives
            // 4.
            this.drift = -this.directionX << Mob.constants[5];
            this.restTicks = Mob.constants[1];
        }
    }

    /**
     * Draws the mob's sprite, then the health bar and labels when this mob is the
     * world's owner, then its status markers.
     */
    public final void paintMob(final ScaledGraphics g) {
        // Any exception outside the inner try ends this paint with nothing further drawn. The
        // inner try around the sprite lets the bar and markers still draw after a sprite failure.
        try {
            if (!isNonZero(this.isDrawable() ? 1 : 0)) {
                return;
            }
            int posYCopy;
            // posYCopy is the draw height including the bobbing offset; posY itself is never
            // changed by painting.
            posYCopy = this.posY;
            // step through the vertical offset table
            if (!notEquals(this.templateId, constants[148]) || !notEquals(this.templateId, constants[149]) || !notEquals(this.templateId, constants[150]) || intEquals(this.templateId, constants[151])) {
                // animFrame goes back to constants[1] once it passes buffer.length - constants[4],
                // which keeps the lookup below inside GameChar.floatOffsets.
                this.animFrame += constants[4];
                if (isGreater(this.animFrame, GameChar.floatOffsets.length - constants[4])) {
                    this.animFrame = (byte) constants[1];
                }
            }
            // Only a non-negative animFrame adds an offset, so the -1 left by the constructor or
            // by vertical movement keeps the sprite at posY.
            if (isGreater(this.animFrame, constants[54])) {
                posYCopy += GameChar.floatOffsets[this.animFrame];
            }
            // Read without a null check here. isDrawable has already rejected a missing template,
            // but an inactive mob's images[constants[1]] must exist for the measuring below.
            final SpriteData animTable = Mob.templates[this.templateId];
            // For inactive mobs, zero in width or spriteHeight means not yet measured, so each
            // is read once from the first image and then reused. An image with width or height 0
            // is measured again on every paint. Active mobs always use constants[41] for both.
            if (isZero(this.active ? 1 : 0)) {
                if (isZero(this.width)) {
                    this.width = ScaledGraphics.getScaledWidth(animTable.images[constants[1]]);
                }
                if (isZero(this.spriteHeight)) {
                    this.spriteHeight = ScaledGraphics.getScaledHeight(animTable.images[constants[1]]);
                }
            } else {
                this.spriteHeight = (this.width = constants[41]);
            }
            // paintItems runs before any sprite drawing and renderItems after it, so what the
            // first draws lies under the sprite and what the second draws lies over it.
            this.paintItems(g, this.posX, posYCopy, constants[1]);
            try {
                int direction;
                // The sign of facing2 picks the draw transform. templateId constants[152] always
                // uses constants[1].
                if (isPositive(this.directionX)) {
                    direction = constants[1];
                } else {
                    direction = constants[5];
                }
                if (intEquals(this.templateId, constants[152])) {
                    direction = constants[1];
                }
                // Precedence makes this (neither constants[63] nor constants[64]) or (state is not
                // 1). Only those two templates in state 1 take the shrinking path in the else
                // branch.
                if (notEquals(this.templateId, constants[63]) && !intEquals(this.templateId, constants[64]) || !intEquals(this.state, constants[4])) {
                    if (isNonZero(this.active ? 1 : 0)) {
                        // An active mob whose template has no frames draws no sprite at all.
                        if (isNotNull(this.getType().frames)) {
                            // Templates below constants[147] draw every part of the frame in one
                            // pass. Higher templates draw flagged parts from the bits sequence and
                            // then the unflagged ones through paintBottomEffects.
                            if (isLess(this.templateId, constants[147])) {
                                final FrameData frame = this.getType().frames[this.animIndex];
                                // Each part is drawn at posX plus its X offset and one pixel
                                // (constants[4]) above its Y offset, cut from
                                // images[constants[1]].
                                for (int part = constants[1]; !isAtLeast(part, frame.offsetsX.length); part++) {
                                    final SpriteRegion region = this.getType().parts[frame.data[part]];
                                    if (isPositive(this.directionX)) {
                                        g.drawRegion(this.getType().images[constants[1]], region.srcX, region.srcY, region.width, region.height, constants[1], this.posX + frame.offsetsX[part], posYCopy + frame.offsetsY[part] - constants[4], constants[21]);
                                    } else {
                                        // Facing left mirrors the sheet region with transform
                                        // constants[5] and negates the part's X offset. The anchor
                                        // switches to constants[25], so the mirrored part lines up
                                        // on the other side of posX.
                                        g.drawRegion(this.getType().images[constants[1]], region.srcX, region.srcY, region.width, region.height, constants[5], this.posX - frame.offsetsX[part], posYCopy + frame.offsetsY[part] - constants[4], constants[25]);
                                    }
                                }
                            } else {
                                try {
                                    // animIndex advances through bits only on every
                                    // constants[5]-th frame and only while state is at least
                                    // constants[3]; otherwise the previous frame is redrawn.
                                    // sequenceIndex wraps to constants[1] once past the last index of
                                    // bits.
                                    if (isZero(GameCanvas.frameCount % constants[5]) && notEquals(this.state, constants[3])) {
                                        this.sequenceIndex += constants[4];
                                        if (isGreater(this.sequenceIndex, this.getType().bits.length - constants[4])) {
                                            this.sequenceIndex = constants[1];
                                        }
                                        this.animIndex = this.getType().bits[this.sequenceIndex];
                                    }
                                    // The frame comes from animIndex even when the sequence did
                                    // not advance this frame, so the previous frame is redrawn.
                                    final FrameData frame = this.getType().frames[this.animIndex];
                                    for (int part = constants[1]; !isAtLeast(part, frame.offsetsX.length); part++) {
                                        // Only flagged parts draw here; paintBottomEffects draws
                                        // the unflagged ones after this loop, so the two passes
                                        // together cover the frame.
                                        if (isNonZero(frame.flags[part])) {
                                            final SpriteRegion region = this.getType().parts[frame.data[part]];
                                            int srcX = region.srcX;
                                            int srcY = region.srcY;
                                            int width = region.width;
                                            int height = region.height;
                                            int offsetX = frame.offsetsX[part];
                                            final short offsetY = frame.offsetsY[part];
                                            // keep the region inside the sprite sheet
                                            if (isGreater(srcX, this.getType().images[constants[1]].getWidth())) {
                                                srcX = constants[1];
                                            }
                                            if (isGreater(srcY, this.getType().images[constants[1]].getHeight())) {
                                                srcY = constants[1];
                                            }
                                            // Example: sheet width 100, srcX 90 and width 20 gives
                                            // width 10. A srcX past the sheet is reset first, and
                                            // this check then uses the reset srcX.
                                            if (isGreater(srcX + width, this.getType().images[constants[1]].getWidth())) {
                                                width = this.getType().images[constants[1]].getWidth() - srcX;
                                            }
                                            if (isGreater(srcY + height, this.getType().images[constants[1]].getHeight())) {
                                                height = this.getType().images[constants[1]].getHeight() - srcY;
                                            }
                                            int transform;
                                            // A part stored with index constants[4] is drawn
                                            // pre-mirrored; the facing test below swaps its
                                            // transform.
                                            if (intEquals(frame.indices[part], constants[4])) {
                                                transform = constants[5];
                                            } else {
                                                transform = constants[1];
                                            }
                                            // mirror the part when the mob faces the other way
                                            if (intEquals(this.directionX, constants[4])) {
                                                if (intEquals(transform, constants[5])) {
                                                    transform = constants[1];
                                                    offsetX += width;
                                                } else {
                                                    transform = constants[5];
                                                    // Example: offsetX 5 and width 10 become -15 when a
                                                    // plain part is flipped, so the part mirrors around
                                                    // posX.
                                                    offsetX = -(offsetX + width);
                                                }
                                            }
                                            // These parts are placed from posY, not posYCopy, so
                                            // the bobbing offset from GameChar.floatOffsets does not
                                            // move them.
                                            g.drawRegion(this.getType().images[constants[1]], srcX, srcY, width, height, transform, this.posX + offsetX, this.posY + offsetY, constants[1]);
                                        }
                                    }
                                } catch (Exception ex) {
                                    // The stack trace and templateId are printed, then painting
                                    // continues with the bottom pass.
                                    ex.printStackTrace();
                                    System.err.println(new StringBuilder().append("Err paintTopMobNew:").append(this.templateId));
                                }
                                // Runs even when the flagged pass failed, drawing the unflagged
                                // parts of the same frame.
                                this.paintBottomEffects(g);
                            }
                        }
                    } else if (intEquals(this.templateId, constants[55]) && notEquals(this.state, constants[8])) {
                        // An animIndex beyond images throws here into the catch below, which
                        // prints the trace and lets the bar still draw.
                        g.drawRegion(animTable.images[this.animIndex], constants[1], constants[1], ScaledGraphics.getScaledWidth(animTable.images[this.animIndex]), ScaledGraphics.getScaledHeight(animTable.images[this.animIndex]), direction, this.posX, posYCopy, ScreenInfo.bottomCenter);
                    } else {
                        g.drawRegion(animTable.images[this.animIndex], constants[1], constants[1], ScaledGraphics.getScaledWidth(animTable.images[this.animIndex]), ScaledGraphics.getScaledHeight(animTable.images[this.animIndex]), direction, this.posX, posYCopy, ScreenInfo.bottomCenter);
                    }
                } else {
                    // the sprite shrinks over time since idleSinceMillis
                    final long now = System.currentTimeMillis();
                    // Height by time elapsed since idleSinceMillis: full under 400 ms, scaled by
                    // constants[3]/constants[6] under 800 ms, a third under 1200 ms, then nothing.
                    // State 1 returns these templates to state constants[1] after the same 1200
                    // ms.
                    if (isNegative(compareLongs(now - this.idleSinceMillis, 400L))) {
                        g.drawRegion(animTable.images[this.animIndex], constants[1], constants[1], ScaledGraphics.getScaledWidth(animTable.images[this.animIndex]), ScaledGraphics.getScaledHeight(animTable.images[this.animIndex]), direction, this.posX, posYCopy, ScreenInfo.bottomCenter);
                    } else if (isNegative(compareLongs(now - this.idleSinceMillis, 800L))) {
                        g.drawRegion(animTable.images[this.animIndex], constants[1], constants[1], ScaledGraphics.getScaledWidth(animTable.images[this.animIndex]), constants[3] * ScaledGraphics.getScaledHeight(animTable.images[this.animIndex]) / constants[6], direction, this.posX, posYCopy, ScreenInfo.bottomCenter);
                    } else if (isNegative(compareLongs(now - this.idleSinceMillis, 1200L))) {
                        g.drawRegion(animTable.images[this.animIndex], constants[1], constants[1], ScaledGraphics.getScaledWidth(animTable.images[this.animIndex]), ScaledGraphics.getScaledHeight(animTable.images[this.animIndex]) / constants[3], direction, this.posX, posYCopy, ScreenInfo.bottomCenter);
                    }
                    // The side effect cycles on frameCount % constants[8], and remainders at or
                    // above constants[7] draw none.
                    if (isLess(GameCanvas.frameCount % constants[8], constants[5])) {
                        EffectPainter.drawEffect(g, constants[153], this.posX, posYCopy, constants[1], ScreenInfo.bottomCenter);
                    } else if (isLess(GameCanvas.frameCount % constants[8], constants[2])) {
                        EffectPainter.drawEffect(g, constants[154], this.posX, posYCopy, constants[1], ScreenInfo.bottomCenter);
                    } else if (isLess(GameCanvas.frameCount % constants[8], constants[7])) {
                        EffectPainter.drawEffect(g, constants[155], this.posX, posYCopy, constants[1], ScreenInfo.bottomCenter);
                    }
                }
                this.renderItems(g, this.posX, posYCopy, constants[1]);
            } catch (Exception obj) {
                // Only the stack is printed, so painting goes on to the bar, labels and markers.
                for (final StackTraceElement stackTraceElem : obj.getStackTrace()) {
                    System.out.println(new StringBuilder().append("\t").append(stackTraceElem));
                }
            }
            int labelY = posYCopy;
            // The bar and its label layout apply only to the mob the player has focused, and not
            // while that mob is in state 1.
            if (isNotNull(GameChar.getMyChar().focusedMob) && isNonZero(GameChar.getMyChar().focusedMob.equals(this) ? 1 : 0) && notEquals(this.state, constants[4])) {
                if (isNonZero(this.active ? 1 : 0)) {
                    // The bar's maximum is the larger of maxHp and currentHp, so percent stays
                    // within 0..100 for non-negative hit points. The multiply uses 100L so large
                    // hp values cannot overflow int. Example: currentHp 30 with maxHp 120 gives
                    // 25. When both are zero the division throws, and the outer catch ends this
                    // paint call before the status markers below.
                    int max = this.maxHp;
                    if (isLess(max, this.currentHp)) {
                        max = this.currentHp;
                    }
                    final int percent = (int) (this.currentHp * 100L / max);
                    // A local copy, so widening the bar here never changes the
                    // cached width.
                    int barWidth = this.width;
                    // Default bar height; the branch below replaces it for ranked and active mobs.
                    int barHeight = constants[2];
                    if (!notEquals(this.rank, constants[4]) || !notEquals(this.rank, constants[5]) || !notEquals(this.rank, constants[3]) || isNonZero(this.active ? 1 : 0)) {
                        barHeight = constants[7];
                        // Ranked or active mobs get a bar constants[7] tall and half again as
                        // wide. Example: width 40 becomes 60 here and 62 after the next line.
                        barWidth += barWidth / constants[5];
                    }
                    barWidth += 2;
                    // fill = barWidth * percent / constants[60], raised to at least 2 pixels so a
                    // nearly empty bar still shows.
                    int fill = barWidth * percent / constants[60];
                    if (isLess(fill, constants[5])) {
                        fill = constants[5];
                    }
                    // Templates constants[109] and constants[115] raise the bar and labels by
                    // constants[21].
                    if (!notEquals(this.templateId, constants[109]) || intEquals(this.templateId, constants[115])) {
                        labelY = posYCopy - constants[21];
                    }
                    // Templates constants[94] and constants[121] show effect constants[157]
                    // instead of a bar.
                    if (notEquals(this.templateId, constants[94]) && notEquals(this.templateId, constants[121])) {
                        g.setColor(constants[156]);
                        // Background, fill and outline share one top-left corner: half the bar
                        // width plus 1 left of posX, and constants[13] above the sprite top.
                        g.fillRect(this.posX - barWidth / constants[5] - constants[4], labelY - this.spriteHeight - constants[13], barWidth, barHeight);
                        // The fill colour follows the mob's element, as elementColor maps it.
                        g.setColor(this.elementColor());
                        g.fillRect(this.posX - barWidth / constants[5] - constants[4], labelY - this.spriteHeight - constants[13], fill, barHeight);
                        // The outline is drawn last so it frames both the background and the fill.
                        g.setColor(constants[1]);
                        g.drawRect(this.posX - barWidth / constants[5] - constants[4], labelY - this.spriteHeight - constants[13], barWidth, barHeight);
                    } else {
                        EffectPainter.drawEffect(g, constants[157], this.posX, labelY - this.spriteHeight, constants[1], constants[34]);
                    }
                } else {
                    // The inactive branch repeats the same arithmetic, with the narrowing step
                    // below as the only difference.
                    int max = this.maxHp;
                    if (isLess(max, this.currentHp)) {
                        max = this.currentHp;
                    }
                    final int percent = (int) (this.currentHp * 100L / max);
                    int barWidth = this.width;
                    // In this branch only, a templateId above constants[93] narrows the bar before
                    // the widening steps.
                    if (isGreater(this.templateId, constants[93])) {
                        // Example: width 40 becomes 20 here, then 30 and finally 32 for a ranked
                        // mob.
                        barWidth = this.width / constants[5];
                    }
                    int barHeight = constants[2];
                    if (!notEquals(this.rank, constants[4]) || !notEquals(this.rank, constants[5]) || !notEquals(this.rank, constants[3]) || isNonZero(this.active ? 1 : 0)) {
                        barHeight = constants[7];
                        barWidth += barWidth / constants[5];
                    }
                    barWidth += 2;
                    int fill = barWidth * percent / constants[60];
                    if (isLess(fill, constants[5])) {
                        fill = constants[5];
                    }
                    if (!notEquals(this.templateId, constants[109]) || intEquals(this.templateId, constants[115])) {
                        labelY = posYCopy - constants[21];
                    }
                    if (notEquals(this.templateId, constants[94]) && notEquals(this.templateId, constants[121])) {
                        g.setColor(constants[156]);
                        g.fillRect(this.posX - barWidth / constants[5] - constants[4], labelY - this.spriteHeight - constants[13], barWidth, barHeight);
                        g.setColor(this.elementColor());
                        g.fillRect(this.posX - barWidth / constants[5] - constants[4], labelY - this.spriteHeight - constants[13], fill, barHeight);
                        g.setColor(constants[1]);
                        g.drawRect(this.posX - barWidth / constants[5] - constants[4], labelY - this.spriteHeight - constants[13], barWidth, barHeight);
                    } else {
                        EffectPainter.drawEffect(g, constants[157], this.posX, labelY - this.spriteHeight, constants[1], constants[34]);
                    }
                }
                // rank indexes Texts.burstLabels directly, so that array must reach the
                // largest rank used. Only the constants[3] label uses GameFont.special.
                if (isPositive(this.rank)) {
                    // Ranks 1 and 2 use GameFont.normal at the same spot, constants[27] above the
                    // sprite top.
                    if (intEquals(this.rank, constants[4])) {
                        GameFont.normal.drawString(g, Texts.burstLabels[this.rank], this.posX, labelY - this.spriteHeight - constants[27], constants[5], GameFont.defaultAnchor);
                    } else if (intEquals(this.rank, constants[5])) {
                        GameFont.normal.drawString(g, Texts.burstLabels[this.rank], this.posX, labelY - this.spriteHeight - constants[27], constants[5], GameFont.defaultAnchor);
                    } else if (intEquals(this.rank, constants[3])) {
                        GameFont.special.drawString(g, Texts.burstLabels[this.rank], this.posX, labelY - this.spriteHeight - constants[27], constants[5], GameFont.defaultAnchor);
                    }
                    // With a label the flagR effect sits constants[29] above the sprite top;
                    // without one, constants[16] above.
                    if (isNonZero(this.flagR ? 1 : 0)) {
                        EffectPainter.drawEffect(g, constants[158], this.posX, labelY - this.spriteHeight - constants[29], constants[1], constants[34]);
                    }
                } else if (isNonZero(this.flagR ? 1 : 0)) {
                    EffectPainter.drawEffect(g, constants[158], this.posX, labelY - this.spriteHeight - constants[16], constants[1], constants[34]);
                }
            } else if (isPositive(this.rank)) {
                if (intEquals(this.rank, constants[4])) {
                    GameFont.normal.drawString(g, Texts.burstLabels[this.rank], this.posX, posYCopy - this.spriteHeight - constants[21], constants[5], GameFont.defaultAnchor);
                } else if (intEquals(this.rank, constants[5])) {
                    GameFont.normal.drawString(g, Texts.burstLabels[this.rank], this.posX, posYCopy - this.spriteHeight - constants[21], constants[5], GameFont.defaultAnchor);
                } else if (intEquals(this.rank, constants[3])) {
                    GameFont.special.drawString(g, Texts.burstLabels[this.rank], this.posX, posYCopy - this.spriteHeight - constants[21], constants[5], GameFont.defaultAnchor);
                }
                if (isNonZero(this.flagR ? 1 : 0)) {
                    EffectPainter.drawEffect(g, constants[158], this.posX, posYCopy - this.spriteHeight - constants[23], constants[1], constants[34]);
                }
            } else if (isNonZero(this.flagR ? 1 : 0)) {
                EffectPainter.drawEffect(g, constants[158], this.posX, posYCopy - this.spriteHeight - constants[6], constants[1], constants[34]);
            }
            // Alternates between two effects every frame at half the sprite's height.
            if (isNonZero(this.flagE ? 1 : 0)) {
                if (isZero(GameCanvas.frameCount % constants[5])) {
                    EffectPainter.drawEffect(g, constants[159], this.posX, posYCopy - this.spriteHeight / constants[5], constants[1], constants[3]);
                } else {
                    EffectPainter.drawEffect(g, constants[160], this.posX, posYCopy - this.spriteHeight / constants[5], constants[1], constants[3]);
                }
            }
            // Drawn at the mob's feet with anchor constants[34].
            if (isNonZero(this.blocked ? 1 : 0)) {
                EffectPainter.drawEffect(g, constants[161], this.posX, posYCopy, constants[1], constants[34]);
            }
            if (isNonZero(this.active3 ? 1 : 0)) {
                // phase = frameCount % constants[7]. Phases 0 and 1 draw constants[164], 2 and 3
                // draw constants[163], and the values constants[2] and constants[6] draw
                // constants[162]; any other phase draws none.
                final int phase = GameCanvas.frameCount % constants[7];
                if (isNonZero(phase) && notEquals(phase, constants[4])) {
                    if (notEquals(phase, constants[5]) && notEquals(phase, constants[3])) {
                        if (!notEquals(phase, constants[2]) || intEquals(phase, constants[6])) {
                            EffectPainter.drawEffect(g, constants[162], this.posX, posYCopy - this.spriteHeight - constants[6], constants[1], constants[3]);
                        }
                    } else {
                        EffectPainter.drawEffect(g, constants[163], this.posX, posYCopy - this.spriteHeight - constants[6], constants[1], constants[3]);
                    }
                } else {
                    EffectPainter.drawEffect(g, constants[164], this.posX, posYCopy - this.spriteHeight - constants[6], constants[1], constants[3]);
                }
            }
            // Returns early without flagP, so the marker below runs only for flagged mobs.
            if (!isNonZero(this.flagP ? 1 : 0)) {
                return;
            }
            // the marker cycles through four positions around the sprite
            final int step = GameCanvas.frameCount % constants[17];
            // Each remainder picks one of four effects (constants[165] to constants[168]) and one
            // of four corners. A remainder matching no case draws nothing.
            if (isZero(step)) {
                EffectPainter.drawEffect(g, constants[165], this.posX - this.width / constants[5], posYCopy - this.spriteHeight + this.spriteHeight / constants[2], constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[4])) {
                EffectPainter.drawEffect(g, constants[166], this.posX - this.width / constants[5], posYCopy - this.spriteHeight + this.spriteHeight / constants[2], constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[5])) {
                EffectPainter.drawEffect(g, constants[167], this.posX - this.width / constants[5], posYCopy - this.spriteHeight + this.spriteHeight / constants[2], constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[3])) {
                EffectPainter.drawEffect(g, constants[168], this.posX - this.width / constants[5], posYCopy - this.spriteHeight + this.spriteHeight / constants[2], constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[2])) {
                EffectPainter.drawEffect(g, constants[165], this.posX + this.width / constants[5], posYCopy - this.spriteHeight, constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[6])) {
                EffectPainter.drawEffect(g, constants[166], this.posX + this.width / constants[5], posYCopy - this.spriteHeight, constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[7])) {
                EffectPainter.drawEffect(g, constants[167], this.posX + this.width / constants[5], posYCopy - this.spriteHeight, constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[9])) {
                EffectPainter.drawEffect(g, constants[168], this.posX + this.width / constants[5], posYCopy - this.spriteHeight, constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[8])) {
                EffectPainter.drawEffect(g, constants[165], this.posX - this.width / constants[5], posYCopy, constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[10])) {
                EffectPainter.drawEffect(g, constants[166], this.posX - this.width / constants[5], posYCopy, constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[11])) {
                EffectPainter.drawEffect(g, constants[167], this.posX - this.width / constants[5], posYCopy, constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[12])) {
                EffectPainter.drawEffect(g, constants[168], this.posX - this.width / constants[5], posYCopy, constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[13])) {
                EffectPainter.drawEffect(g, constants[165], this.posX + this.width / constants[5], posYCopy - this.spriteHeight / constants[2], constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[14])) {
                EffectPainter.drawEffect(g, constants[166], this.posX + this.width / constants[5], posYCopy - this.spriteHeight / constants[2], constants[1], constants[3]);
                return;
            }
            if (intEquals(step, constants[15])) {
                EffectPainter.drawEffect(g, constants[167], this.posX + this.width / constants[5], posYCopy - this.spriteHeight / constants[2], constants[1], constants[3]);
                return;
            }
            if (!intEquals(step, constants[16])) {
                return;
            }
            EffectPainter.drawEffect(g, constants[168], this.posX + this.width / constants[5], posYCopy - this.spriteHeight / constants[2], constants[1], constants[3]);
        } catch (Exception obj) {
            // Failures before the inner try land here, such as a missing first image while
            // measuring width, and they skip the bar and markers.
            System.out.println("paintMobError");
            for (final StackTraceElement stackTraceElem : obj.getStackTrace()) {
                System.out.println(new StringBuilder().append("\t").append(stackTraceElem));
            }
        }
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isAtLeast(int first, int second) {
        return first >= second;
    }

    /**
     * Returns -1, 0 or 1 like Long.compare; callers test its sign against a millisecond threshold.
     */
    private static int compareLongs(long first, long second) {
        return first < second?-1:(first == second?0:1);
    }

    /**
     * No bounds or null check. Each call indexes templates afresh, so replacing an entry takes
     * effect on the next call.
     */
    public final SpriteData getType() {
        return templates[this.templateId];
    }

    private static boolean notEquals(int first, int second) {
        return first != second;
    }

    // Searches the level's monsters from the last one backwards for the one with the given id.
    public static Mob find(int mobId) {
        // The search starts constants[4] below the list size and stops after index 0. Null entries
        // are skipped and an empty list gives null. When several monsters share an id, the
        // one nearest the end wins. Elements must be Monsters, or the cast throws
        // ClassCastException.
        int index = GameScreen.mobs.size() - constants[4];
        "".length();
        if((0x69 ^ 0x6c) <= 0) {
            return null;
        } else {
            while(!isNegative(index)) {
                Mob monster;
                if(isNotNull(monster = (Mob)GameScreen.mobs.elementAt(index)) && intEquals(monster.mobId, mobId)) {
                    return monster;
                }

                --index;
            }

            return null;
        }
    }

    // Moves the monster according to the movement type of its current animation.
    private void handleStateFive() {
        // Any exception below is swallowed, for example a templateId or frameIndex out of range, or
        // a null anchor while dying. Fields already changed this tick keep their new values, and
        // the rest of the step is skipped.
        try {
            // With AutoSettings.freezeBoss set, no mob in state 5 moves or changes frame.
            if(isNonZero(AutoSettings.freezeBoss?" ".length():"".length())) {
                ;
            } else {
                // While dying, every tick resets state, timer and phase and reads anchor.direction,
                // so anchor must be non-null whenever dying is true.
                if(isNonZero(this.dying?" ".length():"".length())) {
                    this.state = constants[4];
                    this.drift = this.anchor.direction << constants[3];
                    this.stepCounter = constants[146];
                    this.restTicks = constants[1];
                }

                if(!isNonZero(this.blocked?" ".length():"".length())) {
                    // canJump or active3 skip the whole movement block, leaving position and frame
                    // as they were.
                    if(isZero(this.canJump?" ".length():"".length()) && !isNonZero(this.active3?" ".length():"".length())) {
                        // A zero moveMode stands still, modes 1 to 3 walk along X, and two further
                        // codes fly (the first with an optional chase). Any other mode returns
                        // without changes.
                        byte moveType = templates[this.templateId].moveMode;
                        if(!notEquals(moveType, " ".length() & ~" ".length())) {
                            // Stationary template constants[68] switches to state constants[10].
                            if(intEquals(this.templateId, constants[68])) {
                                this.state = constants[10];
                            }

                            this.animIndex = constants[1];
                            ;
                        } else if(!notEquals(moveType, " ".length()) || !notEquals(moveType, "  ".length()) || !notEquals(moveType, "   ".length())) {
                            byte step;
                            // Speed 1 moves only on even frames, halving it. Speed above 2 adds
                            // mobId % 2. Speed 2 drops to 1 on odd frames, averaging 1.5 per tick,
                            // and speed 0 never moves.
                            if(intEquals(step = templates[this.templateId].speed, constants[4])) {
                                if(intEquals(GameCanvas.frameCount % constants[5], constants[4])) {
                                    // This return leaves only handleStateFive; update still runs
                                    // updateMove and pruneItems.
                                    return;
                                }
                            } else if(isGreater(step, constants[5])) {
                                // Adding id % constants[5] gives monsters with different ids
                                // slightly different speeds, so they do not move in lockstep.
                                int adjusted = step + this.mobId % constants[5];
                                "".length();
                                if(" ".length() > " ".length()) {
                                    return;
                                }

                                // Narrowing to byte wraps any sum above 127 to a negative step, which
                                // reverses the move. id % constants[5] keeps the sign of id, so a
                                // negative id lowers the speed.
                                step = (byte)adjusted;
                            } else if(intEquals(GameCanvas.frameCount % constants[5], constants[4]) && isNonZero(templates[this.templateId].speed)) {
                                step = (byte)(step - constants[4]);
                            }

                            // Example: step 3 with directionX -1 moves posX 3 to the left.
                            this.posX += step * this.directionX;
                            // A random draw from constants[1] to range that equals range / 3
                            // pauses the walk in state 2 and stamps lastTickTime for that state's
                            // wait.
                            if(intEquals(Utils.randomInRange(constants[1], templates[this.templateId].range), templates[this.templateId].range / constants[3])) {
                                this.state = constants[5];
                                this.lastTickTime = System.currentTimeMillis();
                            }

                            // Flipping directionX whenever posX leaves homeX plus or minus range keeps
                            // the walk inside a band around homeX.
                            if(isGreater(this.posX, this.homeX + templates[this.templateId].range)) {
                                // Turning needs no position clamp: posX stays outside the band for
                                // at most the next step, which then moves it back.
                                this.directionX = constants[54];
                                if(!notEquals(this.templateId, constants[55]) || intEquals(this.templateId, constants[58])) {
                                    this.state = constants[10];
                                    this.stepCounter = constants[1];
                                    "".length();
                                    if((73 + 59 - 37 + 42 ^ 120 + 5 - 91 + 106) <= 0) {
                                        return;
                                    }
                                }
                            } else if(isLess(this.posX, this.homeX - templates[this.templateId].range)) {
                                this.directionX = constants[4];
                                if(!notEquals(this.templateId, constants[55]) || intEquals(this.templateId, constants[58])) {
                                    this.state = constants[10];
                                    this.stepCounter = constants[1];
                                }
                            }

                            // Inactive walkers below constants[55] alternate between constants[1]
                            // (when frameCount % constants[2] is above 1) and constants[4]. Higher
                            // templates read frameTable through lookupFrame.
                            if(isZero(this.active?" ".length():"".length())) {
                                if(isLess(this.templateId, constants[55])) {
                                    int frame;
                                    if(isGreater(GameCanvas.frameCount % constants[2], constants[4])) {
                                        frame = constants[1];
                                        "".length();
                                        if("   ".length() == "  ".length()) {
                                            return;
                                        }
                                    } else {
                                        frame = constants[4];
                                    }

                                    this.animIndex = frame;
                                    ;
                                } else {
                                    this.animIndex = this.lookupFrame(GameCanvas.frameCount);
                                }
                            } else {
                                // Active walkers show the idleFrames entry that update's state-5
                                // step advanced.
                                this.animIndex = templates[this.templateId].idleFrames[this.frameIndex];
                            }
                        } else if(!notEquals(moveType, 0x11 ^ 0x15)) {
                            // Monsters with templateId at or above constants[147] chase chaseTarget
                            // instead. Without a chaseTarget they neither move nor change animation.
                            if(isLess(this.templateId, constants[147])) {
                                // Flying step: same byte narrowing as the walkers, but without
                                // their odd-frame slowdown.
                                byte step = (byte)(templates[this.templateId].speed + this.mobId % constants[5]);
                                this.posX += step * this.directionX;
                                // Vertical movement happens only on ticks where tick % constants[11]
                                // exceeds constants[5], and never for the four excluded templateId values.
                                if(isGreater(GameCanvas.frameCount % constants[11], constants[5]) && notEquals(this.templateId, constants[148]) && notEquals(this.templateId, constants[149]) && notEquals(this.templateId, constants[150]) && notEquals(this.templateId, constants[151])) {
                                    this.animFrame = (byte)constants[54];
                                    this.posY += step * this.directionY;
                                }

                                // Leaving the band resets stepCounter for every flyer, and for
                                // templates constants[56] and constants[57] also switches to state
                                // constants[10].
                                if(isGreater(this.posX, this.homeX + templates[this.templateId].range)) {
                                    this.directionX = constants[54];
                                    if(!notEquals(this.templateId, constants[56]) || intEquals(this.templateId, constants[57])) {
                                        this.state = constants[10];
                                    }

                                    this.stepCounter = constants[1];
                                    "".length();
                                    if(" ".length() <= -" ".length()) {
                                        return;
                                    }
                                } else if(isLess(this.posX, this.homeX - templates[this.templateId].range)) {
                                    this.directionX = constants[4];
                                    if(!notEquals(this.templateId, constants[56]) || intEquals(this.templateId, constants[57])) {
                                        this.state = constants[10];
                                    }

                                    this.stepCounter = constants[1];
                                }

                                // posY stays between homeY - constants[21] - (frameCount %
                                // constants[11]) and homeY + constants[25]. The first bound
                                // changes with the frame, so the turning height differs from pass
                                // to pass.
                                if(isGreater(this.posY, this.homeY + constants[25])) {
                                    this.directionY = constants[54];
                                    "".length();
                                    if((14 + 31 - 14 + 142 ^ 127 + 51 - 138 + 129) < 0) {
                                        return;
                                    }
                                } else if(isLess(this.posY, this.homeY - (constants[21] + GameCanvas.frameCount % constants[11]))) {
                                    this.directionY = constants[4];
                                }

                                // Active flyers use idleFrames, and inactive ones use the same
                                // frame rule as the walkers.
                                if(isNonZero(this.active?" ".length():"".length())) {
                                    this.animIndex = templates[this.templateId].idleFrames[this.frameIndex];
                                    ;
                                } else {
                                    if(isLess(this.templateId, constants[55])) {
                                        int frame;
                                        if(isGreater(GameCanvas.frameCount % constants[2], constants[4])) {
                                            frame = constants[1];
                                            "".length();
                                            if((0x78 ^ 0x7c) <= " ".length()) {
                                                return;
                                            }
                                        } else {
                                            frame = constants[4];
                                        }

                                        this.animIndex = frame;
                                        "".length();
                                        if(null != null) {
                                            return;
                                        }

                                        return;
                                    }

                                    this.animIndex = this.lookupFrame(GameCanvas.frameCount);
                                    "".length();
                                    if(null != null) {
                                        return;
                                    }
                                }
                            } else {
                                // Without a chaseTarget this whole branch does nothing, so the mob
                                // stays where it is.
                                if(isNotNull(this.chaseTarget)) {
                                    byte step = templates[this.templateId].speed;
                                    byte verticalStep = templates[this.templateId].speed;
                                    // distance() gives the integer length of the gap. When it
                                    // exceeds range and chaseTarget's mode is not constants[4] or
                                    // constants[7], the step grows by 2.
                                    if(notEquals(this.chaseTarget.mode, constants[4]) && notEquals(this.chaseTarget.mode, constants[7]) && isGreater(distance(this.posX, this.posY, this.chaseTarget.x, this.chaseTarget.y), templates[this.templateId].range)) {
                                        step = (byte)(templates[this.templateId].speed + constants[5]);
                                    }

                                    step = (byte)(step + this.mobId % constants[5]);
                                    verticalStep = (byte)(verticalStep + this.mobId % constants[5]);
                                    int frame;
                                    int nextAnim;
                                    // When chaseTarget's mode is not constants[4] or constants[7],
                                    // the mob patrols its band like a flyer and drops any heading;
                                    // otherwise headLeft and headRight steer it back into the
                                    // band. directionX is never pointed at chaseTarget itself.
                                    if(notEquals(this.chaseTarget.mode, constants[4]) && notEquals(this.chaseTarget.mode, constants[7])) {
                                        this.headRight = constants[1] != 0;
                                        this.headLeft = constants[1] != 0;
                                        // Only posX beyond homeX + range reaches the else below
                                        // and turns the mob left.
                                        if(isLessOrEqual(this.posX, this.homeX + templates[this.templateId].range)) {
                                            if(isLess(this.posX, this.homeX - templates[this.templateId].range)) {
                                                this.directionX = constants[4];
                                                if(!notEquals(this.templateId, constants[56]) || intEquals(this.templateId, constants[57])) {
                                                    this.state = constants[10];
                                                }

                                                this.stepCounter = constants[1];
                                                "".length();
                                                if(-" ".length() > (0x16 ^ 0x12)) {
                                                    return;
                                                }
                                            }
                                        } else {
                                            this.directionX = constants[54];
                                            if(!notEquals(this.templateId, constants[56]) || intEquals(this.templateId, constants[57])) {
                                                this.state = constants[10];
                                            }

                                            this.stepCounter = constants[1];
                                            "".length();
                                            if((0x53 ^ 0x57) <= 0) {
                                                return;
                                            }
                                        }
                                    } else {
                                        // Here the flags are written only once posX is at least range away
                                        // from homeX. Inside that band they keep last tick's values, so
                                        // the monster holds its previous heading.
                                        boolean flag;
                                        if(isAtLeast(this.posX - this.homeX, templates[this.templateId].range)) {
                                            if(constants[4] != 0) {
                                                flag = true;
                                            } else {
                                                flag = false;
                                            }

                                            this.headLeft = flag;
                                            if(constants[1] != 0) {
                                                flag = true;
                                            } else {
                                                flag = false;
                                            }

                                            this.headRight = flag;
                                            "".length();
                                            if(((0x84 ^ 0xac ^ (0x12 ^ 0x4f) & ~(0x3e ^ 0x63)) & (87 + 126 - 169 + 99 ^ 71 + 27 - 51 + 120 ^ -" ".length())) == (0xab ^ 0xc4 ^ (0xdb ^ 0xb0))) {
                                                return;
                                            }
                                        } else if(isAtLeast(this.homeX - this.posX, templates[this.templateId].range)) {
                                            if(constants[4] != 0) {
                                                flag = true;
                                            } else {
                                                flag = false;
                                            }

                                            this.headRight = flag;
                                            if(constants[1] != 0) {
                                                flag = true;
                                            } else {
                                                flag = false;
                                            }

                                            this.headLeft = flag;
                                        }
                                    }

                                    // headRight is applied after headLeft, so when both are set the monster
                                    // heads in the constants[4] direction.
                                    if(isNonZero(this.headLeft?" ".length():"".length())) {
                                        this.directionX = constants[54];
                                    }

                                    if(isNonZero(this.headRight?" ".length():"".length())) {
                                        this.directionX = constants[4];
                                    }

                                    // Moves by the possibly boosted step along the heading chosen
                                    // above.
                                    this.posX += step * this.directionX;
                                    if(isGreater(GameCanvas.frameCount % constants[11], constants[5]) && notEquals(this.templateId, constants[148]) && notEquals(this.templateId, constants[149]) && notEquals(this.templateId, constants[150]) && notEquals(this.templateId, constants[151])) {
                                        this.animFrame = (byte)constants[54];
                                        this.posY += verticalStep * this.directionY;
                                    }

                                    if(isGreater(this.posY, this.homeY + constants[25])) {
                                        this.directionY = constants[54];
                                        "".length();
                                        if("   ".length() == (0x2b ^ 0xe ^ (4 ^ 0x25))) {
                                            return;
                                        }
                                    } else if(isLess(this.posY, this.homeY - (constants[21] + GameCanvas.frameCount % constants[11]))) {
                                        this.directionY = constants[4];
                                    }

                                    // Only inactive chasers change frame here; active ones keep
                                    // their current animIndex.
                                    if(isZero(this.active?" ".length():"".length())) {
                                        if(isLess(this.templateId, constants[55])) {
                                            if(isGreater(GameCanvas.frameCount % constants[2], constants[4])) {
                                                frame = constants[1];
                                                "".length();
                                                if("   ".length() <= "  ".length()) {
                                                    return;
                                                }
                                            } else {
                                                frame = constants[4];
                                            }

                                            nextAnim = frame;
                                        } else {
                                            nextAnim = this.lookupFrame(GameCanvas.frameCount);
                                        }

                                        this.animIndex = nextAnim;
                                        "".length();
                                        if(((1 ^ 0x5c ^ 92 + 33 - 70 + 72) & (141 + 108 - 207 + 102 ^ 117 + 104 - 150 + 107 ^ -" ".length())) != 0) {
                                            return;
                                        }
                                    }
                                }

                            }
                        } else {
                            // Every moveMode not handled above except this last code ends here
                            // without moving.
                            if(notEquals(moveType, 0x28 ^ 0x2d)) {
                                "".length();
                                if(((244 ^ 170) & ~(85 ^ 11)) < ((55 ^ 60) & ~(53 ^ 62))) {
                                    return;
                                }

                                return;
                            }

                            // This mode adds no speed boost, so the horizontal step is speed plus
                            // mobId % 2, narrowed to byte.
                            byte step = (byte)(templates[this.templateId].speed + this.mobId % constants[5]);
                            this.posX += step * this.directionX;
                            // The vertical step adds (frameCount + mobId) % 2 to the horizontal
                            // step, so it alternates between two values tick by tick.
                            step = (byte)(step + (GameCanvas.frameCount + this.mobId) % constants[5]);
                            if(isGreater(GameCanvas.frameCount % constants[11], constants[5])) {
                                this.posY += step * this.directionY;
                            }

                            // Leaving the band sends most templates to idle state 2, and templates
                            // constants[56] and constants[57] to state constants[10].
                            if(isGreater(this.posX, this.homeX + templates[this.templateId].range)) {
                                this.directionX = constants[54];
                                if(notEquals(this.templateId, constants[56]) && notEquals(this.templateId, constants[57])) {
                                    this.state = constants[5];
                                    "".length();
                                    if(" ".length() == 0) {
                                        return;
                                    }
                                } else {
                                    this.state = constants[10];
                                }

                                this.stepCounter = constants[1];
                                "".length();
                                if("   ".length() <= " ".length()) {
                                    return;
                                }
                            } else if(isLess(this.posX, this.homeX - templates[this.templateId].range)) {
                                this.directionX = constants[4];
                                if(notEquals(this.templateId, constants[56]) && notEquals(this.templateId, constants[57])) {
                                    this.state = constants[5];
                                    "".length();
                                    if(" ".length() <= -" ".length()) {
                                        return;
                                    }
                                } else {
                                    this.state = constants[10];
                                }

                                this.stepCounter = constants[1];
                            }

                            if(isGreater(this.posY, this.homeY + constants[25])) {
                                this.directionY = constants[54];
                                "".length();
                                if(-" ".length() >= "   ".length()) {
                                    return;
                                }
                            } else if(isLess(this.posY, this.homeY - (constants[21] + GameCanvas.frameCount % constants[11]))) {
                                this.directionY = constants[4];
                            }

                            // Touching a blocked map cell always sets directionY to -1. On frames
                            // where frameCount % constants[11] exceeds constants[6], it also snaps
                            // posY to MapControl.groundY and enters state constants[2].
                            if(isNonZero(MapControl.isBlocked(this.posX, this.posY, constants[5])?" ".length():"".length())) {
                                if(isGreater(GameCanvas.frameCount % constants[11], constants[6])) {
                                    this.posY = MapControl.groundY(this.posY);
                                    this.state = constants[2];
                                    this.stepCounter = constants[1];
                                }

                                this.directionY = constants[54];
                            }

                            // Active mobs of this mode show idleFrames like the other modes.
                            if(!isZero(this.active?" ".length():"".length())) {
                                this.animIndex = templates[this.templateId].idleFrames[this.frameIndex];
                                ;
                            } else {
                                if(isLess(this.templateId, constants[55])) {
                                    int frame;
                                    if(isGreater(GameCanvas.frameCount % constants[2], constants[4])) {
                                        // This mode's inactive frames alternate between
                                        // constants[3] and constants[4], not constants[1] and
                                        // constants[4] as in the other modes.
                                        frame = constants[3];
                                        "".length();
                                        if(-(0xb9 ^ 0xbc) >= 0) {
                                            return;
                                        }
                                    } else {
                                        frame = constants[4];
                                    }

                                    this.animIndex = frame;
                                    ;
                                } else {
                                    this.animIndex = this.lookupFrame(GameCanvas.frameCount);
                                }

                            }
                        }
                    } else {
                        // A blocked mob only shows frame constants[1] and does not move.
                        this.animIndex = constants[1];
                        ;
                    }
                }
            }
        } catch (Exception exception) {
            ;
        }
    }

    // Runs the attack animation towards the leader or target, then walks back to the home position.
    private void handleLinkedAttack() {
        // actionPhase 0 plays the attack and spawns its effect. Phase constants[4] walks back
        // towards (homeX, homeY).
        if(isZero(this.stepCounter)) {
            // Both coordinates default to constants[1]; update calls this only when leader or
            // targetActor is set, so one of them always replaces the defaults.
            int destX = constants[1];
            int destY = constants[1];
            if(isNotNull(this.leader)) {
                destX = this.leader.posX;
                destY = this.leader.posY;
            }

            // Read after leader, so targetActor wins when both are set.
            if(isNotNull(this.targetActor)) {
                destX = this.targetActor.x;
                destY = this.targetActor.y;
            }

            this.animSet = this.animId;
            int direction;
            if(isAtLeast(this.posX, destX)) {
                direction = constants[1];
                "".length();
                if(((0x52 ^ 0x7d) & ~(0x65 ^ 0x4a)) > (0x50 ^ 0x54)) {
                    return;
                }
            } else {
                direction = constants[4];
            }

            this.directionX = direction;
            // Inactive mobs play no frames and spawn nothing here; updateMove spawns their impact
            // when they reach the destination.
            if(isNonZero(this.active?" ".length():"".length())) {
                this.frameIndex += constants[4];
                // When the row ends, the attack ends in idle state 2 with both links and the phase
                // cleared.
                if(isAtLeast(this.frameIndex, templates[this.templateId].attackFrames[this.animSet].length)) {
                    this.frameIndex = constants[1];
                    this.state = constants[5];
                    this.leader = null;
                    this.targetActor = null;
                    this.stepCounter = constants[1];
                    this.drift = constants[1];
                }

                // The effect fires at length - 2, one frame before the last and earlier than in
                // handleSpecialAttack.
                if(intEquals(this.frameIndex, templates[this.templateId].attackFrames[this.animSet].length - constants[5])) {
                    if(isZero(this.attackType)) {
                        int effect;
                        // effectType -1 means use constants[172] as the effect.
                        if(intEquals(this.effectType, constants[54])) {
                            effect = constants[172];
                            "".length();
                            if(-" ".length() >= (0xa9 ^ 0xad)) {
                                return;
                            }
                        } else {
                            effect = this.effectType;
                        }

                        int effectDirection;
                        if(isZero(this.directionX)) {
                            effectDirection = constants[54];
                            "".length();
                            if(((0x52 ^ 0x55) & ~(6 ^ 1)) != 0) {
                                return;
                            }
                        } else {
                            effectDirection = constants[4];
                        }

                        Effects.spawnFlipped(effect, destX, destY, constants[4], (byte)effectDirection);
                        "".length();
                        if(" ".length() > "   ".length()) {
                            return;
                        }
                    } else if(intEquals(this.attackType, constants[4]) && isGreater(this.effectType, constants[54])) {
                        int projectileDirection;
                        if(isZero(this.directionX)) {
                            projectileDirection = constants[54];
                            "".length();
                            if("  ".length() >= "   ".length()) {
                                return;
                            }
                        } else {
                            projectileDirection = constants[4];
                        }

                        EffectSpawner.spawn(this.effectType, destX, destY, (byte)constants[4], (short)constants[54], projectileDirection);
                    }
                }

                // Reads row animId, equal to animSet after the copy above.
                this.animIndex = templates[this.templateId].attackFrames[this.animId][this.frameIndex];
            }

            // Closes a third of the gap per tick, as in handleSpecialAttack.
            if(isNonZero(templates[this.templateId].moveMode) && isZero(this.canJump?" ".length():"".length()) && isZero(this.blocked?" ".length():"".length()) && isZero(this.active3?" ".length():"".length())) {
                this.posX += (destX - this.posX) / constants[3];
            }

            // Leaving the band around homeX switches to the walk back even when attack frames
            // remain.
            if(isGreater(this.posX, this.homeX + templates[this.templateId].range)) {
                this.stepCounter = constants[4];
            }

            if(isLess(this.posX, this.homeX - templates[this.templateId].range)) {
                this.stepCounter = constants[4];
                return;
            }
        } else if(intEquals(this.stepCounter, constants[4])) {
            // The walk home is the same as in handleSpecialAttack, with the same arrival rule.
            if(isNonZero(templates[this.templateId].moveMode) && isZero(this.canJump?" ".length():"".length()) && isZero(this.blocked?" ".length():"".length()) && isZero(this.active3?" ".length():"".length())) {
                this.posX += (this.homeX - this.posX) / constants[2];
                this.posY += (this.homeY - this.posY) / constants[2];
            }

            if(isLess(Utils.abs(this.homeX - this.posX), constants[6]) && isLess(Utils.abs(this.homeY - this.posY), constants[6])) {
                this.state = constants[5];
                this.frameIndex = constants[1];
                this.stepCounter = constants[1];
                this.drift = constants[1];
            }
        }
    }

    public final void setLeader(Mob leader) {
        this.leader = leader;
    }

    /**
     * Runs one tick: the drawable gate and hit bookkeeping, the step for the current state, then
     * updateMove, hidden-removal and pruneItems. Early returns skip those three tail steps, and
     * any exception is printed and ends the tick with fields already changed left as they are.
     */
    public final void update()
    {
        try
        {
            // 当前帧是否可绘制
            int drawable;
            // The frame is skipped when there is no table or sprite array for templateId, or when state
            // is zero. For an inactive monster it is also skipped when animIndex falls outside the
            // sprites or points at a null sprite. Active monsters skip that animIndex check.
            if (isNull(templates[templateId])) {
                drawable = constants[1];
            } else if (isNull(templates[templateId].images)) {
                drawable = constants[1];
            } else if (isZero(active ? 1 : 0) && (!lessThan(animIndex, templates[templateId].images.length)
                    || isNull(templates[templateId].images[animIndex]))) {
                drawable = constants[1];
            } else {
                drawable = isNonZero(state) ? constants[4] : constants[1];
            }
            if (!isNonZero(drawable)) {
                return;
            }
            // Without a target these templateId values are pushed into state constants[8]. This happens
            // before the state is read for dispatch.
            if (isNull(target) && (!notEqualTo(templateId, constants[55]) || !notEqualTo(templateId, constants[56])
                    || equalTo(templateId, constants[57]))) {
                state = constants[8];
            }
            if (isNull(contextRef) && !isZero(templates[templateId].range)) {
                return;
            }
            // A blow still pending outside state 3 lands now through target.takeHit with the
            // template's attackType, and target is cleared. Without a target, only the flag is
            // cleared.
            if (notEqualTo(state, constants[3]) && isNonZero(hitPending ? 1 : 0)) {
                if (isNotNull(target)) {
                    target.takeHit(damage, damageBonus, active, getType().attackType);
                    target = null;
                }
                hitPending = constants[1] != 0;
            }
            // Runs on every tick, so a mob with no hp cannot stay in any other state, except for
            // mobId -1.
            if (isNotPositive(currentHp) && notEqualTo(mobId, constants[54])) {
                state = constants[4];
            }
            // The dispatch uses this copy; a state changed by a handler takes effect on the next
            // tick.
            int current = this.state;
            if (!notEqualTo(current, 1))
            {
                // Status flags are cleared on every tick of state 1, so their markers vanish
                // during the arc.
                burning = constants[1] != 0;
                canJump = constants[1] != 0;
                poisoned = constants[1] != 0;
                blocked = constants[1] != 0;
                active3 = constants[1] != 0;
                // Templates constants[63] and constants[64] skip the arc and only wait out the
                // timer in the else below.
                if (notEqualTo(templateId, constants[63]) && notEqualTo(templateId, constants[64]))
                {
                    // Gravity: stepCounter grows by one per tick and is added to posY. Example: a
                    // start of -3 moves posY by -2, -1, 0, 1 and so on.
                    stepCounter += constants[4];
                    posY += stepCounter;
                    if (isNotNull(sharedBuffer)) {
                        if (isNotNull(sharedBuffer.vehicle)) {
                            // A vehicle faster than constants[65] pushes drift further from zero
                            // by constants[6] every constants[10] frames; otherwise drift shrinks
                            // by 1 every 2 frames. Either way only values beyond ±1 change, so
                            // decay stops at 1 or -1.
                            if (greaterThan(sharedBuffer.vehicle.stats.speed, constants[65])) {
                                if (isZero(GameCanvas.frameCount % constants[10])) {
                                    if (greaterThan(drift, constants[4])) {
                                        drift += constants[6];
                                    } else if (lessThan(drift, constants[54])) {
                                        drift -= constants[6];
                                    }
                                }
                            } else if (isZero(GameCanvas.frameCount % constants[5])) {
                                if (greaterThan(drift, constants[4])) {
                                    drift -= constants[4];
                                } else if (lessThan(drift, constants[54])) {
                                    drift += constants[4];
                                }
                            }
                        }
                    } else if (isNotNull(GameChar.getMyChar()) && isNotNull(GameChar.getMyChar().vehicle)) {
                        if (greaterThan(GameChar.getMyChar().vehicle.stats.speed, constants[65])) {
                            if (isZero(GameCanvas.frameCount % constants[10])) {
                                if (greaterThan(drift, constants[4])) {
                                    drift += constants[6];
                                } else if (lessThan(drift, constants[54])) {
                                    drift -= constants[6];
                                }
                            }
                        } else if (isZero(GameCanvas.frameCount % constants[5])) {
                            if (greaterThan(drift, constants[4])) {
                                drift -= constants[4];
                            } else if (lessThan(drift, constants[54])) {
                                drift += constants[4];
                            }
                        }
                    }
                    // Drift moves the mob sideways by the adjusted amount on every tick of the
                    // arc.
                    posX += drift;
                    int frame;
                    // Arc frame per templateId. The chain of exclusions ends at constants[11] for
                    // active mobs or constants[5] for inactive ones.
                    if (notEqualTo(templateId, constants[66]) && notEqualTo(templateId, constants[67])) {
                        if (notEqualTo(templateId, constants[55]) && notEqualTo(templateId, constants[68])
                                && notEqualTo(templateId, constants[58]) && notEqualTo(templateId, constants[56])
                                && notEqualTo(templateId, constants[69]) && notEqualTo(templateId, constants[70])) {
                            if (notEqualTo(templateId, constants[71]) && notEqualTo(templateId, constants[72])
                                    && notEqualTo(templateId, constants[73]) && notEqualTo(templateId, constants[74])
                                    && notEqualTo(templateId, constants[75]) && notEqualTo(templateId, constants[76])
                                    && notEqualTo(templateId, constants[77])) {
                                if (notEqualTo(templateId, constants[78]) && notEqualTo(templateId, constants[79])) {
                                    if (equalTo(templateId, constants[57])) {
                                        frame = constants[8];
                                    } else if (notEqualTo(templateId, constants[80]) && notEqualTo(templateId, constants[81])
                                            && notEqualTo(templateId, constants[82]) && notEqualTo(templateId, constants[83])
                                            && notEqualTo(templateId, constants[84]) && notEqualTo(templateId, constants[85])
                                            && notEqualTo(templateId, constants[86])) {
                                        if (equalTo(templateId, constants[87])) {
                                            frame = constants[10];
                                        } else if (equalTo(templateId, constants[88])) {
                                            frame = constants[6];
                                        } else if (equalTo(templateId, constants[89])) {
                                            frame = constants[11];
                                        } else {
                                            frame = isNonZero(active ? 1 : 0) ? constants[11] : constants[5];
                                        }
                                    } else {
                                        frame = constants[3];
                                    }
                                } else {
                                    frame = constants[7];
                                }
                            } else {
                                frame = constants[2];
                            }
                        } else {
                            frame = constants[9];
                        }
                    } else {
                        frame = constants[7];
                    }
                    animIndex = frame;
                    // 掉出地图范围时重置
                    if (!atMost(posY, GameScreen.mapHeight * constants[25]) || !atLeast(posX, GameScreen.mapLeft * constants[25])
                            || greaterThan(posX, GameScreen.mapRight * constants[25])) {
                        stepCounter = constants[1];
                        drift = constants[1];
                        posX = posY = constants[1];
                        // Health comes from the template's maxHealth, not from maxHp.
                        currentHp = getType().maxHealth;
                        state = constants[1];
                        // templateId values below constants[55] respawn on a fixed frame. Higher ones take a
                        // frame derived from the tick.
                        if (lessThan(templateId, constants[55])) {
                            animIndex = constants[1];
                        } else {
                            animIndex = spawnFrame(GameCanvas.frameCount);
                        }
                        restTicks = constants[1];
                        return;
                    }
                    // A bounce needs cooldown zero and bit 2 set in MapControl.tileAt. A
                    // stepCounter above constants[2] becomes constants[90], otherwise it is
                    // negated, and cooldown constants[17] then blocks another bounce for that many
                    // ticks.
                    if (isZero(cooldown) && equalTo(MapControl.tileAt(posX, posY) & constants[5], constants[5])) {
                        stepCounter = greaterThan(stepCounter, constants[2]) ? constants[90] : -stepCounter;
                        cooldown = constants[17];
                    }
                    if (isPositive(cooldown)) {
                        cooldown -= constants[4];
                    }
                }
                else if (isPositive(compareLongs(System.currentTimeMillis() - idleSinceMillis, 1200L)))
                {
                    // After 1200 ms from startTimer, these two templates go to state constants[1].
                    state = constants[1];
                }
            }
            else if (!notEqualTo(current, 2))
            {
                restTicks = constants[1];
                // The idle loop needs the monster to be active and its templateId above constants[67]. If
                // idleFrames is null, nothing in this state changes.
                if (isNonZero(active ? 1 : 0) && greaterThan(templateId, constants[67]))
                {
                    // With no idleFrames nothing changes, so the mob stays idle until something
                    // outside sets another state.
                    if (isNotNull(templates[templateId].idleFrames)) {
                        stepCounter += constants[4];
                        // frameIndex advances on even frames only, so each idle frame shows for
                        // two ticks.
                        if (isZero(GameCanvas.frameCount % constants[5])) {
                            frameIndex += constants[4];
                        }
                        if (atLeast(frameIndex, templates[templateId].idleFrames.length)) {
                            frameIndex = constants[1];
                        }
                        animIndex = templates[templateId].idleFrames[frameIndex];
                        // The mob leaves idle once stepCounter passes constants[11] + mobId %
                        // constants[11] and cycleOffsetMillis has elapsed since lastTickTime.
                        if (greaterThan(stepCounter, constants[11] + mobId % constants[11])
                                && isNonNegative(compareLongs(System.currentTimeMillis() - (lastTickTime + cycleOffsetMillis), 0L))) {
                            state = constants[6];
                            stepCounter = constants[1];
                        }
                    }
                }
                else
                {
                    byte mode = templates[templateId].moveMode;
                    // Modes 0 to 3 take the else branch, modes 4 and 5 use the short count below,
                    // and any other mode stays idle.
                    if (notEqualTo(mode, 0) && notEqualTo(mode, 1) && notEqualTo(mode, 2) && notEqualTo(mode, 3))
                    {
                        if (!notEqualTo(mode, 4) || !notEqualTo(mode, 5)) {
                            if (isZero(active ? 1 : 0)) {
                                if (lessThan(templateId, constants[55])) {
                                    animIndex = greaterThan(GameCanvas.frameCount % constants[2], constants[4]) ? constants[1] : constants[4];
                                } else {
                                    animIndex = lookupFrame(GameCanvas.frameCount);
                                }
                            } else {
                                try {
                                    animIndex = templates[templateId].idleFrames[frameIndex];
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            stepCounter += constants[4];
                            // Example: mobId 7 gives 7 % 3 = 1, so a mob counting from 0 leaves on
                            // its second tick.
                            if (greaterThan(stepCounter, mobId % constants[3])) {
                                state = constants[6];
                            }
                        }
                    }
                    else
                    {
                        // Inactive-style idle frame per templateId, chosen before the timer check.
                        if (notEqualTo(templateId, constants[66]) && notEqualTo(templateId, constants[67])) {
                            if (notEqualTo(templateId, constants[78]) && notEqualTo(templateId, constants[57])
                                    && notEqualTo(templateId, constants[68]) && notEqualTo(templateId, constants[58])
                                    && notEqualTo(templateId, constants[56]) && notEqualTo(templateId, constants[69])
                                    && notEqualTo(templateId, constants[72]) && notEqualTo(templateId, constants[73])
                                    && notEqualTo(templateId, constants[79]) && notEqualTo(templateId, constants[74])) {
                                if (notEqualTo(templateId, constants[55]) && notEqualTo(templateId, constants[56])) {
                                    if (equalTo(templateId, constants[89])) {
                                        animIndex = constants[2];
                                    } else {
                                        animIndex = constants[1];
                                    }
                                } else {
                                    animIndex = constants[7];
                                }
                            } else {
                                animIndex = constants[4];
                            }
                        } else {
                            animIndex = constants[4];
                        }
                        stepCounter += constants[4];
                        if (greaterThan(stepCounter, constants[11] + mobId % constants[11])
                                && isNonNegative(compareLongs(System.currentTimeMillis() - (lastTickTime + cycleOffsetMillis), 0L))) {
                            state = constants[6];
                        }
                        if (isNonZero(active ? 1 : 0)) {
                            // Active mobs override the frame, alternating by frameCount %
                            // constants[91].
                            animIndex = greaterThan(GameCanvas.frameCount % constants[91], constants[4]) ? constants[1] : constants[4];
                        }
                    }
                }
            }
            else if (!notEqualTo(current, 3))
            {
                // A leader or targetActor runs handleLinkedAttack, a non-negative effectType runs
                // handleSpecialAttack, and otherwise the built-in attack below runs.
                if (isNull(leader) && isNull(targetActor))
                {
                    if (isNegative(effectType))
                    {
                        // Active templates above constants[67] play attackFrames without striking
                        // here. Their pending hit lands through the check at the top of update
                        // once state leaves 3.
                        if (isNonZero(active ? 1 : 0) && greaterThan(templateId, constants[67]))
                        {
                            if (isNotNull(templates[templateId].attackFrames)) {
                                if (isZero(stepCounter)) {
                                    int aimX = constants[1];
                                    int aimY = constants[1];
                                    if (isZero(animSet)) {
                                        aimX = target.x;
                                        aimY = target.y;
                                    } else if (equalTo(animSet, constants[4])) {
                                        aimX = cursorRef.x;
                                        aimY = cursorRef.y;
                                    }
                                    // frameIndex advances on even frames only.
                                    if (isZero(GameCanvas.frameCount % constants[5])) {
                                        frameIndex += constants[4];
                                    }
                                    // Far on both axes (|dx| at least constants[49] and |dy| at
                                    // least constants[11]) plays row constants[4], otherwise row
                                    // constants[1]. Finishing the row starts the walk home.
                                    if (atLeast(Utils.abs(aimX - posX), constants[49]) && atLeast(Utils.abs(aimY - posY), constants[11])) {
                                        if (atLeast(frameIndex, templates[templateId].attackFrames[constants[4]].length)) {
                                            stepCounter = constants[4];
                                            frameIndex = constants[1];
                                        }
                                        animIndex = templates[templateId].attackFrames[constants[4]][frameIndex];
                                    } else {
                                        if (atLeast(frameIndex, templates[templateId].attackFrames[constants[1]].length)) {
                                            stepCounter = constants[4];
                                            frameIndex = constants[1];
                                        }
                                        animIndex = templates[templateId].attackFrames[constants[1]][frameIndex];
                                    }
                                } else if (equalTo(stepCounter, constants[4])) {
                                    if (isNonZero(templates[templateId].moveMode) && isZero(canJump ? 1 : 0) && isZero(blocked ? 1 : 0)
                                            && isZero(active3 ? 1 : 0)) {
                                        posX += (homeX - posX) / constants[2];
                                        posY += (homeY - posY) / constants[2];
                                    }
                                    if (lessThan(Utils.abs(homeX - posX), constants[6]) && lessThan(Utils.abs(homeY - posY), constants[6])) {
                                        state = constants[5];
                                        frameIndex = constants[1];
                                        stepCounter = constants[1];
                                        drift = constants[1];
                                    }
                                }
                            }
                        }
                        else
                        {
                            // Inactive mobs, and active ones at or below constants[67], pick a
                            // frame per templateId, then aim, approach and strike.
                            int frame;
                            if (notEqualTo(templateId, constants[66]) && notEqualTo(templateId, constants[67])) {
                                if (notEqualTo(templateId, constants[68]) && notEqualTo(templateId, constants[58])
                                        && notEqualTo(templateId, constants[56])) {
                                    if (equalTo(templateId, constants[57])) {
                                        frame = constants[9];
                                    } else if (notEqualTo(templateId, constants[69]) && notEqualTo(templateId, constants[72])
                                            && notEqualTo(templateId, constants[73]) && notEqualTo(templateId, constants[79])
                                            && notEqualTo(templateId, constants[78]) && notEqualTo(templateId, constants[75])
                                            && notEqualTo(templateId, constants[76]) && notEqualTo(templateId, constants[77])
                                            && notEqualTo(templateId, constants[59])) {
                                        if (equalTo(templateId, constants[88])) {
                                            frame = constants[2];
                                        } else if (notEqualTo(templateId, constants[87]) && notEqualTo(templateId, constants[55])
                                                && notEqualTo(templateId, constants[57]) && notEqualTo(templateId, constants[68])
                                                && notEqualTo(templateId, constants[56]) && notEqualTo(templateId, constants[89])) {
                                            if (greaterThan(GameCanvas.frameCount % constants[2], constants[4])) {
                                                if (equalTo(templates[templateId].moveMode, constants[6])) {
                                                    frame = constants[3];
                                                } else {
                                                    frame = constants[1];
                                                }
                                            } else {
                                                frame = constants[4];
                                            }
                                        } else {
                                            frame = attackFrame(GameCanvas.frameCount);
                                        }
                                    } else {
                                        frame = constants[3];
                                    }
                                } else {
                                    frame = constants[7];
                                }
                            } else {
                                frame = constants[7];
                            }
                            animIndex = frame;
                            if (isZero(stepCounter))
                            {
                                // animSet chooses the aim point, and target must be non-null when
                                // animSet is zero.
                                int aimX = constants[1];
                                int aimY = constants[1];
                                if (isZero(animSet)) {
                                    aimX = target.x;
                                    aimY = target.y;
                                } else if (equalTo(animSet, constants[4])) {
                                    aimX = cursorRef.x;
                                    aimY = cursorRef.y;
                                }
                                // Close in X (under constants[25] or constants[6]) or a stationary
                                // template replaces the frame with a per-template near frame.
                                if (!atLeast(Utils.abs(aimX - posX), constants[25]) || !atLeast(Utils.abs(aimX - posX), constants[6])
                                        || isZero(templates[templateId].moveMode)) {
                                    int nearFrame;
                                    if (notEqualTo(templateId, constants[55]) && notEqualTo(templateId, constants[68])
                                            && notEqualTo(templateId, constants[58]) && notEqualTo(templateId, constants[56])) {
                                        if (equalTo(templateId, constants[57])) {
                                            nearFrame = constants[9];
                                        } else if (notEqualTo(templateId, constants[69]) && notEqualTo(templateId, constants[72])
                                                && notEqualTo(templateId, constants[73]) && notEqualTo(templateId, constants[79])
                                                && notEqualTo(templateId, constants[78]) && notEqualTo(templateId, constants[59])) {
                                            if (!notEqualTo(templateId, constants[87]) || !notEqualTo(templateId, constants[55])
                                                    || !notEqualTo(templateId, constants[56]) || equalTo(templateId, constants[89])) {
                                                nearFrame = attackFrame(GameCanvas.frameCount);
                                            } else if (equalTo(templates[templateId].images.length, constants[3])) {
                                                nearFrame = constants[1];
                                            } else {
                                                nearFrame = constants[3];
                                            }
                                        } else {
                                            nearFrame = constants[3];
                                        }
                                    } else {
                                        nearFrame = constants[7];
                                    }
                                    animIndex = nearFrame;
                                }
                                // Active mobs close in X, or stationary, take the same three-image
                                // rule, though the attackFrames choice below overrides it for
                                // them.
                                if (isNonZero(active ? 1 : 0) && (!atLeast(Utils.abs(aimX - posX), constants[49])
                                        || !atLeast(Utils.abs(aimX - posX), constants[11]) || isZero(templates[templateId].moveMode))) {
                                    animIndex = equalTo(templates[templateId].images.length, constants[3]) ? constants[1] : constants[3];
                                }
                                // Active mobs advance one attack frame per tick here and wrap,
                                // without ending the phase.
                                if (isNonZero(active ? 1 : 0)) {
                                    frameIndex += constants[4];
                                    if (atLeast(Utils.abs(aimX - posX), constants[49]) && atLeast(Utils.abs(aimY - posY), constants[11])) {
                                        if (atLeast(frameIndex, templates[templateId].attackFrames[constants[4]].length)) {
                                            frameIndex = constants[1];
                                        }
                                        animIndex = templates[templateId].attackFrames[constants[4]][frameIndex];
                                    } else {
                                        if (atLeast(frameIndex, templates[templateId].attackFrames[constants[1]].length)) {
                                            frameIndex = constants[1];
                                        }
                                        animIndex = templates[templateId].attackFrames[constants[1]][frameIndex];
                                    }
                                }
                                // Reaching frame constants[3], constants[7] or constants[9] sets
                                // phase constants[4], which makes the strike test below true on
                                // this same tick.
                                if (!notEqualTo(animIndex, constants[3]) || !notEqualTo(animIndex, constants[7]) || equalTo(animIndex, constants[9])) {
                                    stepCounter = constants[4];
                                }
                                // The horizontal approach covers a third of the gap per tick.
                                if (isNonZero(templates[templateId].moveMode) && isZero(canJump ? 1 : 0) && isZero(blocked ? 1 : 0)
                                        && isZero(active3 ? 1 : 0)) {
                                    posX += (aimX - posX) / constants[3];
                                }
                                // Leaving the band also forces the strike, from wherever the mob
                                // stands.
                                if (greaterThan(posX, homeX + templates[templateId].range)) {
                                    stepCounter = constants[4];
                                }
                                if (lessThan(posX, homeX - templates[templateId].range)) {
                                    stepCounter = constants[4];
                                }
                                // Modes constants[2] and constants[6] also approach vertically by
                                // 1/constants[21] of the gap unless canJump is set.
                                if ((!notEqualTo(templates[templateId].moveMode, constants[2]) || equalTo(templates[templateId].moveMode, constants[6]))
                                        && isZero(canJump ? 1 : 0)) {
                                    posY += (aimY - posY) / constants[21];
                                }
                                // Counts approach ticks; once past constants[13] the strike fires
                                // whatever the distance.
                                drift += constants[4];
                                // 进入攻击距离、超时或攻击帧播完时出手
                                if (isNonZero(active ? 1 : 0) && lessThan(Utils.abs(aimX - posX), constants[49])
                                        && !atLeast(Utils.abs(aimY - posY), constants[16])
                                        || lessThan(Utils.abs(aimX - posX), constants[13]) && !atLeast(Utils.abs(aimY - posY), constants[13])
                                        || !atMost(drift, constants[13]) || !notEqualTo(stepCounter, constants[4])
                                        || isNotNull(templates) && isNotNull(templates[templateId].attackFrames)
                                        && equalTo(frameIndex, templates[templateId].attackFrames[constants[1]].length - constants[5])
                                        && (!notEqualTo(getType().attackType, constants[92]) || equalTo(getType().attackType, constants[93])))
                                {
                                    // The strike sets phase constants[4], so the next tick walks
                                    // home and this block cannot fire twice in one attack.
                                    stepCounter = constants[4];
                                    // animSet zero strikes target. animSet constants[4] (further
                                    // below) resolves against cursorRef.
                                    if (isZero(animSet))
                                    {
                                        // Close melee for active mobs: damage lands now,
                                        // hitPending clears, and the effects depend on the
                                        // template's attackType.
                                        if (isNonZero(active ? 1 : 0) && lessThan(Utils.abs(aimX - posX), constants[49])
                                                && lessThan(Utils.abs(aimY - posY), constants[16]))
                                        {
                                            target.takeHit(damage, damageBonus, active, getType().attackType);
                                            hitPending = constants[1] != 0;
                                            // Templates constants[67] and constants[66] spawn one
                                            // effect at the mob, flipped when the target is to its
                                            // left.
                                            if (equalTo(getType().attackType, constants[67])) {
                                                if (greaterThan(target.x, posX)) {
                                                    Effects.spawn(constants[94], posX, posY, constants[4]);
                                                } else {
                                                    Effects.spawnFlipped(constants[94], posX, posY, constants[4], (byte) constants[54]);
                                                }
                                            } else if (equalTo(getType().attackType, constants[66])) {
                                                if (greaterThan(target.x, posX)) {
                                                    Effects.spawn(constants[95], posX, posY, constants[4]);
                                                } else {
                                                    Effects.spawnFlipped(constants[95], posX, posY, constants[4], (byte) constants[54]);
                                                }
                                            } else if (equalTo(getType().attackType, constants[96])) {
                                                Effects.spawnOn(constants[97], target, constants[3]);
                                            } else if (equalTo(getType().attackType, constants[98])) {
                                                if (isSame(target, GameChar.getMyChar())) {
                                                    // playerHitFlag and playerHitTimer are set only when
                                                    // the target is the player's own character.
                                                    GameScreen.playerHitFlag = constants[4];
                                                    GameScreen.playerHitTimer = constants[1];
                                                }
                                                // Three copies are placed at the mob's own homeY
                                                // plus MapControl.groundOffset, at target.x and
                                                // constants[41] to either side, not at the target's
                                                // height.
                                                Effects.spawn(constants[99], target.x, homeY + MapControl.groundOffset, constants[5]);
                                                Effects.spawn(constants[99], target.x - constants[41], homeY + MapControl.groundOffset, constants[5]);
                                                Effects.spawn(constants[99], target.x + constants[41], homeY + MapControl.groundOffset, constants[5]);
                                            } else if (equalTo(getType().attackType, constants[100])) {
                                                if (isSame(target, GameChar.getMyChar())) {
                                                    GameScreen.playerHitFlag = constants[4];
                                                    GameScreen.playerHitTimer = constants[1];
                                                }
                                                // Two different effect ids are used for the two
                                                // sides instead of a flipped copy.
                                                if (greaterThan(target.x, posX)) {
                                                    Effects.spawn(constants[101], posX, posY - spriteHeight / constants[5] + constants[6], constants[4]);
                                                } else {
                                                    Effects.spawn(constants[102], posX, posY - spriteHeight / constants[5] + constants[6], constants[4]);
                                                }
                                                // Three copies at half the target's height, centred
                                                // on target.x and constants[41] to either side.
                                                Effects.spawn(constants[103], target.x, target.y - target.height / constants[5], constants[5]);
                                                Effects.spawn(constants[103], target.x - constants[41], target.y - target.height / constants[5], constants[5]);
                                                Effects.spawn(constants[103], target.x + constants[41], target.y - target.height / constants[5], constants[5]);
                                            } else if (equalTo(getType().attackType, constants[104])) {
                                                if (greaterThan(target.x, posX)) {
                                                    Effects.spawn(constants[105], posX + width / constants[5], posY - spriteHeight / constants[5] - constants[6], constants[4]);
                                                } else {
                                                    Effects.spawnFlipped(constants[105], posX - width / constants[5], posY - spriteHeight / constants[5] - constants[6],
                                                            constants[4], (byte) constants[54]);
                                                }
                                                Effects.spawnOn(constants[106], target, constants[5]);
                                            } else if (equalTo(getType().attackType, constants[107])) {
                                                if (isSame(target, GameChar.getMyChar())) {
                                                    GameScreen.playerHitFlag = constants[4];
                                                    GameScreen.playerHitTimer = constants[1];
                                                }
                                                Effects.spawnOn(constants[108], target, constants[5]);
                                            } else if (notEqualTo(getType().attackType, constants[109]) && notEqualTo(getType().attackType, constants[110])) {
                                                if (notEqualTo(getType().attackType, constants[111]) && notEqualTo(getType().attackType, constants[112])) {
                                                    if (notEqualTo(getType().attackType, constants[113]) && notEqualTo(getType().attackType, constants[114])) {
                                                        // Each branch from here spawns a slash at the mob's
                                                        // leading edge (half width ahead) and, for some
                                                        // types, a second effect on the target.
                                                        if (equalTo(getType().attackType, constants[115])) {
                                                            if (greaterThan(target.x, posX)) {
                                                                Effects.spawn(constants[116], posX + width / constants[5], posY - constants[6], constants[4]);
                                                            } else {
                                                                Effects.spawnFlipped(constants[116], posX - width / constants[5], posY - constants[6], constants[4],
                                                                        (byte) constants[54]);
                                                            }
                                                            Effects.spawnOn(constants[108], target, constants[4]);
                                                        } else if (notEqualTo(getType().attackType, constants[117]) && notEqualTo(getType().attackType, constants[118])) {
                                                            if (equalTo(getType().attackType, constants[93])) {
                                                                if (greaterThan(target.x, posX)) {
                                                                    Effects.spawn(constants[119], posX + width / constants[5], posY, constants[4]);
                                                                } else {
                                                                    Effects.spawnFlipped(constants[119], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                                                }
                                                            } else if (equalTo(getType().attackType, constants[92])) {
                                                                if (greaterThan(target.x, posX)) {
                                                                    Effects.spawn(constants[95], posX + width / constants[5], posY, constants[4]);
                                                                } else {
                                                                    Effects.spawnFlipped(constants[95], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                                                }
                                                            } else if (equalTo(getType().attackType, constants[120])) {
                                                                if (greaterThan(target.x, posX)) {
                                                                    Effects.spawn(constants[121], posX + width / constants[5], posY, constants[4]);
                                                                } else {
                                                                    Effects.spawnFlipped(constants[121], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                                                }
                                                            } else if (equalTo(getType().attackType, constants[122])) {
                                                                if (greaterThan(target.x, posX)) {
                                                                    Effects.spawn(constants[113], posX + width / constants[5], posY, constants[4]);
                                                                } else {
                                                                    Effects.spawnFlipped(constants[113], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                                                }
                                                            } else if (equalTo(getType().attackType, constants[123])) {
                                                                if (greaterThan(target.x, posX)) {
                                                                    Effects.spawn(constants[94], posX + width / constants[5], posY, constants[4]);
                                                                } else {
                                                                    Effects.spawnFlipped(constants[94], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                                                }
                                                            } else if (equalTo(getType().attackType, constants[124])) {
                                                                if (greaterThan(target.x, posX)) {
                                                                    Effects.spawn(constants[113], posX + width / constants[5], posY, constants[4]);
                                                                } else {
                                                                    Effects.spawnFlipped(constants[113], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                                                }
                                                            } else if (equalTo(getType().attackType, constants[125])) {
                                                                // Templates constants[125] and constants[128] add a
                                                                // second effect at the target, whose last argument
                                                                // follows the side (constants[4] or -1).
                                                                if (greaterThan(target.x, posX)) {
                                                                    Effects.spawn(constants[126], posX + width / constants[5], posY, constants[4]);
                                                                    Effects.spawn(constants[127], target.x, target.y, constants[4]);
                                                                } else {
                                                                    Effects.spawnFlipped(constants[126], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                                                    Effects.spawn(constants[127], target.x, target.y, constants[54]);
                                                                }
                                                            } else if (equalTo(getType().attackType, constants[128])) {
                                                                if (greaterThan(target.x, posX)) {
                                                                    Effects.spawn(constants[126], posX + width / constants[5], posY, constants[4]);
                                                                    Effects.spawn(constants[78], target.x, target.y, constants[4]);
                                                                } else {
                                                                    Effects.spawnFlipped(constants[126], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                                                    Effects.spawn(constants[78], target.x, target.y, constants[54]);
                                                                }
                                                            }
                                                        } else {
                                                            if (greaterThan(target.x, posX)) {
                                                                Effects.spawn(constants[119], posX + width / constants[5], posY, constants[4]);
                                                            } else {
                                                                Effects.spawnFlipped(constants[119], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                                            }
                                                            Effects.spawnOn(constants[106], target, constants[4]);
                                                        }
                                                    } else {
                                                        // The shared burst for this attackType pair: one
                                                        // effect on the target and four constants[130]
                                                        // copies around it.
                                                        if (isSame(target, GameChar.getMyChar())) {
                                                            GameScreen.playerHitFlag = constants[4];
                                                            GameScreen.playerHitTimer = constants[1];
                                                        }
                                                        Effects.spawnOn(constants[129], target, constants[5]);
                                                        Effects.spawn(constants[130], target.x - constants[41], target.y - constants[41], constants[4]);
                                                        Effects.spawn(constants[130], target.x + constants[41], target.y - constants[41], constants[4]);
                                                        Effects.spawn(constants[130], target.x - constants[21], target.y, constants[5]);
                                                        Effects.spawn(constants[130], target.x + constants[21], target.y, constants[5]);
                                                    }
                                                } else {
                                                    if (greaterThan(target.x, posX)) {
                                                        Effects.spawn(constants[95], posX + width / constants[5], posY, constants[4]);
                                                    } else {
                                                        Effects.spawnFlipped(constants[95], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                                    }
                                                    // Unlike the other flipped spawns, this one passes
                                                    // directionX directly as the flip argument.
                                                    Effects.spawnFlipped(constants[131], posX, posY, constants[4], (byte) directionX);
                                                    Effects.spawnOn(constants[108], target, constants[4]);
                                                }
                                            } else {
                                                if (isSame(target, GameChar.getMyChar())) {
                                                    GameScreen.playerHitFlag = constants[4];
                                                    GameScreen.playerHitTimer = constants[1];
                                                }
                                                Effects.spawnOn(constants[129], target, constants[5]);
                                                Effects.spawn(constants[130], target.x - constants[41], target.y - constants[41], constants[4]);
                                                Effects.spawn(constants[130], target.x + constants[41], target.y - constants[41], constants[4]);
                                                Effects.spawn(constants[130], target.x - constants[21], target.y, constants[5]);
                                                Effects.spawn(constants[130], target.x + constants[21], target.y, constants[5]);
                                            }
                                        }
                                        else if (!lessThan(Utils.abs(aimX - posX), constants[25]) || atLeast(Utils.abs(aimY - posY), constants[16]))
                                        {
                                            // Ranged case for active mobs: some attackTypes still
                                            // hit at once with effects on the target, and the rest
                                            // fire a HomingProjectile.
                                            if (isNonZero(active ? 1 : 0)) {
                                                if (equalTo(getType().attackType, constants[67])) {
                                                    if (greaterThan(target.x, posX)) {
                                                        Effects.spawn(constants[71], target.x, target.y, constants[4]);
                                                    } else {
                                                        Effects.spawnFlipped(constants[71], target.x, target.y, constants[4], (byte) constants[54]);
                                                    }
                                                } else if (equalTo(getType().attackType, constants[66])) {
                                                    if (greaterThan(target.x, posX)) {
                                                        Effects.spawn(constants[56], target.x, target.y, constants[4]);
                                                    } else {
                                                        Effects.spawnFlipped(constants[56], target.x, target.y, constants[4], (byte) constants[54]);
                                                    }
                                                } else if (notEqualTo(getType().attackType, constants[96]) && notEqualTo(getType().attackType, constants[98])) {
                                                    if (equalTo(getType().attackType, constants[100])) {
                                                        // Immediate ranged hit: the effect goes on the
                                                        // target and damage lands this tick.
                                                        Effects.spawnOn(constants[132], target, constants[5]);
                                                        hitPending = constants[1] != 0;
                                                        target.takeHit(damage, damageBonus, active, getType().attackType);
                                                    } else if (equalTo(getType().attackType, constants[104])) {
                                                        if (isSame(target, GameChar.getMyChar())) {
                                                            GameScreen.playerHitFlag = constants[4];
                                                            GameScreen.playerHitTimer = constants[1];
                                                        }
                                                        Effects.spawnOn(constants[133], target, constants[5]);
                                                        hitPending = constants[1] != 0;
                                                        target.takeHit(damage, damageBonus, active, getType().attackType);
                                                    } else if (equalTo(getType().attackType, constants[107])) {
                                                        // Projectile start: posX + (directionX - 1) *
                                                        // constants[31]. Facing 1 starts at posX and facing
                                                        // -1 starts 2 * constants[31] to the left, using
                                                        // last tick's facing, because directionX is updated
                                                        // only after this block.
                                                        HomingProjectile.spawn(posX + (directionX - constants[4]) * constants[31], posY - constants[31], active,
                                                                projectileKind, getType().attackType, damage, damageBonus, target);
                                                    } else if (notEqualTo(getType().attackType, constants[109]) && notEqualTo(getType().attackType, constants[110])) {
                                                        if (notEqualTo(getType().attackType, constants[111]) && notEqualTo(getType().attackType, constants[112])) {
                                                            if (notEqualTo(getType().attackType, constants[113]) && notEqualTo(getType().attackType, constants[114])) {
                                                                if (equalTo(getType().attackType, constants[115])) {
                                                                    Effects.spawnOn(constants[134], target, constants[5]);
                                                                    hitPending = constants[1] != 0;
                                                                    target.takeHit(damage, damageBonus, active, getType().attackType);
                                                                } else if (notEqualTo(getType().attackType, constants[117]) && notEqualTo(getType().attackType, constants[118])) {
                                                                    if (equalTo(getType().attackType, constants[93])) {
                                                                        // Three copies constants[6] apart across the target,
                                                                        // then the hit lands.
                                                                        Effects.spawn(constants[129], target.x + constants[6], target.y, constants[4]);
                                                                        Effects.spawn(constants[129], target.x - constants[6], target.y, constants[4]);
                                                                        Effects.spawnOn(constants[129], target, constants[4]);
                                                                        hitPending = constants[1] != 0;
                                                                        target.takeHit(damage, damageBonus, active, getType().attackType);
                                                                    } else if (equalTo(getType().attackType, constants[92])) {
                                                                        Effects.spawn(constants[135], target.x + constants[6], target.y, constants[4]);
                                                                        Effects.spawn(constants[135], target.x - constants[6], target.y, constants[4]);
                                                                        Effects.spawnOn(constants[135], target, constants[4]);
                                                                        hitPending = constants[1] != 0;
                                                                        target.takeHit(damage, damageBonus, active, getType().attackType);
                                                                    } else if (equalTo(getType().attackType, constants[120])) {
                                                                        Effects.spawn(constants[94], target.x + constants[6], target.y, constants[4]);
                                                                        Effects.spawn(constants[94], target.x - constants[6], target.y, constants[4]);
                                                                        Effects.spawnOn(constants[94], target, constants[4]);
                                                                        hitPending = constants[1] != 0;
                                                                        target.takeHit(damage, damageBonus, active, getType().attackType);
                                                                    } else if (equalTo(getType().attackType, constants[122])) {
                                                                        Effects.spawn(constants[121], target.x + constants[6], target.y, constants[4]);
                                                                        Effects.spawn(constants[121], target.x - constants[6], target.y, constants[4]);
                                                                        Effects.spawnOn(constants[121], target, constants[4]);
                                                                        hitPending = constants[1] != 0;
                                                                        target.takeHit(damage, damageBonus, active, getType().attackType);
                                                                    } else if (equalTo(getType().attackType, constants[123])) {
                                                                        Effects.spawn(constants[113], target.x + constants[6], target.y, constants[4]);
                                                                        Effects.spawn(constants[113], target.x - constants[6], target.y, constants[4]);
                                                                        Effects.spawnOn(constants[113], target, constants[4]);
                                                                        hitPending = constants[1] != 0;
                                                                        target.takeHit(damage, damageBonus, active, getType().attackType);
                                                                    } else if (equalTo(getType().attackType, constants[124])) {
                                                                        Effects.spawn(constants[95], target.x + constants[6], target.y, constants[4]);
                                                                        Effects.spawn(constants[95], target.x - constants[6], target.y, constants[4]);
                                                                        Effects.spawnOn(constants[95], target, constants[4]);
                                                                        hitPending = constants[1] != 0;
                                                                        target.takeHit(damage, damageBonus, active, getType().attackType);
                                                                    } else if (equalTo(getType().attackType, constants[125])) {
                                                                        Effects.spawn(constants[136], target.x + constants[6], target.y, constants[4]);
                                                                        Effects.spawn(constants[136], target.x - constants[6], target.y, constants[4]);
                                                                        Effects.spawnOn(constants[136], target, constants[4]);
                                                                        Effects.spawnOn(constants[127], target, constants[4]);
                                                                        hitPending = constants[1] != 0;
                                                                        target.takeHit(damage, damageBonus, active, getType().attackType);
                                                                    } else if (equalTo(getType().attackType, constants[128])) {
                                                                        Effects.spawn(constants[137], target.x + constants[6], target.y, constants[4]);
                                                                        Effects.spawn(constants[137], target.x - constants[6], target.y, constants[4]);
                                                                        Effects.spawnOn(constants[137], target, constants[4]);
                                                                        Effects.spawnOn(constants[78], target, constants[4]);
                                                                        hitPending = constants[1] != 0;
                                                                        target.takeHit(damage, damageBonus, active, getType().attackType);
                                                                    }
                                                                } else {
                                                                    // The constants[117]/constants[118] pair adds one
                                                                    // effect on the target before the hit.
                                                                    Effects.spawnOn(constants[138], target, constants[4]);
                                                                    hitPending = constants[1] != 0;
                                                                    target.takeHit(damage, damageBonus, active, getType().attackType);
                                                                }
                                                            } else {
                                                                // Same start rule as above with constants[16] as the
                                                                // offset unit and constants[21] above posY.
                                                                HomingProjectile.spawn(posX + (directionX - constants[4]) * constants[16], posY - constants[21], active,
                                                                        projectileKind, getType().attackType, damage, damageBonus, target);
                                                            }
                                                        } else {
                                                            if (isSame(target, GameChar.getMyChar())) {
                                                                GameScreen.playerHitFlag = constants[4];
                                                                GameScreen.playerHitTimer = constants[1];
                                                            }
                                                            Effects.spawnOn(constants[139], target, constants[4]);
                                                            hitPending = constants[1] != 0;
                                                            target.takeHit(damage, damageBonus, active, getType().attackType);
                                                        }
                                                    } else {
                                                        if (isSame(target, GameChar.getMyChar())) {
                                                            GameScreen.playerHitFlag = constants[4];
                                                            GameScreen.playerHitTimer = constants[1];
                                                        }
                                                        Effects.spawnOn(constants[140], target, constants[5]);
                                                        Effects.spawn(constants[141], target.x - constants[21], target.y, constants[5]);
                                                        Effects.spawn(constants[141], target.x + constants[21], target.y, constants[5]);
                                                        hitPending = constants[1] != 0;
                                                        target.takeHit(damage, damageBonus, active, getType().attackType);
                                                    }
                                                } else {
                                                    HomingProjectile.spawn(posX + (directionX - constants[4]) * constants[16], posY - constants[21], active,
                                                            projectileKind, getType().attackType, damage, damageBonus, target);
                                                }
                                            } else {
                                                // Inactive ranged mobs fire altProjectileKind from
                                                // constants[6] left of posX, offset in Y by
                                                // directionX * constants[11].
                                                HomingProjectile.spawn(posX - constants[6], posY + directionX * constants[11], active, altProjectileKind,
                                                        getType().attackType, damage, damageBonus, target);
                                            }
                                            // Cleared even when a projectile carries the damage,
                                            // so update's top check does not deal it a second
                                            // time.
                                            hitPending = constants[1] != 0;
                                        }
                                        else
                                        {
                                            // Neither melee-close for an active mob nor far enough
                                            // for ranged: the hit lands directly.
                                            target.takeHit(damage, damageBonus, active, getType().attackType);
                                            hitPending = constants[1] != 0;
                                        }
                                    }
                                    else if (!notEqualTo(animSet, constants[4]))
                                    {
                                        // Close enough sets cursorRef.reached. Otherwise a
                                        // projectile aimed at cursorRef is spawned, raised by
                                        // constants[21] for active mobs.
                                        if (lessThan(Utils.abs(aimX - posX), constants[25]) && lessThan(Utils.abs(aimY - posY), constants[16])) {
                                            cursorRef.reached = constants[4] != 0;
                                        } else if (isNonZero(active ? 1 : 0)) {
                                            HomingProjectile.spawn(posX - constants[6], posY + directionX * constants[11] - constants[21], cursorRef);
                                        } else {
                                            HomingProjectile.spawn(posX - constants[6], posY + directionX * constants[11], cursorRef);
                                        }
                                        hitPending = constants[1] != 0;
                                    }
                                }
                                // Facing is updated after the strike logic: constants[4] when posX
                                // is left of the aim point, otherwise -1.
                                directionX = lessThan(posX, aimX) ? constants[4] : constants[54];
                            }
                            else if (equalTo(stepCounter, constants[4]))
                            {
                                // Return phase with the same movement gate and 1/constants[2] step
                                // as handleSpecialAttack.
                                if (isNonZero(templates[templateId].moveMode) && isZero(canJump ? 1 : 0) && isZero(blocked ? 1 : 0)
                                        && isZero(active3 ? 1 : 0)) {
                                    posX += (homeX - posX) / constants[2];
                                    posY += (homeY - posY) / constants[2];
                                }
                                // This arrival resets stepCounter and drift but, unlike the other
                                // attacks, leaves frameIndex as it was.
                                if (lessThan(Utils.abs(homeX - posX), constants[6]) && lessThan(Utils.abs(homeY - posY), constants[6])) {
                                    state = constants[5];
                                    stepCounter = constants[1];
                                    drift = constants[1];
                                }
                            }
                        }
                    }
                    else
                    {
                        handleSpecialAttack();
                    }
                }
                else
                {
                    handleLinkedAttack();
                }
            }
            else if (!notEqualTo(current, 4))
            {
                // State 4 holds frame constants[1] for constants[41] + mobId % constants[6] ticks,
                // then raises posY by 2 and moves to state constants[6].
                restTicks = constants[1];
                animIndex = constants[1];
                stepCounter += constants[4];
                if (greaterThan(stepCounter, constants[41] + mobId % constants[6])) {
                    posY -= constants[5];
                    state = constants[6];
                    stepCounter = constants[1];
                }
            }
            else if (!notEqualTo(current, 5))
            {
                try {
                    // Active mobs step idleFrames every constants[2] frames here; handleStateFive
                    // then shows that entry.
                    if (isZero(GameCanvas.frameCount % constants[2]) && isNonZero(active ? 1 : 0)) {
                        frameIndex += constants[4];
                        if (greaterThan(frameIndex, templates[templateId].idleFrames.length - constants[4])) {
                            frameIndex = constants[1];
                        }
                    }
                } catch (Exception e) {
                    // 没有待机帧时不推进
                }
                restTicks = constants[1];
                handleStateFive();
            }
            else if (!notEqualTo(current, 6))
            {
                restTicks = constants[1];
                stepCounter += constants[4];
                // Example: posY at homeY - 10 with stepCounter 0 moves by 1, 2, 3 and 4, and is
                // clamped to homeY on the fourth tick.
                posY += stepCounter;
                // Landing snaps to homeY, clears the counter and sets state constants[6].
                if (atLeast(posY, homeY)) {
                    posY = homeY;
                    stepCounter = constants[1];
                    state = constants[6];
                }
            }
            else if (!notEqualTo(current, 7))
            {
                handleStateSeven();
            }
            else if (!notEqualTo(current, 8))
            {
                // Held frame; update forces this state for templates constants[55], constants[56]
                // and constants[57] while they have no target.
                animIndex = constants[1];
            }
            else if (!notEqualTo(current, 9))
            {
                // Plays the third table's row, and a value equal to constants[4] ends in state
                // constants[8].
                animIndex = specialFrame(GameCanvas.frameCount);
                if (equalTo(animIndex, constants[4])) {
                    state = constants[8];
                }
            }
            // Runs after every state step that did not return early, so following a leader
            // continues in any state.
            updateMove();
            // Removal happens after the state step, and pruneItems still runs for this call.
            if (isNonZero(hidden ? 1 : 0) && isNotPositive(currentHp)) {
                GameScreen.mobs.removeElement(this);
            }
            pruneItems((byte) constants[4], this.state);
        }
        catch (Exception e)
        {
            // The trace is printed and the tick ends; fields already written keep their values.
            e.printStackTrace();
            return;
        }
    }

    /**
     * Fills the shared lookup table that the constructor, colour lookup and painting all index
     * into. It must have run before the first Mob is built, or the constructor throws
     * NullPointerException on its first read. Each entry is used by index, so changing one value
     * changes every place that reads that index.
     */
    private static void initTable() {
        // Sized for indices 0 to 174; reading beyond throws ArrayIndexOutOfBoundsException.
        constants = new int[175];
        constants[0] = 130 + 26 - 105 + 87 ^ 96 + 2 - 38 + 131;
        constants[1] = (0x26 ^ 0x61) & ~(0x35 ^ 0x72);
        constants[2] = 0x7b ^ 0x7f;
        // constants[3], constants[4] and constants[5] are the lengths of three-, one- and
        // two-space strings: 3, 1 and 2. They serve as the unit step, the rightward direction and
        // small divisors throughout.
        constants[3] = "   ".length();
        constants[4] = " ".length();
        constants[5] = "  ".length();
        constants[6] = 90 + 135 - 160 + 112 ^ 7 + 21 - 8 + 160;
        constants[7] = 0x70 ^ 0x76;
        constants[8] = 0xbf ^ 0xb7;
        constants[9] = 92 + 68 - 51 + 44 ^ 2 + 143 - 123 + 136;
        constants[10] = 0x83 ^ 0x8a;
        constants[11] = 0xa9 ^ 0xa3;
        constants[12] = 0x3a ^ 0x31;
        constants[13] = 0x7d ^ 0x4b ^ (0x21 ^ 0x1b);
        constants[14] = 9 ^ 4;
        constants[15] = 0x67 ^ 0x69;
        constants[16] = 0x60 ^ 0x2d ^ (9 ^ 0x4b);
        constants[17] = 0xee ^ 0x83 ^ (0x4d ^ 0x30);
        constants[18] = 0x5e ^ 0x4f;
        constants[19] = 0x2f ^ 0x3d;
        constants[20] = 0x2d ^ 0x3e;
        constants[21] = 74 + 30 - 22 + 74 ^ 55 + 118 - 167 + 130;
        constants[22] = 0x3f ^ 0x2a;
        constants[23] = 0x1c ^ 5 ^ (0x15 ^ 0x1a);
        constants[24] = 0x52 ^ 0x45;
        constants[25] = 0x6d ^ 0x75;
        constants[26] = 0x62 ^ 0x7b;
        constants[27] = 0xb5 ^ 0xaf;
        constants[28] = 0xbd ^ 0xa6;
        constants[29] = 0xb1 ^ 0xad;
        constants[30] = 0x70 ^ 0x6d;
        constants[31] = 0x65 ^ 0xa ^ (0xdd ^ 0xac);
        constants[32] = 0xa1 ^ 0xbe;
        constants[33] = 0x7c ^ 0x5c;
        constants[34] = 0x66 ^ 0x47;
        constants[35] = 0x36 ^ 0x1f ^ (0x7b ^ 0x70);
        constants[36] = 0x86 ^ 0xa5;
        constants[37] = 147 + 2 - 49 + 56 ^ 130 + 112 - 188 + 130;
        constants[38] = 0x73 ^ 0x56;
        constants[39] = 3 ^ 9 ^ (0x5d ^ 0x71);
        constants[40] = 0x3e ^ 6 ^ (0xb ^ 0x14);
        constants[41] = 0x3e ^ 0x16;
        constants[42] = 0x81 ^ 0xb4 ^ (0xda ^ 0xc6);
        constants[43] = 24 + 187 - 21 + 47 ^ 116 + 0 - 86 + 169;
        constants[44] = 0x15 ^ 0x3e;
        constants[45] = 0xb ^ 0x27;
        constants[46] = 0x73 ^ 0x4a ^ (0x34 ^ 0x20);
        constants[47] = 0x5a ^ 0x74;
        constants[48] = 3 ^ 0x22 ^ (5 ^ 0xb);
        constants[49] = 0x86 ^ 0xb6;
        constants[50] = 138 + 31 - 123 + 196 ^ 143 + 73 - 108 + 87;
        constants[51] = 0x9e ^ 0xac;
        constants[52] = 0x38 ^ 0xb;
        constants[53] = 4 ^ 0x3c ^ (0x95 ^ 0x99);
        // -1: the leftward directionX, the no-bob animFrame and the no-effect effectType.
        constants[54] = -" ".length();
        constants[55] = (0xd9 ^ 0xc2) + (0x67 ^ 2) - " ".length() + (0xa ^ 0x23);
        constants[56] = (0x66 ^ 0x3d) + (59 + 116 - 167 + 139) - (0xfa ^ 0x86) + (0x58 ^ 0x19);
        constants[57] = 86 + 60 - 32 + 61;
        constants[58] = 51 + 82 - -35 + 9;
        constants[59] = 109 + 18 - 98 + 159 + (6 + 36 - -75 + 40) - (112 + 0 - 12 + 136) + (0xde ^ 0x83);
        constants[60] = 47 + 95 - 43 + 144 ^ 88 + 124 - 148 + 87;
        // constants[61] and constants[62] bound the random cycleOffsetMillis drawn by each
        // constructor.
        constants[61] = -(~0xd42 & 0x3d6f) & (~3 & 0x37ff);
        constants[62] = -(~0x4e84 & 0x5ed7) & (~0x6001 & 0x7dff);
        constants[63] = 244 + 114 - 269 + 161 ^ 140 + 3 - -7 + 2;
        constants[64] = 0xc ^ 0x62 ^ (0xa8 ^ 0xa5);
        constants[65] = 0x56 ^ 0x1e;
        constants[66] = 100 + 142 - 198 + 165;
        constants[67] = 154 + 198 - 311 + 169;
        constants[68] = (0x7b ^ 0x23) + (0xdf ^ 0xbb) - (6 + 25 - -102 + 51) + (137 + 109 - 151 + 77);
        constants[69] = 7 + 15 - 13 + 171;
        constants[70] = 150 + 122 - 190 + 109;
        constants[71] = 153 + 73 - 167 + 119;
        constants[72] = 129 + 113 - 166 + 105;
        constants[73] = 60 + 2 - -77 + 44;
        constants[74] = (0xa7 ^ 0xc0) + (0x52 ^ 0x6f) - (0x7f ^ 0x5c) + (0xbe ^ 0x86);
        constants[75] = (0x26 ^ 0x11) + (65 + 115 - 172 + 129) - (0x58 ^ 0x6e) + (0x98 ^ 0xaa);
        constants[76] = 112 + 113 - 85 + 52;
        constants[77] = 122 + 22 - 15 + 65;
        constants[78] = 130 + 135 - 203 + 111;
        constants[79] = 6 + 103 - 97 + 135 + (0x92 ^ 0xaf) - (0 ^ 0x3c) + (0xe ^ 0x2a);
        constants[80] = 85 + 57 - 90 + 118;
        constants[81] = (0x17 ^ 0x6e) + (0x87 ^ 0xaa) - (97 + 14 - 70 + 99) + (120 + 65 - 54 + 38);
        constants[82] = 65 + 48 - 25 + 48 + (0x4b ^ 0x3f) - (20 + 112 - 71 + 67) + (0xdd ^ 0x95);
        constants[83] = 27 + 8 - -60 + 74 + (0xb6 ^ 0x93) - (0xe5 ^ 0x95) + (0x6c ^ 0xb);
        constants[84] = 51 + 170 - 153 + 118;
        constants[85] = 133 + 173 - 252 + 135;
        constants[86] = 135 + 144 - 246 + 157;
        constants[87] = 24 + 76 - 50 + 79 + (68 + 70 - 89 + 84) - (0x18 ^ 0x6d) + (0xa ^ 0x20);
        constants[88] = 137 + 101 - 176 + 131;
        constants[89] = 28 + 22 - 19 + 143;
        constants[90] = -(0x3c ^ 0x38);
        constants[91] = 0x85 ^ 0x82 ^ (0x78 ^ 0x1a);
        constants[92] = (0xd4 ^ 0xa8) + (75 + 56 - 35 + 44) - (~0x3654 & 0x3757) + (37 + 12 - 31 + 143);
        constants[93] = (0x72 ^ 0x2f) + (0xb0 ^ 0x93) - -(0x20 ^ 0x2d) + (0x1b ^ 1);
        constants[94] = 54 + 73 - 109 + 124;
        constants[95] = 0xfa ^ 0x96;
        constants[96] = 181 + 111 - 244 + 204 ^ 53 + 65 - 114 + 138;
        constants[97] = 0xd9 ^ 0x96;
        constants[98] = 0xc8 ^ 0xbb;
        constants[99] = 0x56 ^ 7;
        constants[100] = 0xb7 ^ 0xc3;
        constants[101] = 0xd4 ^ 0x82;
        constants[102] = 0xab ^ 0x9b ^ (0x4b ^ 0x23);
        constants[103] = 0x11 ^ 0x46;
        constants[104] = 74 + 83 - 125 + 100 + (26 + 21 - -1 + 84) - (15 + 161 - 80 + 124) + (0x4a ^ 0x14);
        constants[105] = 0xc7 ^ 0x9e;
        constants[106] = 0x1f ^ 0x4c ^ (0x41 ^ 0x48);
        constants[107] = 13 + 81 - 8 + 53;
        constants[108] = 75 + 133 - 112 + 57 ^ 121 + 172 - 286 + 187;
        constants[109] = (0x52 ^ 0x1a) + ((0x7d ^ 0x2c) & ~(0x2b ^ 0x7a)) - -(0x30 ^ 0x20) + (0xa5 ^ 0x91);
        constants[110] = 81 + 57 - 118 + 141;
        constants[111] = 137 + 84 - 130 + 50;
        constants[112] = (0x30 ^ 0x4b) + (0x8b ^ 0xab) - (0x9d ^ 0xc1) + (0x77 ^ 0x14);
        constants[113] = 13 + 115 - 62 + 78;
        constants[114] = (0x2a ^ 0x2d) + (121 + 101 - 140 + 56) - -(0xa6 ^ 0xa0) + (0x1d ^ 0x11);
        constants[115] = 141 + 16 - 95 + 98;
        constants[116] = 0x1d ^ 0x66;
        constants[117] = 155 + 158 - 193 + 44;
        constants[118] = (0x66 ^ 0x50) + (0x30 ^ 0x18) - (0x95 ^ 0x8d) + (0x5b ^ 4);
        constants[119] = 0x53 ^ 0x2e;
        constants[120] = (0xc1 ^ 0xa7) + (33 + 57 - -14 + 82) - (140 + 150 - 175 + 40) + (0xfc ^ 0xbd);
        constants[121] = (0x9e ^ 0x82) + (0x6f ^ 0x33) - (0x41 ^ 0x72) + (0x60 ^ 0x2a);
        constants[122] = (0x87 ^ 0x9d) + (0xa9 ^ 0xb3) - -(41 + 51 - 59 + 95) + (0xd7 ^ 0xc4);
        constants[123] = (0x9f ^ 0x8a) + (10 + 36 - -18 + 75) - -(0x69 ^ 0x41) + ((0x90 ^ 0x84) & ~(3 ^ 0x17));
        constants[124] = 153 + 55 - 72 + 65;
        constants[125] = 197 + 160 - 275 + 121;
        constants[126] = 150 + 110 - 206 + 105;
        constants[127] = 49 + 30 - 73 + 150;
        constants[128] = 121 + 77 - 48 + 54;
        constants[129] = 171 + 130 - 194 + 107 ^ 54 + 17 - 5 + 100;
        constants[130] = 0x4f ^ 0x6c ^ (0x6a ^ 0x24);
        constants[131] = 0xcc ^ 0x87 ^ (0x64 ^ 0x55);
        constants[132] = 0 + 118 - -56 + 39 ^ 6 + 60 - 43 + 106;
        constants[133] = 0x4c ^ 0x11 ^ (0x48 ^ 0x46);
        constants[134] = 0x48 ^ 0x34;
        constants[135] = 0xd5 ^ 0x89;
        constants[136] = 28 + 4 - -62 + 55;
        constants[137] = (0x13 ^ 0x3f) + (0x48 ^ 0x43) - -(6 ^ 0x49) + (0x6b ^ 0x78);
        constants[138] = 0x61 ^ 0x6f ^ (0x2f ^ 0x5f);
        constants[139] = 0x6b ^ 0x12;
        constants[140] = 0x1e ^ 0x70;
        constants[141] = 0x67 ^ 0xf;
        constants[142] = 129 + 82 - 101 + 31 + (49 + 154 - 89 + 46) - (99 + 57 - 70 + 50) + (0x17 ^ 0x13);
        constants[143] = 130 + 36 - 57 + 62;
        constants[144] = 68 + 134 - 196 + 166;
        constants[145] = (0x5e ^ 2) + (5 ^ 0x27) - -(0xbf ^ 0xa2) + (0x88 ^ 0x93);
        constants[146] = -((0x84 ^ 0xa6) & ~(0x98 ^ 0xba) ^ (0xc4 ^ 0xc1));
        constants[147] = 57 + 23 - -19 + 121 + (0x77 ^ 0x72) - (0xc7 ^ 0xb1) + (52 + 103 - 72 + 46);
        constants[148] = (0xe4 ^ 0x81) + (0x7e ^ 0x5b) - (0xa ^ 0x6f) + (136 + 153 - 236 + 115);
        constants[149] = (0x71 ^ 0x16) + (0x46 ^ 0x6d) - (92 + 64 - 79 + 58) + (118 + 137 - 118 + 58);
        constants[150] = 85 + 43 - 43 + 122;
        constants[151] = (0x92 ^ 0xb4) + (0x76 ^ 0x6a) - -(0x60 ^ 0x23) + (0xe3 ^ 0xa8);
        constants[152] = 48 + 67 - 14 + 118;
        constants[153] = -(0x1b ^ 0x3c) & (~0xe00 & 0xfef);
        constants[154] = ~0x4a05 & 0x4bcf;
        constants[155] = -(~0x1280 & 0x7aa1) & (~0x1004 & 0x79ef);
        constants[156] = -" ".length() & (~0 & 0xffffff);
        constants[157] = -(~0x6759 & 0x6f7b) & (~0x3000 & 0x3bfd);
        constants[158] = -(~0x6364 & 0x7b76) & (~0x4600 & 0x5fff);
        constants[159] = -(~0x1a12 & 0x1bd3) & (~0x5005 & 0x55ff);
        constants[160] = ~0x23c0 & 0x27fc;
        constants[161] = ~0x3ed8 & 0x3ffa;
        constants[162] = -(~0x45c & 0x7c5f) & (~4 & 0x7bee);
        constants[163] = ~0x2010 & 0x23f7;
        constants[164] = ~0x5c01 & 0x5fe7;
        constants[165] = ~0x700a & 0x73ff;
        constants[166] = -(~0x4321 & 0x7f23) & (~8 & 0x3fff);
        constants[167] = -(~0xe6 & 0x68ef) & (~0x1000 & 0x7bff);
        constants[168] = -(~0x208 & 0x460f) & (~0x2801 & 0x6fff);
        constants[169] = ~0x18d0 & 0xff18d0;
        constants[170] = ~0x3c00 & 0xbcff;
        constants[171] = ~0x2018 & 0x71b57b;
        constants[172] = 18 + 4 - -81 + 60 ^ 133 + 132 - 139 + 26;
        constants[173] = 0xc8 ^ 0xaf;
        constants[174] = 0xb3 ^ 0xa2 ^ (0x51 ^ 0x29);
    }

    /**
     * The row is picked by templateId offset by constants[55], and the frame wraps modulo the row
     * length. Any exception gives the fallback value instead: a skill with no row, an empty row
     * (remainder by zero), or a negative frame (negative remainder used as an index).
     */
    private int lookupFrame(int frame) {
        try {
            int index = frame % frameTable[templateId - constants[55]].length;
            return frameTable[templateId - constants[55]][index];
        } catch (Exception e) {
            return constants[1];
        }
    }

    private static boolean isGreater(int value, int limit) {
        return value > limit;
    }

    public final void setTarget(GameChar target) {
        this.target = target;
    }

    // RGB colour for the effect's element
    public final int elementColor() {
        // element 1 gives constants[169], 2 gives constants[170], 3 gives constants[171], and any
        // other value falls back to constants[169], the same as 1.
        if (matches(element, constants[4])) {
            return constants[169];
        }
        if (equal(element, constants[5])) {
            return constants[170];
        }
        int color;
        if (equal(element, constants[3])) {
            color = constants[171];
            "".length();
            if (-"   ".length() > 0) {
                return (0x77 ^ 0x54 ^ (0x1c ^ 0x3b)) & (0x5b ^ 0x71 ^ (0x46 ^ 0x68) ^ -" ".length());
            }
        } else {
            color = constants[169];
        }
        return color;
    }

    // Draws the parts of the current frame that lie on the bottom layer, mirrored around x
    public final void paintBottom(ScaledGraphics graphics, int x, int y) {
        // Draws only unflagged parts, always mirrored with transform constants[5] at x - (offsetX
        // + width), whatever directionX is. Example: offsetX 5 and width 10 put the part's left
        // edge at x - 15.
        try {
            FrameData frame = getType().frames[animIndex];
            int part = constants[1];
            "".length();
            if ("   ".length() == "  ".length()) {
                return;
            }
            // Iterates over every part of the frame, using offsetsX for the part count.
            for (; !reachedLimit(part, frame.offsetsX.length); part++) {
                if (isZero(frame.flags[part])) {
                    SpriteRegion clip = getType().parts[frame.data[part]];
                    int clipX = clip.srcX;
                    int clipY = clip.srcY;
                    int clipWidth = clip.width;
                    int clipHeight = clip.height;
                    short offsetX = frame.offsetsX[part];
                    short offsetY = frame.offsetsY[part];
                    // Keep the clip inside the image
                    if (isGreater(clipX, getType().images[constants[1]].getWidth())) {
                        clipX = constants[1];
                    }
                    if (isGreater(clipY, getType().images[constants[1]].getHeight())) {
                        clipY = constants[1];
                    }
                    // The region is clamped to the sheet the same way as in paintMob's top pass.
                    if (isGreater(clipX + clipWidth, getType().images[constants[1]].getWidth())) {
                        clipWidth = getType().images[constants[1]].getWidth() - clipX;
                    }
                    if (isGreater(clipY + clipHeight, getType().images[constants[1]].getHeight())) {
                        clipHeight = getType().images[constants[1]].getHeight() - clipY;
                    }
                    graphics.drawRegion(getType().images[constants[1]], clipX, clipY, clipWidth, clipHeight, constants[5],
                            x + -(offsetX + clipWidth), y + offsetY, constants[1]);
                }
            }
        } catch (Exception e) {
            // The stack trace and templateId are printed, and the rest of the frame is skipped.
            e.printStackTrace();
            System.err.println(String.valueOf(new StringBuilder("Err DataSkillEff  paintBottomEff:").append(templateId)));
            return;
        }
        "".length();
        if (-"  ".length() >= 0) {
            return;
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Frame for the state-1 reset: frameData's row wrapped by the tick, except six templateIds
     * that always get constants[1]. Unlike lookupFrame there is no catch.
     */
    private int spawnFrame(int frame) {
        // The row is read before the template test, so even the six excepted templates need a
        // non-null, non-empty row, and a negative tick gives a negative index that throws.
        int index = frame % frameData[templateId - constants[55]].length;
        int value;
        if (notEqual(templateId, constants[120]) && notEqual(templateId, constants[122]) && notEqual(templateId, constants[123])
                && notEqual(templateId, constants[124]) && notEqual(templateId, constants[125]) && notEqual(templateId, constants[128])) {
            value = frameData[templateId - constants[55]][index];
            "".length();
            if (null != null) {
                return (0x71 ^ 0x3a ^ "  ".length()) & (206 + 84 - 138 + 72 ^ 18 + 151 - 1 + 1 ^ -" ".length());
            }
        } else {
            value = constants[1];
        }
        return value;
    }

    /**
     * A blow whose animation has not landed yet lands now: the server has dealt it already.
     */
    public final void landPendingHit() {
        // Same landing as update's top check but without the state test, so it also lands a blow
        // in the middle of an attack.
        if (hitPending && target != null) {
            target.takeHit(damage, damageBonus, active, getType().attackType);
            target = null;
        }
        hitPending = false;
    }

    public final void initialize(GameChar source) {
        // Starts an attack on source: pending hit, phase zero, state 3, a per-template starting
        // frameIndex and animSet constants[1].
        this.hitPending = constants[4] != 0;
        this.target = source;
        this.stepCounter = constants[1];
        this.drift = constants[1];
        this.state = constants[3];
        // Templates constants[66] and constants[67] start at frame constants[1]; the chain below
        // gives the other listed templates their own start.
        if (isNotEqual(this.templateId, constants[66]) && isNotEqual(this.templateId, constants[67])) {
            if (isNotEqual(this.templateId, constants[55]) && isNotEqual(this.templateId, constants[68]) && isNotEqual(this.templateId, constants[58])
                    && isNotEqual(this.templateId, constants[56])) {
                if (isNotEqual(this.templateId, constants[142]) && isNotEqual(this.templateId, constants[143]) && isNotEqual(this.templateId, constants[144])
                        && isNotEqual(this.templateId, constants[145])) {
                    if (isEqual(this.templateId, constants[57])) {
                        this.frameIndex = constants[9];
                    } else if (isNotEqual(this.templateId, constants[72]) && isNotEqual(this.templateId, constants[74]) && isNotEqual(this.templateId, constants[75])
                            && isNotEqual(this.templateId, constants[77]) && isNotEqual(this.templateId, constants[76])) {
                        if (isNotEqual(this.templateId, constants[73]) && isNotEqual(this.templateId, constants[80]) && isNotEqual(this.templateId, constants[88])) {
                            if (isNotEqual(this.templateId, constants[87]) && isNotEqual(this.templateId, constants[55]) && isNotEqual(this.templateId, constants[57])
                                    && isNotEqual(this.templateId, constants[68]) && isNotEqual(this.templateId, constants[56]) && isNotEqual(this.templateId, constants[89])) {
                                this.frameIndex = constants[1];
                            } else {
                                // The listed templates get a tick-based start frame from
                                // attackFrame.
                                this.frameIndex = this.attackFrame(GameCanvas.frameCount);
                            }
                        } else {
                            this.frameIndex = constants[2];
                        }
                    } else {
                        this.frameIndex = constants[3];
                    }
                } else {
                    this.frameIndex = constants[5];
                }
            } else {
                this.frameIndex = constants[7];
            }
        } else {
            this.frameIndex = constants[1];
        }

        // Set last, after the frame choice, so the built-in attack reads it on the next tick.
        this.animSet = constants[1];
    }

    // Moves halfway toward the followed target each update and spawns the impact effect once it is reached.
    private void updateMove() {
        // Follow step for linked attacks. Active mobs are held in state 3 so handleLinkedAttack
        // plays, and inactive ones glide by 1/constants[2] of the gap and spawn the impact on
        // arrival.
        if (isNotNull(this.leader)) {
            if (isNonZero(this.active ? 1 : 0)) {
                this.state = constants[3];
            } else {
                // Deltas are taken before the move, and the arrival test below uses them, so
                // arrival is judged on the gap at the start of the tick.
                int dx = this.leader.posX - this.posX;
                int dy = this.leader.posY - this.posY;
                this.posX += dx / constants[2];
                this.posY += dy / constants[2];
                this.directionX = isAtLeast(this.posX, this.leader.posX) ? constants[1] : constants[4];
                // The impact fires when the leader is in state 1 or 0, or when both gaps were
                // under constants[21].
                if (!isNotEqual(this.leader.state, constants[4]) || !isNonZero(this.leader.state)
                        || isLess(Utils.abs(dx), constants[21]) && isLess(Utils.abs(dy), constants[21])) {
                    if (isZero(this.attackType)) {
                        // A zero attackType uses constants[172] in place of effectType -1.
                        int type = isEqual(this.effectType, constants[54]) ? constants[172] : this.effectType;
                        Effects.spawn(type, this.leader.posX, this.leader.posY, isZero(this.directionX) ? constants[54] : constants[4]);
                    } else if (isEqual(this.attackType, constants[4]) && isGreater(this.effectType, constants[54])) {
                        EffectSpawner.spawn(this.effectType, this.leader.posX, this.leader.posY, (byte) constants[4], (short) constants[54],
                                isZero(this.directionX) ? constants[54] : constants[4]);
                    }

                    // Clearing leader ends the follow; handleLinkedAttack stops running from the
                    // next tick unless targetActor is set.
                    this.leader = null;
                }
            }
        }

        // Handled after leader, so an inactive mob with both links moves toward each of them in
        // the same call.
        if (isNotNull(this.targetActor)) {
            if (isNonZero(this.active ? 1 : 0)) {
                this.state = constants[3];
                // Holds an active mob in state 3 so handleLinkedAttack keeps playing toward
                // targetActor.
                return;
            }

            int dx = this.targetActor.x - this.posX;
            int dy = this.targetActor.y - this.posY;
            this.posX += dx / constants[2];
            this.posY += dy / constants[2];
            this.directionX = isAtLeast(this.posX, this.targetActor.x) ? constants[1] : constants[4];
            // The impact fires when targetActor's actionState is constants[6] or constants[15], or
            // when both gaps were under constants[21].
            if (!isNotEqual(this.targetActor.actionState, constants[6]) || !isNotEqual(this.targetActor.actionState, constants[15])
                    || isLess(Utils.abs(dx), constants[21]) && isLess(Utils.abs(dy), constants[21])) {
                if (isZero(this.attackType)) {
                    int type = isEqual(this.effectType, constants[54]) ? constants[172] : this.effectType;
                    Effects.spawn(type, this.targetActor.x, this.targetActor.y, isZero(this.directionX) ? constants[54] : constants[4]);
                } else if (isEqual(this.attackType, constants[4]) && isGreater(this.effectType, constants[54])) {
                    EffectSpawner.spawn(this.effectType, this.targetActor.x, this.targetActor.y, (byte) constants[4], (short) constants[54],
                            isZero(this.directionX) ? constants[54] : constants[4]);
                }

                // Clearing targetActor ends the follow for this link.
                this.targetActor = null;
            }
        }
    }

    private void paintBottomEffects(ScaledGraphics g) {
        // Bottom pass for paintMob's top-layer templates: unflagged parts, with the same facing
        // rules as the flagged pass, placed from posY without the bobbing offset.
        try {
            FrameData f = getType().frames[this.animIndex];

            for (int i = constants[1]; !isAtLeast(i, f.offsetsX.length); i++) {
                if (isZero(f.flags[i])) {
                    SpriteRegion part = getType().parts[f.data[i]];
                    int imgOffX = part.srcX;
                    int imgOffY = part.srcY;
                    int w = part.width;
                    int h = part.height;
                    int px = f.offsetsX[i];
                    short py = f.offsetsY[i];
                    if (isGreater(imgOffX, getType().images[constants[1]].getWidth())) {
                        imgOffX = constants[1];
                    }

                    if (isGreater(imgOffY, getType().images[constants[1]].getHeight())) {
                        imgOffY = constants[1];
                    }

                    if (isGreater(imgOffX + w, getType().images[constants[1]].getWidth())) {
                        w = getType().images[constants[1]].getWidth() - imgOffX;
                    }

                    if (isGreater(imgOffY + h, getType().images[constants[1]].getHeight())) {
                        h = getType().images[constants[1]].getHeight() - imgOffY;
                    }

                    int trans = isEqual(f.indices[i], constants[4]) ? constants[5] : constants[1];
                    // Facing the other way mirrors the part and its offset.
                    if (isEqual(this.directionX, constants[4])) {
                        if (isEqual(trans, constants[5])) {
                            trans = constants[1];
                            px += w;
                        } else {
                            trans = constants[5];
                            px = -(px + w);
                        }
                    }

                    g.drawRegion(getType().images[constants[1]], imgOffX, imgOffY, w, h, trans, this.posX + px, this.posY + py, constants[1]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.err.println(new StringBuilder("Err DataSkillEff  paintBottomEff:").append(this.templateId));
        }
    }

    // Integer distance between two points, using Newton's iteration for the square root.
    public static int distance(int x1, int y1, int x2, int y2) {
        // Example: dx 3, dy 4 gives squared 25, and the estimates run 13, 6, 5. The loop stops
        // when 6 and 5 differ by 1 and returns 5; because it stops at a difference of 1, the
        // result can be one away from the exact root.
        int dx = x1 - x2;
        int dy = y1 - y2;
        int squared;
        // A zero gap returns constants[1], and so does a squared sum that overflows int to a
        // non-positive value.
        if (isNotPositive(squared = dx * dx + dy * dy)) {
            return constants[1];
        } else {
            // The first estimate is (squared + 1) / 2.
            int root = (squared + constants[4]) / constants[5];

            while (true) {
                int previous = root;
                // One Newton step, (root + squared / root) / 2, written as two separate integer
                // divisions.
                root = root / constants[5] + squared / (root * constants[5]);
                if (isLessOrEqual(Math.abs(previous - root), constants[4])) {
                    return root;
                }
            }

        }
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isSame(Object first, Object second) {
        return first == second;
    }

    private static boolean isLess(int first, int second) {
        return first < second;
    }

    private static boolean isLessOrEqual(int first, int second) {
        return first <= second;
    }

    public final void paintTopMobs(ScaledGraphics g, int x, int y) {
        // The catch prints the trace and templateId, then stops drawing this frame.
        try {
            // Advances the same sequenceIndex as paintMob does, on even frames outside state 3, so
            // a frame that calls both steps the sequence twice.
            if (isZero(GameCanvas.frameCount % constants[5]) && isNotEqual(this.state, constants[3])) {
                this.sequenceIndex += constants[4];
                if (isGreater(this.sequenceIndex, getType().bits.length - constants[4])) {
                    this.sequenceIndex = constants[1];
                }

                this.animIndex = getType().bits[this.sequenceIndex];
            }

            FrameData f = getType().frames[this.animIndex];

            // Draws only flagged parts, always mirrored around x like paintBottom, with the same
            // clamp to the sheet.
            for (int i = constants[1]; !isAtLeast(i, f.offsetsX.length); i++) {
                if (isNonZero(f.flags[i])) {
                    SpriteRegion part = getType().parts[f.data[i]];
                    int imgOffX = part.srcX;
                    int imgOffY = part.srcY;
                    int w = part.width;
                    int h = part.height;
                    short px = f.offsetsX[i];
                    short py = f.offsetsY[i];
                    if (isGreater(imgOffX, getType().images[constants[1]].getWidth())) {
                        imgOffX = constants[1];
                    }

                    if (isGreater(imgOffY, getType().images[constants[1]].getHeight())) {
                        imgOffY = constants[1];
                    }

                    if (isGreater(imgOffX + w, getType().images[constants[1]].getWidth())) {
                        w = getType().images[constants[1]].getWidth() - imgOffX;
                    }

                    if (isGreater(imgOffY + h, getType().images[constants[1]].getHeight())) {
                        h = getType().images[constants[1]].getHeight() - imgOffY;
                    }

                    // The part's left edge is placed at x - (offsetX + width), mirroring it around
                    // x.
                    g.drawRegion(getType().images[constants[1]], imgOffX, imgOffY, w, h, constants[5], x + -(px + w), y + py, constants[1]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.err.println(new StringBuilder("Err paintTopMobNew:").append(this.templateId));
        }
    }

    public final void playSkillEffect() {
        // Spawns one effect chosen by templateId. Most go on GameChar.getMyChar(), a few on
        // target, and templates that match no case spawn nothing.
        if (isEqual(this.templateId, constants[100])) {
            Effects.spawnOn(constants[132], GameChar.getMyChar(), constants[4]);
        } else if (isEqual(this.templateId, constants[98])) {
            Effects.spawnOn(constants[99], GameChar.getMyChar(), constants[4]);
        } else if (isEqual(this.templateId, constants[104])) {
            Effects.spawnOn(constants[106], GameChar.getMyChar(), constants[4]);
        } else if (isEqual(this.templateId, constants[107])) {
            Effects.spawnOn(constants[108], GameChar.getMyChar(), constants[4]);
        } else if (isNotEqual(this.templateId, constants[109]) && isNotEqual(this.templateId, constants[110])) {
            if (isNotEqual(this.templateId, constants[111]) && isNotEqual(this.templateId, constants[112])) {
                if (isNotEqual(this.templateId, constants[113]) && isNotEqual(this.templateId, constants[114])) {
                    if (isEqual(this.templateId, constants[115])) {
                        Effects.spawnOn(constants[134], GameChar.getMyChar(), constants[4]);
                    } else if (isNotEqual(this.templateId, constants[117]) && isNotEqual(this.templateId, constants[118])) {
                        if (isEqual(this.templateId, constants[92])) {
                            Effects.spawnOn(constants[173], this.target, constants[4]);
                        } else if (isEqual(this.templateId, constants[92])) {
                            Effects.spawnOn(constants[174], this.target, constants[4]);
                        }
                    } else {
                        Effects.spawnOn(constants[138], this.target, constants[4]);
                    }
                } else {
                    Effects.spawnOn(constants[139], GameChar.getMyChar(), constants[4]);
                }
            } else {
                Effects.spawnOn(constants[139], GameChar.getMyChar(), constants[4]);
            }
        } else {
            Effects.spawnOn(constants[140], GameChar.getMyChar(), constants[5]);
        }
    }

    public final void expire() {
        // Only a mob with positive hp is sent to state constants[9] with cooldown constants[2]; a
        // dead mob is left as it is.
        if (isPositive(this.currentHp)) {
            this.cooldown = constants[2];
            this.state = constants[9];
        }
    }

    // Picks the starting frame for effects whose frame depends on the current tick.
    private int attackFrame(int tick) {
        // slot = tick % constants[6] picks a frame from a per-template list. Template
        // constants[71] lists slots 0 to 3 only, and the other listed templates list slots 0 to 4.
        int slot = tick % constants[6];
        if (isEqual(this.templateId, constants[71])) {
            if (!isNotEqual(slot, 0)) {
                return constants[6];
            }
            if (!isNotEqual(slot, 1)) {
                return constants[7];
            }
            if (!isNotEqual(slot, 2)) {
                return constants[9];
            }
            if (!isNotEqual(slot, 3)) {
                return constants[8];
            }
        } else if (isEqual(this.templateId, constants[55])) {
            if (!isNotEqual(slot, 0)) {
                return constants[4];
            }
            if (!isNotEqual(slot, 1)) {
                return constants[5];
            }
            if (!isNotEqual(slot, 2)) {
                return constants[3];
            }
            if (!isNotEqual(slot, 3)) {
                return constants[2];
            }
            if (!isNotEqual(slot, 4)) {
                return constants[6];
            }
        } else if (isEqual(this.templateId, constants[56])) {
            if (!isNotEqual(slot, 0)) {
                return constants[1];
            }
            if (!isNotEqual(slot, 1)) {
                return constants[5];
            }
            if (!isNotEqual(slot, 2)) {
                return constants[3];
            }
            if (!isNotEqual(slot, 3)) {
                return constants[2];
            }
            if (!isNotEqual(slot, 4)) {
                return constants[6];
            }
        } else if (isEqual(this.templateId, constants[57])) {
            if (!isNotEqual(slot, 0)) {
                return constants[1];
            }
            if (!isNotEqual(slot, 1)) {
                return constants[5];
            }
            if (!isNotEqual(slot, 2)) {
                return constants[3];
            }
            if (!isNotEqual(slot, 3)) {
                return constants[2];
            }
            if (!isNotEqual(slot, 4)) {
                return constants[6];
            }
        } else if (isEqual(this.templateId, constants[68])) {
            if (!isNotEqual(slot, 0)) {
                return constants[5];
            }
            if (!isNotEqual(slot, 1)) {
                return constants[3];
            }
            if (!isNotEqual(slot, 2)) {
                return constants[2];
            }
            if (!isNotEqual(slot, 3)) {
                return constants[6];
            }
            if (!isNotEqual(slot, 4)) {
                return constants[7];
            }
        } else if (isEqual(this.templateId, constants[58])) {
            if (!isNotEqual(slot, 0)) {
                return constants[4];
            }
            if (!isNotEqual(slot, 1)) {
                return constants[5];
            }
            if (!isNotEqual(slot, 2)) {
                return constants[3];
            }
            if (!isNotEqual(slot, 3)) {
                return constants[2];
            }
            if (!isNotEqual(slot, 4)) {
                return constants[6];
            }
        } else if (isEqual(this.templateId, constants[89])) {
            if (!isNotEqual(slot, 0)) {
                return constants[6];
            }
            if (!isNotEqual(slot, 1)) {
                return constants[7];
            }
            if (!isNotEqual(slot, 2)) {
                return constants[9];
            }
            if (!isNotEqual(slot, 3)) {
                return constants[8];
            }
            if (!isNotEqual(slot, 4)) {
                return constants[10];
            }
        }

        // Reached for templates with no list, for unlisted slots, and for negative ticks, whose
        // negative remainder matches no slot.
        return constants[1];
    }

    // Another name for getType, used by callers outside this class (AutoSettings).
    public final SpriteData getTemplate() {
        return getType();
    }

    // Other names of the helpers above, each forwarding to the one with its meaning.
    private static boolean notEqualTo(int a, int b) { return notEquals(a, b); }
    private static boolean isNotEqual(int a, int b) { return notEquals(a, b); }
    private static boolean notEqual(int a, int b) { return notEquals(a, b); }
    private static boolean equalTo(int a, int b) { return intEquals(a, b); }
    private static boolean isEqual(int a, int b) { return intEquals(a, b); }
    private static boolean equal(int a, int b) { return intEquals(a, b); }
    private static boolean matches(int a, int b) { return intEquals(a, b); }
    private static boolean atLeast(int a, int b) { return isAtLeast(a, b); }
    private static boolean reachedLimit(int a, int b) { return isAtLeast(a, b); }
    private static boolean atMost(int a, int b) { return isLessOrEqual(a, b); }
    private static boolean greaterThan(int a, int b) { return isGreater(a, b); }
    private static boolean lessThan(int a, int b) { return isLess(a, b); }
    private static boolean isNotPositive(int a) { return isNonPositive(a); }
}
