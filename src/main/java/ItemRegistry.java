public final class ItemRegistry {
    public static ObjectTable cache = new ObjectTable();

    public static void register(Item item) {
        // Items are keyed by posX, so lookup and getValue expect that value as their id.
        cache.put(new Short(item.posX), item);
    }

    public static short getValue(short id) {
        return lookup(id).size;
    }

    public static Item lookup(short id) {
        return (Item) cache.get(new Short(id));
    }
}
