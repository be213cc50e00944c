import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.rms.RecordStore;

/**
 * Named records kept on the device: each name is a record store holding one record.
 */
public final class Storage {
   /**
    * The record kept under name; null when there is none.
    */
   public static byte[] loadBytes(String name) {
      RecordStore store = null;
      try {
         store = RecordStore.openRecordStore(name, false);
         return store.getNumRecords() > 0 ? store.getRecord(1) : null;
      } catch (Exception e) {
         return null;
      } finally {
         if (store != null) {
            try {
               store.closeRecordStore();
            } catch (Exception e) {
               Utils.printStackTrace(e);
            }
         }
      }
   }

   /**
    * Keeps data as the only record under name; false when it could not be written.
    */
   public static boolean saveBytes(String name, byte[] data) {
      RecordStore store = null;
      try {
         store = RecordStore.openRecordStore(name, true);
         if (store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
         } else {
            store.addRecord(data, 0, data.length);
         }
         return true;
      } catch (Exception e) {
         Utils.printStackTrace(e);
         return false;
      } finally {
         if (store != null) {
            try {
               store.closeRecordStore();
            } catch (Exception e) {
               Utils.printStackTrace(e);
            }
         }
      }
   }

   /**
    * The int kept under name; 0 when there is none.
    */
   public static int loadInt(String name) {
      try {
         return new DataInputStream(new ByteArrayInputStream(loadBytes(name))).readInt();
      } catch (Exception e) {
         return 0;
      }
   }

   public static void saveInt(String name, int value) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try {
         new DataOutputStream(bytes).writeInt(value);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      saveBytes(name, bytes.toByteArray());
   }

   /**
    * The text kept under name; null when there is none.
    */
   public static String loadString(String name) {
      try {
         return new DataInputStream(new ByteArrayInputStream(loadBytes(name))).readUTF();
      } catch (Exception e) {
         return null;
      }
   }

   public static void saveString(String name, String value) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try {
         new DataOutputStream(bytes).writeUTF(value);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      saveBytes(name, bytes.toByteArray());
   }
}
