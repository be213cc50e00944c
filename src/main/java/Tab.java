/**
 * A chat channel with its name and the collection of displayed message lines.
 */
public final class Tab {

    public String name;
    public ObjectList lines;
    public int id;

    private static int[] constants;

    /**
     * Leaves name null and id at 0.
     */
    public Tab() {
        lines = new ObjectList();
    }

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 160;
        constants[3] = 50;
    }

    public Tab(final String name, final int id) {
        this.lines = new ObjectList();
        this.name = name;
        this.id = id;
    }

    // Word-wrap a message and append it to the channel's line buffer
    public final void appendWrapped(final String text) {
        // Keep following the newest line when the chat shows this channel scrolled to its last line
        int syncLastLine = constants[0];
        // This is tested before appending because it compares against the old last index, size -
        // 1. With 50 lines, a scroll index of 49 follows the newest line. With an empty buffer,
        // only index -1 matches.
        if (isNonZero(GameCanvas.chatVisible ? 1 : 0) && isSame(TabManager.getInstance().current(), this) && isEqual(GameCanvas.chatScrollIndex, this.lines.size() - constants[1])) {
            syncLastLine = constants[1];
        }
        // Text wraps at a width of 160.
        ObjectList wrapped = GameFont.chatFont.wrapText(text, constants[2]);
        for (int i = constants[0]; !isAtLeast(i, wrapped.size()); ++i) {
            this.lines.addElement(wrapped.elementAt(i));
        }
        // Drop old lines, keeping the first one, until the buffer fits
        while (!isAtMost(this.lines.size(), constants[3])) {
            // The loop only runs above 50 lines, so index 1 always exists. For example, 53 lines
            // lose three. Trimming happens before the scroll call, which reads the new last line.
            this.lines.removeElementAt(constants[1]);
        }
        if (isNonZero(syncLastLine)) {
            GameCanvas.getInstance().scrollChatToEnd();
        }
    }

    // Append a prefixed message followed by wrapped continuation lines
    public final void appendWithPrefix(final String prefix, final String text) {
        int syncLastLine = constants[0];
        if (isNonZero(GameCanvas.chatVisible ? 1 : 0) && isSame(TabManager.getInstance().current(), this) && isEqual(GameCanvas.chatScrollIndex, this.lines.size() - constants[1])) {
            syncLastLine = constants[1];
        }
        this.lines.addElement(String.valueOf(new StringBuilder("c3@").append(prefix)));
        // The "c0" marker is added after wrapping, so it is not part of the text passed to
        // wrapText.
        ObjectList wrapped = GameFont.chatFont.wrapText(text, constants[2]);
        for (int i = constants[0]; !isAtLeast(i, wrapped.size()); ++i) {
            this.lines.addElement(String.valueOf(new StringBuilder("c0").append(wrapped.elementAt(i))));
        }
        // This is the same cap of 50 lines as appendWrapped, again keeping line 0.
        while (!isAtMost(this.lines.size(), constants[3])) {
            this.lines.removeElementAt(constants[1]);
        }
        if (isNonZero(syncLastLine)) {
            GameCanvas.getInstance().scrollChatToEnd();
        }
    }

    private static boolean isEqual(final int lhs, final int rhs) {
        return lhs == rhs;
    }
    
    private static boolean isSame(Object a, Object b) {
        return a == b;
    }
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
}
