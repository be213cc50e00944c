/**
 * Shows wrapped text above an entity for a limited number of updates. create builds a bubble,
 * registers it as an overlay and marks it as the entity's bubble. update follows the entity,
 * counts down and removes the bubble once it expires or the entity points elsewhere. show splits
 * text on newlines. A single part becomes a plain bubble. Several parts become a chain held in the
 * static current, with a button whose event creates the bubble for the next part.
 */
public final class SpeechBubble extends Overlay
    implements EventHandler
{

    public SpeechBubble()
    {
        textWidth = constants[0];
        wrapped = constants[1] != 0;
    }

    public static SpeechBubble create(String text, int duration, Entity entity)
    {
        SpeechBubble bubble = new SpeechBubble();
        // Text shorter than constants[5] characters gets the narrower width constants[6]. A screen
        // exactly constants[7] wide overrides either width.
        if(lessThan(text.length(), constants[5]))
            bubble.textWidth = constants[6];
        if(equalTo(GameCanvas.screenWidth, constants[7]))
            bubble.textWidth = constants[7];
        // Lines are wrapped to the box width minus constants[5], leaving room inside the border.
        bubble.rows = GameFont.smallFont.splitLines(text, bubble.textWidth - constants[5]);
        // timeLeft counts down by one per update; the bubble is removed when it reaches 0. A
        // value of 3 removes it on the third update. A negative value never expires.
        bubble.timeLeft = duration;
        bubble.owner = entity;
        bubble.anchorX = entity.x;
        bubble.anchorY = entity.y;
        // Replacing the entity's bubble makes any earlier bubble on the same entity remove itself
        // on its next update.
        entity.bubble = bubble;
        // lineOffset then drops by 1 each update until it reaches 1, which moves the drawn bubble
        // upward step by step.
        bubble.lineOffset = constants[8];
        Overlay.elements.addElement(bubble);
        return bubble;
    }

    @Override
    public final void paint(ScaledGraphics g)
    {
        // All drawing is relative to the anchor, raised by offsetY and shifted by lineOffset.
        int x = anchorX;
        int y = anchorY;
        g.setColor(constants[9]);
        // The box height grows by one line height, constants[12], for each wrapped row. The box
        // sits above the anchor so that the last row ends near the tail.
        g.fillRoundRect(x - textWidth / constants[10] - constants[2], (y - offsetY - constants[11] + lineOffset) - rows.length * constants[12] - constants[5], textWidth + constants[10], (rows.length + constants[2]) * constants[12] + constants[2], constants[12], constants[12]);
        g.setColor(constants[1]);
        g.drawRoundRect(x - textWidth / constants[10] - constants[2], (y - offsetY - constants[11] + lineOffset) - rows.length * constants[12] - constants[5], textWidth + constants[2], (rows.length + constants[2]) * constants[12], constants[12], constants[12]);
        EffectPainter.drawEffect(g, constants[13], x - constants[14], y - offsetY - constants[11] + lineOffset + constants[10], constants[1], constants[15]);
        int k = constants[1];
        "".length();
        if("   ".length() < -" ".length())
            return;
        // Draws each wrapped row centred on x, stacked from the top of the box downward, and stops
        // after the last row.
        do
        {
            if(atLeast(k, rows.length))
                break;
            GameFont.bubbleFont.drawString(g, rows[k], x, y - offsetY - constants[11] + lineOffset + k * constants[12] - rows.length * constants[12] - constants[16], constants[10]);
            k++;
        } while(true);
    }

    private static boolean atLeast(int i, int j)
	{
        return i >= j;
    }

    private static boolean isNotNull(Object obj)
    {
        return obj != null;
    }

    private static boolean isPositive(int i)
	{
        return i > 0;
    }

    private static boolean isZero(int i)
    {
        return i == 0;
    }
    
    private static void initConstants()
    {
        constants = new int[17];
        constants[0] = 182 + 92 - 260 + 197 ^ 74 + 23 - 33 + 119;
        constants[1] = (0x71 ^ 0x3c) & ~(0xe8 ^ 0xa5);
        constants[2] = " ".length();
        constants[3] = -(~0x37fc & 0x7fff) & (~0x3404 & 0x7fee);
        constants[4] = ~0x601c & 0x7f5c;
        constants[5] = 0x72 ^ 0x78;
        constants[6] = 168 + 151 - 237 + 161 ^ 100 + 41 - 21 + 59;
        constants[7] = (0x23 ^ 0x40) + (0xfe ^ 0x8c) - (116 + 96 - 81 + 13) + (0x26 ^ 0x1d);
        constants[8] = 5 ^ 2;
        constants[9] = -" ".length() & (~0 & 0xffffff);
        constants[10] = "  ".length();
        constants[11] = 0x8d ^ 0x82;
        constants[12] = 0x24 ^ 8 ^ (0xae ^ 0x8e);
        constants[13] = -(~0xe4 & 0x5cf5) & (~0x2040 & 0x7ffd);
        constants[14] = "   ".length();
        constants[15] = 0xa9 ^ 0xb7 ^ (0xcb ^ 0xc4);
        constants[16] = 0xba ^ 0xc1 ^ 77 + 24 - 46 + 72;
    }

    private static boolean isSame(Object obj, Object obj1)
    {
        return obj == obj1;
    }

    @Override
    public final void onEvent(int id, Object data)
    {
        // Advances a multi-line message to its next line, or closes it after the last one
        if(equalTo(id, constants[4]))
        {
            // When the next index passes the last part, the chain ends. Clearing owner.bubble
            // makes this bubble remove itself on its next update.
            int j = current.lineIndex + 1;
            if(atLeast(j, current.lines.length))
            {
                current.owner.bubble = null;
                current = null;
            } else
            {
                // The next bubble copies the current remaining time and carries the part list and
                // button forward. create also repoints the owner, so the previous bubble is
                // removed on its next update.
                SpeechBubble bubble = create(current.lines[j], current.timeLeft, current.owner);
                bubble.lineIndex = j;
                bubble.lines = current.lines;
                bubble.button = current.button;
                current = bubble;
            }
        }
    }

    private static boolean equalTo(int i, int j)
	{
        return i == j;
    }

    @Override
    public final void update()
    {
        // Follows a moving owner and keeps the bubble constants[5] above the owner's height.
        if(isNotNull(owner))
        {
            anchorX = owner.x;
            anchorY = owner.y;
            offsetY = owner.height + constants[5];
        }
        if(isPositive(timeLeft))
            timeLeft -= constants[2];
        if(greaterThan(lineOffset, constants[2]))
            lineOffset -= constants[2];
        // Removes the bubble when its owner has a different bubble, when its owner has none, or
        // when the timer reaches 0. A bubble without an owner is removed only by the timer.
        if(isNotNull(owner) && isNotNull(owner.bubble) && !isSame(owner.bubble, this) || isNotNull(owner) && !isNotNull(owner.bubble) || isZero(timeLeft))
        {
            Overlay.drawList.removeElement(this);
            "".length();
            Overlay.elements.removeElement(this);
            "".length();
        }
    }

    private static boolean greaterThan(int i, int j)
    {
        return i > j;
    }

    private static boolean lessThan(int i, int j)
	{
        return i < j;
    }

    public static void show(String text, int i, Entity entity)
    {
        String parts[];
        // Splits on newlines. Exactly one part gives a plain bubble with duration constants[3]
        // that is not tracked in current.
        if(equalTo((parts = Utils.split(text, "\n", constants[1])).length, constants[2]))
        {
            create(parts[constants[1]], constants[3], entity);
            "".length();
            "".length();
            if(null != null)
                return;
        } else
        {
            // Several parts start a chain at part 0. The button's id constants[4] is the one
            // onEvent checks to advance the chain.
            current = create(parts[constants[1]], constants[3], entity);
            current.lineIndex = constants[1];
            current.lines = parts;
            current.button = new Button(Texts.nextLabel, current, constants[4], null);
        }
    }

    /**
     * rows holds the wrapped lines of one part, while lines holds all newline-separated parts of a
     * chained message.
     */
    private int textWidth;
    public Button button;
    private Entity owner;
    private int anchorX;
    private int anchorY;
    private int offsetY;
    private int timeLeft;
    private int lineOffset;
    private String rows[];
    private boolean wrapped;
    private String lines[];
    private int lineIndex;
    /**
     * Only one chained message is tracked at a time. A new multi-part show replaces it.
     */
    public static SpeechBubble current;
    private static int constants[];

    static 
    {
        initConstants();
    }
}
