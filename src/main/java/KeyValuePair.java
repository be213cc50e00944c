/**
 * Pairs a key string with a value string in public mutable fields.
 */
public class KeyValuePair {
	   public String key;
	   public String value;

	   public KeyValuePair(String key, String value) {
	      this.key = key;
	      this.value = value;
	   }
	}
