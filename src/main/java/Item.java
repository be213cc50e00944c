/*
 * Holds an item's state: a template shared with other items, an option list of section ids and
 * values, and counters such as upgrade, state and timestamp. Almost every numeric test reads its
 * number from the static constants table, through small comparison helpers. The static block fills
 * that table when the class loads, before any instance exists. The predicates sort the item by
 * state, template category or template level, and getRank maps level bands to a number that
 * isUpgradeAtRank compares with upgrade. copy and upgradeTo build new option lists so that scaling
 * values never changes the source, and formatElapsed and formatDate turn the millisecond timestamp
 * into text.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class Item {
	public ItemOwner owner;
	public ObjectList options;
	public int index;
	public int flags;
	public int position;
	public ItemTemplate template;
	public int phase;
	public int count;
	public int step;
	public int mode;
	public int state;
	public int total;
	public int score;
	public int upgrade;
	public long timestamp;
	public int quantity;
	private int rank;
	private int limit;
	public long offset;
	public boolean ready;
	public boolean dirty;
	public boolean selected;
	public boolean active;
	public long elapsed = 0L;
	public Image icon;
	public boolean enabled;
	// the automatic upgrade's wait for its answer, and the level it had when sent
	public boolean upgrading;
	public int targetLevel;
	public boolean locked;
	// the discard rule's check of the item's options: asked when, answered, its protection
	public boolean checked;
	public long lastCheckTime;
	public boolean infoLoaded;
	public int protection;
	/**
	 * Lookup table of 40 fixed ints. Each entry is read in several places, so changing one changes
	 * several methods at once. For example, entry 12 (15) is the state in isState15, the top of
	 * isCategoryUpTo15, the step for option ids 6 and 7 in upgradeTo, and one of the option ids
	 * that upgradeTo steps by 5.
	 */
	private static int[] constants;

	static {
		// Must run before any constructor or method, since all of them index into constants.
		initConstants();
	}

	public Item() {
		// Stores the same false and 0 values that Java defaults already give these fields.
		this.dirty = Item.constants[0] != 0;
		this.quantity = Item.constants[0];
		this.selected = Item.constants[0] != 0;
		this.ready = Item.constants[0] != 0;
	}

	public final boolean isCompleted()
	{
		// True only when state is 32.
		return equalsInt(this.state, Item.constants[36]) ? Item.constants[1] != 0 : Item.constants[0] != 0;
	}

	public final void resetTimestamp()
	{
		// Clears timestamp for every item whose category lies outside 29..33. Those categories
		// keep their time.
		if (isZero(isOverdue() ? 1 : 0))
		{
			this.timestamp = 0L;
		}
	}

	public final int getRank()
	{
		// Level bands are half-open: [1,20) gives 4, [20,40) gives 8, [40,50) gives 12 and [50,60)
		// gives 14. Any other level gives 16, including levels below 1 and levels of 60 or more.
		// For example, level 45 gives 12.
		if (isAtLeast(template.level, Item.constants[1]) && isBelow(template.level, Item.constants[15]))
		{
			return Item.constants[32];
		}

		if (isAtLeast(template.level, Item.constants[15]) && isBelow(template.level, Item.constants[37]))
		{
			return Item.constants[4];
		}

		if (isAtLeast(template.level, Item.constants[37]) && isBelow(template.level, Item.constants[38]))
		{
			return Item.constants[9];
		}

		if (isAtLeast(template.level, Item.constants[38]) && isBelow(template.level, Item.constants[39]))
		{
			return Item.constants[11];
		}
		return Item.constants[22];
	}

	/**
	 * Tests section.enabled, not section.id. It returns true at the first match and false when
	 * options is null or empty.
	 */
	public boolean hasSlot(int param) {
		int i;

		if (this.options != null) {
			i = Item.constants[0];

			while(isAtLeast(i, this.options.size()) == false) {
				ItemOption option = (ItemOption)this.options.elementAt(i);

				if (option != null && equalsInt(option.section.enabled, param)) {
					return Item.constants[1] != 0;
				}

				i++;
			}
		}

		return Item.constants[0] != 0;
	}

	public final String formatElapsed() {
		String ret = "";

		// Timestamp is in milliseconds, and the tests below run in seconds from the largest unit
		// down. A month is taken as 30 days (2592000 s). Integer division truncates, so 90000000
		// ms is 90000 s, which fails the month and week tests and gives "1 " plus Texts.days.
		// Anything under 60 s stays the empty string.
		if (isNotPositive(compareTimes(timestamp, 0))) {
			ret = Texts.none;
		} else if (isNonNegative(compareTimes(timestamp / 1000L, (60 * 60 * 24 * 30)))) {
			ret = String.valueOf((timestamp / 1000L) / (60 * 60 * 24 * 30)) + " " + Texts.months;
		} else if (isNonNegative(compareTimes(timestamp / 1000L, (60 * 60 * 24 * 7)))) {
			ret = String.valueOf((timestamp / 1000L) / (60 * 60 * 24 * 7)) + " " + Texts.weeks;
		} else if (isNonNegative(compareTimes(timestamp / 1000L, (60 * 60 * 24)))) {
			ret = String.valueOf((timestamp / 1000L) / (60 * 60 * 24)) + " " + Texts.days;
		} else if (isNonNegative(compareTimes(timestamp / 1000L, (60 * 60)))) {
			ret = String.valueOf((timestamp / 1000L) / (60 * 60)) + " " + Texts.hours;
		} else if (isNonNegative(compareTimes(timestamp / 1000L, (60)))) {
			ret = String.valueOf((timestamp / 1000L) / (60)) + " " + Texts.minutes;
		}

		return ret;
	}

	/**
	 * Matches on section.id. It gives the same result as hasOptionId for the same argument.
	 */
	public boolean hasValue(int param)
	{
		if (this.options != null) {
			int i = Item.constants[0];

			while (isAtLeast(i, this.options.size()) == false) {
				ItemOption option = (ItemOption) this.options.elementAt(i);

				if (option != null && equalsInt(option.section.id, param)) {
					return Item.constants[1] != 0;
				}

				i++;
			}
		}

		return Item.constants[0] != 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	/**
	 * Three-way compare that returns -1, 0 or 1. compareTimes does exactly the same.
	 */
	private static int compareValues(long first, long second) {
		return first < second ? -1 : first == second ? 0 : 1;
	}

	public final boolean isCategoryUpTo15()
	{
		// True for categories 0 through 15 inclusive.
		return isNonNegative(template.category) && isAtMost(template.category, Item.constants[12]) ? Item.constants[1] != 0 : Item.constants[0] != 0;
	}

	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	public final boolean isCategoryOne()
	{
		return equalsInt(template.category, Item.constants[1]) ? Item.constants[1] != 0 : Item.constants[0] != 0;
	}

	private static boolean isNotPositive(int value) {
		return value <= 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	public final boolean isState34()
	{
		// True only when state is 34.
		return equalsInt(this.state, Item.constants[30]) ? Item.constants[1] != 0 : Item.constants[0] != 0;
	}

	public final boolean hasSpecialState()
	{
		// True for any state listed in isListedState, or when the state is 14, 15, 32 or 34. Every
		// other state gives false.
		if (isNonZero(isListedState() ? 1 : 0)) {
			return Item.constants[1] != 0;
		}
		if (isZero(isState14() ? 1 : 0) && isZero(isState15() ? 1 : 0) && isZero(isCompleted() ? 1 : 0) && isZero(isState34() ? 1 : 0)) {
			return Item.constants[0] != 0;
		}
		return Item.constants[1] != 0;
	}

	public final boolean isState7Or9()
	{
		// True only for states 7 and 9.
		if (notEquals(this.state, Item.constants[3]) && notEquals(this.state, Item.constants[5])) {
			return Item.constants[0] != 0;
		}
		return Item.constants[1] != 0;
	}

	public final boolean isCategory34()
	{
		return equalsInt(template.category, Item.constants[30]) ? Item.constants[1] != 0 : Item.constants[0] != 0;
	}

	public final boolean isState3To5Or39()
	{
		// True for states 5, 3, 4 and 39.
		if (notEquals(this.state, Item.constants[25]) && notEquals(this.state, Item.constants[23])
				&& notEquals(this.state, Item.constants[32]) && notEquals(this.state, Item.constants[33])) {
			return Item.constants[0] != 0;
		}
		return Item.constants[1] != 0;
	}

	private static boolean equalsInt(int first, int second) {
		return first == second;
	}

	/**
	 * The template and each option's section are shared with the source item. The options vector and
	 * its ItemOption objects are new, so changing a value on the copy leaves the original alone.
	 * Fields not listed here, such as owner, icon, offset and elapsed, start at their defaults.
	 */
	public Item copy() {
		// A new Item starts with the constructor's defaults, and then only the fields listed below
		// are carried over.
		Item item = new Item();
		item.template = template;
		if (this.options != null) {
			item.options = new ObjectList();
			int i = Item.constants[0];

			while (isAtLeast(i, this.options.size()) == false) {
				ItemOption option = new ItemOption();
				// Only section and value are copied, so every ItemOption in the copy is a separate
				// object.
				option.section = ((ItemOption) this.options.elementAt(i)).section;
				option.value = ((ItemOption) this.options.elementAt(i)).value;
				item.options.addElement(option);
				i++;
			}
		}
		item.count = count;
		item.limit = limit;
		item.mode = mode;
		item.phase = phase;
		item.timestamp = timestamp;
		item.active = active;
		item.index = index;
		item.upgrade = upgrade;
		item.score = score;
		item.flags = flags;
		item.total = total;
		item.rank = rank;
		item.step = step;
		item.state = state;
		item.enabled = enabled;
		return item;
	}

	private static void initConstants() {
		constants = new int[40];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 6;
		constants[3] = 7;
		constants[4] = 8;
		constants[5] = 9;
		constants[6] = 19;
		constants[7] = 10;
		constants[8] = 11;
		constants[9] = 12;
		constants[10] = 13;
		constants[11] = 14;
		constants[12] = 15;
		constants[13] = 17;
		constants[14] = 18;
		constants[15] = 20;
		constants[16] = 21;
		constants[17] = 22;
		constants[18] = 23;
		constants[19] = 24;
		constants[20] = 25;
		constants[21] = 26;
		constants[22] = 16;
		constants[23] = 3;
		constants[24] = 150;
		constants[25] = 5;
		constants[26] = 85;
		constants[27] = -1;
		constants[28] = 29;
		constants[29] = 33;
		constants[30] = 34;
		constants[31] = 2;
		constants[32] = 4;
		constants[33] = 39;
		constants[34] = 27;
		constants[35] = 28;
		constants[36] = 32;
		constants[37] = 40;
		constants[38] = 50;
		constants[39] = 60;
	}

	private static boolean isAtMost(int first, int second) {
		return first <= second;
	}

	private static boolean notEquals(int first, int second) {
		return first != second;
	}

	/**
	 * Returns the value of the first option whose section id is 85, or -1 when there is none or
	 * options is null.
	 */
	public int findLevel() {
		if (this.options != null) {
			int i = Item.constants[0];

			while (isAtLeast(i, this.options.size()) == false) {
				ItemOption option = (ItemOption) this.options.elementAt(i);

				if (option != null && equalsInt(option.section.id, Item.constants[26])) {
					return option.value;
				}

				i++;
			}
		}
		return Item.constants[27];
	}

	// Returns a copy at the given upgrade level, with option values scaled by the level difference
	public final Item upgradeTo(int level) {
		// Works on a copy, so this item and its option values stay unchanged. The copy is always
		// marked active, even when the level is the same.
		Item item = copy();
		item.active = Item.constants[1] != 0;
		int diff = level - item.upgrade;
		// With a zero difference, upgrade and all values stay as they were copied.
		if (isZero(diff)) {
			return item;
		}
		item.upgrade = level;
		if (item.options != null) {
			int i = Item.constants[0];

			while (isAtLeast(i, item.options.size()) == false) {
				ItemOption option = (ItemOption) item.options.elementAt(i);
				int id = option.section.id;

				// Per-level steps by section id: 6 and 7 add 15; 8, 9 and 19 add 10; 10 to 15, 17,
				// 18 and 20 add 5; 21 to 26 add 150; 16 adds 3. Other ids are left alone. For
				// example, going from upgrade 2 to 5 gives diff 3, so an id 6 option goes from 100
				// to 145. A lower target level subtracts the same amounts.
				if (notEquals(id, Item.constants[2]) && notEquals(id, Item.constants[3])) {
					if (notEquals(id, Item.constants[4]) && notEquals(id, Item.constants[5]) && notEquals(id, Item.constants[6])) {
						if (notEquals(id, Item.constants[7]) && notEquals(id, Item.constants[8]) && notEquals(id, Item.constants[9])
								&& notEquals(id, Item.constants[10]) && notEquals(id, Item.constants[11]) && notEquals(id, Item.constants[12])
								&& notEquals(id, Item.constants[13]) && notEquals(id, Item.constants[14]) && notEquals(id, Item.constants[15])) {
							if (notEquals(id, Item.constants[16]) && notEquals(id, Item.constants[17]) && notEquals(id, Item.constants[18])
									&& notEquals(id, Item.constants[19]) && notEquals(id, Item.constants[20]) && notEquals(id, Item.constants[21])) {
								if (equalsInt(id, Item.constants[22])) {
									option.value += diff * Item.constants[23];
								}
							} else {
								option.value += diff * Item.constants[24];
							}
						} else {
							option.value += diff * Item.constants[25];
						}
					} else {
						option.value += diff * Item.constants[7];
					}
				} else {
					option.value += diff * Item.constants[12];
				}

				i++;
			}
			return item;
		}
		return item;
	}

	public final boolean isState14()
	{
		// True only when state is 14.
		return equalsInt(this.state, Item.constants[11]) ? Item.constants[1] != 0 : Item.constants[0] != 0;
	}

	/**
	 * Counts the options whose section.enabled equals param. The result is 0 when options is null.
	 */
	public int countOptions(int param) {
		int result = Item.constants[0];
		if (this.options != null) {
			int i = Item.constants[0];

			while (isAtLeast(i, this.options.size()) == false) {
				ItemOption option = (ItemOption) this.options.elementAt(i);

				if (option != null && equalsInt(option.section.enabled, param)) {
					result++;
				}

				i++;
			}
			return result;
		}
		return result;
	}

	/**
	 * Returns true at the first option whose section.id equals param. It returns false when
	 * options is null or nothing matches.
	 */
	public boolean hasOptionId(int param) {
		if (this.options != null) {
			int i = Item.constants[0];

			while (isAtLeast(i, this.options.size()) == false) {
				ItemOption option = (ItemOption) this.options.elementAt(i);

				if (option != null && equalsInt(option.section.id, param)) {
					return Item.constants[1] != 0;
				}

				i++;
			}
		}
		return Item.constants[0] != 0;
	}

	public final boolean isOddCategoryFrom3()
	{
		// True for categories 3, 5, 7 and 9.
		if (notEquals(template.category, Item.constants[23]) && notEquals(template.category, Item.constants[25])
				&& notEquals(template.category, Item.constants[3]) && notEquals(template.category, Item.constants[5])) {
			return Item.constants[0] != 0;
		}
		return Item.constants[1] != 0;
	}

	private static int compareTimes(long first, long second) {
		return first < second ? -1 : first == second ? 0 : 1;
	}

	public final String formatDate() {
		// A zero or negative timestamp shows Texts.none instead of a date.
		if (isNotPositive(compareValues(timestamp, 0L))) {
			return Texts.none;
		}
		Calendar calendar = Calendar.getInstance();
		// The fields are read in the GMT+7 zone, whatever the device's zone is.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+7"));
		calendar.setTime(new Date(timestamp));
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, so 1 is added to get a 1-based month.
		int month = calendar.get(Calendar.MONTH) + Item.constants[1];
		int year = calendar.get(Calendar.YEAR);
		// Numbers are not zero-padded. For example, 5 March 2020 at 09:05 prints as 5/3/2020 9h5'.
		return day + "/" + month + "/" + year + " " + hour + "h" + minute + "'";
	}

	public final boolean isState15()
	{
		// True only when state is 15.
		return equalsInt(this.state, Item.constants[12]) ? Item.constants[1] != 0 : Item.constants[0] != 0;
	}

	private static boolean isBelow(int first, int second) {
		return first < second;
	}

	public final boolean isEvenCategoryUpTo8()
	{
		// True for categories 0, 2, 4, 6 and 8.
		if (isNonZero(template.category) && notEquals(template.category, Item.constants[31]) && notEquals(template.category, Item.constants[32])
				&& notEquals(template.category, Item.constants[2]) && notEquals(template.category, Item.constants[4])) {
			return Item.constants[0] != 0;
		}
		return Item.constants[1] != 0;
	}

	public final boolean isListedState()
	{
		// True for states 16 through 29, and for states 2, 6, 8 and 34.
		if (notEquals(state, Item.constants[15]) && notEquals(state, Item.constants[16]) && notEquals(state, Item.constants[17])
				&& notEquals(state, Item.constants[18]) && notEquals(state, Item.constants[19]) && notEquals(state, Item.constants[20])
				&& notEquals(state, Item.constants[21]) && notEquals(state, Item.constants[34]) && notEquals(state, Item.constants[35])
				&& notEquals(state, Item.constants[28]) && notEquals(state, Item.constants[22]) && notEquals(state, Item.constants[13])
				&& notEquals(state, Item.constants[14]) && notEquals(state, Item.constants[6]) && notEquals(state, Item.constants[31])
				&& notEquals(state, Item.constants[2]) && notEquals(state, Item.constants[4]) && notEquals(state, Item.constants[30])) {
			return Item.constants[0] != 0;
		}
		return Item.constants[1] != 0;
	}

	private static boolean isAtLeast(int first, int second) {
		return first >= second;
	}

	public final boolean isUpgradeAtRank()
	{
		// Compares upgrade with the band value from getRank. For example, at level 45 it is true
		// only when upgrade is 12.
		return equalsInt(getRank(), upgrade) ? Item.constants[1] != 0 : Item.constants[0] != 0;
	}

	public final boolean isOverdue()
	{
		// Inclusive range: categories 29 through 33 give true. resetTimestamp relies on this to
		// decide whether to keep the timestamp.
		return isAtMost(Item.constants[28], template.category) && isAtMost(template.category, Item.constants[29]) ? Item.constants[1] != 0 : Item.constants[0] != 0;
	}
}
