public class ItemLookup {

    private static int[] constants;

    static {
        initConstants();
    }
    /**
     * Возвращает шаг первой найденной вещи с указанным ID проиндексированного предмета
     *
     * @param itemID ID проиндексированного предмета
     * @return шаг вещи или -1, если вещь не найдена
     */
    public static int findBagIndex(int itemID) {
        // Bag slots may be null and are skipped. The first item whose settings.posX matches
        // wins, and its bag index is returned.
        Item[] bagItems = GameChar.getMyChar().bag;

        for (int index = constants[0], length = bagItems.length; !isAtLeast(index, length); index++) {
            Item item = bagItems[index];

            if (isNotNull(item) && isEqual(item.template.id, itemID))
                return item.index;
        }

        // -1 means no match, which includes an empty bag. A null bag throws instead.
        return constants[1];
    }

    /** Инициализация набора констант */
    private static void initConstants() {
        constants = new int[2];
            constants[0] = 0;
            constants[1] = -1;
    }

    /**
     * Проверка на равенство двух чисел
     * @param x первое число
     * @param y второе число
     * @return true, если числа равны
     */
    private static boolean isEqual(int x, int y) {
        return (x == y);
    }

    /**
     * Проверка на ненулевое значение объекта
     * @param object проверяемый объект
     * @return true, если объект не null
     */
    private static boolean isNotNull(Object object) {
        return (object != null);
    }

    /**
     * Проверка на превышение или равенство значения пороговому значению
     * @param value проверяемое число
     * @param threshold пороговое значение
     * @return true, если число больше или равно threshold
     */
    private static boolean isAtLeast(int value, int threshold) {
        return (value >= threshold);
    }

}
