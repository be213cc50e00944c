/**
 * Game mode that keeps the character on the map and zone it was created on, and logs timing
 * against a matching character there.
 */
public class TestingMode extends AutoTask {
	private String modeName;
	/**
	 * Last constructed instance; each new TestingMode replaces it.
	 */
	public static TestingMode instance;
	public static final int[] tileCodes;
	public static final String[] tileNames;
	private static int[] constants;

	/**
	 * Returns -1, 0 or 1, in the manner of Long.compare.
	 */
	private static int compareLongs(final long n1, final long n2) {
		return (n1 < n2) ? -" ".length() : ((n1 == n2) ? "".length() : " ".length());
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	/**
	 * Captures the current map and zone as the target that update() keeps returning to.
	 */
	public TestingMode() {
		// Without a partner modeName stays null; getName() does not use it.
		if (isNotNull(GameChar.getMyChar().partner)) {
			this.modeName = GameChar.getMyChar().partner.name;
		}
		this.mapId = MapControl.mapId;
		this.zoneId = MapControl.zoneId;
		TestingMode.instance = this;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	@Override
	public String getName() {
		return "Testing mode";
	}

	private static boolean intsEqual(final int n1, final int n2) {
		return n1 == n2;
	}

	@Override
	public void update() {
		// constants[1] is 0, so the mode stops running when there is no character; logLatency
		// relies on this return.
		if (isNonZero(isNull((Object) GameChar.getMyChar()) ? 1 : 0)) {
			this.setActive(TestingMode.constants[1] != 0);
			return;
		}
		// On the target map and zone only timing is logged; anywhere else a map request is sent on
		// every update.
		if (intsEqual(MapControl.mapId, this.mapId) && !intsDiffer(MapControl.zoneId, this.zoneId)) {
			this.logLatency();
			return;
		}
		this.travelTo(this.mapId, this.zoneId);
	}

	/**
	 * Finds a standable spot near the character on a 24-pixel grid and returns {x, groundY(y)}, or
	 * null if all four passes fail.
	 */
	private static int[] findFreeTile(final GameChar character) {
		if (isNull((Object) character)) {
			return null;
		}
		final int posX = character.x;
		final int posY = character.y;
		// The character's own spot wins; constants[2] is 2, so index 0 holds x and index 1 holds
		// y.
		if (isNonZero(MapControl.isStandable(posX, posY) ? 1 : 0)) {
			final int[] array = new int[TestingMode.constants[2]];
			array[TestingMode.constants[1]] = posX;
			array[TestingMode.constants[3]] = MapControl.groundY(posY);
			return array;
		}
		// Pass 1 scans the rows posY, posY+24 ... posY+96, going down.
		for (int n = TestingMode.constants[1]; !isAtLeast(n, TestingMode.constants[9]); ++n) {
			final int n2 = posY + n * TestingMode.constants[35];
			for (int n3 = TestingMode.constants[1]; !isAtLeast(n3, TestingMode.constants[9]); ++n3) {
				// Column offsets alternate sides and grow: n3 = 0..4 gives 0, -24, +48, -72, +96.
				final int n4 = posX + (isZero(n3 % TestingMode.constants[2]) ? (n3 * TestingMode.constants[35]) : (-n3 * TestingMode.constants[35]));
				// Only the lower edge is checked for y; x must stay more than 24 from both sides
				// of the map.
				if (isLess(n2, MapControl.heightPixels) && isGreater(n4, TestingMode.constants[35]) && isLess(n4, MapControl.widthPixels - TestingMode.constants[35]) && isNonZero(MapControl.isStandable(n4, n2) ? 1 : 0)) {
					final int[] array2 = new int[TestingMode.constants[2]];
					array2[TestingMode.constants[1]] = n4;
					array2[TestingMode.constants[3]] = MapControl.groundY(n2);
					return array2;
				}
			}
		}
		int n5 = TestingMode.constants[1];
		"".length();
		if (" ".length() != " ".length()) {
			return null;
		}
		// Pass 2 scans the rows going up, from posY to posY-96; its first row repeats posY.
		while (!isAtLeast(n5, TestingMode.constants[9])) {
			final int n6 = posY - n5 * TestingMode.constants[35];
			for (int n7 = TestingMode.constants[1]; !isAtLeast(n7, TestingMode.constants[9]); ++n7) {
				final int n8 = posX + (isZero(n7 % TestingMode.constants[2]) ? (n7 * TestingMode.constants[35]) : (-n7 * TestingMode.constants[35]));
				if (isLess(n6, MapControl.heightPixels) && isGreater(n8, TestingMode.constants[35]) && isLess(n8, MapControl.widthPixels - TestingMode.constants[35]) && isNonZero(MapControl.isStandable(n8, n6) ? 1 : 0)) {
					final int[] array3 = new int[TestingMode.constants[2]];
					array3[TestingMode.constants[1]] = n8;
					array3[TestingMode.constants[3]] = MapControl.groundY(n6);
					return array3;
				}
			}
			++n5;
		}
		// Passes 3 and 4 scan the three rows posY-24, posY and posY+24.
		final int n9 = posY - TestingMode.constants[35];
		int n10 = TestingMode.constants[1];
		"".length();
		if ((0xFE ^ 0x9F ^ (0x7D ^ 0x18)) == " ".length()) {
			return null;
		}
		// Pass 3 checks the columns posX, posX-24 ... posX-96.
		while (!isAtLeast(n10, TestingMode.constants[6])) {
			final int n11 = n9 + n10 * TestingMode.constants[35];
			for (int n12 = TestingMode.constants[1]; !isAtLeast(n12, TestingMode.constants[9]); ++n12) {
				final int n13 = posX - n12 * TestingMode.constants[35];
				if (isLess(n11, MapControl.heightPixels) && isGreater(n13, TestingMode.constants[35]) && isLess(n13, MapControl.widthPixels - TestingMode.constants[35]) && isNonZero(MapControl.isStandable(n13, n11) ? 1 : 0)) {
					final int[] array4 = new int[TestingMode.constants[2]];
					array4[TestingMode.constants[1]] = n13;
					array4[TestingMode.constants[3]] = MapControl.groundY(n11);
					return array4;
				}
			}
			++n10;
		}
		int n14 = TestingMode.constants[1];
		"".length();
		if (4 <= 0) {
			return null;
		}
		// Pass 4 checks the columns posX, posX+24 ... posX+96.
		while (!isAtLeast(n14, TestingMode.constants[6])) {
			final int n15 = n9 + n14 * TestingMode.constants[35];
			for (int n16 = TestingMode.constants[1]; !isAtLeast(n16, TestingMode.constants[9]); ++n16) {
				final int n17 = posX + n16 * TestingMode.constants[35];
				if (isLess(n15, MapControl.heightPixels) && isGreater(n17, TestingMode.constants[35]) && isLess(n17, MapControl.widthPixels - TestingMode.constants[35]) && isNonZero(MapControl.isStandable(n17, n15) ? 1 : 0)) {
					final int[] array5 = new int[TestingMode.constants[2]];
					array5[TestingMode.constants[1]] = n17;
					array5[TestingMode.constants[3]] = MapControl.groundY(n15);
					return array5;
				}
			}
			++n14;
		}
		return null;
	}

	private static boolean intsDiffer(final int n, final int n2) {
		return n != n2;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isLess(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static boolean isPositive(final int n) {
		return n > 0;
	}

	/**
	 * Prints the gap between the last update times of this character and the matching one.
	 */
	private void logLatency() {
		// instance is not checked for null here; update() returns before calling this when there
		// is no character.
		final GameChar instance = GameChar.getMyChar();
		final GameChar matchingScene = Inventory.findMatchingScene();
		if (isNull((Object) matchingScene)) {
			return;
		}
		// Works out to |matching.lastUpdateTime - instance.lastUpdateTime|, e.g. 1000 and 41000
		// give 40000; the two now() reads can add a small drift.
		final long abs = Math.abs(Utils.now() - instance.lastUpdateTime - (Utils.now() - matchingScene.lastUpdateTime));
		System.out.println(abs);
		// The warning needs both a gap above 30000 and an active matching character; the raw gap
		// is always printed.
		if (isPositive(compareLongs(abs, 30000L)) && isNonZero(matchingScene.isActive ? 1 : 0)) {
			System.out.println(String.valueOf(new StringBuilder("Fix phan than: ").append(abs)));
		}
	}

	/**
	 * Values used as indexes elsewhere: [1] is 0, [3] is 1, [2] is 2, [6] is 3, [9] is 5 and [35]
	 * is 24; [0] is 19, the size of both tile tables.
	 */
	private static void initConstants() {
		constants = new int[36];
		TestingMode.constants[0] = 182 + 15 - 140 + 129 ^ 1 + 168 - 63 + 63;
		TestingMode.constants[1] = (0x13 ^ 0x3d) & ~(0x4b ^ 0x65);
		TestingMode.constants[2] = "  ".length();
		TestingMode.constants[3] = " ".length();
		TestingMode.constants[4] = 0xae ^ 0xaa;
		TestingMode.constants[5] = 0xab ^ 0xa3;
		TestingMode.constants[6] = "   ".length();
		TestingMode.constants[7] = 0x1f ^ 0xf;
		TestingMode.constants[8] = 0xa2 ^ 0x8b ^ (0x2a ^ 0x23);
		TestingMode.constants[9] = 0x6d ^ 0x68;
		TestingMode.constants[10] = 0xe1 ^ 0xa1;
		TestingMode.constants[11] = 0x2c ^ 0x2a;
		TestingMode.constants[12] = 96 + 17 - -14 + 1;
		TestingMode.constants[13] = 0x86 ^ 0x81;
		TestingMode.constants[14] = -(~0x258d & 0x67bd) & (~0 & 0x432f);
		TestingMode.constants[15] = ~0x1d31 & 0x1f31;
		TestingMode.constants[16] = 0x77 ^ 0x7e;
		TestingMode.constants[17] = -(~0x10b1 & 0x72bf) & (~0x90 & 0x669d);
		TestingMode.constants[18] = 0x61 ^ 0x6b;
		TestingMode.constants[19] = -(~0x1240 & 0x737c) & (~0x1280 & 0x7bbb);
		TestingMode.constants[20] = 92 + 45 - -7 + 7 ^ 83 + 153 - 222 + 142;
		TestingMode.constants[21] = ~0x4cca & 0x5cca;
		TestingMode.constants[22] = 0x22 ^ 0x2e;
		TestingMode.constants[23] = ~0x1728 & 0x3728;
		TestingMode.constants[24] = 0x35 ^ 0x38;
		TestingMode.constants[25] = ~0x15cf & 0x55cf;
		TestingMode.constants[26] = 0xb9 ^ 0x95 ^ (0x38 ^ 0x1a);
		TestingMode.constants[27] = ~0x13f1 & 0x93f1;
		TestingMode.constants[28] = 0x6a ^ 0x4c ^ (0xb2 ^ 0x9b);
		TestingMode.constants[29] = -(~0x2b80 & 0x3ffb) & (~0x2a85 & 0x13eff);
		TestingMode.constants[30] = ~0x3e11 & 0x23e11;
		TestingMode.constants[31] = 0x82 ^ 0x93;
		TestingMode.constants[32] = ~0x7b9a & 0x47b9a;
		TestingMode.constants[33] = 0xa1 ^ 0x9f ^ (0x47 ^ 0x6b);
		TestingMode.constants[34] = -(~0x20c3 & 0x7bff) & (~0x2084 & 0x87bbf);
		TestingMode.constants[35] = 0x52 ^ 0x4f ^ (0x9e ^ 0x9b);
	}

	private static boolean isGreater(final int n, final int n2) {
		return n > n2;
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	static {
		// constants must be filled before the tile tables, which index into it.
		initConstants();
		// Bit flag of each tile type, in the same order as tileNames
		final int[] tileCodes2 = new int[TestingMode.constants[0]];
		// Both tables use the same index for a tile, e.g. T_TOP at 0 has code 2 and T_LEFT at 1
		// has code 4.
		tileCodes2[TestingMode.constants[1]] = TestingMode.constants[2];
		tileCodes2[TestingMode.constants[3]] = TestingMode.constants[4];
		tileCodes2[TestingMode.constants[2]] = TestingMode.constants[5];
		tileCodes2[TestingMode.constants[6]] = TestingMode.constants[7];
		tileCodes2[TestingMode.constants[4]] = TestingMode.constants[8];
		tileCodes2[TestingMode.constants[9]] = TestingMode.constants[10];
		tileCodes2[TestingMode.constants[11]] = TestingMode.constants[12];
		tileCodes2[TestingMode.constants[13]] = TestingMode.constants[14];
		tileCodes2[TestingMode.constants[5]] = TestingMode.constants[15];
		tileCodes2[TestingMode.constants[16]] = TestingMode.constants[17];
		tileCodes2[TestingMode.constants[18]] = TestingMode.constants[19];
		tileCodes2[TestingMode.constants[20]] = TestingMode.constants[21];
		tileCodes2[TestingMode.constants[22]] = TestingMode.constants[23];
		tileCodes2[TestingMode.constants[24]] = TestingMode.constants[25];
		tileCodes2[TestingMode.constants[26]] = TestingMode.constants[27];
		tileCodes2[TestingMode.constants[28]] = TestingMode.constants[29];
		tileCodes2[TestingMode.constants[7]] = TestingMode.constants[30];
		tileCodes2[TestingMode.constants[31]] = TestingMode.constants[32];
		tileCodes2[TestingMode.constants[33]] = TestingMode.constants[34];
		tileCodes = tileCodes2;
		// Must keep the same length and order as tileCodes.
		final String[] tileNames2 = new String[TestingMode.constants[0]];
		tileNames2[TestingMode.constants[1]] = "T_TOP";
		tileNames2[TestingMode.constants[3]] = "T_LEFT";
		tileNames2[TestingMode.constants[2]] = "T_RIGHT";
		tileNames2[TestingMode.constants[6]] = "T_TREE";
		tileNames2[TestingMode.constants[4]] = "T_WATERFALL";
		tileNames2[TestingMode.constants[9]] = "T_WATERFLOW";
		tileNames2[TestingMode.constants[11]] = "T_TOPFALL";
		tileNames2[TestingMode.constants[13]] = "T_OUTSIDE";
		tileNames2[TestingMode.constants[5]] = "T_DOWN1PIXEL";
		tileNames2[TestingMode.constants[16]] = "T_BRIDGE";
		tileNames2[TestingMode.constants[18]] = "T_UNDERWATER";
		tileNames2[TestingMode.constants[20]] = "T_SOLIDGROUND";
		tileNames2[TestingMode.constants[22]] = "T_BOTTOM";
		tileNames2[TestingMode.constants[24]] = "T_DIE";
		tileNames2[TestingMode.constants[26]] = "T_HEBI";
		tileNames2[TestingMode.constants[28]] = "T_BANG";
		tileNames2[TestingMode.constants[7]] = "T_JUM8";
		tileNames2[TestingMode.constants[31]] = "T_NT0";
		tileNames2[TestingMode.constants[33]] = "T_NT1";
		tileNames = tileNames2;
	}
}
