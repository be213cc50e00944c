/**
 * Holds selection flags; lastIndex starts at -1.
 */
public final class MotionResult {
	public boolean active;
	/**
	 * -" ".length() is -1.
	 */
	public int lastIndex = -" ".length();
	private static int[] constants;
	public boolean clicked;

	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[2];
		constants[0] = -" ".length();
		// (3 ^ 0x54) and (0xfa ^ 0xad) are both 0x57, so the mask clears every bit and the value
		// is 0.
		constants[1] = (3 ^ 0x54) & ~(0xfa ^ 0xad);
	}

	public MotionResult() {
		// constants[1] is 0, so every new instance starts with clicked false.
		clicked = constants[1] != 0;
	}
}
