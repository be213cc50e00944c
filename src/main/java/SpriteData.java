/*
 * Groups the data of one sprite template in public fields that other code fills. The constructor
 * only prepares four empty row slots, a four-byte buffer and format 0.
 */
import javax.microedition.lcdui.Image;

public final class SpriteData
{
    private static int[] constants;
    public String name;
    public byte moveMode;
    public SpriteRegion[] parts;
    public FrameData[] frames;
    public Image[] images;
    public byte[] bits;
    public int count;
    public byte flags;
    public byte range;
    public byte[] extra;
    public byte[] buffer;
    public short bufferSize;
    public byte[][] rows;
    public byte format;
    public byte[][] attackFrames;
    // the template's id, the sprite frames of walking, the walking step and the full hp
    public int attackType;
    public byte[] idleFrames;
    public byte speed;
    public int maxHealth;
    
    public SpriteData() {
        super();
        // rows gets 4 slots that stay null until assigned; buffer holds 4 zero bytes.
        this.rows = new byte[SpriteData.constants[1]][];
        this.buffer = new byte[SpriteData.constants[1]];
        this.format = (byte)SpriteData.constants[0];
    }
    
    static {
        initConstants();
    }
    
    private static void initConstants() {
        (SpriteData.constants = new int[2])[0] = (0x4C & ~(0x2A ^ 0x66));
        SpriteData.constants[1] = (0x6F ^ 0x6B);
    }
}
