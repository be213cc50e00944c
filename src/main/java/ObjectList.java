import java.util.Vector;

/**
 * A Vector tagged with a label and a mode. The overrides only delegate to Vector's
 * synchronized methods. The no-argument constructor leaves label null and mode 0.
 */
public final class ObjectList extends Vector {
    private String label;
    private int mode;

    /**
     * label and mode are set only here and are only read through the getters.
     */
    public ObjectList(final String label, final int mode) {
        this.label = label;
        this.mode = mode;
    }

    /**
     * Each override locks only for its own call. A scan over several calls needs its own lock on
     * the list to see a stable size.
     */
    @Override
    public final synchronized Object elementAt(final int index) {
        return super.elementAt(index);
    }

    public ObjectList() {
    }

    @Override
    public final synchronized void removeElementAt(final int index) {
        super.removeElementAt(index);
    }

    @Override
    public final synchronized void insertElementAt(final Object o, final int index) {
        super.insertElementAt(o, index);
    }

    @Override
    public final synchronized boolean removeElement(final Object o) {
        return super.removeElement(o);
    }

    @Override
    public final synchronized void removeAllElements() {
        super.removeAllElements();
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public final synchronized void addElement(final Object o) {
        super.addElement(o);
    }

    public int getMode() {
        return this.mode;
    }
}
