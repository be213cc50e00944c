/*
 * A Hashtable whose get, put, remove and clear all go through methods synchronized on the table
 * itself; getSync and putSync accept only String keys.
 */
import java.util.Hashtable;

public final class SyncTable extends Hashtable
{
    public final synchronized Object getSync(final String key) {
        return super.get(key);
    }
    
    @Override
    public final synchronized Object remove(final Object key) {
        return super.remove(key);
    }
    
    public final synchronized Object putSync(final String key, final Object value) {
        return super.put(key, value);
    }
    
    @Override
    public final synchronized void clear() {
        super.clear();
    }
}
