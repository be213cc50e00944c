import javax.microedition.lcdui.Image;

/**
 * The mob dart's frame sheet: rows of 31 x 23 frames, one row per flight direction.
 */
public final class Assets {
   public static Image projectile;
}
