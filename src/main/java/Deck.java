/**
 * Public data holder for two Card arrays and a count, without behavior.
 */
public final class Deck {
    public Card[] primary;
    public Card[] secondary;
    public int count;
}
