/** Визуальные эффекты */
public final class Effects extends Effect {

    /** Анимация */
    private Animation animation;

    /** Цель */
    private GameChar target;

    /** Позиция по оси X */
    private int posX;
    /** Позиция по оси Y */
    private int posY;

    /** Количество повторов */
    private short repeatCount = (short)constants[1];
    /** Множитель смещения по оси X */
    private int scale = constants[0];

    /** Текущий кадр */
    private int frameIndex;

    /** Время истечения жизни */
    private long expiresAt = 0;

    /**
     * Values set in initConstants: 1 is the step, 0 is the reset value, 1000 is milliseconds per
     * second, 2 and 3 are drawing arguments, 120 is the special animation count, and 11 is the
     * visibility-check interval in ticks.
     */
    private static int[] constants;

    static {
        initConstants();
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
     * Проверка на ненулевое значение объекта
     * @param object проверяемый объект
     * @return true, если объект не null
     */
    private static boolean isNotNull(Object object) {
        return (object != null);
    }

    /**
     * Инициализация и добавление визуального эффекта в очередь анимаций
     * @param animationId идентификатор анимации
     * @param posX позиция по оси X
     * @param posY позиция по оси Y
     * @param duration количество повторов анимации
     */
    public static void spawn(int animationId, int posX, int posY, int duration) {
        // duration is the number of full cycles before removal. animationId must be a valid index
        // into GameCanvas.animations.
        Effects effect;

        effect = new Effects();

        effect.animation = GameCanvas.animations[animationId];
            effect.posX = posX;
            effect.posY = posY;
        effect.repeatCount = (short)duration;

        Effect.effects.addElement(effect);
    }

    /** Инициализация набора констант */
    private static void initConstants() {
        constants = new int[7];
            constants[0] = 1;
            constants[1] = 0;
            constants[2] = 1000;
            constants[3] = 2;
            constants[4] = 3;
            constants[5] = 120;
            constants[6] = 11;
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
     * Проверка на положительное значение числа
     * @param value проверяемое число
     * @return true, если число положительное
     */
    private static boolean isPositive(int value) {
        return (value > 0);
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
     * Проверка на нулевое значение числа
     * @param value проверяемое число
     * @return true, если число нулевое
     */
    private static boolean isZero(int value) {
        return (value == 0);
    }

    /**
     * Проверяет, что два объекта НЕ ссылаются на один и тот же экземпляр (id1 != id2).
     *
     * @param id1 первый объект для сравнения
     * @param id2 второй объект для сравнения
     * @return true, если id1 и id2 - разные экземпляры, иначе false
     */
    private static boolean isNotSame(Object id1, Object id2) {
        return (id1 != id2);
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

    // ----------------------------------------------------------------

    public static void spawnOn(int index, GameChar target, int duration) {
        // duration is the number of full cycles. The effect follows the target's position on every
        // draw.
        Effects effect = new Effects();
        effect.animation = GameCanvas.animations[index];
        effect.target = target;
        effect.repeatCount = (short) duration;
        Effect.effects.addElement(effect);
    }

    /**
     * scaleValue multiplies offsetX only. Any value other than 1 also switches the drawing
     * argument from 0 to 2. With offsetX 5 and scale -1 the frame is drawn at posX - 5.
     */
    public static void spawnFlipped(int index, int posX, int posY, int duration, byte scaleValue) {
        Effects effect = new Effects();
        effect.animation = GameCanvas.animations[index];
        effect.posX = posX;
        effect.posY = posY;
        effect.repeatCount = (short) duration;
        effect.scale = scaleValue;
        Effect.effects.addElement(effect);
    }

    public static void spawnDelayed(int index, GameChar target, int delay) {
        Effects effect = new Effects();
        effect.animation = GameCanvas.animations[index];
        effect.target = target;
        // delay is in seconds, so a delay of 3 expires 3000 ms from now. The product is int and
        // overflows for delays above 2147483.
        effect.expiresAt = System.currentTimeMillis() + delay * constants[2];
        Effect.effects.addElement(effect);
    }

    /** Обновляет состояние эффекта */
    @Override
    public final void update() {
        // A nonzero expiresAt selects timed mode, where frames loop until the time passes and
        // repeatCount is ignored. Zero selects count mode.
        if (isNonZero(compareTimes(expiresAt, 0))) {
            frameIndex += constants[0];

            if (isAtLeast(frameIndex, animation.items.length)) {
                frameIndex = constants[1];
            }

            // Срок жизни эффекта истёк
            if (isPositive(compareTimes((System.currentTimeMillis() - expiresAt), 0))) {
                // Ending an animation whose count is 120 clears GameCanvas.specialEffectActive, in
                // both modes.
                if (isEqual(animation.count, constants[5])) GameCanvas.specialEffectActive = (constants[1] != 0);

                Effect.effects.removeElement(this);
            }
        } else {
            frameIndex += constants[0];

            if (isAtLeast(frameIndex, animation.items.length)) {
                // One repeat is consumed per completed cycle, so 2 plays twice. A count of 0 or
                // less still plays one cycle.
                repeatCount -= constants[0];

                if (isNonPositive(repeatCount)) {
                    if (isEqual(animation.count, constants[5])) GameCanvas.specialEffectActive = (constants[1] != 0);

                    Effect.effects.removeElement(this);
                } else {
                    frameIndex = constants[1];
                }
            }
        }

        // Удаляем эффект, если его цель больше не отображается
        if (isZero(GameCanvas.frameCount % constants[6]) && isNotNull(target)) {
            if (isNotSame(target, GameChar.getMyChar())) {
                if (isZero(GameScreen.chars.contains(target) ? 1 : 0)) {
                    Effect.effects.removeElement(this);
                    return;
                }
            }
        }
    }

    /**
     * Отрисовка эффекта
     * @param graph контекст отрисовки
     */
    @Override
    public final void draw(ScaledGraphics graph) {
        int posX;
        int posY;

        // Если есть цель, обновляем координаты
        if (isNotNull(target)) {
            // The target position is copied into the effect, so the effect keeps the last position
            // it drew at.
            this.posX = target.x;
            this.posY = target.y;
        }

        posX = this.posX + (animation.items[frameIndex].offsetX * scale);
        posY = this.posY + animation.items[frameIndex].offsetY;

        if (isNonZero(GameCanvas.isVisible(posX, posY) ? 1 : 0)) {
            // The fifth argument is 0 when scale is 1 and 2 otherwise. The anchor argument is
            // always 3.
            EffectPainter.drawEffect(graph, animation.items[frameIndex].imageId, posX, posY, isEqual(scale, constants[0]) ? constants[1] : constants[3], constants[4]);
        }
    }

}
