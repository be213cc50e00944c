/**
 * On-screen actor driven by a per-actor state machine. Every tunable comes from the static
 * constants array, so that array must be filled before any instance is created.
 */
public final class Actor extends GameObject
{
    public static AnimTable[] animTables;
    private static int[] constants;
    private Unit bufferRef;
    private Unit background;
    private Cursor cursorRef;
    public Unit anchor;
    public int posX;
    public int posY;
    public int targetX;
    public int targetY;
    /**
     * Read at construction, so a null constants array fails here with a NullPointerException.
     */
    public int facing = Actor.constants[4];
    public int height;
    public int stateIndex;
    public int state;
    public boolean active;
    public boolean visible;
    public boolean blocked;
    private int frameIndex;
    private int indexC;
    private int indexF;
    private int indexG;
    private byte animId;
    private byte attackType;
    private int animSet;
    private int animIndex;
    private short effectType;
    public boolean active3;
    public boolean canJump;
    public static Unit sharedBuffer;
    private Actor leader;
    private long idleSinceMillis;
    public int currentHp;
    public short frameTick;
    public short subFrame;
    private static byte[][] lookupTable;
    private int cooldown;
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    public final boolean canTransition() {
        // Every reject path returns the same constants[1] test. Only a nonzero state reaches the
        // constants[4] result at the end.
        if (isLess(this.posX, Viewport.viewX)) {
            return Actor.constants[1] != 0;
        }
        if (isGreater(this.posX, Viewport.viewX + Viewport.viewWidth)) {
            return Actor.constants[1] != 0;
        }
        if (isLess(this.posY, Viewport.viewY)) {
            return Actor.constants[1] != 0;
        }
        // The bottom edge gets an extra constants[31] margin that the other three edges do not.
        if (isGreater(this.posY, Viewport.viewY + Viewport.viewHeight + Actor.constants[31])) {
            return Actor.constants[1] != 0;
        }
        if (isNull(Actor.animTables[this.stateIndex])) {
            return Actor.constants[1] != 0;
        }
        if (isZero2(this.active ? 1 : 0)) {
            // The length check must come first so that short-circuiting stops an out-of-range
            // animIndex from being used as an array index.
            if (!isLess(this.animIndex, Actor.animTables[this.stateIndex].images.length) || isNull(Actor.animTables[this.stateIndex].images[this.animIndex])) {
                return Actor.constants[1] != 0;
            }
            if (isAtLeast(this.stateIndex, Actor.constants[56]) && isAtLeast(this.stateIndex, Actor.constants[57]) && isAtLeast(this.stateIndex, Actor.constants[59])) {
                if (intEquals(this.stateIndex, Actor.constants[68]) && (!isAtLeast(this.animIndex, Actor.constants[4]) || isZero2(this.animIndex))) {
                    return Actor.constants[1] != 0;
                }
            } else if (intEquals(this.state, Actor.constants[8])) {
                return Actor.constants[1] != 0;
            }
        }
        if (isNonZero2(this.state)) {
            return Actor.constants[4] != 0;
        }
        return Actor.constants[1] != 0;
    }
    
    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private void updateAnimState() {
        if (isNonZero2(this.active ? 1 : 0)) {
            if (intEquals(currentAnimTable().actionId, Actor.constants[128])) {
                this.animIndex = Actor.constants[10];
            }
            else if (intEquals(currentAnimTable().actionId, Actor.constants[125])) {
                this.animIndex = Actor.constants[10];
            }
            else if (intEquals(currentAnimTable().actionId, Actor.constants[107])) {
                this.animIndex = Actor.constants[2];
            }
            else if (intEquals(currentAnimTable().actionId, Actor.constants[115])) {
                this.animIndex = Actor.constants[13];
            }
            else {
                this.animIndex = Actor.constants[11];
            }
        }
        else {
            this.animIndex = Actor.constants[5];
        }
        if (isAtLeast(currentAnimTable().actionId, Actor.constants[66]) && isAtLeast(currentAnimTable().actionId, Actor.constants[67])) {
            if (intEquals(currentAnimTable().actionId, Actor.constants[111])) {
                this.animIndex = Actor.constants[14];
            }
            else if (isAtLeast(currentAnimTable().actionId, Actor.constants[142]) && isAtLeast(currentAnimTable().actionId, Actor.constants[80]) && isAtLeast(currentAnimTable().actionId, Actor.constants[143]) && isAtLeast(currentAnimTable().actionId, Actor.constants[144]) && isAtLeast(currentAnimTable().actionId, Actor.constants[145])) {
                if (isAtLeast(currentAnimTable().actionId, Actor.constants[55]) && isAtLeast(currentAnimTable().actionId, Actor.constants[68]) && isAtLeast(currentAnimTable().actionId, Actor.constants[58]) && isAtLeast(currentAnimTable().actionId, Actor.constants[56]) && isAtLeast(currentAnimTable().actionId, Actor.constants[69])) {
                    if (isAtLeast(currentAnimTable().actionId, Actor.constants[78]) && isAtLeast(currentAnimTable().actionId, Actor.constants[79])) {
                        if (isAtLeast(currentAnimTable().actionId, Actor.constants[72]) && isAtLeast(currentAnimTable().actionId, Actor.constants[71]) && isAtLeast(currentAnimTable().actionId, Actor.constants[74]) && isAtLeast(currentAnimTable().actionId, Actor.constants[59])) {
                            if (intEquals(currentAnimTable().actionId, Actor.constants[89])) {
                                this.animIndex = Actor.constants[11];
                            }
                            else if (intEquals(currentAnimTable().actionId, Actor.constants[73])) {
                                this.animIndex = Actor.constants[6];
                            }
                            else if (intEquals(currentAnimTable().actionId, Actor.constants[57])) {
                                this.animIndex = Actor.constants[8];
                            }
                        }
                        else {
                            this.animIndex = Actor.constants[2];
                        }
                    }
                    else {
                        this.animIndex = Actor.constants[7];
                    }
                }
                else {
                    this.animIndex = Actor.constants[9];
                }
            }
            else {
                this.animIndex = Actor.constants[3];
            }
        }
        else {
            this.animIndex = Actor.constants[3];
        }
        // Counts down on every call. The else branch runs only once it is no longer positive.
        this.cooldown -= Actor.constants[4];
        if (isPositive(this.cooldown)) {
            if (isNonZero2(Actor.animTables[this.stateIndex].state) && isGreater(this.posX, this.targetX - Actor.animTables[this.stateIndex].type)) {
                Actor.animTables[this.stateIndex].getClass();
            }
        }
        else {
            if ((isNotNull(this.anchor) && !isZero2(this.visible ? 1 : 0)) || !isNonZero2(this.currentHp)) {
                this.state = Actor.constants[4];
                this.indexC = this.anchor.facing << Actor.constants[3];
                this.indexG = Actor.constants[146];
                this.indexF = Actor.constants[1];
            }
            else {
                this.state = Actor.constants[6];
                if (isNotNull(this.anchor)) {
                    // Turns to face the opposite way from the anchor.
                    this.facing = -this.anchor.facing;
                    if (isLess(MathUtil.abs(this.posX - this.anchor.posX), Actor.constants[25])) {
                        this.state = Actor.constants[5];
                    }
                }
                final int n = Actor.constants[1];
                this.indexF = n;
                this.indexC = n;
                this.indexG = n;
                this.cooldown = Actor.constants[1];
            }
            // The anchor is dropped after each expiry, so it affects only one cooldown run-out.
            this.anchor = null;
        }
    }
    
    private int lookupTableValue(final int n) {
        try {
            // Any failure falls back to constants[1]: a stateIndex below constants[55], a missing
            // row, a negative n giving a negative remainder, or an empty row making the modulo
            // divide by zero.
            return Actor.lookupTable[this.stateIndex - Actor.constants[55]][n % Actor.lookupTable[this.stateIndex - Actor.constants[55]].length];
        }
        catch (Exception ex) {
            return Actor.constants[1];
        }
    }
    
    private void updateMotion() {
        if (isZero2(this.indexG)) {
            final int bufferX = this.bufferRef.posX;
            final int bufferY = this.bufferRef.posY;
            // The palette set is re-read from animId on every step, so a setMoveParams call takes
            // effect on the next frame.
            this.animSet = this.animId;
            if (isEqual(this.posX, bufferX)) {
                this.facing = Actor.constants[1];
            }
            else {
                this.facing = Actor.constants[4];
            }
            if (isNonZero2(this.active ? 1 : 0)) {
                this.frameIndex += Actor.constants[4];
                // Wraps back to the start before the index is used at the end of this block, so
                // palettes[animId][frameIndex] stays in range.
                if (isEqual(this.frameIndex, Actor.animTables[this.stateIndex].palettes[this.animSet].length)) {
                    this.frameIndex = Actor.constants[1];
                    this.state = Actor.constants[5];
                    this.leader = null;
                    this.background = null;
                    this.indexG = Actor.constants[1];
                    this.indexC = Actor.constants[1];
                }
                // the effect fires on the last frame of the sequence
                if (intEquals(this.frameIndex, Actor.animTables[this.stateIndex].palettes[this.animSet].length - Actor.constants[4])) {
                    if (isZero2(this.attackType)) {
                        EffectFactory.spawn(this.effectType, bufferX, bufferY, Actor.constants[4], (byte)(isZero2(this.facing) ? Actor.constants[54] : Actor.constants[4]));
                    }
                    else if (intEquals(this.attackType, Actor.constants[4]) && isGreater(this.effectType, Actor.constants[54])) {
                        BurstEffectFactory.spawn(this.effectType, bufferX, bufferY, (byte)Actor.constants[4], (short)Actor.constants[54], isZero2(this.facing) ? Actor.constants[54] : Actor.constants[4]);
                    }
                }
                this.animIndex = Actor.animTables[this.stateIndex].palettes[this.animId][this.frameIndex];
            }
            else {
                EffectFactory.spawn(this.effectType, bufferX, bufferY, Actor.constants[4], (byte)(isZero2(this.facing) ? Actor.constants[54] : Actor.constants[4]));
            }
            if (isNonZero2(Actor.animTables[this.stateIndex].state) && isZero2(this.canJump ? 1 : 0) && isNonZero2(this.blocked ? 1 : 0) && isNonZero2(this.active3 ? 1 : 0)) {
                // Closes a fraction of the gap each step using integer division, so it never
                // overshoots. For example, a divisor of 4 turns a gap of 10 into a step of 2, and
                // movement stalls once the gap is smaller than the divisor.
                this.posX += (bufferX - this.posX) / Actor.constants[3];
            }
            // Leaving the band targetX ± type on either side switches to return mode (indexG =
            // constants[4]).
            if (isGreater(this.posX, this.targetX + Actor.animTables[this.stateIndex].type)) {
                this.indexG = Actor.constants[4];
            }
            if (isLess(this.posX, this.targetX - Actor.animTables[this.stateIndex].type)) {
                this.indexG = Actor.constants[4];
            }
        }
        else if (intEquals(this.indexG, Actor.constants[4])) {
            // Moves only when canJump, blocked and active3 are all false, which is the opposite of
            // the blocked and active3 test that the follow step above requires.
            if (isNonZero2(Actor.animTables[this.stateIndex].state) && isZero2(this.canJump ? 1 : 0) && isZero2(this.blocked ? 1 : 0) && isZero2(this.active3 ? 1 : 0)) {
                this.posX += (this.targetX - this.posX) / Actor.constants[2];
                this.posY += (this.targetY - this.posY) / Actor.constants[2];
            }
            // Truncated steps stop shrinking the gap once it falls below constants[2], so arrival
            // uses a tolerance of constants[6] rather than exact equality.
            if (isLess(MathUtil.abs(this.targetX - this.posX), Actor.constants[6]) && isLess(MathUtil.abs(this.targetY - this.posY), Actor.constants[6])) {
                this.state = Actor.constants[5];
                this.frameIndex = Actor.constants[1];
                this.indexG = Actor.constants[1];
                this.indexC = Actor.constants[1];
            }
        }
    }
    
    public final void setMoveParams(final short effectType, final byte animId, final byte attackType) {
        this.effectType = effectType;
        this.animId = animId;
        this.attackType = attackType;
    }
    
    /**
     * Rebinds the actor to a cursor and clears the motion phase so the next update starts from
     * indexG zero.
     */
    public final void setOwner(final Cursor cursorRef) {
        this.cursorRef = cursorRef;
        final int n = Actor.constants[1];
        this.indexG = n;
        this.indexC = n;
        this.state = Actor.constants[3];
        this.animSet = Actor.constants[4];
    }
    
    /**
     * Marks the actor visible and stamps a wall-clock idle start. Without an anchor it also enters
     * state constants[4] with a push derived from its own facing.
     */
    public final void startTimer() {
        this.currentHp = Actor.constants[1];
        this.idleSinceMillis = System.currentTimeMillis();
        if (isNotNull(this.anchor)) {
            this.visible = (Actor.constants[4] != 0);
        }
        else {
            this.visible = (Actor.constants[4] != 0);
            this.currentHp = Actor.constants[1];
            this.state = Actor.constants[4];
            this.indexG = Actor.constants[146];
            // Uses the negated own facing, so the push points away from where the actor faces. A
            // left shift keeps the sign.
            this.indexC = -this.facing << Actor.constants[5];
            this.indexF = Actor.constants[1];
        }
    }
}
