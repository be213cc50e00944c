public final class PathNode {
	public int posX;
	public int posY;
	public byte layer;
	public short type;
	public byte flags;
	private static int[] constants;

	/**
	 * Every constructor sets flags to 0 and type to -1 first.
	 */
	public PathNode() {
		// constants[0] is 0 and constants[1] is -1, both set when the class is initialized.
		this.flags = (byte) PathNode.constants[0];
		this.type = (short) PathNode.constants[1];
	}

	public PathNode(final int posX, final int posY) {
		this.flags = (byte) PathNode.constants[0];
		this.type = (short) PathNode.constants[1];
		this.posX = posX;
		this.posY = posY;
	}

	public PathNode(final int posX, final int posY, final int layer) {
		this.flags = (byte) PathNode.constants[0];
		this.type = (short) PathNode.constants[1];
		this.posX = posX;
		this.posY = posY;
		// The cast keeps only the low 8 bits, e.g. 300 becomes 44.
		this.layer = (byte) layer;
	}

	private static void initConstants() {
		constants = new int[2];
		// (0x7e ^ 0x74) and (0x85 ^ 0x8f) are both 0x0a, so the mask clears every bit and the
		// value is 0.
		PathNode.constants[0] = ((0x7e ^ 0x74) & ~(0x85 ^ 0x8f));
		PathNode.constants[1] = -" ".length();
	}

	static {
		// This runs once, before any constructor can read the table.
		initConstants();
	}
}
