public final class ItemRegistry {
    public static KeyedTable cache = new KeyedTable();

    public static void register(ItemTemplate item) {
        // Templates are keyed by their id, which lookup and getValue expect.
        cache.put(new Short(item.id), item);
    }

    public static short getValue(short id) {
        return lookup(id).size;
    }

    public static ItemTemplate lookup(short id) {
        return (ItemTemplate) cache.get(new Short(id));
    }
}
