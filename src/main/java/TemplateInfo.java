/**
 * Stores a template's category, slot, alternate names and ids, and wraps its name and description
 * into lines before keeping them.
 */
public final class TemplateInfo {
	public int category;
	public String[] names;
	public String[] descriptions;
	public String[] altNames;
	public short[] ids;
	public short slot;
	private static int[] constants;

	static {
		initConstants();
	}

	public TemplateInfo(final short n, final byte category, final String name, final String description,
			final String[] altNames, final short[] ids, final short slot) {
		this.category = category;
		// The name wraps with the normal font and the description with the small font, both at the
		// same width.
		this.names = GameFont.normal.splitLines(name, TemplateInfo.constants[0]);
		this.descriptions = GameFont.smallFont.splitLines(description, TemplateInfo.constants[0]);
		this.altNames = altNames;
		this.ids = ids;
		this.slot = slot;
	}

	private static void initConstants() {
		constants = new int[1];
		// Evaluates to 155, the wrap width passed to both splitLines calls.
		TemplateInfo.constants[0] = 139 + 2 - -6 + 8;
	}
}
