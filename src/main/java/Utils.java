/*
 * Integer-only helpers for a game: degree-based sine, cosine and arctangent read from fixed-point
 * lookup tables, plus text splitting and replacing, number and time formatting, random numbers,
 * distances and a reset of a ScaledGraphics surface. Every size, bound, index and shift is read
 * from the constants array. The static initializer fills that array first, then builds cosTable
 * from it and creates the shared Random. sinTable and cotTable are derived only when initTables is
 * called, so sin, sinScaled and atan2 need initTables to have run, while cos and cosScaled work as
 * soon as the class loads.
 */
import java.util.Random;

public final class Utils {

	/**
	 * Holds cosTable read in reverse, sinTable[i] = cosTable[constants[173] - i], written by
	 * initTables; it stays null until then, so sin and sinScaled throw NullPointerException if
	 * called earlier.
	 */
	private static short[] sinTable;
	/**
	 * Table of 179 ints written once by initConstants; the table sizes, quadrant bounds,
	 * fixed-point shift and loop starts in this class all come from it, so it must be filled
	 * before anything else in the static initializer reads it.
	 */
	private static int[] constants;
	/**
	 * Filled in the static initializer with length constants[0]; any slot not assigned there keeps
	 * Java's default of zero.
	 */
	private static short[] cosTable;
	/**
	 * Per-index ratio (cosTable[i] << constants[19]) / sinTable[i], or constants[175] where the
	 * sine entry is zero; atan2 scans it upward. Null until initTables runs.
	 */
	private static int[] cotTable;
	/**
	 * Single shared generator behind randomInt and randomInRange, created as the last step of
	 * class initialization.
	 */
	private static Random random;

	// Quarter-wave lookup for 0..90 degrees in fixed point (1024 represents 1.0)
	static {
		// Must come first: the allocation on the next line and every index and value below are
		// read from constants.
		Utils.initConstants();
		// Each following statement stores one constants entry into the slot named by another
		// entry. Some entries serve as both a value and an index (constants[2], [4], [6], [8] and
		// [10] appear in both roles), so editing one entry can move a table value as well as
		// change one.
		final short[] shorts = new short[Utils.constants[0]];
		shorts[Utils.constants[1]] = (short) Utils.constants[2];
		shorts[Utils.constants[3]] = (short) Utils.constants[4];
		shorts[Utils.constants[5]] = (short) Utils.constants[6];
		shorts[Utils.constants[7]] = (short) Utils.constants[8];
		shorts[Utils.constants[9]] = (short) Utils.constants[10];
		shorts[Utils.constants[11]] = (short) Utils.constants[12];
		shorts[Utils.constants[13]] = (short) Utils.constants[14];
		shorts[Utils.constants[15]] = (short) Utils.constants[16];
		shorts[Utils.constants[17]] = (short) Utils.constants[18];
		shorts[Utils.constants[19]] = (short) Utils.constants[20];
		shorts[Utils.constants[21]] = (short) Utils.constants[22];
		shorts[Utils.constants[23]] = (short) Utils.constants[24];
		shorts[Utils.constants[25]] = (short) Utils.constants[26];
		shorts[Utils.constants[27]] = (short) Utils.constants[28];
		shorts[Utils.constants[29]] = (short) Utils.constants[30];
		shorts[Utils.constants[31]] = (short) Utils.constants[32];
		shorts[Utils.constants[33]] = (short) Utils.constants[34];
		shorts[Utils.constants[2]] = (short) Utils.constants[35];
		shorts[Utils.constants[36]] = (short) Utils.constants[37];
		shorts[Utils.constants[38]] = (short) Utils.constants[39];
		shorts[Utils.constants[40]] = (short) Utils.constants[41];
		shorts[Utils.constants[42]] = (short) Utils.constants[43];
		shorts[Utils.constants[44]] = (short) Utils.constants[45];
		shorts[Utils.constants[46]] = (short) Utils.constants[47];
		shorts[Utils.constants[48]] = (short) Utils.constants[49];
		shorts[Utils.constants[50]] = (short) Utils.constants[51];
		shorts[Utils.constants[52]] = (short) Utils.constants[53];
		shorts[Utils.constants[54]] = (short) Utils.constants[55];
		shorts[Utils.constants[56]] = (short) Utils.constants[57];
		shorts[Utils.constants[58]] = (short) Utils.constants[59];
		shorts[Utils.constants[60]] = (short) Utils.constants[61];
		shorts[Utils.constants[62]] = (short) Utils.constants[63];
		shorts[Utils.constants[64]] = (short) Utils.constants[65];
		shorts[Utils.constants[66]] = (short) Utils.constants[67];
		shorts[Utils.constants[68]] = (short) Utils.constants[69];
		shorts[Utils.constants[4]] = (short) Utils.constants[70];
		shorts[Utils.constants[71]] = (short) Utils.constants[72];
		shorts[Utils.constants[73]] = (short) Utils.constants[74];
		shorts[Utils.constants[75]] = (short) Utils.constants[76];
		shorts[Utils.constants[77]] = (short) Utils.constants[78];
		shorts[Utils.constants[79]] = (short) Utils.constants[80];
		shorts[Utils.constants[81]] = (short) Utils.constants[82];
		shorts[Utils.constants[83]] = (short) Utils.constants[84];
		shorts[Utils.constants[85]] = (short) Utils.constants[86];
		shorts[Utils.constants[87]] = (short) Utils.constants[88];
		shorts[Utils.constants[89]] = (short) Utils.constants[90];
		shorts[Utils.constants[91]] = (short) Utils.constants[92];
		shorts[Utils.constants[93]] = (short) Utils.constants[94];
		shorts[Utils.constants[95]] = (short) Utils.constants[96];
		shorts[Utils.constants[97]] = (short) Utils.constants[98];
		shorts[Utils.constants[99]] = (short) Utils.constants[100];
		shorts[Utils.constants[101]] = (short) Utils.constants[102];
		shorts[Utils.constants[103]] = (short) Utils.constants[104];
		shorts[Utils.constants[6]] = (short) Utils.constants[105];
		shorts[Utils.constants[106]] = (short) Utils.constants[107];
		shorts[Utils.constants[108]] = (short) Utils.constants[109];
		shorts[Utils.constants[110]] = (short) Utils.constants[111];
		shorts[Utils.constants[112]] = (short) Utils.constants[113];
		shorts[Utils.constants[114]] = (short) Utils.constants[115];
		shorts[Utils.constants[116]] = (short) Utils.constants[117];
		shorts[Utils.constants[118]] = (short) Utils.constants[119];
		shorts[Utils.constants[120]] = (short) Utils.constants[121];
		shorts[Utils.constants[122]] = (short) Utils.constants[123];
		shorts[Utils.constants[124]] = (short) Utils.constants[125];
		shorts[Utils.constants[126]] = (short) Utils.constants[127];
		shorts[Utils.constants[128]] = (short) Utils.constants[129];
		shorts[Utils.constants[130]] = (short) Utils.constants[131];
		shorts[Utils.constants[132]] = (short) Utils.constants[133];
		shorts[Utils.constants[134]] = (short) Utils.constants[135];
		shorts[Utils.constants[136]] = (short) Utils.constants[137];
		shorts[Utils.constants[8]] = (short) Utils.constants[138];
		shorts[Utils.constants[139]] = (short) Utils.constants[140];
		shorts[Utils.constants[141]] = (short) Utils.constants[142];
		shorts[Utils.constants[143]] = (short) Utils.constants[144];
		shorts[Utils.constants[145]] = (short) Utils.constants[146];
		shorts[Utils.constants[147]] = (short) Utils.constants[148];
		shorts[Utils.constants[149]] = (short) Utils.constants[150];
		shorts[Utils.constants[151]] = (short) Utils.constants[152];
		shorts[Utils.constants[153]] = (short) Utils.constants[154];
		shorts[Utils.constants[155]] = (short) Utils.constants[156];
		shorts[Utils.constants[157]] = (short) Utils.constants[158];
		shorts[Utils.constants[159]] = (short) Utils.constants[160];
		shorts[Utils.constants[161]] = (short) Utils.constants[162];
		shorts[Utils.constants[163]] = (short) Utils.constants[164];
		shorts[Utils.constants[165]] = (short) Utils.constants[166];
		shorts[Utils.constants[167]] = (short) Utils.constants[168];
		shorts[Utils.constants[169]] = (short) Utils.constants[170];
		// constants[170] is stored twice, at the slots constants[169] and constants[171];
		// constants[172] is likewise stored at constants[10] and constants[173].
		shorts[Utils.constants[171]] = (short) Utils.constants[170];
		shorts[Utils.constants[10]] = (short) Utils.constants[172];
		shorts[Utils.constants[173]] = (short) Utils.constants[172];
		// The field is assigned only after every slot is written, so no reader of cosTable sees a
		// half-built table.
		cosTable = shorts;
		Utils.random = new Random();
	}

	/**
	 * Returns value when it is positive and -value otherwise, so zero gives zero. For
	 * Integer.MIN_VALUE the negation overflows in int and the result stays Integer.MIN_VALUE, the
	 * same as Math.abs.
	 */
	public static int abs(final int value) {
		int result;
		if (isPositive(value)) {
			result = value;
			"".length();
			if (((0xBA ^ 0x80) & ~(0x4C ^ 0x76)) != 0x0) {
				return (0x7F ^ 0x26) & ~(0x9B ^ 0xC2);
			}
		} else {
			result = -value;
		}
		return result;
	}

	/**
	 * Splits the normalized angle at constants[173], constants[176] and constants[177] into four
	 * ranges. Each range reads sinTable at an index reflected back into the table (angle,
	 * constants[176] - angle, angle - constants[176], constants[178] - angle), and the middle two
	 * ranges negate the entry. The result is in the table's fixed-point scale, and initTables must
	 * have run first.
	 */
	public static final int sin(final int degrees) {
		// normalizeDegrees makes at most one shift of 360 in each direction, so callers must pass
		// degrees no more than one turn outside the normalized range.
		final int angle = normalizeDegrees(degrees);
		if (isNonNegative(angle) && isLess(angle, Utils.constants[173])) {
			return Utils.sinTable[angle];
		}
		if (isAtLeast(angle, Utils.constants[173])
				&& isLess(angle, Utils.constants[176])) {
			return -Utils.sinTable[Utils.constants[176] - angle];
		}
		int result;
		if (isAtLeast(angle, Utils.constants[176])
				&& isLess(angle, Utils.constants[177])) {
			result = -Utils.sinTable[angle - Utils.constants[176]];
			"".length();
			if (" ".length() > " ".length()) {
				return (0x60 ^ 0x32 ^ (0x23 ^ 0x75))
						& (0x60 ^ 0x41 ^ (0x9 ^ 0x2C) ^ -" ".length());
			}
		} else {
			// Reached when no earlier range matched, which covers the rest of the normalized
			// circle.
			result = Utils.sinTable[Utils.constants[178] - angle];
		}
		return result;
	}

	private static boolean isZero(final int value) {
		return value == 0;
	}

	/**
	 * Writes all 179 entries of constants as fixed int expressions evaluated with Java's usual
	 * precedence. Changing any entry moves every table size, bound or shift that reads it. For
	 * example, constants[19] is the fixed-point shift shared by atan2, initTables, cosScaled and
	 * sinScaled, so it must stay the same in all four for their results to agree.
	 */
	private static void initConstants() {
		// Allocated fresh on each call, so the static initializer's single call decides every
		// value the class uses.
		Utils.constants = new int[179];
		Utils.constants[0] = 24 + 167 - 103 + 135 ^ 107 + 131 - 194 + 88;
		Utils.constants[1] = " ".length();
		Utils.constants[2] = 0xf3 ^ 0xb4 ^ (0x1b ^ 0x4e);
		Utils.constants[3] = "  ".length();
		Utils.constants[4] = 0xf7 ^ 0xbc ^ (0xe6 ^ 0x89);
		Utils.constants[5] = "   ".length();
		Utils.constants[6] = 0xd7 ^ 0xae ^ (0xe6 ^ 0xa9);
		Utils.constants[7] = 0x6c ^ 0x68;
		Utils.constants[8] = 0x15 ^ 0x52;
		Utils.constants[9] = 0x9d ^ 0x98;
		Utils.constants[10] = 0x48 ^ 0x52 ^ (0x7c ^ 0x3f);
		Utils.constants[11] = 3 ^ 0x57 ^ (0x47 ^ 0x15);
		Utils.constants[12] = 198 + 231 - 421 + 233 ^ 96 + 119 - 113 + 52;
		Utils.constants[13] = 63 + 0 - -5 + 86 ^ 22 + 84 - -27 + 24;
		Utils.constants[14] = 0xb0 ^ 0x82 ^ (0x31 ^ 0x7e);
		Utils.constants[15] = 0x64 ^ 0x43 ^ (7 ^ 0x28);
		Utils.constants[16] = (0x63 ^ 0x13) + (0x2d ^ 0x28) - (0x3c ^ 0x65) + (0xa ^ 0x79);
		Utils.constants[17] = 5 ^ 0xc;
		Utils.constants[18] = 83 + 34 - -11 + 32;
		Utils.constants[19] = 6 + 94 - 26 + 59 ^ 41 + 102 - 85 + 85;
		Utils.constants[20] = 48 + 28 - 33 + 135;
		Utils.constants[21] = 28 + 18 - -69 + 31 ^ 63 + 136 - 102 + 56;
		Utils.constants[22] = (0x7e ^ 0x77) + (0x7a ^ 0x5e) - -(0x24 ^ 0x43) + (0x36 ^ 0x19);
		Utils.constants[23] = 0x7f ^ 0x47 ^ (0xb3 ^ 0x87);
		Utils.constants[24] = (0x1d ^ 0x40) + (0x68 ^ 0x2d) - (0 ^ 0x2c) + (0x66 ^ 0x39);
		Utils.constants[25] = 0x7b ^ 0x76;
		Utils.constants[26] = 150 + 116 - 237 + 198 + (21 + 137 - 18 + 77) - (~0xc41 & 0xd6f) + (0xd8 ^ 0x80);
		Utils.constants[27] = 53 + 97 - 19 + 0 ^ 65 + 54 - -1 + 21;
		Utils.constants[28] = 18 + 70 - 36 + 196;
		Utils.constants[29] = 0x7d ^ 0x72;
		Utils.constants[30] = -(~0x104c & 0x76ff) & (~0x1004 & 0x77bf);
		Utils.constants[31] = 0x46 ^ 0x6c ^ (0x1b ^ 0x21);
		Utils.constants[32] = ~0x4840 & 0x495a;
		Utils.constants[33] = 0xfa ^ 0xc2 ^ (0x63 ^ 0x4a);
		Utils.constants[34] = -(~0x92c & 0x3ffd) & (~0x4804 & 0x7fff);
		Utils.constants[35] = -(~0x41b4 & 0x69f7) & (~0x5000 & 0x797e);
		Utils.constants[36] = 0x3d ^ 0x2e;
		Utils.constants[37] = -(102 + 105 - 162 + 116) & (~0x3210 & 0x33fd);
		Utils.constants[38] = 132 + 101 - 104 + 12 ^ 29 + 9 - -49 + 66;
		Utils.constants[39] = ~0x3620 & 0x377e;
		Utils.constants[40] = 58 + 85 - 16 + 82 ^ 98 + 43 - 137 + 192;
		Utils.constants[41] = ~0x7a80 & 0x7bef;
		Utils.constants[42] = 0x9a ^ 0x8c;
		Utils.constants[43] = -(~0x4222 & 0x7a77) & (~0x621 & 0x3ff5);
		Utils.constants[44] = 0x5e ^ 0x49;
		Utils.constants[45] = -(~0x4840 & 0x5c6d) & (~0x2242 & 0x37fe);
		Utils.constants[46] = 140 + 77 - 182 + 126 ^ 137 + 81 - 124 + 91;
		Utils.constants[47] = -(~0x6322 & 0x7b3a) & (~0x4600 & 0x5fb7);
		Utils.constants[48] = 0x1b ^ 0x3d ^ (0x8d ^ 0xb2);
		Utils.constants[49] = ~0x5000 & 0x51b1;
		Utils.constants[50] = 0x1e ^ 4;
		Utils.constants[51] = ~0x1424 & 0x15e5;
		Utils.constants[52] = "   ".length() ^ (0x21 ^ 0x39);
		Utils.constants[53] = ~0x322c & 0x33fd;
		Utils.constants[54] = 116 + 25 - 71 + 68 ^ 93 + 21 - -26 + 10;
		Utils.constants[55] = ~0x2612 & 0x27f3;
		Utils.constants[56] = 0x51 ^ 0x4c;
		Utils.constants[57] = ~0x420d & 0x43fd;
		Utils.constants[58] = 0x4a ^ 0x3a ^ (0xf6 ^ 0x98);
		Utils.constants[59] = -(~0x201 & 0x76bf) & (~0x142 & 0x77ff);
		Utils.constants[60] = 0x47 ^ 0x58;
		Utils.constants[61] = ~0x38c0 & 0x3acf;
		Utils.constants[62] = 0xa ^ 0x2a;
		Utils.constants[63] = ~0x69a0 & 0x6bbf;
		Utils.constants[64] = 0xe4 ^ 0xc5;
		Utils.constants[65] = -(~0xa00 & 0x5bd2) & (~0x2000 & 0x73ff);
		Utils.constants[66] = 0x42 ^ 0x60;
		Utils.constants[67] = ~0x2402 & 0x263f;
		Utils.constants[68] = 0x7b ^ 0x58;
		Utils.constants[69] = -(~0x2546 & 0x2df7) & (~0x5100 & 0x5bfb);
		Utils.constants[70] = ~0x6105 & 0x635f;
		Utils.constants[71] = 0x50 ^ 0x1c ^ (0xe1 ^ 0x88);
		Utils.constants[72] = ~0x6094 & 0x62fc;
		Utils.constants[73] = 0x80 ^ 0xa6;
		Utils.constants[74] = -(67 + 57 - 79 + 93) & (~0x4900 & 0x4bff);
		Utils.constants[75] = 0x65 ^ 0x42 ^ " ".length() & ~" ".length();
		Utils.constants[76] = -(~0x21c & 0x467d) & (~0x1112 & 0x57f6);
		Utils.constants[77] = 6 + 100 - 72 + 128 ^ 0 + 41 - 17 + 114;
		Utils.constants[78] = -(~0xe8 & 0x75ed) & (~0x848 & 0x7fde);
		Utils.constants[79] = 3 ^ 0x4d ^ (0x35 ^ 0x52);
		Utils.constants[80] = ~0x5457 & 0x56f7;
		Utils.constants[81] = 0xa3 ^ 0x89;
		Utils.constants[82] = ~0x4810 & 0x4abd;
		Utils.constants[83] = 0x57 ^ 0x7c;
		Utils.constants[84] = ~0x3141 & 0x33fb;
		Utils.constants[85] = 0x3b ^ 0x17;
		Utils.constants[86] = ~0x5d38 & 0x5fff;
		Utils.constants[87] = 0xe1 ^ 0x83 ^ (0xc8 ^ 0x87);
		Utils.constants[88] = ~0x1c09 & 0x1edd;
		Utils.constants[89] = 0x2b ^ 5;
		Utils.constants[90] = ~0x414 & 0x6f5;
		Utils.constants[91] = 0xbe ^ 0x82 ^ (0x78 ^ 0x6b);
		Utils.constants[92] = ~0x7102 & 0x73ef;
		Utils.constants[93] = 0x8d ^ 0xbd;
		Utils.constants[94] = -(~0x5490 & 0x7d95) & (~0x1400 & 0x3ffd);
		Utils.constants[95] = 0x77 ^ 0x46;
		Utils.constants[96] = -(~0x4110 & 0x7913) & (~0x4050 & 0x7b57);
		Utils.constants[97] = 0xa9 ^ 0x9b;
		Utils.constants[98] = -(~0x1582 & 0x7def) & (~0x403 & 0x6f7f);
		Utils.constants[99] = 0x55 ^ 0x66;
		Utils.constants[100] = ~0x4ce3 & 0x4fff;
		Utils.constants[101] = 9 ^ 0x3d;
		Utils.constants[102] = ~0x30c0 & 0x33e7;
		Utils.constants[103] = 0x1a ^ 0x2f;
		Utils.constants[104] = ~0x74cd & 0x77ff;
		Utils.constants[105] = -(~0x1504 & 0x7d47) & (~0x481 & 0x6fff);
		Utils.constants[106] = 0xa7 ^ 0xb3 ^ (0x69 ^ 0x4a);
		Utils.constants[107] = -(~0x14a & 0x3dfb) & (~0x4000 & 0x7ff7);
		Utils.constants[108] = 4 + 29 - 11 + 162 ^ 16 + 13 - -43 + 56;
		Utils.constants[109] = -(~0x2012 & 0x7c13) & (~0xa2 & 0x5ff3);
		Utils.constants[110] = 0x9f ^ 0xa6;
		Utils.constants[111] = -(~0x1300 & 0x77a1) & (~0x1804 & 0x7fff);
		Utils.constants[112] = 0x8a ^ 0xa4 ^ (6 ^ 0x12);
		Utils.constants[113] = -(~0x5510 & 0x7d94) & (~0x18 & 0x2bff);
		Utils.constants[114] = 0x28 ^ 0x13;
		Utils.constants[115] = ~0x5091 & 0x53ff;
		Utils.constants[116] = 0x5c ^ 0x45 ^ (0x2c ^ 9);
		Utils.constants[117] = ~0x400 & 0x777;
		Utils.constants[118] = 151 + 50 - 146 + 104 ^ 90 + 29 - 98 + 141;
		Utils.constants[119] = -(~0x380 & 0x3faa) & (~0x4006 & 0x7faf);
		Utils.constants[120] = 43 + 126 - 31 + 17 ^ 121 + 63 - 54 + 35;
		Utils.constants[121] = -(~0x1191 & 0x7dd7) & (~0x1010 & 0x7fdd);
		Utils.constants[122] = 0x7e ^ 0x41;
		Utils.constants[123] = -(~0x389 & 0x4fed) & (~0x3008 & 0x7ffb);
		Utils.constants[124] = 0x6b ^ 0x2b;
		Utils.constants[125] = ~0x3823 & 0x3bbb;
		Utils.constants[126] = 0x12 ^ 0x53;
		Utils.constants[127] = ~0x505f & 0x53ff;
		Utils.constants[128] = 68 + 35 - 37 + 68 ^ 51 + 67 - -50 + 28;
		Utils.constants[129] = -(~0x1184 & 0x79dd) & (~0x1400 & 0x7fff);
		Utils.constants[130] = 0x4f ^ 0xc;
		Utils.constants[131] = -(~0xd82 & 0x6d93) & (~0x1400 & 0x77bf);
		Utils.constants[132] = 0xcd ^ 0x89;
		Utils.constants[133] = -(~0xca0 & 0x7ce3) & (~0x400 & 0x77f7);
		Utils.constants[134] = 112 + 97 - 114 + 147 ^ 66 + 17 - -25 + 75;
		Utils.constants[135] = ~0x5842 & 0x5bfe;
		Utils.constants[136] = 0xf3 ^ 0xb5 ^ (0xa3 ^ 0xaf) & ~(0x47 ^ 0x4b);
		Utils.constants[137] = -(~0x650 & 0x667a) & (~0x1410 & 0x77fb);
		Utils.constants[138] = ~0x3430 & 0x37f8;
		Utils.constants[139] = 0xd1 ^ 0x99;
		Utils.constants[140] = ~0x6420 & 0x67ee;
		Utils.constants[141] = 0x19 ^ 0x50;
		Utils.constants[142] = ~0x5c24 & 0x5ff7;
		Utils.constants[143] = 117 + 150 - 166 + 114 ^ 61 + 80 - 140 + 156;
		Utils.constants[144] = ~0x4806 & 0x4bde;
		Utils.constants[145] = 0x4a ^ 0xb ^ (0x94 ^ 0x9e);
		Utils.constants[146] = -(~0x41f0 & 0x65f3) & (~0x4820 & 0x6fff);
		Utils.constants[147] = 0xb9 ^ 0xa0 ^ (0xd8 ^ 0x8d);
		Utils.constants[148] = -(~0x20 & 0xc29) & (~0x1001 & 0x1feb);
		Utils.constants[149] = 0x6e ^ 0x23;
		Utils.constants[150] = -(~0x35e6 & 0x3dff) & (~0x7000 & 0x7bfe);
		Utils.constants[151] = 0xc2 ^ 0x8c;
		Utils.constants[152] = ~0x3415 & 0x37ff;
		Utils.constants[153] = 0x42 ^ 0x61 ^ (8 ^ 0x64);
		Utils.constants[154] = ~0x2400 & 0x27ed;
		Utils.constants[155] = 0x79 ^ 0x4c ^ (0x54 ^ 0x31);
		Utils.constants[156] = -(~0x7e4 & 0x6fee) & (~0x406 & 0x6fff);
		Utils.constants[157] = 146 + 110 - 141 + 125 ^ 19 + 56 - -41 + 45;
		Utils.constants[158] = ~0x380c & 0x3bff;
		Utils.constants[159] = 0xc8 ^ 0x9a;
		Utils.constants[160] = -(0x97 ^ 0x9d) & (~0x7800 & 0x7bff);
		Utils.constants[161] = 0x75 ^ 0x26;
		Utils.constants[162] = -(~0x4744 & 0x5f46) & (~0x402 & 0x1ffb);
		Utils.constants[163] = 248 + 7 - 184 + 182 ^ 67 + 0 - -14 + 88;
		Utils.constants[164] = ~0x3c00 & 0x3ffa;
		Utils.constants[165] = 0xd8 ^ 0x8d;
		Utils.constants[166] = ~0x4000 & 0x43fc;
		Utils.constants[167] = 0xf3 ^ 0x9c ^ (0x24 ^ 0x1d);
		Utils.constants[168] = -(~0x9e & 0x6c9f) & (~1 & 0x6fff);
		Utils.constants[169] = 0xc4 ^ 0xbf ^ (0x70 ^ 0x5c);
		Utils.constants[170] = -(~4 & 0x7405) & (~0 & 0x77ff);
		Utils.constants[171] = 0x53 ^ 0x4c ^ (0x82 ^ 0xc5);
		Utils.constants[172] = ~0x398e & 0x3d8e;
		Utils.constants[173] = 0x5f ^ 0x23 ^ (0x95 ^ 0xb3);
		Utils.constants[174] = (0x21 ^ 0xc) & ~(0x88 ^ 0xa5);
		Utils.constants[175] = -" ".length() & (~0 & 0x7fffffff);
		Utils.constants[176] = (0x37 ^ 0x70) + (0xb3 ^ 0xa1) - (0x4b ^ 0xa) + (87 + 125 - 72 + 16);
		Utils.constants[177] = ~0xc00 & 0xd0e;
		Utils.constants[178] = -(~0x1079 & 0x1eff) & (~0x3000 & 0x3fed);
	}

	/**
	 * Recursive splitter. Each frame finds the first separator, recurses on the text after it with
	 * index one step higher, and only the deepest frame, which finds no separator, allocates the
	 * array sized by how deep the recursion went. On the way back each frame writes its own piece
	 * into parts[index], so pieces land in their original order. The separator must be non-empty:
	 * indexOf of an empty string is 0, the remaining text never shrinks, and the recursion ends
	 * only in StackOverflowError.
	 */
	public static String[] split(final String text, final String separator,
			final int index) {
		int end;
		String[] parts;
		// end keeps the separator's position and later bounds this frame's piece. A separator at
		// the very end of text yields a final empty piece from the deepest frame.
		if (isNonNegative(end = text.indexOf(separator))) {
			parts = split(text.substring(end + separator.length()), separator,
					index + Utils.constants[1]);
			"".length();
			if ((0x44 ^ 0x59 ^ (0x73 ^ 0x6A)) == " ".length()) {
				return null;
			}
		} else {
			// Only the last frame gets here, and its index equals the number of separators found,
			// so this length has room for every piece.
			parts = new String[index + Utils.constants[1]];
			end = text.length();
		}
		// The piece runs from constants[174] up to the separator, or up to the end of the text in
		// the last frame.
		parts[index] = text.substring(Utils.constants[174], end);
		return parts;
	}

	/**
	 * The parts of text between separators, from the first.
	 */
	public static String[] split(final String text, final String separator) {
		// Starting at index 0 puts the first piece at parts[0].
		return split(text, separator, 0);
	}

	/**
	 * A whole number with its thousands parted by commas (1500000 gives 1,500,000); any other
	 * text as it is.
	 */
	public static String formatValue(String value) {
		long number;
		try {
			// The text is trimmed before parsing, so " 42 " is formatted, but on a parse failure
			// the original untrimmed text is returned. A null value makes trim throw
			// NullPointerException, which is not caught here.
			number = Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return value;
		}
		// The sign is left out of the digit string so that grouping counts only digits; it is put
		// back on the last line.
		StringBuffer text = new StringBuffer(String.valueOf(Math.abs(number)));
		// Commas are inserted from the right end leftward, so earlier insertions never shift the
		// positions still to come. For "1500000", at=4 gives "1500,000", at=1 gives "1,500,000",
		// and at=-2 stops the loop.
		for (int at = text.length() - 3; at > 0; at -= 3) {
			text.insert(at, ',');
		}
		// Prefixes the sign after grouping, so -1234 becomes "-1,234".
		return number < 0 ? "-" + text : text.toString();
	}

	/**
	 * The text with every occurrence of target replaced by replacement.
	 */
	public static String replace(String text, String target, String replacement) {
		// target must be non-empty: indexOf of an empty string returns start itself, start never
		// advances, and the loop never ends.
		StringBuffer result = new StringBuffer();
		int start = 0;
		// Each search resumes at start, just past the previous match, so matches never overlap and
		// inserted replacement text is never searched again. For example, replacing "aa" with "b"
		// in "aaa" gives "ba".
		for (int at = text.indexOf(target); at >= 0; at = text.indexOf(target, start)) {
			result.append(text.substring(start, at)).append(replacement);
			start = at + target.length();
		}
		// Appends the text after the last match, or the whole text when target never occurs.
		return result.append(text.substring(start)).toString();
	}

	/**
	 * Takes x first and y second. For nonzero x it scans cotTable upward from constants[174] and
	 * stops at the first index whose entry is at least |y / x| in fixed point; if no index up to
	 * constants[173] qualifies, constants[174] is used. The found angle is then mapped by the
	 * signs of x and y. When x is zero the result is constants[173] for positive y and
	 * constants[177] otherwise, so atan2(0, 0) returns constants[177]. initTables must have run,
	 * because cotTable is read.
	 */
	public static final int atan2(final int x, final int y) {
		int result;
		if (isNonZero(x)) {
			// x is nonzero here, so the division is defined. Shifting y by constants[19] puts the
			// quotient in the same fixed point as the cotTable entries.
			final int ratio = Math.abs((y << Utils.constants[19]) / x);
			int index = Utils.constants[174];
			"".length();
			if ("   ".length() != "   ".length()) {
				return (0x93 ^ 0xB2) & ~(0x14 ^ 0x35);
			}
			int found;
			while (true) {
				// The scan went past the last table index without a match, so the angle falls back
				// to constants[174].
				if (isGreater(index, Utils.constants[173])) {
					found = Utils.constants[174];
					break;
				}
				if (!isAtLeast(Utils.cotTable[index], ratio)) {
					index++;
					continue;
				}
				found = index;
				"".length();
				if (" ".length() != " ".length()) {
					return "   ".length() & ("   ".length() ^ -" ".length());
				}
				break;
			}
			int angle = found;
			// The adjustments below are applied in order: negative x with non-negative y reflects
			// the angle against constants[176]; both negative adds 180; negative y with
			// non-negative x returns constants[178] minus the angle.
			if (isNonNegative(y) && isNegative(x)) {
				angle = Utils.constants[176] - angle;
			}
			if (isNegative(y) && isNegative(x)) {
				angle += 180;
			}
			if (isNegative(y) && !isNegative(x)) {
				result = Utils.constants[178] - angle;
				"".length();
				if (-"  ".length() > 0) {
					return (184 + 62 - 167 + 171 ^ 16 + 10 - 21 + 188)
							& (0x21 ^ 0x2E ^ (0x97 ^ 0xA3) ^ -" ".length());
				}
				return result;
			}
			return angle;
		}
		int axisAngle;
		// Vertical case: zero y falls into the else branch along with negative y.
		if (isPositive(y)) {
			axisAngle = Utils.constants[173];
			"".length();
			if (-" ".length() != -" ".length()) {
				return (0xE9 ^ 0x87 ^ (0xB0 ^ 0xC6))
						& (0xE3 ^ 0x8F ^ (0x6B ^ 0x1F) ^ -" ".length());
			}
		} else {
			axisAngle = Utils.constants[177];
		}
		return axisAngle;
	}

	/**
	 * The squared differences are summed in int before the square root, so the differences must be
	 * small enough for the sum to fit in an int. For (0,0) to (3,4) the sum is 25 and the result
	 * is 5.0.
	 */
	public static double distance(final int x1, final int y1, final int x2, final int y2) {
		return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	private static boolean isNonPositive(final int value) {
		return value <= 0;
	}

	private static boolean isNonZero(final int value) {
		return value != 0;
	}

	private static boolean isNonNegative(final int value) {
		return value >= 0;
	}

	/**
	 * Carries seconds into minutes and minutes into hours using constants[116] as the divisor,
	 * then hours into days using constants[46]. Each step uses the result of the one before, so
	 * the order matters. Output is "<days>d<hours>h" when days are positive, "<hours>h<minutes>'"
	 * when hours are positive, and otherwise "mm:ss". A unit is carried only when it reaches its
	 * divisor; below that it stays where it is.
	 */
	public static String formatDuration(int seconds) {
		int minutes = Utils.constants[174];
		if (isAtLeast(seconds, Utils.constants[116])) {
			minutes = seconds / Utils.constants[116];
			seconds %= Utils.constants[116];
		}
		int hours = Utils.constants[174];
		if (isAtLeast(minutes, Utils.constants[116])) {
			hours = minutes / Utils.constants[116];
			minutes %= Utils.constants[116];
		}
		int days = Utils.constants[174];
		if (isAtLeast(hours, Utils.constants[46])) {
			days = hours / Utils.constants[46];
			hours %= Utils.constants[46];
		}
		String text;
		if (isPositive(days)) {
			text = String.valueOf(new StringBuilder().append(days).append("d")
					.append(hours).append("h"));
			"".length();
			if ("   ".length() == 0) {
				return null;
			}
		} else if (isPositive(hours)) {
			text = String.valueOf(new StringBuilder().append(hours).append("h")
					.append(minutes).append("'"));
			"".length();
			if ("   ".length() != "   ".length()) {
				return null;
			}
		} else {
			String minutesText;
			// Minutes and seconds not above constants[17] get a leading "0", which keeps the
			// "mm:ss" form at two digits per field.
			if (isGreater(minutes, Utils.constants[17])) {
				minutesText = String.valueOf(new StringBuilder().append(minutes));
				"".length();
				if (null != null) {
					return null;
				}
			} else {
				minutesText = String.valueOf(new StringBuilder("0").append(minutes));
			}
			final String prefix = String.valueOf(new StringBuilder(
					String.valueOf(minutesText)).append(":"));
			if (isGreater(seconds, Utils.constants[17])) {
				text = String.valueOf(new StringBuilder(String.valueOf(prefix))
						.append(seconds));
				"".length();
				if ((70 + 93 - 121 + 86 ^ 70 + 105 - 150 + 107) <= "  ".length()) {
					return null;
				}
			} else {
				text = String.valueOf(new StringBuilder(String.valueOf(prefix))
						.append("0").append(seconds));
			}
		}
		return text;
	}

	private static boolean isAtMost(final int value, final int limit) {
		return value <= limit;
	}

	private static boolean isAtLeast(final int value, final int limit) {
		return value >= limit;
	}

	/**
	 * Uses the same four ranges and reflected indexes as sin, but reads cosTable. The first two
	 * ranges return the entry as it is and the last two negate it. cosTable is built at class
	 * load, so this works before initTables.
	 */
	public static final int cos(final int degrees) {
		final int angle = normalizeDegrees(degrees);
		if (isNonNegative(angle) && isLess(angle, Utils.constants[173])) {
			return Utils.cosTable[angle];
		}
		if (isAtLeast(angle, Utils.constants[173])
				&& isLess(angle, Utils.constants[176])) {
			// Second range: the index is mirrored against constants[176] and the entry is not
			// negated.
			return Utils.cosTable[Utils.constants[176] - angle];
		}
		int result;
		if (isAtLeast(angle, Utils.constants[176])
				&& isLess(angle, Utils.constants[177])) {
			result = -Utils.cosTable[angle - Utils.constants[176]];
			"".length();
			if (" ".length() < 0) {
				return (0x6E ^ 0x48) & ~(0x99 ^ 0xBF);
			}
		} else {
			result = -Utils.cosTable[Utils.constants[178] - angle];
		}
		return result;
	}

	private static boolean isLess(final int value, final int limit) {
		return value < limit;
	}

	/**
	 * Subtracts 360 once when degrees reach constants[178], then adds 360 once when the value is
	 * negative. An input more than one turn out of range is therefore not fully normalized.
	 */
	public static final int normalizeDegrees(int degrees) {
		if (isAtLeast(degrees, Utils.constants[178])) {
			degrees -= 360;
		}
		if (isNegative(degrees)) {
			degrees += 360;
		}
		return degrees;
	}

	/**
	 * The result lies from min up to but not including max: randomInRange(5, 8) gives 5, 6 or 7.
	 * Random.nextInt throws IllegalArgumentException when max is not greater than min, because its
	 * bound must be positive.
	 */
	public static int randomInRange(final int min, final int max) {
		return min + Utils.random.nextInt(max - min);
	}

	private static boolean isGreater(final int value, final int limit) {
		return value > limit;
	}

	/**
	 * Any exception from Thread.sleep is swallowed and the method returns early. That includes
	 * InterruptedException and the IllegalArgumentException thrown for negative millis, so callers
	 * cannot tell a full sleep from one cut short.
	 */
	public static void sleep(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (Exception ex) {
			return;
		}
		"".length();
		if ("  ".length() < 0) {
			return;
		}
	}

	/**
	 * Writes to System.out, not System.err. Only the stack frames are printed, one per line with a
	 * tab in front, between two rule lines; the exception's class, message and cause are not
	 * printed.
	 */
	public static void printStackTrace(final Exception ex) {
		System.out
				.println("========================================================================================================================");
		StackTraceElement[] stackTrace;
		final int length = (stackTrace = ex.getStackTrace()).length;
		int i = Utils.constants[174];
		"".length();
		if ((0x18 ^ 0x1D) == 0x0) {
			return;
		}
		// Walks every frame from constants[174] up to the array's length.
		for (; !isAtLeast(i, length); ++i) {
			System.out.println(String.valueOf(new StringBuilder("\t")
					.append(stackTrace[i])));
		}
		System.out
				.println("========================================================================================================================");
	}

	public static long now() {
		return System.currentTimeMillis();
	}

	private static boolean isPositive(final int value) {
		return value > 0;
	}

	private static boolean isNegative(final int value) {
		return value < 0;
	}

	/**
	 * Three-way comparison returning -1, 0 or 1 without subtracting, so no long overflow can flip
	 * the sign. formatRemaining tests its result with isPositive, isNegative and isNonNegative.
	 */
	private static int compare(final long first, final long second) {
		return first < second ? -1 : first == second ? 0 : 1;
	}

	/**
	 * Must be called once before sin, sinScaled or atan2. Both arrays get the same length as
	 * cosTable, and a repeat call replaces them with freshly computed, identical contents.
	 */
	public static void initTables() {
		Utils.sinTable = new short[Utils.constants[0]];
		Utils.cotTable = new int[Utils.constants[0]];
		int i = Utils.constants[174];
		"".length();
		if ((0xAF ^ 0xAB) < ((0xC3 ^ 0xC7) & ~(0xC4 ^ 0xC0))) {
			return;
		}
		// The loop includes index constants[173], and sinTable[i] mirrors cosTable across that
		// index.
		while (!isGreater(i, Utils.constants[173])) {
			Utils.sinTable[i] = Utils.cosTable[Utils.constants[173]
					- i];
			// A zero sine entry would make the division below throw ArithmeticException, so
			// constants[175] is stored in its place as the largest cotangent in the table.
			if (isZero(Utils.sinTable[i])) {
				Utils.cotTable[i] = Utils.constants[175];
				"".length();
				if ("  ".length() < 0) {
					return;
				}
			} else {
				Utils.cotTable[i] = (Utils.cosTable[i] << Utils.constants[19])
						/ Utils.sinTable[i];
			}
			++i;
		}
	}

	/**
	 * Formats the whole seconds left until startTime + durationMillis, and returns an empty string
	 * once that time has passed. Only the largest nonzero unit and the next one are shown, each
	 * with a unit letter; the second unit is padded to two digits. For example, 3725 seconds gives
	 * "1h02m", 75 seconds gives "1m15s", 90061 seconds gives "1d01h", and 5 seconds gives "05s".
	 */
	public static String formatRemaining(final long startTime, final int durationMillis) {
		final String empty = "";
		long remaining;
		// durationMillis is widened to long in the sum, so adding it does not overflow int.
		// Integer division truncates, so with 999 ms left the value is 0 and the empty string is
		// returned.
		if (isNonPositive(compare(remaining = (startTime + durationMillis - System.currentTimeMillis()) / 1000L, 0L))) {
			return "";
		}
		long days = 0L;
		long hours = 0L;
		// minutes and seconds are preset for the case where a branch below does not reassign them;
		// only the branch for the largest unit computes the pair it prints.
		long minutes = remaining / 60L;
		long seconds = remaining;
		// The thresholds 86400, 3600 and 60 pick the largest whole unit, and each branch uses the
		// remainder to get the next unit down.
		if (isNonNegative(compare(remaining, 86400L))) {
			days = remaining / 86400L;
			hours = remaining % 86400L / 3600L;
			"".length();
			if (-"  ".length() >= 0) {
				return null;
			}
		} else if (isNonNegative(compare(remaining, 3600L))) {
			hours = remaining / 3600L;
			minutes = remaining % 3600L / 60L;
			"".length();
			if (((0x40 ^ 0x16) & ~(0x7F ^ 0x29)) <= -" ".length()) {
				return null;
			}
		} else if (isNonNegative(compare(remaining, 60L))) {
			minutes = remaining / 60L;
			seconds = remaining % 60L;
			"".length();
			if (null != null) {
				return null;
			}
		} else {
			seconds = remaining;
		}
		String text;
		// Under days the second field is hours; the days >= 10 test leads to branches that build
		// the same three forms: "Nd", "Nd0Hh" and "NdHh".
		if (isPositive(compare(days, 0L))) {
			if (isNonNegative(compare(days, 10L))) {
				String part;
				if (isNegative(compare(hours, 1L))) {
					part = String.valueOf(new StringBuilder(String.valueOf(days)).append("d"));
					"".length();
					if (-" ".length() == (0xBD ^ 0xB9)) {
						return null;
					}
				} else if (isNegative(compare(hours, 10L))) {
					part = String.valueOf(new StringBuilder(String.valueOf(days)).append("d").append("0").append(hours)
							.append("h"));
					"".length();
					if (null != null) {
						return null;
					}
				} else {
					part = String.valueOf(new StringBuilder(String.valueOf(days)).append("d").append(hours).append("h"));
				}
				text = part;
				"".length();
				if ("   ".length() <= 0) {
					return null;
				}
			} else {
				if (isNonNegative(compare(days, 10L))) {
					return empty;
				}
				String part;
				if (isNegative(compare(hours, 1L))) {
					part = String.valueOf(new StringBuilder(String.valueOf(days)).append("d"));
					"".length();
					if (null != null) {
						return null;
					}
				} else if (isNegative(compare(hours, 10L))) {
					part = String.valueOf(new StringBuilder(String.valueOf(days)).append("d").append("0").append(hours)
							.append("h"));
					"".length();
					if (-" ".length() >= (77 + 140 - 130 + 62 ^ 50 + 63 - -15 + 17)) {
						return null;
					}
				} else {
					part = String.valueOf(new StringBuilder(String.valueOf(days)).append("d").append(hours).append("h"));
				}
				text = part;
				"".length();
				if ("  ".length() == 0) {
					return null;
				}
			}
		} else if (isPositive(compare(hours, 0L))) {
			if (isNonNegative(compare(hours, 10L))) {
				String part;
				if (isNegative(compare(minutes, 1L))) {
					part = String.valueOf(new StringBuilder(String.valueOf(hours)).append("h"));
					"".length();
					if (-"  ".length() >= 0) {
						return null;
					}
				} else if (isNegative(compare(minutes, 10L))) {
					part = String.valueOf(new StringBuilder(String.valueOf(hours)).append("h").append("0").append(minutes)
							.append("m"));
					"".length();
					if (-" ".length() > -" ".length()) {
						return null;
					}
				} else {
					part = String.valueOf(new StringBuilder(String.valueOf(hours)).append("h").append(minutes).append("m"));
				}
				text = part;
				"".length();
				if (((0xB2 ^ 0x9C) & ~(0x64 ^ 0x4A)) != 0) {
					return null;
				}
			} else {
				if (isNonNegative(compare(hours, 10L))) {
					return empty;
				}
				String part;
				if (isNegative(compare(minutes, 1L))) {
					part = String.valueOf(new StringBuilder(String.valueOf(hours)).append("h"));
					"".length();
					if (null != null) {
						return null;
					}
				} else if (isNegative(compare(minutes, 10L))) {
					part = String.valueOf(new StringBuilder(String.valueOf(hours)).append("h").append("0").append(minutes)
							.append("m"));
					"".length();
					if (((34 + 100 - 45 + 55 ^ 58 + 2 - -23 + 86) & (0xde ^ 0x98 ^ 61 + 64 - 77 + 79 ^ -" ".length()))
							!= (" ".length() & (" ".length() ^ -" ".length()))) {
						return null;
					}
				} else {
					part = String.valueOf(new StringBuilder(String.valueOf(hours)).append("h").append(minutes).append("m"));
				}
				text = part;
				"".length();
				if (((0x21 ^ 0x46 ^ (0x22 ^ 0x6f)) & (163 + 106 - 144 + 40 ^ 88 + 62 - 72 + 65 ^ -" ".length()))
						== (0x9f ^ 0x89 ^ (0x2e ^ 0x3c))) {
					return null;
				}
			}
		} else if (isPositive(compare(minutes, 0L))) {
			if (isNonNegative(compare(minutes, 10L))) {
				if (isNonNegative(compare(seconds, 10L))) {
					text = String.valueOf(new StringBuilder(String.valueOf(minutes)).append("m").append(seconds).append("s"));
					"".length();
					if (-" ".length() >= "   ".length()) {
						return null;
					}
				} else {
					if (isNonNegative(compare(seconds, 10L))) {
						return empty;
					}
					text = String.valueOf(new StringBuilder(String.valueOf(minutes)).append("m").append("0").append(seconds)
							.append("s"));
					"".length();
					if (-" ".length() == (0x1A ^ 0x1E)) {
						return null;
					}
				}
			} else {
				if (isNonNegative(compare(minutes, 10L))) {
					return empty;
				}
				if (isNonNegative(compare(seconds, 10L))) {
					text = String.valueOf(new StringBuilder(String.valueOf(minutes)).append("m").append(seconds).append("s"));
					"".length();
					if (" ".length() != " ".length()) {
						return null;
					}
				} else {
					if (isNonNegative(compare(seconds, 10L))) {
						return empty;
					}
					text = String.valueOf(new StringBuilder(String.valueOf(minutes)).append("m").append("0").append(seconds)
							.append("s"));
					"".length();
					if (null != null) {
						return null;
					}
				}
			}
		} else {
			// Under a minute only seconds are shown, padded to two digits: 7 gives "07s".
			String part;
			if (isNegative(compare(seconds, 10L))) {
				part = String.valueOf(new StringBuilder("0").append(seconds).append("s"));
				"".length();
				if ((0x47 ^ 0x42) == 0) {
					return null;
				}
			} else {
				part = String.valueOf(new StringBuilder(String.valueOf(seconds)).append("s"));
			}
			text = part;
		}
		return text;
	}

	/**
	 * Translates by the negation of the offsets reported by getTranslateX and getTranslateY. It
	 * then sets the clip to the rectangle that starts at constants[174] on both axes and spans
	 * GameCanvas.screenWidth by GameCanvas.screenHeight.
	 */
	public static void resetPosition(final ScaledGraphics surface) {
		surface.translate(-surface.getTranslateX(),
				-surface.getTranslateY());
		surface.setClip(Utils.constants[174], Utils.constants[174],
				GameCanvas.screenWidth, GameCanvas.screenHeight);
	}

	// Integer square root of the squared distance by Newton iteration
	public static int intDistance(final int x1, final int y1, final int x2, final int y2) {
		// The squares are summed in int, so the coordinate differences must be small enough for
		// the sum to fit.
		final int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
		// Returning early here also guarantees that squared is at least 1 below, so estimate
		// starts at 1 or more and the division in the loop never divides by zero.
		if (isNonPositive(squared)) {
			return Utils.constants[174];
		}
		int estimate = (squared + Utils.constants[1]) / Utils.constants[3];
		while (true) {
			final int previous = estimate;
			// Newton step (x + n/x)/2. For 25 the estimates run 13, 7, 5, 5, and the loop stops once
			// two in a row differ by at most 1 rather than by 0; for 1 it stays 1.
			estimate = (estimate + squared / estimate) / Utils.constants[3];
			// Because the loop stops at a difference of 1, the result can be one above the integer
			// root: for 8 the estimates run 4, 3 and 3 is returned.
			if (isAtMost(Math.abs(previous - estimate), Utils.constants[1])) {
				break;
			}
		}
		return estimate;
	}

	public static int randomInt(final int bound) {
		// Returns a value from 0 up to but not including bound; Random.nextInt throws
		// IllegalArgumentException when bound is zero or negative.
		return Utils.random.nextInt(bound);
	}

	public static int cosScaled(final int degrees, final int length) {
		// The multiplication happens before the shift, so length is scaled by the fixed-point
		// cosine and then shifted right by constants[19]. An arithmetic shift rounds negative
		// products toward negative infinity.
		return cos(normalizeDegrees(degrees)) * length >> Utils.constants[19];
	}

	public static int sinScaled(final int degrees, final int length) {
		// Same scaling as cosScaled, but reads sinTable, so initTables must have run first.
		return sin(normalizeDegrees(degrees)) * length >> Utils.constants[19];
	}
}
