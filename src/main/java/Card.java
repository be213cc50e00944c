/**
 * A card of a Deck.
 */
public final class Card {
}
