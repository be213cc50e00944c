/**
 * Runs as an AutoTask tied to the map and zone that were current when it was built. On each update
 * it deactivates without a character, travels back if the map or zone differs, and otherwise
 * prints how far apart two characters' last-update times are. Static tables pair 19 tile names
 * with bit codes. findFreeTile probes a grid of points around a character for a standable spot.
 * Every loop bound, step and index comes from the constants table, which the static block fills
 * before it builds the tile tables.
 */
public class TestingMode extends AutoTask {
	private String partnerName;
	/**
	 * Points at the most recently constructed TestingMode; each constructor call replaces it.
	 */
	public static TestingMode instance;
	public static final int[] tileCodes;
	public static final String[] tileNames;
	private static int[] constants;

	/**
	 * Three-way compare that returns -1, 0 or 1 for less, equal or greater; logLatency acts only
	 * on 1.
	 */
	private static int compareLongs(final long n1, final long n2) {
		return (n1 < n2) ? -" ".length() : ((n1 == n2) ? "".length() : " ".length());
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	public TestingMode() {
		// Without a partner partnerName stays null; getName() does not use it.
		if (isNotNull(GameChar.getMyChar().partner)) {
			this.partnerName = GameChar.getMyChar().partner.name;
		}
		// The map and zone read here are the target that update() keeps the character at.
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
		// constants[1] is 0, so a missing character makes the task call setActive(false) and skip
		// everything else.
		if (isNonZero(isNull(GameChar.getMyChar()) ? 1 : 0)) {
			this.setActive(TestingMode.constants[1] != 0);
			return;
		}
		// Both ids must match for the task to stay and log; a change in either the map or the zone
		// alone triggers travelTo back to the stored pair.
		if (intsEqual(MapControl.mapId, this.mapId) && !intsDiffer(MapControl.zoneId, this.zoneId)) {
			this.logLatency();
			return;
		}
		this.travelTo(this.mapId, this.zoneId);
	}

	/**
	 * Returns a two-element array with x and groundY(y) for the first standable point found. It
	 * returns null for a null character or when every probed point fails. The probe order is the
	 * start point, then five rows of increasing y, five rows of decreasing y, three rows scanned
	 * leftward and three rows scanned rightward.
	 */
	private static int[] findFreeTile(final GameChar character) {
		if (isNull(character)) {
			return null;
		}
		final int posX = character.x;
		final int posY = character.y;
		if (isNonZero(MapControl.isStandable(posX, posY) ? 1 : 0)) {
			// constants[2] is 2, [1] is 0 and [3] is 1, so the array holds x at index 0 and the
			// ground-snapped y at index 1; x is kept unchanged.
			final int[] array = new int[TestingMode.constants[2]];
			array[TestingMode.constants[1]] = posX;
			array[TestingMode.constants[3]] = MapControl.groundY(posY);
			return array;
		}
		// First pass: constants[9] is 5 and constants[35] is 24, so rowY steps through posY,
		// posY+24, and so on up to posY+96, and each row is probed at five columns.
		for (int row = TestingMode.constants[1]; !isAtLeast(row, TestingMode.constants[9]); ++row) {
			final int rowY = posY + row * TestingMode.constants[35];
			for (int column = TestingMode.constants[1]; !isAtLeast(column, TestingMode.constants[9]); ++column) {
				// Column offsets alternate sides and grow: column = 0..4 gives 0, -24, +48, -72, +96.
				final int columnX = posX + (isZero(column % TestingMode.constants[2]) ? (column * TestingMode.constants[35]) : (-column * TestingMode.constants[35]));
				// A point qualifies only if rowY is below heightPixels and columnX lies strictly
				// between 24 and widthPixels-24; for example, a width of 480 allows 25 to 455.
				// Only then is isStandable consulted.
				if (isLess(rowY, MapControl.heightPixels) && isGreater(columnX, TestingMode.constants[35]) && isLess(columnX, MapControl.widthPixels - TestingMode.constants[35]) && isNonZero(MapControl.isStandable(columnX, rowY) ? 1 : 0)) {
					final int[] tile = new int[TestingMode.constants[2]];
					tile[TestingMode.constants[1]] = columnX;
					tile[TestingMode.constants[3]] = MapControl.groundY(rowY);
					return tile;
				}
			}
		}
		// The second pass mirrors the first with decreasing y, from posY down to posY-96; upRow 0
		// probes the starting row a second time.
		int upRow = TestingMode.constants[1];
		"".length();
		if (" ".length() != " ".length()) {
			return null;
		}
		while (!isAtLeast(upRow, TestingMode.constants[9])) {
			final int rowY = posY - upRow * TestingMode.constants[35];
			for (int column = TestingMode.constants[1]; !isAtLeast(column, TestingMode.constants[9]); ++column) {
				final int columnX = posX + (isZero(column % TestingMode.constants[2]) ? (column * TestingMode.constants[35]) : (-column * TestingMode.constants[35]));
				if (isLess(rowY, MapControl.heightPixels) && isGreater(columnX, TestingMode.constants[35]) && isLess(columnX, MapControl.widthPixels - TestingMode.constants[35]) && isNonZero(MapControl.isStandable(columnX, rowY) ? 1 : 0)) {
					final int[] tile = new int[TestingMode.constants[2]];
					tile[TestingMode.constants[1]] = columnX;
					tile[TestingMode.constants[3]] = MapControl.groundY(rowY);
					return tile;
				}
			}
			++upRow;
		}
		// The third and fourth passes cover constants[6] = 3 rows, starting one step back:
		// posY-24, posY and posY+24.
		final int firstRowY = posY - TestingMode.constants[35];
		int leftRow = TestingMode.constants[1];
		"".length();
		if ((0xFE ^ 0x9F ^ (0x7D ^ 0x18)) == " ".length()) {
			return null;
		}
		while (!isAtLeast(leftRow, TestingMode.constants[6])) {
			final int rowY = firstRowY + leftRow * TestingMode.constants[35];
			for (int column = TestingMode.constants[1]; !isAtLeast(column, TestingMode.constants[9]); ++column) {
				// Columns here move only left, through posX, posX-24 and on to posX-96, unlike the
				// alternating offsets above; the final pass mirrors this to the right.
				final int columnX = posX - column * TestingMode.constants[35];
				if (isLess(rowY, MapControl.heightPixels) && isGreater(columnX, TestingMode.constants[35]) && isLess(columnX, MapControl.widthPixels - TestingMode.constants[35]) && isNonZero(MapControl.isStandable(columnX, rowY) ? 1 : 0)) {
					final int[] tile = new int[TestingMode.constants[2]];
					tile[TestingMode.constants[1]] = columnX;
					tile[TestingMode.constants[3]] = MapControl.groundY(rowY);
					return tile;
				}
			}
			++leftRow;
		}
		int rightRow = TestingMode.constants[1];
		"".length();
		if (4 <= 0) {
			return null;
		}
		while (!isAtLeast(rightRow, TestingMode.constants[6])) {
			final int rowY = firstRowY + rightRow * TestingMode.constants[35];
			for (int column = TestingMode.constants[1]; !isAtLeast(column, TestingMode.constants[9]); ++column) {
				final int columnX = posX + column * TestingMode.constants[35];
				if (isLess(rowY, MapControl.heightPixels) && isGreater(columnX, TestingMode.constants[35]) && isLess(columnX, MapControl.widthPixels - TestingMode.constants[35]) && isNonZero(MapControl.isStandable(columnX, rowY) ? 1 : 0)) {
					final int[] tile = new int[TestingMode.constants[2]];
					tile[TestingMode.constants[1]] = columnX;
					tile[TestingMode.constants[3]] = MapControl.groundY(rowY);
					return tile;
				}
			}
			++rightRow;
		}
		// Reached only when none of the probed points passes both the bounds check and
		// isStandable.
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
	 * Compares the own character with the one Inventory.findCharWithMyName returns, prints the gap
	 * between their last updates and flags large gaps.
	 */
	private void logLatency() {
		// me is not checked for null here; update() returns before calling this when there
		// is no character.
		final GameChar me = GameChar.getMyChar();
		final GameChar matchingChar = Inventory.findCharWithMyName();
		// When no matching character is found, nothing is printed at all.
		if (isNull(matchingChar)) {
			return;
		}
		// Works out to |matching.lastUpdateTime - me.lastUpdateTime|, e.g. 1000 and 41000
		// give 40000; the two now() reads can add a small drift.
		final long gap = Math.abs(Utils.now() - me.lastUpdateTime - (Utils.now() - matchingChar.lastUpdateTime));
		// The gap is printed on every call, however small it is.
		System.out.println(gap);
		// The extra line prints only when the gap is over 30000 and the match is active: a gap of
		// 40000 makes compareLongs return 1 and prints, while exactly 30000 returns 0 and does
		// not.
		if (isPositive(compareLongs(gap, 30000L)) && isNonZero(matchingChar.isActive ? 1 : 0)) {
			System.out.println(String.valueOf(new StringBuilder("Fix phan than: ").append(gap)));
		}
	}

	/**
	 * Fills the 36-entry table that the rest of the class indexes; the values the search and
	 * update logic use are [0] = 19, [1] = 0, [2] = 2, [3] = 1, [6] = 3, [9] = 5 and [35] = 24.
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
		// Works out to 256: ~0x258d & 0x67bd is 0x4230, and its negation masked by 0x432f leaves
		// 0x0100.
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
		// initConstants must run before anything below, because every array length, index and code
		// is read from constants.
		initConstants();
		// Bit flag of each tile type, in the same order as tileNames
		final int[] codes = new int[TestingMode.constants[0]];
		// The index constants work out to 0, 1, 2 and on up to 18, so each of the 19 slots is
		// written once; the first eight codes are 2, 4, 8, 16, 32, 64, 128 and 256.
		codes[TestingMode.constants[1]] = TestingMode.constants[2];
		codes[TestingMode.constants[3]] = TestingMode.constants[4];
		codes[TestingMode.constants[2]] = TestingMode.constants[5];
		codes[TestingMode.constants[6]] = TestingMode.constants[7];
		codes[TestingMode.constants[4]] = TestingMode.constants[8];
		codes[TestingMode.constants[9]] = TestingMode.constants[10];
		codes[TestingMode.constants[11]] = TestingMode.constants[12];
		codes[TestingMode.constants[13]] = TestingMode.constants[14];
		codes[TestingMode.constants[5]] = TestingMode.constants[15];
		codes[TestingMode.constants[16]] = TestingMode.constants[17];
		codes[TestingMode.constants[18]] = TestingMode.constants[19];
		codes[TestingMode.constants[20]] = TestingMode.constants[21];
		codes[TestingMode.constants[22]] = TestingMode.constants[23];
		codes[TestingMode.constants[24]] = TestingMode.constants[25];
		codes[TestingMode.constants[26]] = TestingMode.constants[27];
		codes[TestingMode.constants[28]] = TestingMode.constants[29];
		codes[TestingMode.constants[7]] = TestingMode.constants[30];
		codes[TestingMode.constants[31]] = TestingMode.constants[32];
		codes[TestingMode.constants[33]] = TestingMode.constants[34];
		tileCodes = codes;
		// Uses the same index constants as tileCodes, so tileNames[i] names tileCodes[i]; for
		// example, T_TOP pairs with 2 and T_LEFT with 4.
		final String[] names = new String[TestingMode.constants[0]];
		names[TestingMode.constants[1]] = "T_TOP";
		names[TestingMode.constants[3]] = "T_LEFT";
		names[TestingMode.constants[2]] = "T_RIGHT";
		names[TestingMode.constants[6]] = "T_TREE";
		names[TestingMode.constants[4]] = "T_WATERFALL";
		names[TestingMode.constants[9]] = "T_WATERFLOW";
		names[TestingMode.constants[11]] = "T_TOPFALL";
		names[TestingMode.constants[13]] = "T_OUTSIDE";
		names[TestingMode.constants[5]] = "T_DOWN1PIXEL";
		names[TestingMode.constants[16]] = "T_BRIDGE";
		names[TestingMode.constants[18]] = "T_UNDERWATER";
		names[TestingMode.constants[20]] = "T_SOLIDGROUND";
		names[TestingMode.constants[22]] = "T_BOTTOM";
		names[TestingMode.constants[24]] = "T_DIE";
		names[TestingMode.constants[26]] = "T_HEBI";
		names[TestingMode.constants[28]] = "T_BANG";
		names[TestingMode.constants[7]] = "T_JUM8";
		names[TestingMode.constants[31]] = "T_NT0";
		names[TestingMode.constants[33]] = "T_NT1";
		tileNames = names;
	}
}
