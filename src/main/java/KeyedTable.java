import java.util.Hashtable;

public final class KeyedTable {
	public KeyedTable() {
		map = new Hashtable();
	}

	/**
	 * Hashtable throws NullPointerException for a null key or value.
	 */
	public final void put(Object k, Object v) {
		map.put(k, v);
	}

	public final Object get(Object k) {
		return map.get(k);
	}

	/**
	 * Equality is whatever the wrapped Hashtable reports for obj.
	 */
	public final boolean equals(Object obj) {
		return map.equals(obj);
	}

	public Hashtable map;
}
