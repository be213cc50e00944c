/**
 * Static size values and two lookup tables: a transition table with four
 * entries per state and a value table indexed by state.
 */
public final class Stage {
    /**
     * Set to 17 in the static block. The tables are sized from constants[0], not from this field,
     * so changing it later does not resize them.
     */
    public static int rows;

    /**
     * Set to 20 in the static block.
     */
    public static int width;

    /**
     * Set to 24 in the static block.
     */
    public static int columns;

    /**
     * Set to 33 in the static block.
     */
    public static int height;

    /**
     * Set to 36 in the static block.
     */
    public static int mode;
    /**
     * Set to 40 in the static block.
     */
    public static int speed;

    /**
     * Set to 3 in the static block.
     */
    public static int level;

    /**
     * Set to 6 in the static block.
     */
    public static int lives;

    /**
     * Filled by initConstants. Indices 0 to 23 hold small ints used as sizes, row indices and
     * entries, with -1 at index 13; indices 24 to 35 hold the stateTable values.
     */
    private static int[] constants;

    /**
     * Has 17 rows of four ints each; the final reference is fixed, but the row contents can still
     * be written.
     */
    public static final int[][] transitionTable;
    /**
     * Has 17 entries. Indices 5, 10 and 13 are never assigned, so they stay 0.
     */
    public static final int[] stateTable;

    static {
        // This has to run before anything else in this block, because every later line indexes
        // into constants; without it class initialization fails.
        initConstants();

        // Reading by index, the fields get 17, 20, 24, 33, 36, 40, 3 and 6 in this order.
        rows = constants[0];
        width = constants[1];
        columns = constants[2];
        height = constants[3];
        mode = constants[4];
        speed = constants[5];
        level = constants[6];
        lives = constants[7];

        // Build transition table
        int[][] trans = new int[constants[0]][];

        // Rows 0 and 2 are fresh four-element arrays left at all zeros.
        trans[constants[8]] = new int[constants[9]];
        int[] s1 = new int[constants[9]];
        // Row 1 holds 1 in all four slots.
        s1[constants[8]] = constants[10]; s1[constants[10]] = constants[10]; s1[constants[11]] = constants[10]; s1[constants[6]] = constants[10];
        trans[constants[10]] = s1;
        trans[constants[11]] = new int[constants[9]];
        int[] s2 = new int[constants[9]];
        s2[constants[8]] = constants[11]; s2[constants[10]] = constants[11]; s2[constants[11]] = constants[11]; s2[constants[6]] = constants[11];
        // Row 3 holds 2 in all four slots.
        trans[constants[6]] = s2;
        int[] s3 = new int[constants[9]];
        s3[constants[8]] = constants[6]; s3[constants[10]] = constants[6]; s3[constants[11]] = constants[6]; s3[constants[6]] = constants[6];
        // Row 4 holds 3 in all four slots.
        trans[constants[9]] = s3;
        int[] s4 = new int[constants[9]];
        // Row 5 is {4, -1, -1, 4}.
        s4[constants[8]] = constants[9]; s4[constants[10]] = constants[13]; s4[constants[11]] = constants[13]; s4[constants[6]] = constants[9];
        trans[constants[12]] = s4;
        int[] s5 = new int[constants[9]];
        // Row 6 is {5, 5, 5, -1}.
        s5[constants[8]] = constants[12]; s5[constants[10]] = constants[12]; s5[constants[11]] = constants[12]; s5[constants[6]] = constants[13];
        trans[constants[7]] = s5;
        int[] s6 = new int[constants[9]];
        // Row 7 is {6, 6, 6, 5}.
        s6[constants[8]] = constants[7]; s6[constants[10]] = constants[7]; s6[constants[11]] = constants[7]; s6[constants[6]] = constants[12];
        trans[constants[14]] = s6;
        int[] s7 = new int[constants[9]];
        // Row 8 is {7, 7, -1, -1}.
        s7[constants[8]] = constants[14]; s7[constants[10]] = constants[14]; s7[constants[11]] = constants[13]; s7[constants[6]] = constants[13];
        trans[constants[15]] = s7;
        int[] s8 = new int[constants[9]];
        // Row 9 is {8, 8, 8, 7}.
        s8[constants[8]] = constants[15]; s8[constants[10]] = constants[15]; s8[constants[11]] = constants[15]; s8[constants[6]] = constants[14];
        trans[constants[16]] = s8;
        int[] s9 = new int[constants[9]];
        // Row 10 is {9, -1, -1, 8}.
        s9[constants[8]] = constants[16]; s9[constants[10]] = constants[13]; s9[constants[11]] = constants[13]; s9[constants[6]] = constants[15];
        trans[constants[17]] = s9;
        int[] s10 = new int[constants[9]];
        // Row 11 is {10, -1, -1, 9}.
        s10[constants[8]] = constants[17]; s10[constants[10]] = constants[13]; s10[constants[11]] = constants[13]; s10[constants[6]] = constants[16];
        trans[constants[18]] = s10;
        int[] s11 = new int[constants[9]];
        // Row 12 is {11, -1, -1, -1}.
        s11[constants[8]] = constants[18]; s11[constants[10]] = constants[13]; s11[constants[11]] = constants[13]; s11[constants[6]] = constants[13];
        trans[constants[19]] = s11;
        int[] s12 = new int[constants[9]];
        // Row 13 is {13, 13, -1, -1}.
        s12[constants[8]] = constants[20]; s12[constants[10]] = constants[20]; s12[constants[11]] = constants[13]; s12[constants[6]] = constants[13];
        trans[constants[20]] = s12;
        int[] s13 = new int[constants[9]];
        // Row 14 is {14, 14, 14, -1}.
        s13[constants[8]] = constants[21]; s13[constants[10]] = constants[21]; s13[constants[11]] = constants[21]; s13[constants[6]] = constants[13];
        trans[constants[21]] = s13;
        int[] s14 = new int[constants[9]];
        // Row 15 is {15, 15, -1, -1}.
        s14[constants[8]] = constants[22]; s14[constants[10]] = constants[22]; s14[constants[11]] = constants[13]; s14[constants[6]] = constants[13];
        trans[constants[22]] = s14;
        int[] s15 = new int[constants[9]];
        // Row 16 is {16, 16, 16, -1}.
        s15[constants[8]] = constants[23]; s15[constants[10]] = constants[23]; s15[constants[11]] = constants[23]; s15[constants[6]] = constants[13];
        trans[constants[23]] = s15;

        // The final field is assigned once, after all 17 rows are filled.
        transitionTable = trans;

        // Build state table
        int[] states = new int[constants[0]];
        // Entry 0 gets constants[24]. Entries 3 and 4 share constants[27], and entries 11 and 12
        // share constants[32].
        states[constants[8]] = constants[24];
        states[constants[10]] = constants[25];
        states[constants[11]] = constants[26];
        states[constants[6]] = constants[27];
        states[constants[9]] = constants[27];
        states[constants[7]] = constants[28];
        states[constants[14]] = constants[29];
        states[constants[15]] = constants[30];
        states[constants[16]] = constants[31];
        states[constants[18]] = constants[32];
        states[constants[19]] = constants[32];
        states[constants[21]] = constants[33];
        states[constants[22]] = constants[34];
        states[constants[23]] = constants[35];

        stateTable = states;
    }

    /**
     * The static block calls this first, so every value here exists before any field or table
     * reads it.
     */
    private static void initConstants() {
        constants = new int[36];
        constants[0] = 17;
        constants[1] = 20;
        constants[2] = 24;
        constants[3] = 33;
        constants[4] = 36;
        constants[5] = 40;
        constants[6] = 3;
        constants[7] = 6;
        constants[8] = 0;
        constants[9] = 4;
        constants[10] = 1;
        constants[11] = 2;
        constants[12] = 5;
        constants[13] = -1;
        constants[14] = 7;
        constants[15] = 8;
        constants[16] = 9;
        constants[17] = 10;
        constants[18] = 11;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 14;
        constants[22] = 15;
        constants[23] = 16;
        // These fixed hex values go to stateTable in index order, from entry 0 (constants[24])
        // through entry 16 (constants[35]).
        constants[24] = 0x55AAEE;
        constants[25] = 0x4880F8;
        constants[26] = 0x101010;
        constants[27] = 0x1FC3F5;
        constants[28] = 0xA0D8F8;
        constants[29] = 0x268DC6;
        constants[30] = 0x171808;
        constants[31] = 0xFFBFBC;
        constants[32] = 0x139CAA;
        constants[33] = 0x4A7EB5;
        constants[34] = 0x2E100A;
        constants[35] = 0x426A84;
    }
}
