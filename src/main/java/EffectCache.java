import javax.microedition.lcdui.Image;

/**
 * Кэш эффектов - управляет загрузкой и хранением анимационных эффектов.
 * Повторная попытка загрузки отсутствующего эффекта делается не чаще раза в 10 секунд.
 */
public final class EffectCache {

    /** Кэш изображений */
    public static KeyedTable imageCache;

    /** Кэш эффектов */
    public static KeyedTable effectCache;

    public static int baseValue;

    private static int[] constants;

    static {
        initConstants();

        // initConstants must run first, since baseValue is read from the array it fills; the value
        // is 0.
        baseValue = constants[0];

        effectCache = new KeyedTable();
        imageCache = new KeyedTable();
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
     * Проверка на положительное значение числа
     * @param value проверяемое число
     * @return true, если число положительное
     */
    private static boolean isPositive(int value) {
        return (value > 0);
    }

    /**
     * Returns the cached entry for the id, creating and storing an empty one on first request, so
     * callers usually get an entry whose image may still be null while loading. Returns null only
     * when an exception is thrown.
     */
    public static EffectEntry getEffect(short effectId) {
        EffectEntry effect;

        try {
            effect = (EffectEntry)effectCache.get(String.valueOf(effectId));

            if (isNull(effect) ||
                (isNotNull(effect) && isNull(effect.image)))
            {
                if (isNull(effect)) {
                    effect = new EffectEntry();

                    effectCache.put(String.valueOf(effectId), effect);
                }

                // Storage is read on every call while the image is missing. The 10-second limit
                // below only guards the bundled resource and the server request.
                effect.image = ImageFactory.create(Storage.loadBytes("effect "+ effectId));

                // Retries only once more than 10 seconds have passed. With lastAttempt 100 and now
                // 110 the difference is 10, compareTimes gives 0, and nothing is tried; at 111 it
                // retries.
                if (isNull(effect.image) && isPositive(compareTimes(((System.currentTimeMillis() / 1000) - effect.lastAttempt), 10L))) {
                    // Stamped before trying, so a failed bundled load also waits the full 10
                    // seconds.
                    effect.lastAttempt = (int)(System.currentTimeMillis() / 1000);

                    // Пытаемся загрузить из ресурсов приложения
                    if (isNonNegative(effectId)) {
                        effect.image = GameCanvas.loadImage("/eff_auto/"+ effectId +".png");
                    }

                    if (isNull(effect.image) && isNonZero(Connection.getInstance().isConnected() ? 1 : 0)) {
                        Service.getInstance().requestEffect(effectId);

                        effect.lastAttempt = (int)(System.currentTimeMillis() / 1000);
                    }
                }
            }

            return effect;
        } catch (Exception exception) {}

        return null;
    }

    public static void setEffectImage(short effectId, byte effectContent[]) {
        EffectEntry effect;

        try {
            effect = (EffectEntry)effectCache.get(String.valueOf(effectId));

            if (isNull(effect)) {
                effect = new EffectEntry();
            }

            // Stored even if it was already present, so an entry created here is kept.
            effectCache.put(String.valueOf(effectId), effect);

            // Empty content stamps lastAttempt and leaves the image as it was, which delays the
            // next retry by 10 seconds. Null content throws and is ignored.
            if (isPositive(effectContent.length)) {
                // constants[0] is 0, so the whole array is decoded.
                effect.image = Image.createImage(effectContent, constants[0], effectContent.length);
            } else {
                effect.lastAttempt = (int)(System.currentTimeMillis() / 1000);
            }
        } catch (Exception exception) {}
    }

    private static boolean isNotNull(Object object) {
        return (object != null);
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
     * Проверка на неотрицательное значение числа
     * @param value проверяемое число
     * @return true, если число неотрицательное
     */
    private static boolean isNonNegative(int value) {
        return (value >= 0);
    }

    /**
     * Сравнение двух long значений
     * @param x первое значение
     * @param y второе значение
     * @return -1 если x < y, 0 если x == y, 1 если x > y
     */
    private static int compareTimes(long x, long y) {
        return x < y ? -1 : (x == y ? 0 : 1);
    }

    /** Инициализация набора констант */
    private static void initConstants() {
        constants = new int[1];

        constants[0] = 0;
    }
}
