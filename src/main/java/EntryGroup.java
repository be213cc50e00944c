/**
 * Named group of ServerEntry records with a count, plus one shared static byte array.
 */
public final class EntryGroup {
	public String name;
	public ServerEntry[] entries;
	public static final byte[] serverAddress = "socket://203.0.113.10:15555"
			.getBytes();
	public int count;

	public EntryGroup() {
	}

}
