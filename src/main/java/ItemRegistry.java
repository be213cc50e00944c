public final class ItemRegistry {
    public static KeyedTable cache = new KeyedTable();

    public static void register(ItemTemplate item) {
        // Items are keyed by posX, so lookup and getValue expect that value as their id.
        cache.put(new Short(item.id), item);
    }

    public static short getValue(short id) {
        return lookup(id).size;
    }

    public static ItemTemplate lookup(short id) {
        return (ItemTemplate) cache.get(new Short(id));
    }
}
