/**
 * Holds a map object with a sprite, an origin, a target and a per-step offset. The six-argument
 * constructor keeps startX only for dx, storing originX as both origin and target x. It sets dx to
 * (originX - startX) >> 2 and dy to 5, and leaves state 0 and moving false; for startX 60 and
 * originX 100, dx is 10. The four-argument constructor rests at its target with state 1. setTarget
 * aims from the stored origin, taking a quarter of each distance with an arithmetic shift (-10
 * gives -3), and sets state 2.
 */
public final class Projectile
{
    private static int[] constants;
    public int originX;
    public int originY;
    public int targetX;
    public int targetY;
    public int dx;
    public int dy;
    public boolean moving;
    public long timestamp;
    public byte state;
    public int typeId;
    public Animation sprite;
    public GameChar target;
    // the server's id of the item lying on the map
    public int itemId;
    // the template of the item lying on the map
    public ItemTemplate info;
    
    public Projectile(final short typeId, final short spriteId, final int startX, final int originY, final int originX, final int targetY) {
        super();
        this.moving = (Projectile.constants[0] != 0);
        this.timestamp = 0L;
        this.typeId = typeId;
        this.sprite = AnimationCache.lookup(spriteId);
        this.targetX = (this.originX = originX);
        this.originY = originY;
        this.targetY = targetY;
        this.dx = originX - startX >> Projectile.constants[1];
        this.dy = Projectile.constants[2];
    }
    
    public Projectile(final short typeId, final short spriteId, final int targetX, final int targetY) {
        super();
        this.moving = (Projectile.constants[0] != 0);
        this.timestamp = 0L;
        this.typeId = typeId;
        this.sprite = AnimationCache.lookup(spriteId);
        this.targetX = targetX;
        this.originX = targetX;
        this.targetY = targetY;
        this.originY = targetY;
        this.state = (byte)Projectile.constants[3];
    }
    
    public final void setTarget(final int targetX, final int targetY) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.dx = targetX - this.originX >> Projectile.constants[1];
        this.dy = targetY - this.originY >> Projectile.constants[1];
        this.state = (byte)Projectile.constants[1];
    }
    
    static {
        initConstants();
    }
    
    private static void initConstants() {
        (Projectile.constants = new int[4])[0] = ((0x2E ^ 0x4F) & ~(0x54 ^ 0x35));
        Projectile.constants[1] = (0x50 ^ 0x52);
        Projectile.constants[2] = (0x72 ^ 0x77);
        Projectile.constants[3] = (0x4 ^ 0x62 ^ (0xA1 ^ 0xC6));
    }
}
