/** Таймер повторения действия */
public class ItemRepeater implements Runnable {

    /** Вещь, которая используется повторно */
    private Item item;
    /** Оставшееся количество повторов (-1 - без ограничения) */
    private int remainingRepeats;

    /**
     * Set before the worker thread starts and cleared only when its loop ends, so at most one loop
     * is started through startRepeat.
     */
    private boolean running;

    private static ItemRepeater instance;

    private static int[] constants;

    static {
        initConstants();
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
     * Проверка на нулевое значение объекта
     * @param object проверяемый объект
     * @return true, если объект null
     */
    private static boolean isNull(Object object) {
        return (object == null);
    }

    /**
     * Проверка на ненулевое значение числа
     * @param value проверяемое число
     * @return true, если число ненулевое
     */
    private static boolean isNonZero(int value) {
        return (value != 0);
    }

    /**
     * Проверяет, что два объекта ссылаются на один и тот же экземпляр.
     * @param first первый объект
     * @param second второй объект
     * @return true, если это один и тот же экземпляр
     */
    private static boolean isSame(Object first, Object second) {
        return (first == second);
    }

    /** Инициализация набора констант */
    private static void initConstants() {
        constants = new int[3];
            constants[0] = 1;
            constants[1] = -1;
            constants[2] = 0;
    }

    /**
     * Запускает таймер повторения
     * @param item используемая вещь
     * @param repeatCount количество повторов (-1 - без ограничения)
     */
    public void startRepeat(Item item, int repeatCount) {
        // While a loop is running, the call is ignored, including its new item and count.
        if (isNonZero(running ? 1 : 0)) return;

        this.item = item;
        this.running = (constants[0] != 0);

        this.remainingRepeats = repeatCount;

        new Thread(this).start();
    }

    /**
     * Получение текущего экземпляра класса таймера
     *
     * @return текущий экземпляр класса таймера
     */
    public static ItemRepeater getInstance() {
        if (isNull(instance)) instance = new ItemRepeater();
        return instance;
    }

    /**
     * Проверка на неположительное значение числа
     * @param value проверяемое число
     * @return true, если число неположительное
     */
    private static boolean isNonPositive(int value) {
        return (value <= 0);
    }

    /**
     * Повторно использует вещь, пока она есть, есть свободные группы,
     * открыт игровой экран и не исчерпаны повторы.
     */
    @Override
    public void run() {
        // Continues while the item exists, its width is positive, a free group remains and the
        // game screen is shown. The count must also be -1 (unlimited) or positive. A count of 3
        // gives three uses; 0 or any other negative gives none.
        while (isNotNull(item) &&
            isPositive(item.quantity) && isPositive(Inventory.freeSlots()) &&
            isSame(GameCanvas.currentScreen, GameScreen.getInstance()) &&
            (!isNotEqual(remainingRepeats, constants[1]) || !isNonPositive(remainingRepeats))) {
            // Отсылаем запрос к серверу
            Service.getInstance().useItem(item.index);

            // -1 is never decremented, so it stays unlimited.
            if (isPositive(remainingRepeats)) remainingRepeats--;

            // The pause between server requests is AutoSettings.useItemSpeed.
            ModUtil.sleep(AutoSettings.useItemSpeed);
        }

        // Cleared after the loop so that the next startRepeat can start a new thread.
        this.running = (constants[2] != 0);
    }

    private static boolean isNotEqual(int x, int y) {
        return (x != y);
    }

    /**
     * Проверка на положительное значение числа
     * @param value проверяемое число
     * @return true, если число положительное
     */
    private static boolean isPositive(int value) {
        return (value > 0);
    }

}
