/**
 * Who holds an item: a character's bag.
 */
public interface ItemOwner {
}
