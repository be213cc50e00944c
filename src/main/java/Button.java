/*
 * Represents a clickable on-screen control that paints either an image or a text label on a key
 * background, and turns a pointer release inside its area into a command. contains() reads the
 * pointer state kept in MainCanvas and GameCanvas and updates selected as it goes. handleTap()
 * uses that test to call fireCommand(), which passes command and data to the button's own listener
 * or, when none is set, to GameCanvas.listener. Every fixed number comes from the constants table
 * filled once when the class loads.
 */
import javax.microedition.lcdui.Image;

public final class Button
{
    /**
     * Index 0 serves both as the int 0 and, compared with 0, as false; index 5 serves as true.
     */
    private static int[] constants;
    private Image altImage;
    public String[] labels;
    /**
     * When null, fireCommand sends to GameCanvas.listener instead.
     */
    public EventHandler listener;
    /**
     * Only values above 0 are dispatched by fireCommand.
     */
    public int command;
    public int posX;
    public int posY;
    public int width;
    public int height;
    public Image image;
    private Image cachedImage;
    public Object data;
    public String text;
    /**
     * True only while the pointer is held down inside the widened hit box; paint then uses the
     * highlight image.
     */
    public boolean selected;
    
    /**
     * Every constructor starts from position (0, 0), the screen's item width and bar height, and
     * not selected, before applying its own arguments.
     */
    public Button(final String text, final int command, final Object data) {
        super();
        this.selected = Button.constants[0] != 0;
        this.posX = Button.constants[0];
        this.posY = Button.constants[0];
        this.width = BaseScreen.itemWidth;
        this.height = BaseScreen.barHeight;
        this.text = text;
        this.command = command;
        this.data = data;
    }
    
    private static boolean differs(final Object o, final Object o2) {
        return o != o2;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    public Button(final String text, final int command) {
        super();
        this.selected = Button.constants[0] != 0;
        this.posX = Button.constants[0];
        this.posY = Button.constants[0];
        this.width = BaseScreen.itemWidth;
        this.height = BaseScreen.barHeight;
        this.text = text;
        this.command = command;
    }
    
    /**
     * command is set to 0 here rather than taken from the second argument, so fireCommand makes no
     * call for a button built this way.
     */
    public Button(final String text, final int n, final int posX, final int posY) {
        super();
        this.selected = Button.constants[0] != 0;
        this.posX = Button.constants[0];
        this.posY = Button.constants[0];
        this.width = BaseScreen.itemWidth;
        this.height = BaseScreen.barHeight;
        this.text = text;
        this.command = Button.constants[0];
        this.posX = posX;
        this.posY = posY;
    }
    
    /**
     * Takes an explicit listener and position; the two cached images start null.
     */
    public Button(final String text, final EventHandler listener, final int command, final Object data, final int posX, final int posY) {
        super();
        this.selected = Button.constants[0] != 0;
        this.posX = Button.constants[0];
        this.posY = Button.constants[0];
        this.width = BaseScreen.itemWidth;
        this.height = BaseScreen.barHeight;
        this.text = text;
        this.command = command;
        this.listener = listener;
        this.data = data;
        this.posX = posX;
        this.posY = posY;
        this.width = BaseScreen.itemWidth;
        this.height = BaseScreen.barHeight;
        this.altImage = null;
        this.cachedImage = null;
    }
    
    public Button(final String text, final EventHandler listener, final int command, final Object data) {
        super();
        this.selected = Button.constants[0] != 0;
        this.posX = Button.constants[0];
        this.posY = Button.constants[0];
        this.width = BaseScreen.itemWidth;
        this.height = BaseScreen.barHeight;
        this.text = text;
        this.command = command;
        this.listener = listener;
        this.data = data;
    }
    
    /**
     * With no image, draws the background (highlight when selected) and the label 36 right and 6
     * down from the position; with an image, draws only the image, shifted by half its scaled
     * width and height.
     */
    public final void paint(final ScaledGraphics renderer) {
        if (isNull(this.image)) {
            // The background is skipped only when text is the very String object of the literal
            // "", since the test compares references.
            if (differs(this.text, "")) {
                if (isZero(this.selected ? 1 : 0)) {
                    renderer.drawImage(UiImages.keyBackground, this.posX, this.posY, Button.constants[0]);
                }
                else {
                    renderer.drawImage(UiImages.keyHighlight, this.posX, this.posY, Button.constants[0]);
                }
            }
            GameFont.normal.drawString(renderer, this.text, this.posX + Button.constants[3], this.posY + Button.constants[4], Button.constants[1]);
        }
        else {
            // For a 40 by 20 scaled image at (100, 50) this draws at (120, 60).
            renderer.drawImage(this.image, this.posX + ScaledGraphics.getScaledWidth(this.image) / Button.constants[1], this.posY + ScaledGraphics.getScaledHeight(this.image) / Button.constants[1], Button.constants[2]);
        }
    }
    
    /**
     * Acts only for buttons placed at strictly positive x and y, so one left at the default (0, 0)
     * never fires. After firing it clears MainCanvas.pointerDown and the highlight.
     */
    public final void handleTap() {
        if (isPositive(this.posX) && isPositive(this.posY) && isNonZero(this.contains() ? 1 : 0)) {
            this.fireCommand();
            MainCanvas.pointerDown = (Button.constants[0] != 0);
            this.selected = (Button.constants[0] != 0);
        }
    }
    
    /**
     * Widens the box by 3 on every side: a 60 by 18 button at (10, 20) passes (7, 17, 66, 24) to
     * MainCanvas.isPointerIn. selected is cleared first and set only while the pointer is down
     * inside. The result is true only on a release inside while GameCanvas.clickPending is set.
     */
    public final boolean contains() {
        this.selected = (Button.constants[0] != 0);
        if (isNonZero(MainCanvas.isPointerIn(this.posX - Button.constants[2], this.posY - Button.constants[2], this.width + Button.constants[4], this.height + Button.constants[4]) ? 1 : 0)) {
            if (isNonZero(MainCanvas.pointerDown ? 1 : 0)) {
                this.selected = (Button.constants[5] != 0);
            }
            if (isNonZero(MainCanvas.pointerReleased ? 1 : 0) && isNonZero(GameCanvas.clickPending ? 1 : 0)) {
                return Button.constants[5] != 0;
            }
        }
        return Button.constants[0] != 0;
    }
    
    /**
     * Commands of 0 or below are ignored.
     */
    public final void fireCommand() {
        if (isPositive(this.command)) {
            if (isNull(this.listener)) {
                GameCanvas.listener.onEvent(this.command, this.data);
            }
            else {
                this.listener.onEvent(this.command, this.data);
            }
        }
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    static {
        // Runs when the class loads, so the table is filled before any constructor reads it.
        initConstants();
    }
    
    /**
     * Each entry is an XOR or mask of two literals, giving 0, 2, 3, 36, 6 and 1.
     */
    private static void initConstants() {
        (Button.constants = new int[6])[0] = ((0x2A ^ 0x29) & ~(0xC0 ^ 0xC3));
        Button.constants[1] = (0x60 ^ 0x62);
        Button.constants[2] = (0x3B ^ 0x38);
        Button.constants[3] = (0xC0 ^ 0xE4);
        Button.constants[4] = (0x42 ^ 0x44);
        Button.constants[5] = (0x3E ^ 0x3F);
    }
}
