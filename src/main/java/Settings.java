import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Named int settings, kept in the record store "settings" as a count followed by name and value
 * pairs. Values change in memory until save writes them all.
 */
public final class Settings {
   private static final String STORE = "settings";
   private static Hashtable values = new Hashtable();

   public static void putInt(String name, int value) {
      values.put(name, new Integer(value));
   }

   /**
    * 0 for a name never stored.
    */
   public static int getInt(String name) {
      Integer value = (Integer) values.get(name);
      return value == null ? 0 : value.intValue();
   }

   public static void load() {
      values = new Hashtable();
      byte[] data = Storage.loadBytes(STORE);
      try {
         if (data != null) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            for (int n = in.readInt(); n > 0; --n) {
               String name = in.readUTF();
               putInt(name, in.readInt());
            }
         }
      } catch (Exception e) {
         Utils.printStackTrace(e);
      }
   }

   public static void save() {
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out = new DataOutputStream(bytes);
         out.writeInt(values.size());
         for (Enumeration e = values.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            out.writeUTF(name);
            out.writeInt(getInt(name));
         }
         Storage.saveBytes(STORE, bytes.toByteArray());
      } catch (Exception e) {
         Utils.printStackTrace(e);
      }
   }
}
