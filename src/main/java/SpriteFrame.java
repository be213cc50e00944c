/**
 * A frame of a DetailInfo's sprite.
 */
public final class SpriteFrame {
}
