public final class Motion {
    private static int[] constants;
    public static Motion instance;
    public int cellSize;
    private boolean moving;
    public int originX;
    public int originY;
    public int startW;
    public int startH;
    public int posW;
    public int posH;
    private int currentW;
    private int currentH;
    private int maxW;
    private int maxH;
    private int velocityW;
    private int velocityH;
    private int deltaW;
    private int deltaH;
    private boolean horizontal;
    private int pending;
    private int[] history = new int[constants[0]];
    private int cellIndex;
    private int mode;
    private int tick;
    private boolean turned;
    private int columns;

    static {
        initConstants();
    }

    public Motion() {
        this.horizontal = (constants[1] != 0);
    }
    
    public final MotionResult step() {
        if (this.horizontal) {
            final Motion me = this;
            final int originX = this.originX;
            final int originY = me.originY;
            final int startW = me.startW;
            final int startH = me.startH;
            if (MainCanvas.pointerDown) {
                if (!me.moving && MainCanvas.isPointerIn(originX, originY, startW, startH)) {
                    for (int i = constants[2]; i < me.history.length; ++i) {
                        me.history[i] = MainCanvas.pointerY;
                    }
                    me.mode = MainCanvas.pointerY;
                    me.moving = (constants[1] != 0);
                    me.cellIndex = constants[3];
                    int flinging;
                    if (me.pending != 0) {
                        flinging = constants[1];
                    }
                    else {
                        flinging = constants[2];
                    }
                    me.turned = ((flinging & 1) != 0x0);
                    me.pending = constants[2];
                }
                else if (me.moving) {
                    me.tick += constants[1];
                    if (me.tick > constants[4] && me.mode == MainCanvas.pointerY && !me.turned) {
                        me.mode = constants[5];
                        if (me.columns > constants[1]) {
                            final int row = (me.currentH + MainCanvas.pointerY - originY) / me.cellSize;
                            final int column = (me.currentW + MainCanvas.pointerX - originX) / me.cellSize;
                            me.cellIndex = row * me.columns + column;
                        }
                        else {
                            me.cellIndex = (me.currentH + MainCanvas.pointerY - originY) / me.cellSize;
                        }
                    }
                    int delta = MainCanvas.pointerY - me.history[constants[2]];
                    if (delta != 0 && me.cellIndex != constants[3]) {
                        me.cellIndex = constants[3];
                    }
                    for (int j = me.history.length - constants[1]; j > 0; --j) {
                        me.history[j] = me.history[j - constants[1]];
                    }
                    me.history[constants[2]] = MainCanvas.pointerY;
                    me.currentH -= delta;
                    if (me.currentH < 0) {
                        me.currentH = constants[2];
                    }
                    if (me.currentH > me.maxH) {
                        me.currentH = me.maxH;
                    }
                    // Dragging past either end moves at half speed
                    if (me.posH < 0 || me.posH > me.maxH) {
                        delta /= constants[6];
                    }
                    me.posH -= delta;
                }
            }
            int clicked = constants[2];
            if (MainCanvas.pointerReleased && me.moving) {
                final int moved = MainCanvas.pointerY - me.history[constants[2]];
                MainCanvas.pointerReleased = (constants[2] != 0);
                if (Utils.abs(moved) < constants[7] && Utils.abs(MainCanvas.pointerY - me.mode) < constants[7] && !me.turned) {
                    me.pending = constants[2];
                    me.currentH = me.posH;
                    me.mode = constants[5];
                    if (me.columns > constants[1]) {
                        final int row = (me.currentH + MainCanvas.pointerY - originY) / me.cellSize;
                        final int column = (me.currentW + MainCanvas.pointerX - originX) / me.cellSize;
                        me.cellIndex = row * me.columns + column;
                    }
                    else {
                        me.cellIndex = (me.currentH + MainCanvas.pointerY - originY) / me.cellSize;
                    }
                    me.tick = constants[2];
                    clicked = constants[1];
                }
                else if (me.cellIndex != constants[3] && me.tick > constants[4]) {
                    me.tick = constants[2];
                    clicked = constants[1];
                }
                else if (me.cellIndex == constants[3] && !me.turned) {
                    if (me.posH < 0) {
                        me.currentH = constants[2];
                    }
                    else if (me.posH > me.maxH) {
                        me.currentH = me.maxH;
                    }
                    else {
                        final int speed = MainCanvas.pointerY - me.history[constants[2]] + (me.history[constants[2]] - me.history[constants[1]]) + (me.history[constants[1]] - me.history[constants[6]]);
                        int limited;
                        if (speed > constants[8]) {
                            limited = constants[8];
                        }
                        else if (speed < constants[9]) {
                            limited = constants[9];
                        }
                        else {
                            limited = constants[2];
                        }
                        me.pending = (-limited * constants[10]);
                    }
                }
                me.moving = (constants[2] != 0);
                me.tick = constants[2];
                MainCanvas.pointerReleased = (constants[2] != 0);
            }
            final MotionResult result;
            (result = new MotionResult()).lastIndex = (me.cellIndex);
            result.ready = ((clicked & 1) != 0x0);
            result.active = (me.moving);
            return result;
        }
        final Motion me = this;
        final int originX2 = this.originX;
        final int originY2 = me.originY;
        final int startW2 = me.startW;
        final int startH2 = me.startH;
        if (MainCanvas.pointerDown) {
            if (!me.moving && MainCanvas.isPointerIn(originX2, originY2, startW2, startH2)) {
                for (int i = constants[2]; i < me.history.length; ++i) {
                    me.history[i] = MainCanvas.pointerX;
                }
                me.mode = MainCanvas.pointerX;
                me.moving = (constants[1] != 0);
                me.cellIndex = constants[3];
                int flinging;
                if (me.pending != 0) {
                    flinging = constants[1];
                }
                else {
                    flinging = constants[2];
                }
                me.turned = ((flinging & 1) != 0x0);
                me.pending = constants[2];
            }
            else if (me.moving) {
                me.tick += constants[1];
                if (me.tick > constants[4] && me.mode == MainCanvas.pointerX && !me.turned) {
                    me.mode = constants[5];
                    me.cellIndex = (me.currentW + MainCanvas.pointerX - originX2) / me.cellSize;
                }
                int delta = MainCanvas.pointerX - me.history[constants[2]];
                if (delta != 0 && me.cellIndex != constants[3]) {
                    me.cellIndex = constants[3];
                }
                for (int j = me.history.length - constants[1]; j > 0; --j) {
                    me.history[j] = me.history[j - constants[1]];
                }
                me.history[constants[2]] = MainCanvas.pointerX;
                me.currentW -= delta;
                if (me.currentW < 0) {
                    me.currentW = constants[2];
                }
                if (me.currentW > me.maxW) {
                    me.currentW = me.maxW;
                }
                if (me.posW < 0 || me.posW > me.maxW) {
                    delta /= constants[6];
                }
                me.posW -= delta;
            }
        }
        int clicked = constants[2];
        if (MainCanvas.pointerReleased && me.moving) {
            final int moved = MainCanvas.pointerX - me.history[constants[2]];
            MainCanvas.pointerReleased = (constants[2] != 0);
            if (Utils.abs(moved) < constants[7] && Utils.abs(MainCanvas.pointerX - me.mode) < constants[7] && !me.turned) {
                me.pending = constants[2];
                me.currentW = me.posW;
                me.mode = constants[5];
                me.cellIndex = (me.currentW + MainCanvas.pointerX - originX2) / me.cellSize;
                me.tick = constants[2];
                clicked = constants[1];
            }
            else if (me.cellIndex != constants[3] && me.tick > constants[4]) {
                me.tick = constants[2];
                clicked = constants[1];
            }
            else if (me.cellIndex == constants[3] && !me.turned) {
                if (me.posW < 0) {
                    me.currentW = constants[2];
                }
                else if (me.posW > me.maxW) {
                    me.currentW = me.maxW;
                }
                else {
                    final int speed = MainCanvas.pointerX - me.history[constants[2]] + (me.history[constants[2]] - me.history[constants[1]]) + (me.history[constants[1]] - me.history[constants[6]]);
                    int limited;
                    if (speed > constants[8]) {
                        limited = constants[8];
                    }
                    else if (speed < constants[9]) {
                        limited = constants[9];
                    }
                    else {
                        limited = constants[2];
                    }
                    me.pending = (-limited * constants[10]);
                }
            }
            me.moving = (constants[2] != 0);
            me.tick = constants[2];
            MainCanvas.pointerReleased = (constants[2] != 0);
        }
        final MotionResult result2;
        (result2 = new MotionResult()).lastIndex = (me.cellIndex);
        result2.ready = ((clicked & 1) != 0x0);
        result2.active = (me.moving);
        return result2;
    }
    
    public final void init(final int cellCount, final int cellSize, final int originX, final int originY, final int startW, final int startH, final boolean horizontal, final int columns) {
        this.originX = originX;
        this.originY = originY;
        this.cellSize = cellSize;
        this.startW = startW;
        this.startH = startH;
        this.horizontal = horizontal;
        this.columns = columns;
        if (!horizontal) {
            this.maxW = cellCount * cellSize - startW;
        }
        else {
            this.maxH = cellCount * cellSize - startH;
        }
        if (this.maxH < 0) {
            this.maxH = constants[2];
        }
        if (this.maxW < 0) {
            this.maxW = constants[2];
        }
    }
    
    public final void reset() {
        this.currentW = this.currentH = (this.posW = this.posH = (this.deltaW = (this.deltaH = (this.velocityW = (this.velocityH = (this.maxW = (this.maxH = (this.startW = (this.startH = constants[2])))))))));
    }
    
    public final void update() {
        if (this.pending != 0 && !this.moving) {
            if (!this.horizontal) {
                this.currentW += this.pending / constants[10];
                if (this.currentW < 0) {
                    this.currentW = constants[2];
                }
                else if (this.currentW > this.maxW) {
                    this.currentW = this.maxW;
                }
                else {
                    this.posW = this.currentW;
                }
            }
            else {
                this.currentH += this.pending / constants[10];
                if (this.currentH < 0) {
                    this.currentH = constants[2];
                }
                else if (this.currentH > this.maxH) {
                    this.currentH = this.maxH;
                }
                else {
                    this.posH = this.currentH;
                }
            }
            this.pending = this.pending * constants[11] / constants[8];
            if (this.pending < constants[10] && this.pending > constants[12]) {
                this.pending = constants[2];
            }
        }
        // Ease the drawn position toward the target using fixed-point steps
        if (this.posW != this.currentW && !this.moving) {
            final int deltaW = this.currentW - this.posW << constants[6];
            this.deltaW = deltaW;
            this.velocityW += deltaW;
            this.posW += this.velocityW >> constants[13];
            this.velocityW &= constants[14];
        }
        if (this.posH != this.currentH && !this.moving) {
            final int deltaH = this.currentH - this.posH << constants[6];
            this.deltaH = deltaH;
            this.velocityH += deltaH;
            this.posH += this.velocityH >> constants[13];
            this.velocityH &= constants[14];
        }
    }
    
    public final void drawAt(final ScaledGraphics painter, final int x, final int y, final int width, final int height) {
        painter.setClip(x, y, width, height - constants[1]);
        painter.translate(-painter.getTranslateX(), -painter.getTranslateY());
        painter.translate(-this.posW, -this.posH);
    }
    
    public final void draw(final ScaledGraphics painter) {
        painter.setClip(this.originX, this.originY, this.startW, this.startH - constants[1]);
        painter.translate(-painter.getTranslateX(), -painter.getTranslateY());
        painter.translate(-this.posW, -this.posH);
    }
    
    public final void moveTo(final int position) {
        if (this.horizontal) {
            this.currentH = position - (this.startH - this.cellSize) / constants[6];
            if (this.currentH < constants[2]) {
                this.currentH = constants[2];
            }
            if (this.currentH > this.maxH) {
                this.currentH = this.maxH;
            }
        }
        else {
            this.currentW = position - (this.startW - this.cellSize) / constants[6];
            if (this.currentW < constants[2]) {
                this.currentW = constants[2];
            }
            if (this.currentW > this.maxW) {
                this.currentW = this.maxW;
            }
        }
    }
    
    private static void initConstants() {
        constants = new int[15];
        constants[0] = "   ".length();
        constants[1] = " ".length();
        constants[2] = (0x2a ^ 0x1b) & ~(0x40 ^ 0x71);
        constants[3] = -" ".length();
        constants[4] = 0xbb ^ 0xbe;
        constants[5] = -(-(~0x120 & 0x2d33) & (~5 & 0x2fff));
        constants[6] = "  ".length();
        constants[7] = 0x5f ^ 0x4b;
        constants[8] = 73 + 162 - 190 + 132 ^ 149 + 7 - 141 + 172;
        constants[9] = -(0xac ^ 0xa6);
        constants[10] = 0x78 ^ 0x1c;
        constants[11] = 0x5c ^ 0x4e ^ (0x36 ^ 0x2d);
        constants[12] = -(0xc0 ^ 0xa4);
        constants[13] = 68 + 81 - -42 + 7 ^ 131 + 179 - 201 + 85;
        constants[14] = 0 ^ 0xf;
    }
}
