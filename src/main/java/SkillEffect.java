import javax.microedition.lcdui.Image;

public final class SkillEffect extends GameEntity {
    public int originX;
    public int stage;
    public boolean attached;
    public static EffectData[] animTables;
    public boolean enabled;
    private static byte[][] frameData;
    private boolean hidden;
    public short kind;
    private static long delay;
    private int tick;
    public int element;
    public static Actor currentActor;
    private byte lastFrame;
    private int elapsed;
    public Actor source;
    public int posY;
    public short life;
    public boolean finished;
    public boolean alive;
    private Actor target;
    public int posX;
    private ObjectVector contextRef;
    public boolean persistent;
    private static byte[][] frameTable;
    private int currentFrame;
    public boolean reversed;
    public int speed;
    public static ObjectVector markers;
    public int originY;
    public int radius;
    public boolean homing;
    private static EffectMarker marker;
    public short zOrder;
    public boolean blocking;
    public int skillId;
    public int frameDelay;
    private long lastTime;
    public int damage;
    private static int[] constants;

    /**
     * Fills the shared lookup table that the constructor, colour lookup and painting all index
     * into. It must have run before the first SkillEffect is built, or the constructor throws
     * NullPointerException on its first read. Each entry is used by index, so changing one value
     * changes every place that reads that index.
     */
    private static void initTable() {
        constants = new int[175];
        constants[0] = 130 + 26 - 105 + 87 ^ 96 + 2 - 38 + 131;
        constants[1] = (0x26 ^ 0x61) & ~(0x35 ^ 0x72);
        constants[2] = 0x7b ^ 0x7f;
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
        constants[54] = -" ".length();
        constants[55] = (0xd9 ^ 0xc2) + (0x67 ^ 2) - " ".length() + (0xa ^ 0x23);
        constants[56] = (0x66 ^ 0x3d) + (59 + 116 - 167 + 139) - (0xfa ^ 0x86) + (0x58 ^ 0x19);
        constants[57] = 86 + 60 - 32 + 61;
        constants[58] = 51 + 82 - -35 + 9;
        constants[59] = 109 + 18 - 98 + 159 + (6 + 36 - -75 + 40) - (112 + 0 - 12 + 136) + (0xde ^ 0x83);
        constants[60] = 47 + 95 - 43 + 144 ^ 88 + 124 - 148 + 87;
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
     * posX and posY start at the origin, while originX and originY keep the spawn point. skillId
     * indexes animTables directly, so an id outside that array throws
     * ArrayIndexOutOfBoundsException.
     */
    public SkillEffect(short kind, boolean reversed, boolean enabled, boolean persistent, boolean homing, boolean attached,
            int skillId, int element, int damage, int life, int radius,
            short originX, short originY, byte frameDelay, byte zOrder, boolean blocking, boolean hidden) {
        contextRef = new ObjectVector();
        lastTime = 0L;
        elapsed = constants[1];
        alive = constants[4] != 0;
        finished = constants[1] != 0;
        lastFrame = (byte) constants[54];
        tick = constants[1];
        this.reversed = reversed;
        this.enabled = enabled;
        this.persistent = persistent;
        this.homing = homing;
        this.attached = attached;
        this.element = element;
        this.kind = kind;
        this.skillId = skillId;
        this.damage = damage;
        // Narrowed to short, so a life outside -32768..32767 wraps; for example 40000 becomes
        // -25536.
        this.life = (short) life;
        this.originX = originX;
        posX = originX;
        this.originY = originY;
        posY = originY;
        // Some skills ignore the given frame delay and use a fixed one
        if (notEqual(skillId, constants[55]) && notEqual(skillId, constants[56]) && notEqual(skillId, constants[57])
                && notEqual(skillId, constants[58]) && notEqual(skillId, constants[59])) {
            this.frameDelay = frameDelay;
            "".length();
            if ("   ".length() == 0) {
                throw null;
            }
        } else {
            this.frameDelay = constants[8];
        }
        this.radius = radius;
        this.zOrder = zOrder;
        this.blocking = blocking;
        // The marker field and EffectMarker.owner are static. A second effect with this skill id
        // replaces both references, but the earlier marker stays in the shared markers list.
        // markers must already exist.
        if (equal(skillId, constants[59])) {
            marker = new EffectMarker(posX, posY - constants[60]);
            markers.addElement(marker);
            EffectMarker.owner = this;
        }
        // Load the skill's images on first use
        if (isNull(animTables[skillId].images)) {
            animTables[skillId].images = new Image[constants[1]];
            ResourceLoader.getInstance().loadEffectImages(skillId);
        }
        // delay is static, so every new effect rerolls one delay that all instances share.
        delay = GameUtils.randomRange(constants[61], constants[62]);
        this.hidden = hidden;
    }

    /**
     * The row is picked by skillId offset by constants[55], and the frame wraps modulo the row
     * length. Any exception gives the fallback value instead: a skill with no row, an empty row
     * (remainder by zero), or a negative frame (negative remainder used as an index).
     */
    private int getFrameTableValue(int frame) {
        try {
            int index = frame % frameTable[skillId - constants[55]].length;
            return frameTable[skillId - constants[55]][index];
        } catch (Exception e) {
            return constants[1];
        }
    }

    private static boolean isGreater(int value, int limit) {
        return value > limit;
    }

    public final void setTarget(Actor target) {
        this.target = target;
    }

    // RGB colour for the effect's element
    public final int getColor() {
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
    public final void paintBottom(GameGraphics graphics, int x, int y) {
        try {
            // currentFrame is used as a direct index with no wrap, so an out-of-range frame lands
            // in the catch below.
            EffectFrame frame = getData().frames[currentFrame];
            int part = constants[1];
            "".length();
            if ("   ".length() == "  ".length()) {
                return;
            }
            for (; !reachedLimit(part, frame.offsetX.length); part++) {
                if (isZero(frame.layers[part])) {
                    EffectData data = getData();
                    byte clipIndex = frame.clipIndices[part];
                    ImageClip clip;
                    int clipX = (clip = data.clips[clipIndex]).x;
                    int clipY = clip.y;
                    int clipWidth = clip.width;
                    int clipHeight = clip.height;
                    short offsetX = frame.offsetX[part];
                    short offsetY = frame.offsetY[part];
                    // Keep the clip inside the image
                    if (isGreater(clipX, getData().images[constants[1]].getWidth())) {
                        clipX = constants[1];
                    }
                    if (isGreater(clipY, getData().images[constants[1]].getHeight())) {
                        clipY = constants[1];
                    }
                    // Trims the size so the region ends at the image edge. For example, with width
                    // 100, clipX 90 and clipWidth 20, clipWidth becomes 10.
                    if (isGreater(clipX + clipWidth, getData().images[constants[1]].getWidth())) {
                        clipWidth = getData().images[constants[1]].getWidth() - clipX;
                    }
                    if (isGreater(clipY + clipHeight, getData().images[constants[1]].getHeight())) {
                        clipHeight = getData().images[constants[1]].getHeight() - clipY;
                    }
                    // The destination x is mirrored around x. A part with offsetX 10 and width 20
                    // covers x-30 to x-10 instead of x+10 to x+30.
                    graphics.drawRegion(getData().images[constants[1]], clipX, clipY, clipWidth, clipHeight, constants[5],
                            x + -(offsetX + clipWidth), y + offsetY, constants[1]);
                }
            }
        } catch (Exception e) {
            // A missing frame, an unloaded image or a bad clip index is logged with the skill id,
            // and the rest of this call is skipped. Parts already drawn stay on screen.
            e.printStackTrace();
            System.err.println(String.valueOf(new StringBuilder("Err DataSkillEff  paintBottomEff:").append(skillId)));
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
     * Unlike getFrameTableValue, nothing is caught here. A skill without a row, or a row of length
     * zero, throws to the caller.
     */
    private int getFrameDataValue(int frame) {
        int index = frame % frameData[skillId - constants[55]].length;
        int value;
        // The listed skill ids always return the fallback value, whatever their row holds.
        if (notEqual(skillId, constants[120]) && notEqual(skillId, constants[122]) && notEqual(skillId, constants[123])
                && notEqual(skillId, constants[124]) && notEqual(skillId, constants[125]) && notEqual(skillId, constants[128])) {
            value = frameData[skillId - constants[55]][index];
            "".length();
            if (null != null) {
                return (0x71 ^ 0x3a ^ "  ".length()) & (206 + 84 - 138 + 72 ^ 18 + 151 - 1 + 1 ^ -" ".length());
            }
        } else {
            value = constants[1];
        }
        return value;
    }
}
