public final class MapPoint {
	public int posX;
	public int posY;
	public byte layer;
	public short type;
	public byte flags;
	private static int[] constants;

	/**
	 * Every constructor sets flags to 0 and type to -1 first.
	 */
	public MapPoint() {
		this.flags = (byte) MapPoint.constants[0];
		this.type = (short) MapPoint.constants[1];
	}

	public MapPoint(final int posX, final int posY) {
		this.flags = (byte) MapPoint.constants[0];
		this.type = (short) MapPoint.constants[1];
		this.posX = posX;
		this.posY = posY;
	}

	public MapPoint(final int posX, final int posY, final int n) {
		this.flags = (byte) MapPoint.constants[0];
		this.type = (short) MapPoint.constants[1];
		this.posX = posX;
		this.posY = posY;
		// The cast keeps only the low 8 bits, e.g. 300 becomes 44.
		this.layer = (byte) n;
	}

	private static void initConstants() {
		constants = new int[2];
		MapPoint.constants[0] = ((0x7e ^ 0x74) & ~(0x85 ^ 0x8f));
		MapPoint.constants[1] = -" ".length();
	}

	static {
		initConstants();
	}
}
