/**
 * Keeps one shared list of Tab objects, a current index into it and a separate list of unique name
 * strings. getInstance creates it lazily; after clearInstance, the next call rebuilds the four
 * built-in tabs from Texts with lines prefixed "c8". Tabs are matched by exact name, and the first
 * match wins. setItemText creates a missing tab at the end. next and previous wrap: with four
 * tabs, index 3 goes to 0 and 0 goes to 3. setCurrent with a tab not in the list sets index to -1,
 * which current cannot read. addName skips duplicates; removeName drops the first equal entry.
 */
public final class TabManager
{
    private static int[] constants;
    private static TabManager instance;
    public ObjectList items;
    public static boolean active;
    public static boolean paused;
    public int index;
    public ObjectList names;
    public static boolean enabled;
    public static boolean cleared;
    
    public static void clearInstance() {
        TabManager.instance = null;
    }
    
    public static TabManager getInstance() {
        if (isNull(TabManager.instance)) {
            return TabManager.instance = new TabManager();
        }
        return TabManager.instance;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    public TabManager() {
        super();
        this.items = new ObjectList();
        this.index = TabManager.constants[1];
        this.names = new ObjectList();
        this.items.addElement(new Tab(Texts.firstTab[TabManager.constants[1]], TabManager.constants[1]));
        this.items.addElement(new Tab(Texts.secondTab[TabManager.constants[1]], TabManager.constants[0]));
        this.items.addElement(new Tab(Texts.thirdTab[TabManager.constants[1]], TabManager.constants[2]));
        this.items.addElement(new Tab(Texts.fourthTab[TabManager.constants[1]], TabManager.constants[3]));
        final Tab item = this.findItem(Texts.thirdTab[TabManager.constants[1]]);
        item.appendWrapped("c8" + Texts.thirdTab[TabManager.constants[0]]);
        item.appendWrapped("c8" + Texts.thirdTab[TabManager.constants[4]]);
        item.appendWrapped("c8" + Texts.thirdTab[TabManager.constants[2]]);
        this.findItem(Texts.secondTab[TabManager.constants[1]]).appendWrapped("c8" + Texts.secondTab[TabManager.constants[0]]);
        this.findItem(Texts.fourthTab[TabManager.constants[1]]).appendWrapped("c8" + Texts.fourthTab[TabManager.constants[0]]);
        this.findItem(Texts.firstTab[TabManager.constants[1]]).appendWrapped("c8" + Texts.firstTab[TabManager.constants[0]]);
    }
    
    public final Tab addItem(final String name) {
        final Tab tab = new Tab(name, TabManager.constants[4]);
        if (isZero(GameCanvas.noticeHidden ? 1 : 0)) {
            tab.appendWrapped("c2" + Texts.newTabNotice);
        }
        this.items.addElement(tab);
        return tab;
    }
    
    public final void setItemText(final String tabName, final String prefix, final String text) {
        Tab tab = this.findItem(tabName);
        if (isNull(tab)) {
            tab = this.addItem(tabName);
        }
        tab.appendWithPrefix(prefix, text);
    }
    
    public final Tab findItem(final String name) {
        for (int i = TabManager.constants[1]; !isAtLeast(i, this.items.size()); ++i) {
            final Tab tab;
            if (isNonZero((tab = (Tab)this.items.elementAt(i)).name.equals(name) ? 1 : 0)) {
                return tab;
            }
        }
        return null;
    }
    
    public final void setIndex(final int index) {
        this.index = index;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    public final void setCurrent(final Tab tab) {
        this.index = this.items.indexOf(tab);
    }
    
    public final void selectLast() {
        this.index = this.items.size() - TabManager.constants[0];
    }
    
    public final Tab current() {
        return (Tab)this.items.elementAt(this.index);
    }
    
    public final void next() {
        this.index += TabManager.constants[0];
        if (isGreater(this.index, this.items.size() - TabManager.constants[0])) {
            this.index = TabManager.constants[1];
        }
    }
    
    public final void previous() {
        this.index -= TabManager.constants[0];
        if (isNegative(this.index)) {
            this.index = this.items.size() - TabManager.constants[0];
        }
    }
    
    public final boolean containsName(final String str) {
        for (int i = TabManager.constants[1]; !isAtLeast(i, this.names.size()); ++i) {
            if (isNonZero(((String)this.names.elementAt(i)).equals(str) ? 1 : 0)) {
                return TabManager.constants[0] != 0;
            }
        }
        return TabManager.constants[1] != 0;
    }
    
    public final void addName(final String s) {
        for (int i = TabManager.constants[1]; !isAtLeast(i, this.names.size()); ++i) {
            if (isNonZero(((String)this.names.elementAt(i)).equals(s) ? 1 : 0)) {
                return;
            }
        }
        this.names.addElement(s);
    }
    
    public final void removeName(final String str) {
        for (int i = TabManager.constants[1]; !isAtLeast(i, this.names.size()); ++i) {
            if (isNonZero(((String)this.names.elementAt(i)).equals(str) ? 1 : 0)) {
                this.names.removeElementAt(i);
                return;
            }
        }
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    static {
        initConstants();
    }
    
    private static void initConstants() {
        (TabManager.constants = new int[5])[0] = (0x3E ^ 0x3F);
        TabManager.constants[1] = (0x3 ^ 0x5 ^ (0x79 ^ 0x6A)) & (0xB5 ^ 0x8D ^ (0x7B ^ 0x54) ^ -TabManager.constants[0]);
        TabManager.constants[2] = (0x1E ^ 0x1D);
        TabManager.constants[3] = (0xF3 ^ 0xF7);
        TabManager.constants[4] = (0x9D ^ 0x9F);
    }
}
