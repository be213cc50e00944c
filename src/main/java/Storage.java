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
}
