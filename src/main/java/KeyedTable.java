/*
 * Wraps a Hashtable so that two tables compare and hash by their entries, letting a whole mapping
 * act as a key or be compared.
 */
import java.util.Hashtable;

public final class KeyedTable {
	public KeyedTable() {
		map = new Hashtable();
	}

	public final void put(Object k, Object v) {
		map.put(k, v);
	}

	public final Object get(Object k) {
		return map.get(k);
	}

	/**
	 * Equal to another table holding the same entries.
	 */
	public final boolean equals(Object obj) {
		return obj instanceof KeyedTable && map.equals(((KeyedTable) obj).map);
	}

	public final int hashCode() {
		return map.hashCode();
	}

	public Hashtable map;
}
