/**
 * The in-game menu; while it shows, screens draw no soft keys.
 */
public final class GameMenu {
   public boolean visible;
}
