/**
 * A static utility class providing common operations across the game,
 * including chat message creation, player lookup, slot code searching,
 * member name checks, and timekeeping.
 */
public class ModUtil {

    /**
     * Table of integer constants used across methods in this class.
     */
    private static int[] constants;

    /** Initializes the constants table */
    private static void initConstants() {
        // Only indices 0, 1, 2 and 32 are read in this class, as -1, 0, 1 and 1000.
        constants = new int[33];
        constants[0] = -1;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 16;
        constants[4] = 91;
        constants[5] = 84;
        constants[6] = 2;
        constants[7] = 114;
        constants[8] = 3;
        constants[9] = 117;
        constants[10] = 4;
        constants[11] = 110;
        constants[12] = 5;
        constants[13] = 103;
        constants[14] = 6;
        constants[15] = 68;
        constants[16] = 7;
        constants[17] = 8;
        constants[18] = 99;
        constants[19] = 9;
        constants[20] = 10;
        constants[21] = 86;
        constants[22] = 11;
        constants[23] = 46;
        constants[24] = 12;
        constants[25] = 67;
        constants[26] = 13;
        constants[27] = 111;
        constants[28] = 14;
        constants[29] = 109;
        constants[30] = 15;
        constants[31] = 93;
        constants[32] = 1000;
    }

    static {
        // This runs once when the class is initialized, before any static method can run. Every
        // method below indexes the table, so nothing may read it earlier.
        initConstants();
    }

    
    // Return the current system time in milliseconds
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Tests if a value is greater than zero.
     *
     * @param value The int value to check
     * @return {@code true} if value &gt; 0, {@code false} otherwise
     */
    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Tests if a value is not zero.
     *
     * @param value The int value to check
     * @return {@code true} if value is not 0, {@code false} if it is
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Tests if a is greater than or equal to b (a &gt;= b).
     *
     * @param a The value to test
     * @param b The boundary value to compare against
     * @return {@code true} if a is greater than or equal to b
     */
    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    /**
     * Tests if a value is null.
     *
     * @param value The value to check
     * @return {@code true} if value is null, {@code false} otherwise
     */
    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Tests if a value is not null.
     *
     * @param value The value to check
     * @return {@code true} if value is not null, {@code false} if it is
     */
    private static boolean isNotNull(Object value) {
        return value != null;
    }

    // Creates a chat message from the local player
    public static void showInfo(String msg) {
        // Passes the fixed value 1000 as the second argument.
        SpeechBubble.create(msg,
                constants[32],
                GameChar.getMyChar());
    }

    // Checks if the provided name belongs to the first entry of the member list
    public static boolean isPartyLeader(String name) {
        // An empty list gives false. Only the first member is compared, using equals, so a null name
        // never matches.
        if (isPositive(GameScreen.partyMembers.size()))
            return ((PartyMember) GameScreen.partyMembers.firstElement()).name.equals(name);
        // constants[1] is 0, so this is false.
        return constants[1] != 0;
    }

    // Finds a player by name from the global list of players
    public static GameChar findByName(final String name) {
        // This is a linear scan in list order, and the first player whose name equals name is
        // returned. When nothing matches, including when name is null, it returns null.
        for (int i = constants[1]; !ModUtil.isAtLeast(i, GameScreen.chars.size()); ++i) {
            final GameChar player = (GameChar)GameScreen.chars.elementAt(i);
            // Each listed player, and its name, must be non-null, or this throws
            // NullPointerException.
            if (isNonZero(player.name.equals(name) ? 1 : 0)) {
                return player;
            }
        }
        return null;
    }

    // Returns the index of the first slot whose settings carry the given code, or -1
    public static int indexOfSlotCode(final int code, final Item[] slots) {
        // A null array gives -1, the same as no match. Null slots are skipped, but the settings of
        // every other slot is read.
        if (isNull(slots)) {
            // constants[0] is -1, the not-found result.
            return constants[0];
        }
        for (int i = constants[1]; !ModUtil.isAtLeast(i, slots.length); ++i) {
            if (isNotNull(slots[i])) {
                // This compares the slot's template id with code. A non-null slot whose template
                // is null throws here.
                if (isEqual(slots[i].template.id, code)) {
                    return i;
                }
            }
        }
        return constants[0];
    }

    // Checks whether any entry of the member list has the given name
    public static boolean hasPartyMember(final String name) {
        // Returns true on the first member whose name equals the argument. An empty list or no
        // match gives false.
        for (int i = constants[1]; !ModUtil.isAtLeast(i, GameScreen.partyMembers.size()); ++i) {
            if (isNonZero(((PartyMember)GameScreen.partyMembers.elementAt(i)).name.equals(name) ? 1 : 0)) {
                // constants[2] is 1, so this is true.
                return constants[2] != 0;
            }
        }
        return constants[1] != 0;
    }

    private static boolean isEqual(final int a, final int b) {
        return a == b;
    }

    // Checks whether the local player is the first entry of the member list
    public static boolean isPartyLeader() {
        // This compares names, not references, so any first member whose name equals the local
        // name counts.
        return isPartyLeader(GameChar.getMyChar().name);
    }

    /**
     * Blocks the calling thread for about duration milliseconds. A negative duration makes
     * Thread.sleep throw IllegalArgumentException, which the catch also swallows, so the call
     * returns at once.
     */
    public static void sleep(final long duration) {
        try {
            // An interrupt ends the wait early and is swallowed. Thread.sleep clears the
            // interrupted flag when it throws, and nothing here sets it again.
            Thread.sleep(duration);
        }
        catch (Exception ex) {}
    }
}
