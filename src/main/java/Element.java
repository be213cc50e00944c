/**
 * One side of an ElementPair.
 */
public final class Element {
}
