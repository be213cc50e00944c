/**
 * Shows a list of language names in a centred panel and stores the chosen row as a settings value.
 * activate lays out the panel and buttons and picks a random menu theme. moveSelection changes the
 * row from keys or a tap and confirms through onEvent. onEvent saves the index, resets the canvas,
 * reapplies localized texts and opens the login screen. update scrolls the background, and paint
 * draws the panel, title and rows using the geometry that activate computed. The row index is read
 * and written under the "indLanguage" key.
 */
public final class LanguageScreen extends BaseScreen
	implements EventHandler
{

    public LanguageScreen()
    {
        // Starts at -1, which matches no row, so paint highlights nothing until activate or a key
        // sets a row.
        selectedIndex = constants2[0];
    }

    /**
     * Only updates the in-memory settings. onEvent calls Settings.save right after this to persist
     * the value.
     */
    public static void setLanguage(int i)
    {
        Settings.putInt("indLanguage", i);
    }

    private static boolean differs(int i, int j)
    {
        return i != j;
    }

    private static boolean atMost(int i, int j)
    {
        return i <= j;
    }

    @Override
    public final void update()
    {
        // Each update advances the background scroll by 1 and wraps it to constants2[7], the value
        // activate also uses, once it passes the width-based limit.
        if(greaterThan(Background.scrollOffset += constants2[6], GameCanvas.screenWidth * constants2[32] + constants2[7]))
            Background.scrollOffset = constants2[7];
        super.update();
    }

    private static boolean isZero(int i)
    {
        return i == 0;
    }

    private static boolean isNonZero(int i)
    {
        return i != 0;
    }

    @Override
    public final void onEvent(int id, Object data)
    {
        // Only one event id triggers the language change. Every other id, including the back
        // button's, returns without effect here.
        if(differs(id, ~0x404 & 0x7ec))
        {
            "".length();
            if(null != null)
                return;
        } else
        {
            // Applies the choice in this order: store the row and save settings, reset engine state, rebuild texts
            // from the current bundle, then show the start screen.
            GameCanvas.pendingAction = null;
            setLanguage(selectedIndex);
            Settings.save();
            GameCanvas.resetState();
            // This flag is set before Resources.getBundle is called on the next line.
            Resources.initialized = constants2[2] != 0;
            Localization.apply(Resources.getBundle());
            GameCanvas.loginScreen.activate();
        }
    }

    @Override
    public final void moveSelection()
    {
        // Any direction key toggles between the two entries
        if(!isZero(GameCanvas.keys[constants2[1]] ? 1 : 0) || !isZero(GameCanvas.keys[constants2[5]] ? 1 : 0) || !isZero(GameCanvas.keys[constants2[4]] ? 1 : 0) || isNonZero(GameCanvas.keys[constants2[31]] ? 1 : 0))
        {
            int i;
            // Toggles the selection. Row 0 becomes constants2[6], which is 1. Any other value,
            // including the initial -1, becomes constants2[2].
            if(isZero(selectedIndex))
            {
                i = constants2[6];
                "".length();
                if(-(0x46 ^ 0x43) >= 0)
                    return;
            } else
            {
                i = constants2[2];
            }
            selectedIndex = i;
        }
        // A released pointer inside the list area confirms a row. The area starts constants2[33]
        // below originY and is indented by constants2[15].
        if(isNonZero(MainCanvas.pointerReleased ? 1 : 0) && isNonZero(MainCanvas.isPointerIn(originX + constants2[15], originY + constants2[33], panelWidth - constants2[15], constants2[34]) ? 1 : 0))
        {
            if(isNonZero(GameCanvas.touchMode ? 1 : 0))
                selectedIndex = (MainCanvas.pointerY - (originY + constants2[33])) / constants2[19];
            // Sends the same id that the left button was built with, so a tap and the button
            // follow one path.
            onEvent(constants2[16], null);
        }
        super.moveSelection();
        // Input is cleared last, after super.moveSelection has also seen the keys.
        GameCanvas.clearInput();
    }

    @Override
    public final void activate()
    {
        Background.viewHeight = GameCanvas.screenHeight;
        // The canvas variant is fixed to constants2[2] in the mode equal to constants2[1]. In any
        // other mode it keeps the last menu theme.
        if(equalTo(GameCanvas.mode, constants2[1]))
        {
            GameCanvas.setVariant(constants2[2]);
            "".length();
            if(-"   ".length() >= 0)
                return;
        } else
        {
            GameCanvas.setVariant(MenuTheme.variant);
        }
        super.activate();
        if(isNotNull(Background.cache))
            Background.cache = null;
        // Picks a pseudo-random theme from the clock. currentTimeMillis % 9 gives 0 to 8. If that
        // lands on constants2[3] or constants2[4], constants2[5] is used instead.
        if(!differs(MenuTheme.variant = (byte)(System.currentTimeMillis() % 9L), constants2[3]) || equalTo(MenuTheme.variant, constants2[4]))
            MenuTheme.variant = (byte)constants2[5];
        Background.setEnabled(constants2[6] != 0);
        // Uses the same start value that update wraps back to.
        Background.scrollOffset = constants2[7];
        panelWidth = constants2[8];
        panelHeight = constants2[9];
        // Switches to the smaller panel when the screen width equals constants2[10] or the height
        // is at most constants2[11].
        if(!differs(GameCanvas.screenWidth, constants2[10]) || atMost(GameCanvas.screenHeight, constants2[11]))
        {
            panelWidth = constants2[12];
            panelHeight = constants2[13];
        }
        // Centres the panel, since constants2[1] is 2. For example, a 240-wide screen and a
        // 200-wide panel give 120 - 100 = 20.
        originX = GameCanvas.screenWidth / constants2[1] - panelWidth / constants2[1];
        originY = GameCanvas.screenHeight / constants2[1] - panelHeight / constants2[1];
        // On screens at most constants2[14] tall, the panel is raised by constants2[15].
        if(atMost(GameCanvas.screenHeight, constants2[14]))
            originY -= constants2[15];
        String s;
        // In touch mode the left button has an empty label, because a tap on a row confirms it
        // directly.
        if(isNonZero(GameCanvas.touchMode ? 1 : 0))
        {
            s = "";
            if("   ".length() == (0xa9 ^ 0xad))
                return;
        } else
        {
            s = Texts.selectLabel;
        }
        // The left button reports to this screen's onEvent. The back button reports to
        // GameCanvas.listener with its own id.
        leftItem = new Button(s, this, constants2[16], null);
        bottomItem = new Button(Texts.backLabel, GameCanvas.listener, constants2[17], null);
        // In touch mode no row is highlighted until tapped. With keys, the row starts at
        // constants2[2].
        selectedIndex = constants2[0];
        if(isZero(GameCanvas.touchMode ? 1 : 0))
            selectedIndex = constants2[2];
        // On wide touch screens, both buttons sit on one line near the bottom, one on each side of
        // the centre.
        if(isNonZero(GameCanvas.touchMode ? 1 : 0) && atLeast(GameCanvas.screenWidth, constants2[18]))
        {
            leftItem.posX = GameCanvas.screenWidth / constants2[1] - constants2[19];
            bottomItem.posX = GameCanvas.screenWidth / constants2[1] + constants2[20];
            bottomItem.posY = leftItem.posY = GameCanvas.screenHeight - constants2[21];
        }
    }

    @Override
    public final void paint(ScaledGraphics g)
    {
        // Clears the whole screen before the background and panel are drawn over it.
        g.setColor(constants2[2]);
        g.fillRect(constants2[2], constants2[2], GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.drawBackground(g);
        UiPainter.drawFrame(originX, originY, panelWidth, panelHeight, g);
        g.setColor(UiPainter.trimColor);
        // The title badge is sized from the title's text width plus constants2[24] and centred on
        // centerX. It is filled first and then outlined with the same rectangle.
        g.fillRoundRect(GameCanvas.centerX - GameFont.titleFont.stringWidth(Texts.languageTitle) / constants2[1] - constants2[22], originY + constants2[23], GameFont.titleFont.stringWidth(Texts.languageTitle) + constants2[24], constants2[25], constants2[4], constants2[4]);
        g.setColor(UiPainter.accentColor);
        g.drawRoundRect(GameCanvas.centerX - GameFont.titleFont.stringWidth(Texts.languageTitle) / constants2[1] - constants2[22], originY + constants2[23], GameFont.titleFont.stringWidth(Texts.languageTitle) + constants2[24], constants2[25], constants2[4], constants2[4]);
        GameFont.titleFont.drawString(g, Texts.languageTitle, GameCanvas.centerX, originY + constants2[22], constants2[1]);
        String names[] = Texts.languageNames;
        // Rows start constants2[26] below the panel top and are spaced constants2[19] apart.
        // moveSelection uses the same spacing to map taps back to rows.
        int i = originY + constants2[26];
        int j = constants2[2];
        "".length();
        if(-(0x7d ^ 0x78) >= 0)
            return;
        // Draws one row per language name and stops when j reaches names.length. An empty array
        // draws no rows.
        do
        {
            if(atLeast(j, names.length))
                break;
            g.setColor(UiPainter.trimColor);
            g.fillRect(originX + constants2[15], i + j * constants2[19], panelWidth - constants2[27], constants2[28]);
            g.setColor(constants2[29]);
            g.drawRect(originX + constants2[15], i + j * constants2[19], panelWidth - constants2[27], constants2[28]);
            // The selected row is painted again over its normal fill, in the accent colour with a
            // different outline.
            if(equalTo(j, selectedIndex))
            {
                g.setColor(UiPainter.accentColor);
                g.fillRect(originX + constants2[15], i + j * constants2[19], panelWidth - constants2[27], constants2[28]);
                g.setColor(constants2[30]);
                g.drawRect(originX + constants2[15], i + j * constants2[19], panelWidth - constants2[27], constants2[28]);
            }
            // Each name is centred horizontally in the panel.
            GameFont.listFont.drawString(g, names[j], originX + panelWidth / constants2[1], i + j * constants2[19] + constants2[31], constants2[1]);
            j++;
        } while(true);
        super.paint(g);
        // The buttons are drawn last so they appear above the list.
        UiPainter.drawItems(g, topItem, leftItem, bottomItem);
    }

    private static boolean atLeast(int i, int j)
	{
        return i >= j;
    }

    public static int getLanguage()
    {
        return Settings.getInt("indLanguage");
    }

    private static boolean equalTo(int i, int j)
    {
        return i == j;
    }

    private static boolean isNotNull(Object obj)
    {
        return obj != null;
    }

    private static boolean greaterThan(int i, int j)
    {
        return i > j;
    }

    /**
     * Runs from the static block before any instance exists, because the constructor already reads
     * constants2[0].
     */
    private static void initConstants2()
    {
        constants2 = new int[35];
        constants2[0] = -" ".length();
        constants2[1] = "  ".length();
        constants2[2] = (0x26 ^ 0x6e) & ~(0x71 ^ 0x39);
        constants2[3] = 0x25 ^ 0x75 ^ (0xf4 ^ 0xa1);
        constants2[4] = 0x5b ^ 0x29 ^ (0x65 ^ 0x11);
        constants2[5] = 0x82 ^ 0xb3 ^ (0x85 ^ 0xb0);
        constants2[6] = " ".length();
        constants2[7] = 69 + 83 - 124 + 176 ^ 3 + 105 - 86 + 146;
        constants2[8] = 57 + 64 - 55 + 75 + (0xc2 ^ 0xc4) - (0x62 ^ 0x6e) + (0x53 ^ 0x70);
        constants2[9] = 78 + 79 - 122 + 140;
        constants2[10] = (0x27 ^ 0x1c) + (0x4f ^ 0x36) - (0xf5 ^ 0x84) + (0x88 ^ 0xb5);
        constants2[11] = 41 + 89 - -32 + 46;
        constants2[12] = 0xb2 ^ 0xbb ^ (0xca ^ 0xbd);
        constants2[13] = 115 + 81 - 71 + 35;
        constants2[14] = (0x4a ^ 0x37) + (26 + 145 - 100 + 177) - (139 + 116 - 159 + 154) + (38 + 44 - 54 + 99);
        constants2[15] = 0x8d ^ 0xc7 ^ (0x2f ^ 0x6f);
        constants2[16] = ~0x7413 & 0x77fb;
        constants2[17] = ~0x140 & 0x23f5;
        constants2[18] = -(~0x2082 & 0x7cbe) & (~0 & 0x5d7b);
        constants2[19] = 0x3e ^ 0x1d;
        constants2[20] = 0x7c ^ 2 ^ (0x5a ^ 0x7c);
        constants2[21] = 0xd7 ^ 0xb7 ^ (0xc4 ^ 0xbe);
        constants2[22] = 1 ^ 0x2f ^ (0x18 ^ 0x3a);
        constants2[23] = 0x24 ^ 0x23;
        constants2[24] = 0xd5 ^ 0xc3;
        constants2[25] = 0x62 ^ 0x7a;
        constants2[26] = 89 + 160 - 79 + 74 ^ 40 + 195 - 217 + 180;
        constants2[27] = 19 + 103 - 28 + 36 ^ 10 + 47 - 16 + 109;
        constants2[28] = 0xce ^ 0x87 ^ (0x71 ^ 0x24);
        constants2[29] = -(~0x2c4e & 0x3cdf) & (~4 & 0x5759dd);
        constants2[30] = -(~0x4c28 & 0x4d7c) & (~0x5004 & 0xa8f9ff);
        constants2[31] = 119 + 158 - 100 + 25 ^ 35 + 142 - 125 + 142;
        constants2[32] = "   ".length();
        constants2[33] = 7 ^ 0x2a;
        constants2[34] = 0x1a ^ 0x5c;
    }

    /**
     * originX, originY, panelWidth and panelHeight are set in activate and read by paint and
     * moveSelection, so activate must run first.
     */
    private int originY;
    private static int constants2[];
    private int panelHeight;
    private int selectedIndex;
    private int originX;
    private int panelWidth;

    static 
    {
        initConstants2();
    }
}
