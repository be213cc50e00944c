/**
 * Declares one callback that takes an integer id and an arbitrary data object.
 */
public interface EventHandler {
   void onEvent(int id, Object data);
}
