/**
 * Holds two Element values; the constructor takes the second value before the first.
 */
public final class ElementPair {
	public Element first;
	public Element second;

	public ElementPair(
			Element secondValue,
			Element firstValue) {
		this.second = new Element();
		this.first = new Element();
		this.second = secondValue;
		this.first = firstValue;
	}
}
