/**
 * Shows a row of character slots, lets the player pick one with keys or the pointer, and either
 * sends the chosen name to Service or opens CreateCharScreen for an empty slot. The constructor
 * derives cell size, gap and origin from screen width and touch mode. paint draws every cell and,
 * for each filled slot, layers four part images looked up in GameScreen.parts through the per-slot
 * id arrays. Those public arrays are indexed by slot and must be filled before paint reads them.
 * moveSelection sets selected and cooldown, and update counts cooldown down to call enterSelected.
 */
public final class CharacterSelectScreen extends BaseScreen implements EventHandler {

	public CharacterSelectScreen() {
		// Width and height come from the table first. Narrow screens then take a smaller width,
		// and touch mode on wider screens below replaces the whole layout.
		this.cellWidth = constants5[1];	this.cellHeight = constants5[2];
		if(GameCanvas.screenWidth < constants5[3])
		{	this.cellWidth = constants5[4];	}

		this.gap = constants5[5];
		// The shift binds looser than subtraction, so the whole difference (screen width minus
		// cell count times cellWidth) is shifted and then offset by constants5[7]. Gaps are not
		// part of this width.
		this.originX = (GameCanvas.screenWidth - constants5[6] * this.cellWidth >> constants5[0]) - constants5[7];
		this.originY = GameCanvas.halfScreenHeight - (this.cellHeight >> constants5[0]) + constants5[8];
		// Touch mode on wide screens recomputes cellWidth, gap, cellHeight and both origins, so
		// the values set above are discarded there.
		if(GameCanvas.touchMode && GameCanvas.screenWidth > constants5[9])
		{
			this.cellWidth = constants5[10];
			this.gap = constants5[11];
			this.cellHeight = constants5[12];
			this.originX = (GameCanvas.screenWidth - constants5[6] * this.cellWidth >> constants5[0]) - constants5[13];
			this.originY = GameCanvas.halfScreenHeight - (this.cellHeight >> constants5[0]);
			// When the width is also below constants5[14], gap and the origin offset both take
			// constants5[15].
			if(GameCanvas.screenWidth < constants5[14])
			{
				this.gap = constants5[15];
				this.originX = (GameCanvas.screenWidth - constants5[6] * this.cellWidth >> constants5[0]) - constants5[15];
			}

		}
		this.topItem = null;
		// The start and left buttons share the id constants5[16]; the back button uses
		// constants5[17].
		this.startButton = new Button(Texts.startText, this, constants5[16], null);
		this.leftItem = new Button("", this, constants5[16], null);
		this.bottomItem = new Button(Texts.backLabel, this, constants5[17], null);
		this.topItem = startButton;
		// Touch mode drops the start and left items, so selection happens only by tapping cells.
		if(GameCanvas.touchMode)
		{
			this.leftItem = null;
			this.topItem = null;
		}

		// On wide touch screens the back button is moved to a point derived from screen width and
		// height.
		if(GameCanvas.touchMode && GameCanvas.screenWidth >= constants5[14])
		{
			this.bottomItem.posX = GameCanvas.screenWidth / constants5[18] + constants5[19];
			this.bottomItem.posY = GameCanvas.screenHeight - constants5[20];
		}

	}

	@Override
	public final void activate()
	{
		// Cached images are dropped and a collection is requested before the base activation, so
		// memory held by earlier images can be reclaimed.
		ImageCache.clear();
		System.gc();
		super.activate();
		String as[];
		// noCharacters starts true, so it stays true when no slot is filled. The first filled
		// slot overwrites it with a fixed flag and stops the scan.
		int k = (as = this.names).length;
		for(int j = constants5[21]; j < k; j++)
		{
			if(as[j] != null)
			{	this.noCharacters = constants5[21] != 0;	break;	}

		}

		// With no filled slot, the player goes straight to character creation after this screen
		// has activated.
		if(this.noCharacters)
			CreateCharScreen.getInstance().activate();
	}

	@Override
	public final void paint(ScaledGraphics g)
	{
		GameCanvas.drawBackground(g);
		// The first pass draws every cell: the selected one filled, the others framed, and each
		// outlined. Cell i starts at originX + i*(cellWidth+gap); for example originX 10,
		// cellWidth 40, gap 5 puts cell 2 at 100.
		for(int i = constants5[21]; i < constants5[6]; i++)
		{
			if(this.selected == i)
				UiPainter.fillPanel(this.originX + i * (this.cellWidth + this.gap), this.originY, this.cellWidth, this.cellHeight, g);
			else
				UiPainter.drawFrame(this.originX + i * (this.cellWidth + this.gap), this.originY, this.cellWidth, this.cellHeight, g);
			UiPainter.drawOutline(this.originX + i * (this.cellWidth + this.gap), this.originY, this.cellWidth, this.cellHeight, g);
		}

		// The second pass handles filled slots only and runs after all frames, so the figures sit
		// on top of them.
		for(int i = constants5[21]; i < constants5[6]; i++)
		{
			if(this.names[i] == null)
				continue;
			// Each slot's four part groups are looked up by id, but only headParts is checked for
			// missing images.
			SlotGroup headParts = GameScreen.parts[this.topIds[i]];
			SlotGroup bodyParts = GameScreen.parts[this.midIds[i]];
			SlotGroup legParts = GameScreen.parts[this.botIds[i]];
			SlotGroup extraParts = GameScreen.parts[this.extraIds[i]];
			// The head set is kept only when it has at least constants5[25] slots. A shorter or
			// null set is replaced at once.
			if(headParts.slots != null && headParts.slots.length >= constants5[25])
			{
				int j = constants5[21];
				do
				{
					if(j >= headParts.slots.length)
						break;
					// fall back to the default part set when a part image is not available
					if(headParts.slots[j] == null || !ImageCache.isImageLoaded(headParts.slots[j].imageId))
					{
						GameChar.getMyChar();
						headParts = GameChar.getDefaultPartSet(this.slotKinds[i]);
						break;
					}
					j++;
				} while(true);
			} else
			{
				GameChar.getMyChar();
				headParts = GameChar.getDefaultPartSet(this.slotKinds[i]);
			}
			// dx is the cell's left edge plus cellWidth / constants5[18]. It anchors the figure
			// and, in touch mode, the text.
			int dx = this.originX + i * (this.cellWidth + this.gap) + this.cellWidth / constants5[18];
			int dy = constants5[21];
			if(!GameCanvas.touchMode)
			{
				// Without touch, the figure's anchor is placed below the cell middle, and text
				// appears above the row for the selected slot only.
				dy = this.originY + this.cellHeight / constants5[18] + constants5[26];
				// Parts are drawn extraParts, bodyParts, legParts, headParts, so each later one
				// overlaps the earlier ones. Each takes its slot index and x/y offsets from
				// coordinateTable; the part slot's own offsets are added, and the table's y value
				// is subtracted from dy.
				EffectPainter.drawEffect(g, extraParts.slots[GameChar.coordinateTable[constants5[21]][constants5[6]][constants5[21]]].imageId, dx + GameChar.coordinateTable[constants5[21]][constants5[6]][constants5[0]] + extraParts.slots[GameChar.coordinateTable[constants5[21]][constants5[6]][constants5[21]]].offsetX, dy - GameChar.coordinateTable[constants5[21]][constants5[6]][constants5[18]] + extraParts.slots[GameChar.coordinateTable[constants5[21]][constants5[6]][constants5[21]]].offsetY, constants5[21], constants5[21]);
				EffectPainter.drawEffect(g, bodyParts.slots[GameChar.coordinateTable[constants5[21]][constants5[0]][constants5[21]]].imageId, dx + GameChar.coordinateTable[constants5[21]][constants5[0]][constants5[0]] + bodyParts.slots[GameChar.coordinateTable[constants5[21]][constants5[0]][constants5[21]]].offsetX, dy - GameChar.coordinateTable[constants5[21]][constants5[0]][constants5[18]] + bodyParts.slots[GameChar.coordinateTable[constants5[21]][constants5[0]][constants5[21]]].offsetY, constants5[21], constants5[21]);
				EffectPainter.drawEffect(g, legParts.slots[GameChar.coordinateTable[constants5[21]][constants5[18]][constants5[21]]].imageId, dx + GameChar.coordinateTable[constants5[21]][constants5[18]][constants5[0]] + legParts.slots[GameChar.coordinateTable[constants5[21]][constants5[18]][constants5[21]]].offsetX, dy - GameChar.coordinateTable[constants5[21]][constants5[18]][constants5[18]] + legParts.slots[GameChar.coordinateTable[constants5[21]][constants5[18]][constants5[21]]].offsetY, constants5[21], constants5[21]);
				EffectPainter.drawEffect(g, headParts.slots[GameChar.coordinateTable[constants5[21]][constants5[21]][constants5[21]]].imageId, dx + GameChar.coordinateTable[constants5[21]][constants5[21]][constants5[0]] + headParts.slots[GameChar.coordinateTable[constants5[21]][constants5[21]][constants5[21]]].offsetX, dy - GameChar.coordinateTable[constants5[21]][constants5[21]][constants5[18]] + headParts.slots[GameChar.coordinateTable[constants5[21]][constants5[21]][constants5[21]]].offsetY, constants5[21], constants5[21]);
				if(this.selected == i)
				{
					GameFont.titleFont.drawString(g, Texts.slotInfoLabels[constants5[21]] + ": " + this.names[i], GameCanvas.centerX, this.originY - constants5[27], constants5[18]);
					GameFont.normal.drawStringColored(g, Texts.slotInfoLabels[constants5[0]] + ": " + this.levels[i], GameCanvas.centerX, this.originY - constants5[28], constants5[18], GameFont.textColor);
					GameFont.normal.drawStringColored(g, this.subtitles[i], GameCanvas.centerX, this.originY - constants5[26], constants5[18], GameFont.textColor);
				}
			} else
			{
				// In touch mode every filled slot shows its name and level under the figure,
				// centred on dx. The subtitle is added only when the screen is wider than
				// constants5[9].
				dy = this.originY + this.cellHeight / constants5[18] - constants5[7];
				EffectPainter.drawEffect(g, extraParts.slots[GameChar.coordinateTable[constants5[21]][constants5[6]][constants5[21]]].imageId, dx + GameChar.coordinateTable[constants5[21]][constants5[6]][constants5[0]] + extraParts.slots[GameChar.coordinateTable[constants5[21]][constants5[6]][constants5[21]]].offsetX, dy - GameChar.coordinateTable[constants5[21]][constants5[6]][constants5[18]] + extraParts.slots[GameChar.coordinateTable[constants5[21]][constants5[6]][constants5[21]]].offsetY, constants5[21], constants5[21]);
				EffectPainter.drawEffect(g, bodyParts.slots[GameChar.coordinateTable[constants5[21]][constants5[0]][constants5[21]]].imageId, dx + GameChar.coordinateTable[constants5[21]][constants5[0]][constants5[0]] + bodyParts.slots[GameChar.coordinateTable[constants5[21]][constants5[0]][constants5[21]]].offsetX, dy - GameChar.coordinateTable[constants5[21]][constants5[0]][constants5[18]] + bodyParts.slots[GameChar.coordinateTable[constants5[21]][constants5[0]][constants5[21]]].offsetY, constants5[21], constants5[21]);
				EffectPainter.drawEffect(g, legParts.slots[GameChar.coordinateTable[constants5[21]][constants5[18]][constants5[21]]].imageId, dx + GameChar.coordinateTable[constants5[21]][constants5[18]][constants5[0]] + legParts.slots[GameChar.coordinateTable[constants5[21]][constants5[18]][constants5[21]]].offsetX, dy - GameChar.coordinateTable[constants5[21]][constants5[18]][constants5[18]] + legParts.slots[GameChar.coordinateTable[constants5[21]][constants5[18]][constants5[21]]].offsetY, constants5[21], constants5[21]);
				EffectPainter.drawEffect(g, headParts.slots[GameChar.coordinateTable[constants5[21]][constants5[21]][constants5[21]]].imageId, dx + GameChar.coordinateTable[constants5[21]][constants5[21]][constants5[0]] + headParts.slots[GameChar.coordinateTable[constants5[21]][constants5[21]][constants5[21]]].offsetX, dy - GameChar.coordinateTable[constants5[21]][constants5[21]][constants5[18]] + headParts.slots[GameChar.coordinateTable[constants5[21]][constants5[21]][constants5[21]]].offsetY, constants5[21], constants5[21]);
				GameFont.titleFont.drawString(g, this.names[i], dx, this.originY + this.cellHeight / constants5[18] + constants5[7], constants5[18]);
				GameFont.normal.drawString(g, Texts.slotInfoLabels[constants5[0]] + ": " + this.levels[i], dx, this.originY + this.cellHeight / constants5[18] + constants5[29], constants5[18]);
				if(GameCanvas.screenWidth > constants5[9])
					GameFont.normal.drawString(g, this.subtitles[i], dx, this.originY + this.cellHeight / constants5[18] + constants5[30], constants5[18]);
			}
		}

		// The base paint runs after the cells and figures, so whatever it draws sits on top.
		super.paint(g);
	}

	@Override
	public final void moveSelection()
	{
		super.moveSelection();
		// Key constants5[15] steps right and wraps from the last slot to the first. Key
		// constants5[22] steps left and wraps to index constants5[18].
		if(GameCanvas.keys[constants5[15]])
		{
			this.selected++;
			if(this.selected >= constants5[6])
				this.selected = constants5[21];
		}
		if(GameCanvas.keys[constants5[22]])
		{
			this.selected--;
			if(this.selected < 0)
				this.selected = constants5[18];
		}
		if(MainCanvas.pointerDown && MainCanvas.isPointerIn(this.originX, this.originY, constants5[6] * (this.cellWidth + this.gap), this.cellHeight))
		{
			// Dividing by cellWidth+gap maps a pointer in a gap to the cell on its left. For
			// example originX 10, cellWidth 40, gap 5 and pointerX 58 give 48/45 = 1. The clamps
			// keep the index within the slots.
			int i = (MainCanvas.pointerX - this.originX) / (this.cellWidth + this.gap);
			if(i > constants5[18])
				i = constants5[18];
			if(i < 0)
				i = constants5[21];
			this.selected = i;
		}
		// Releasing inside the row starts a short countdown that ends in enterSelected. Releasing
		// outside sets the selection to -1, which update never enters.
		if(MainCanvas.pointerReleased)
		{
			if(MainCanvas.isPointerIn(this.originX, this.originY, constants5[6] * (this.cellWidth + this.gap), this.cellHeight))
				this.cooldown = constants5[7];
			else
				this.selected = constants5[23];
		}
		// Keys and pointer flags are cleared on every call, so one press is handled once.
		GameCanvas.resetKeys();
		GameCanvas.resetPointer();
	}

	@Override
	public final void update()
	{
		// The background scroll advances each frame and wraps back to constants5[24] once it
		// passes screenWidth * constants5[6] + constants5[24].
		Background.scrollOffset += constants5[0];
		if(Background.scrollOffset > GameCanvas.screenWidth * constants5[6] + constants5[24])
			Background.scrollOffset = constants5[24];
		// When the countdown reaches zero, enterSelected is called unless a later release outside
		// the row made selected negative.
		if(this.cooldown > 0)
		{
			this.cooldown--;
			if(this.cooldown == 0 && this.selected >= 0)
				enterSelected();
		}
	}

	@Override
	public final void onEvent(int id, Object data)
	{
		// 1001: back button, 1000: start button
		switch(id)
		{
		case 1001: 
			// Any open popup is closed before the login screen is activated.
			PopupDialog.getInstance().close();
			GameCanvas.loginScreen.activate();
			break;

		case 1000: 
			// The start button enters the current selection directly, with no countdown.
			enterSelected();
			break;
		}
	}

	private void enterSelected()
	{
		// A filled slot is played and an empty one opens the create screen. selectedName keeps the
		// chosen label until the next selection.
		if(this.names[this.selected] != null)
		{
			selectedName = this.names[this.selected];
			// Service is asked to select by name, and then the loading text is shown and
			// GameCanvas.isWaiting is set from a fixed table entry.
			Service.getInstance().selectCharacter(this.names[this.selected]);
			GameCanvas.showLoading(Texts.loadingText);
			GameCanvas.isWaiting = constants5[0] != 0;
		} else
		{
			CreateCharScreen.getInstance().activate();
		}
	}

	/**
	 * Creates the single shared screen on the first call and returns that same instance
	 * afterwards. Layout is computed only then.
	 */
	public static CharacterSelectScreen getInstance()
	{
		if(instance == null)
			instance = new CharacterSelectScreen();
		return instance;
	}

	private static void initConstants5()
	{
		// Fills the layout, key, offset and count table that every other member reads. Each entry
		// is an int built from a constant expression.
		constants5 = new int[31];
		constants5[0] = " ".length();
		constants5[1] = 0xaa ^ 0x8f ^ (0x24 ^ 0x31);
		constants5[2] = 0x62 ^ 0x23 ^ (0x70 ^ 0x64);
		constants5[3] = 131 + 158 - 249 + 120;
		constants5[4] = 0x94 ^ 0xb4;
		constants5[5] = 117 + 127 - 211 + 115 ^ 20 + 67 - 86 + 146;
		constants5[6] = "   ".length();
		constants5[7] = 0xc7 ^ 0xc2;
		constants5[8] = 0x33 ^ 0x39;
		constants5[9] = 173 + 191 - 232 + 68;
		constants5[10] = 0x29 ^ 0x6e ^ (0x41 ^ 0x4c);
		constants5[11] = 0xdc ^ 0xc5;
		constants5[12] = 0x7b ^ 0x15;
		constants5[13] = 90 + 0 - 17 + 56 ^ 142 + 68 - 188 + 127;
		constants5[14] = ~0xa2a & 0xb6a;
		constants5[15] = 29 + 104 - 104 + 110 ^ 83 + 9 - 69 + 118;
		constants5[16] = ~0xc04 & 0xfec;
		constants5[17] = ~0x4004 & 0x43ed;
		constants5[18] = "  ".length();
		constants5[19] = 4 ^ 0x5c;
		constants5[20] = 0xbc ^ 0xa6;
		constants5[21] = (0x7d ^ 0x46 ^ (0x8d ^ 0x9c)) & (0x1c ^ 0x65 ^ (0xe3 ^ 0xb0) ^ -" ".length());
		constants5[22] = 0x76 ^ 0x41 ^ (0xbe ^ 0x8d);
		constants5[23] = -" ".length();
		constants5[24] = 0xe2 ^ 0x86;
		constants5[25] = 0x2c ^ 0x61 ^ (0xfb ^ 0xbe);
		constants5[26] = 0x67 ^ 0x37 ^ (0xe3 ^ 0xa3);
		constants5[27] = 155 + 92 - 209 + 145 ^ 99 + 144 - 141 + 52;
		constants5[28] = 0x8a ^ 0x96;
		constants5[29] = 0x4c ^ 0x5a;
		constants5[30] = 0x2f ^ 0xd;
	}

	/**
	 * Entries in names are null for empty slots; paint skips those slots, and enterSelected turns
	 * them into character creation.
	 */
	public String names[];
	private Button startButton;
	public String subtitles[];
	public int extraIds[];
	public int midIds[];
	public int topIds[];
	public int botIds[];
	public int levels[];
	public byte slotKinds[];
	/**
	 * Index of the highlighted slot; it becomes negative after a release outside the row.
	 */
	public int selected;
	private int gap;
	/**
	 * Frames left before a released tap is entered; zero means no entry is pending.
	 */
	private int cooldown;
	private int cellWidth;
	private int cellHeight;
	private int originX;
	private int originY;
	/**
	 * The initialiser reads constants5, so it depends on the static block below having run.
	 * activate overwrites it when it finds a filled slot.
	 */
	public boolean noCharacters = constants5[0] != 0;
	private static CharacterSelectScreen instance;
	public static String selectedName;
	private static int constants5[];

	static 
	{
		// This runs at class initialisation, before the noCharacters initialiser and the
		// constructor read the table.
		initConstants5();
	}
}
