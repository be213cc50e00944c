/**
 * Single shared screen. focusIndex 0 is the name field, 1 the gender row, 2 the hair row.
 */
public final class CreateCharScreen
        extends BaseScreen implements EventHandler
{
    /**
     * Static field initializers and the static block run in textual order, so this `= null` runs
     * before initConstants3 fills the table; a static block placed above this line would have its
     * table wiped. The same holds for headIds, bodyIds and legIds. Every instance initializer and
     * method reads this table.
     */
    private static int[] constants3 = null;

    /**
     * Built on the first getInstance call and reused afterwards.
     */
    private static CreateCharScreen instance = null;

    private static int[] legIds = null;
    private static int[] bodyIds = null;
    private static int[][] headIds = null;

    /**
     * Row index into headIds, bodyIds, legIds and Texts.genderNames, so its value must be valid in
     * all four arrays.
     */
    private static int gender;

    /**
     * Column index into headIds[gender] and Texts.hairNames[gender].
     */
    private static int hair;

    /**
     * Only painted and labelled in touch mode; they send events 8002 and 8003 to onEvent.
     */
    private Button genderButton;
    private Button hairButton;
    /**
     * Starts at 0; onEvent sets it together with focusIndex.
     */
    private int columnIndex = constants3[1];

    /**
     * Static but always read through this, so it stays shared with any other instance.
     */
    private static int focusIndex;

    /**
     * Static, yet replaced by each constructor call, so the field belongs to the most recently
     * built screen.
     */
    private static InputField nameField;

    /**
     * Handles the ids the constructor's buttons carry: 8000 from the create button, 8001 from
     * back, 8002 from the gender button and 8003 from the hair button. Any other id returns with
     * nothing changed.
     */
    @Override
    public final void onEvent(int id, Object data)
    {
        switch (id)
        {
            case 8000:
                // For example, gender 1 and hair 2 send head id headIds[1][2] = 24.
                Service.getInstance().createCharacter(this.nameField.getText(), gender, headIds[gender][hair]);
                break;
            case 8003:
                // Both fields become 2 (the hair row), so the inequality test below is false and
                // hair always advances by one. It wraps to 0 once it passes hairNames[0].length -
                // 1: with four names, 3 becomes 4, which is over 3, so it resets to 0.
                this.columnIndex = (this.focusIndex = constants3[0]);
                if ((this.columnIndex != this.focusIndex) || ((hair += constants3[4]) <= Texts.hairNames[constants3[1]].length - constants3[4]))
                    break;
                hair = constants3[1];
                break;
            case 8002:
                // Focus moves to the gender row and gender steps backward, unlike hair. For
                // example, 0 becomes -1, which is below 0, so it wraps to genderNames.length - 1.
                this.columnIndex = (this.focusIndex = constants3[4]);
                if (this.columnIndex != this.focusIndex)
                    break;
                if ((gender -= constants3[4]) >= constants3[1])
                    break;
                gender = Texts.genderNames.length - constants3[4];
                break;
            case 8001:
                // Back goes to the character list when a character is filled, otherwise to the
                // login screen.
                if (!CharacterSelectScreen.getInstance().noCharacters)
                    CharacterSelectScreen.getInstance().activate();
                else
                    GameCanvas.loginScreen.activate();
                break;
            default:
                return;
        }
    }

    public CreateCharScreen() {
        // A screen exactly 128 wide gets a 128 by 120 popup at the top edge. Any other width gets
        // 170 by 190, centred. For example, on a 240 by 320 screen, popupX = (240 - 170) / 2 = 35
        // and popupY = (320 - 220) / 2 = 50.
        if (GameCanvas.screenWidth == constants3[14]) {
            GameScreen.setPopupSize(constants3[14], constants3[15]);
            GameScreen.popupX = (GameCanvas.screenWidth - constants3[14]) / constants3[0];
            GameScreen.popupY = constants3[1];
        } else {
            GameScreen.setPopupSize(constants3[16], constants3[17]);
            GameScreen.popupX = (GameCanvas.screenWidth - constants3[16]) / constants3[0];
            GameScreen.popupY = (GameCanvas.screenHeight - constants3[18]) / constants3[0];
        }

        // Set again below; activate later replaces both gender and hair with values taken from the
        // tick.
        gender = constants3[4];

        this.nameField = new InputField();

        this.nameField.title = Texts.nameLabel;
        this.nameField.width = constants3[19];
        this.nameField.x = (GameScreen.popupX + constants3[20]);
        // This overwrites the x set just above with a centred position. For example, popupX 35 and
        // popupWidth 170 with width 100 give 35 + 85 - 50 = 70.
        this.nameField.x = (GameScreen.popupX + GameScreen.popupWidth / constants3[0] - this.nameField.width / constants3[0]);
        this.nameField.y = (GameScreen.popupY + constants3[21]);
        // Narrowing to 60 happens after centring for width 100, so the field sits off centre until
        // paint recomputes x every frame.
        if (GameCanvas.screenWidth == constants3[14]) {
            this.nameField.width = constants3[22];
        }
        this.nameField.maxLength = constants3[5];
        // Evaluates to true because 1 != 0.
        this.nameField.focused = (constants3[4] != 0);
        this.nameField.setInputType(constants3[1]);

        gender = constants3[4];
        hair = constants3[1];

        // Button ids 8000 to 8003 are the cases onEvent dispatches on.
        this.leftItem = new Button(Texts.createLabel, this, constants3[23], null);
        this.topItem = new Button(Texts.backLabel, this, constants3[24], null);
        // Both buttons are centred on the popup using BaseScreen.itemWidth. The gender button is
        // 70 + 30 = 100 px below popupY and the hair button is 70 + 70 = 140 px below it.
        this.genderButton = new Button("", this, constants3[25], null, GameScreen.popupX + GameScreen.popupWidth / constants3[0] - BaseScreen.itemWidth / constants3[0], GameScreen.popupY + constants3[26] + constants3[27]);
        this.hairButton = new Button("", this, constants3[28], null, GameScreen.popupX + GameScreen.popupWidth / constants3[0] - BaseScreen.itemWidth / constants3[0], GameScreen.popupY + constants3[26] + constants3[26]);
        // moveSelection swaps bottomItem between this command and null as focus changes.
        this.bottomItem = this.nameField.command;
    }

    @Override
    public final void paint(ScaledGraphics canvas)
    {
        int i = constants3[1];

        try
        {
            GameCanvas.drawBackground(canvas);


            UiPainter.drawFrame(GameScreen.popupX, GameScreen.popupY, GameScreen.popupWidth, GameScreen.popupHeight, canvas);

            // Row spacing is 40, or 20 on a 128-wide screen. Both the arrows and the key-mode
            // labels are spaced by it.
            int rowSpacing = constants3[37];
            if (GameCanvas.screenWidth == constants3[14]) {
                rowSpacing = constants3[38];
            }


            // SlotGroup ids per gender row, e.g. row 0, frame 1 gives head 26, body 9, legs 10.
            int headId = headIds[gender][hair];
            int bodyId = bodyIds[gender];
            int legId = legIds[gender];
            // Ids index GameScreen.parts directly, so each id in the static tables must exist
            // there.
            SlotGroup headPart = GameScreen.parts[headId];
            SlotGroup bodyPart = GameScreen.parts[bodyId];
            SlotGroup legPart = GameScreen.parts[legId];
            // The figure is centred on the screen width and drawn 50 px below the popup top.
            int figureX = GameCanvas.screenWidth / constants3[0];
            int figureY = GameScreen.popupY + constants3[39];


            // Each part uses coordinateTable[0][k]: entry 0 picks the slot, entry 1 is added to x,
            // and entry 2 is subtracted from y, plus the slot's own offsets. Body (k=1) is drawn
            // first, then legs (k=2), then head (k=0), so later parts cover earlier ones.
            EffectPainter.drawEffect(canvas, bodyPart.slots[GameChar.coordinateTable[constants3[1]][constants3[4]][constants3[1]]].imageId, figureX + GameChar.coordinateTable[constants3[1]][constants3[4]][constants3[4]] + bodyPart.slots[GameChar.coordinateTable[constants3[1]][constants3[4]][constants3[1]]].offsetX,
                    figureY - GameChar.coordinateTable[constants3[1]][constants3[4]][constants3[0]] + bodyPart.slots[GameChar.coordinateTable[constants3[1]][constants3[4]][constants3[1]]].offsetY, constants3[1], constants3[1]);

            EffectPainter.drawEffect(canvas, legPart.slots[GameChar.coordinateTable[constants3[1]][constants3[0]][constants3[1]]].imageId, figureX + GameChar.coordinateTable[constants3[1]][constants3[0]][constants3[4]] + legPart.slots[GameChar.coordinateTable[constants3[1]][constants3[0]][constants3[1]]].offsetX,
                    figureY - GameChar.coordinateTable[constants3[1]][constants3[0]][constants3[0]] + legPart.slots[GameChar.coordinateTable[constants3[1]][constants3[0]][constants3[1]]].offsetY, constants3[1], constants3[1]);

            EffectPainter.drawEffect(canvas, headPart.slots[GameChar.coordinateTable[constants3[1]][constants3[1]][constants3[1]]].imageId, figureX + GameChar.coordinateTable[constants3[1]][constants3[1]][constants3[4]] + headPart.slots[GameChar.coordinateTable[constants3[1]][constants3[1]][constants3[1]]].offsetX,
                    figureY - GameChar.coordinateTable[constants3[1]][constants3[1]][constants3[0]] + headPart.slots[GameChar.coordinateTable[constants3[1]][constants3[1]][constants3[1]]].offsetY, constants3[1], constants3[1]);

            // Arrows are drawn only in key mode, and only around the focused row.
            if ((GameCanvas.touchMode ? 1 : 0) == 0) {
                for (int row = constants3[1]; row < Texts.createCharRows.length; row++)
                    {
                        if (this.focusIndex == row) {
                            // Row 0 keeps its y; later rows are lifted 5 px.
                            int yOffset = row != 0 ? constants3[40] : constants3[1];
                            int arrowImage = constants3[41];
                            int arrowX = GameScreen.popupX + constants3[13];
                            // arrows blink by one pixel with the game tick
                            int offset = GameCanvas.frameCount % constants3[42] > constants3[7] ? constants3[4] : constants3[1];

                            // The y is popupY + 76 + row * rowSpacing + yOffset. For example, row
                            // 1 with spacing 40 gives popupY + 111.
                            EffectPainter.drawEffect(canvas, arrowImage, arrowX + offset, GameScreen.popupY + constants3[43] + row * rowSpacing + yOffset, constants3[0], Anchors.center);

                            arrowImage = constants3[41];
                            arrowX = GameScreen.popupX + GameScreen.popupWidth - constants3[44];
                            // frameCount % 7 gives 4, 5 or 6 for offset 1, and 0 to 3 for offset
                            // 0. The left arrow shifts right and the right arrow shifts left, both
                            // inward.
                            offset = GameCanvas.frameCount % constants3[42] > constants3[7] ? constants3[4] : constants3[1];

                            EffectPainter.drawEffect(canvas, arrowImage, arrowX - offset, GameScreen.popupY + constants3[43] + row * rowSpacing + yOffset, constants3[1], Anchors.center);
                        }
                    }
            }

            if ((GameCanvas.touchMode ? 1 : 0) != 0)
            {
                // Texts are refreshed every frame, so button labels follow key and event changes
                // without extra bookkeeping.
                this.genderButton.text = Texts.genderNames[gender];
                this.genderButton.paint(canvas);
                // hair wraps on the length of hairNames[0] but indexes the current row, so
                // every row must have at least that many names.
                this.hairButton.text = Texts.hairNames[gender][hair];
                this.hairButton.paint(canvas);
            } else {
                // The focused box is filled with the accent colour and then outlined again so the
                // border shows on top of the fill.
                UiPainter.drawOutline(this.genderButton.posX, this.genderButton.posY, this.genderButton.width, this.genderButton.height, canvas);
                if (this.focusIndex == constants3[4]) {
                    canvas.setColor(UiPainter.accentColor);
                    canvas.fillRect(this.genderButton.posX, this.genderButton.posY, this.genderButton.width, this.genderButton.height);
                    UiPainter.drawOutline(this.genderButton.posX, this.genderButton.posY, this.genderButton.width, this.genderButton.height, canvas);
                }

                UiPainter.drawOutline(this.hairButton.posX, this.hairButton.posY, this.hairButton.width, this.hairButton.height, canvas);
                if (this.focusIndex == constants3[0]) {
                    canvas.setColor(UiPainter.accentColor);
                    canvas.fillRect(this.hairButton.posX, this.hairButton.posY, this.hairButton.width, this.hairButton.height);
                    UiPainter.drawOutline(this.hairButton.posX, this.hairButton.posY, this.hairButton.width, this.hairButton.height, canvas);
                }

                // Labels sit at popupX + 85 and popupY + 66 + rowSpacing times the row number. For
                // example, spacing 40 puts gender at popupY + 106 and hair at popupY + 146.
                GameFont.defaultFont.drawString(canvas, Texts.genderNames[gender], GameScreen.popupX + constants3[45], GameScreen.popupY + constants3[46] + rowSpacing * constants3[4], constants3[0]);
                GameFont.defaultFont.drawString(canvas, Texts.hairNames[gender][hair], GameScreen.popupX + constants3[45], GameScreen.popupY + constants3[46] + rowSpacing * constants3[0], constants3[0]);
            }

            // Recomputed every frame, which also re-centres the field after the constructor
            // narrowed it.
            this.nameField.x = (GameScreen.popupX + GameScreen.popupWidth / constants3[0] - this.nameField.width / constants3[0]);
            this.nameField.y = (GameScreen.popupY + constants3[21]);
            this.nameField.placeholder = Texts.nameLabel;
            this.nameField.paint(canvas);

            // The base screen paints after the popup contents, so its items appear on top.
            super.paint(canvas);

            // Colour is reset to 0 so later drawing does not inherit the accent colour.
            canvas.setColor(constants3[1]);
        }
        catch (Exception e)
        {
            System.out.println("CreateCharScr.paint(): " + i);
            e.printStackTrace();
        }
    }

    /**
     * Fills all 47 entries with fixed literals. The static block calls it before any instance
     * field initializer can read the table.
     */
    private static void initConstants3() {
        constants3 = new int[47];
        constants3[0] = 2;
        constants3[1] = 0;
        constants3[2] = 4;
        constants3[3] = 11;
        constants3[4] = 1;
        constants3[5] = 26;
        constants3[6] = 27;
        constants3[7] = 3;
        constants3[8] = 28;
        constants3[9] = 23;
        constants3[10] = 24;
        constants3[11] = 25;
        constants3[12] = 9;
        constants3[13] = 10;
        constants3[14] = 128;
        constants3[15] = 120;
        constants3[16] = 170;
        constants3[17] = 190;
        constants3[18] = 220;
        constants3[19] = 100;
        constants3[20] = 45;
        constants3[21] = 62;
        constants3[22] = 60;
        constants3[23] = 8000;
        constants3[24] = 8001;
        constants3[25] = 8002;
        constants3[26] = 70;
        constants3[27] = 30;
        constants3[28] = 8003;
        constants3[29] = 320;
        constants3[30] = 160;
        constants3[31] = 35;
        constants3[32] = 88;
        constants3[33] = 8;
        constants3[34] = 6;
        constants3[35] = 5;
        constants3[36] = 65;
        constants3[37] = 40;
        constants3[38] = 20;
        constants3[39] = 50;
        constants3[40] = -5;
        constants3[41] = 989;
        constants3[42] = 7;
        constants3[43] = 76;
        constants3[44] = 15;
        constants3[45] = 85;
        constants3[46] = 66;
    }

    static { initConstants3();

        // One row per gender: four head ids here, one body id and one leg id below, all indexed by
        // gender.
        headIds = new int[][] { { 11, 26, 27, 28 }, { 2, 23, 24, 25 } };

        // Both arrays hold two entries, one per gender row, matching the two rows of headIds.
        bodyIds = new int[] { 9, 0 };

        legIds = new int[] { 10, 1 };
    }

    @Override
    public final void onSelect(int keyCode)
    {
        // Every key code goes to the name field, whichever row has focus.
        this.nameField.handleKey(keyCode);
    }

    @Override
    public final void update()
    {
        // The background scrolls one step per tick. Once it passes screenWidth * 3 + 100 it
        // returns to 100; for example, at width 240 the limit is 820.
        Background.scrollOffset += constants3[4];
        if (Background.scrollOffset > GameCanvas.screenWidth * constants3[7] + constants3[19]) {
            Background.scrollOffset = constants3[19];
        }
        // Only in touch mode on screens at least 320 wide, all three items sit 26 px above the
        // bottom. For example, at width 480 back is at x 80, create at x 205 and bottomItem at x
        // 328.
        if (((GameCanvas.touchMode ? 1 : 0) != 0) && (GameCanvas.screenWidth >= constants3[29])) {
            if (this.topItem != null) {
                this.topItem.posX = (GameCanvas.screenWidth / constants3[0] - constants3[30]);
                this.topItem.posY = (GameCanvas.screenHeight - constants3[5]);
            }
            if (this.leftItem != null) {
                this.leftItem.posX = (GameCanvas.screenWidth / constants3[0] - constants3[31]);
                this.leftItem.posY = (GameCanvas.screenHeight - constants3[5]);
            }
            if (this.bottomItem != null) {
                this.bottomItem.posX = (GameCanvas.screenWidth / constants3[0] + constants3[32]);
                this.bottomItem.posY = (GameCanvas.screenHeight - constants3[5]);
            }
        }
        // Tap handling is polled every tick for both buttons, and any resulting event goes through
        // onEvent.
        if (this.hairButton != null) {
            this.hairButton.handleTap();
        }
        if (this.genderButton != null) {
            this.genderButton.handleTap();
        }
    }

    @Override
    public final void moveSelection()
    {
        // Key index 2 moves focus up and key index 8 moves it down, wrapping at both ends. For
        // example, with three rows, focus 0 plus key 2 gives -1, which wraps to 2.
        if (GameCanvas.keys[constants3[0]] && ((this.focusIndex -= constants3[4]) < constants3[1])) {
            this.focusIndex = (Texts.createCharRows.length - constants3[4]);
        }
        if (GameCanvas.keys[constants3[33]] && ((this.focusIndex += constants3[4]) >= Texts.createCharRows.length)) {
            this.focusIndex = constants3[1];
        }
        // Row 0 restores the name command and runs the field's update. Row 1 clears bottomItem.
        // Row 2 leaves bottomItem as it was.
        if (this.focusIndex == constants3[1]) {
            this.bottomItem = this.nameField.command;
            this.nameField.update();
        }
        if (this.focusIndex == constants3[4]) {
            // Key indexes 4 and 6 step gender down and up with wraparound, but only while the
            // gender row has focus.
            if (GameCanvas.keys[constants3[2]] &&
                    ((gender -= constants3[4]) < constants3[1])) {
                gender = (Texts.genderNames.length - constants3[4]);
            }
            if (GameCanvas.keys[constants3[34]] &&
                    ((gender += constants3[4]) > Texts.genderNames.length - constants3[4])) {
                gender = constants3[1];
            }
            this.bottomItem = null;
        }
        if (this.focusIndex == constants3[0]) {
            // The same two keys step hair while the hair row has focus.
            if (GameCanvas.keys[constants3[2]] &&
                    ((hair -= constants3[4]) < constants3[1])) {
                hair = (Texts.hairNames[constants3[1]].length - constants3[4]);
            }
            if (GameCanvas.keys[constants3[34]] &&
                    ((hair += constants3[4]) > Texts.hairNames[constants3[1]].length - constants3[4])) {
                hair = constants3[1];
            }
        }

        // A released pointer inside the strip from popupX + 5, popupY + 65, popupWidth - 5 wide
        // and one rowHeight tall moves focus to the name field.
        if (MainCanvas.pointerReleased && MainCanvas.isPointerIn(GameScreen.popupX + constants3[35], GameScreen.popupY + constants3[36], GameScreen.popupWidth - constants3[35], BaseScreen.rowHeight)) {
            this.focusIndex = constants3[1];
        }

        // The base class handles input first; keys and pointer are cleared afterwards so one press
        // acts only once, and clearing them earlier would hide the input from it.
        super.moveSelection();

        GameCanvas.resetKeys();
        GameCanvas.resetPointer();
    }

    /**
     * Runs on every activation, so the constructor's gender 1 and hair 0 are replaced each time
     * the screen is shown.
     */
    @Override
    public final void activate()
    {
        // The start choice comes from the tick, e.g. tick 13 gives gender 1, hair 1; the ranges 2
        // and 4 match bodyIds and the headIds rows.
        gender = GameCanvas.frameCount % constants3[0];
        hair = GameCanvas.frameCount % constants3[2];
        super.activate();
    }

    public static CreateCharScreen getInstance()
    {
        // The popup layout comes from the screen size at this first call. Later calls return the
        // same screen without recomputing it.
        if (instance == null) {
            instance = new CreateCharScreen();
        }

        return instance;
    }
}
