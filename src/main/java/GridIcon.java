/*
 * Draws an icon at a cell of a 24-pixel grid. The image is looked up in ImageCache.images each
 * time it paints, using the decimal string of imageId as the key.
 */
import javax.microedition.lcdui.Image;

public final class GridIcon
{
    private static int[] constants;
    private int posY;
    private int posX;
    public int imageId;
    
    public GridIcon(final int column, final int row) {
        super();
        // x is column * 24 + 12 and y is row * 24 + 27, so column 2, row 1 lands at (60, 51).
        this.posX = column * GridIcon.constants[0] + GridIcon.constants[1];
        this.posY = row * GridIcon.constants[0] + (GridIcon.constants[0] + GridIcon.constants[2]);
    }
    
    private Object lookupImage() {
        return ImageCache.images.getSync(String.valueOf(this.imageId));
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    public final void paint(final ScaledGraphics renderer) {
        // Nothing is drawn while GameCanvas.iconsHidden is set, or while no image is cached under
        // the key yet.
        if (isZero(GameCanvas.iconsHidden ? 1 : 0) && isNotNull(this.lookupImage())) {
            renderer.drawImage((Image)this.lookupImage(), this.posX, this.posY, GridIcon.constants[3]);
        }
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    static {
        initConstants();
    }
    
    private static void initConstants() {
        (GridIcon.constants = new int[4])[0] = (0xD ^ 0x15);
        GridIcon.constants[1] = (0x68 ^ 0x64);
        GridIcon.constants[2] = (0xC3 ^ 0xC0);
        GridIcon.constants[3] = (0xF ^ 0x58 ^ (0x85 ^ 0xF3));
    }
}
