/**
 * One animation frame: image ID plus offsets added to the effect's position when drawn.
 */
public final class AnimationFrame {

    public byte imageId;

    public int offsetY;

    public byte offsetX;
}
