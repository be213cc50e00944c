public final class Motion {
    private static int[] constants;
    public static Motion instance;
    public int cellSize;
    private boolean moving;
    public int originX;
    public int originY;
    public int viewWidth;
    public int viewHeight;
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
    private boolean vertical;
    private int flingSpeed;
    private int[] history = new int[constants[0]];
    private int cellIndex;
    private int pressPosition;
    private int tick;
    private boolean turned;
    private int columns;

    static {
        initConstants();
    }

    public Motion() {
        this.vertical = (constants[1] != 0);
    }
    
    public final MotionResult step() {
        if (this.vertical) {
            final int originX = this.originX;
            final int originY = this.originY;
            final int viewWidth = this.viewWidth;
            final int viewHeight = this.viewHeight;
            if (MainCanvas.pointerDown) {
                if (!this.moving && MainCanvas.isPointerIn(originX, originY, viewWidth, viewHeight)) {
                    for (int i = constants[2]; i < this.history.length; ++i) {
                        this.history[i] = MainCanvas.pointerY;
                    }
                    this.pressPosition = MainCanvas.pointerY;
                    this.moving = (constants[1] != 0);
                    this.cellIndex = constants[3];
                    int flinging;
                    if (this.flingSpeed != 0) {
                        flinging = constants[1];
                    }
                    else {
                        flinging = constants[2];
                    }
                    this.turned = ((flinging & 1) != 0x0);
                    this.flingSpeed = constants[2];
                }
                else if (this.moving) {
                    this.tick += constants[1];
                    if (this.tick > constants[4] && this.pressPosition == MainCanvas.pointerY && !this.turned) {
                        this.pressPosition = constants[5];
                        if (this.columns > constants[1]) {
                            final int row = (this.currentH + MainCanvas.pointerY - originY) / this.cellSize;
                            final int column = (this.currentW + MainCanvas.pointerX - originX) / this.cellSize;
                            this.cellIndex = row * this.columns + column;
                        }
                        else {
                            this.cellIndex = (this.currentH + MainCanvas.pointerY - originY) / this.cellSize;
                        }
                    }
                    int delta = MainCanvas.pointerY - this.history[constants[2]];
                    if (delta != 0 && this.cellIndex != constants[3]) {
                        this.cellIndex = constants[3];
                    }
                    for (int j = this.history.length - constants[1]; j > 0; --j) {
                        this.history[j] = this.history[j - constants[1]];
                    }
                    this.history[constants[2]] = MainCanvas.pointerY;
                    this.currentH -= delta;
                    if (this.currentH < 0) {
                        this.currentH = constants[2];
                    }
                    if (this.currentH > this.maxH) {
                        this.currentH = this.maxH;
                    }
                    // Dragging past either end moves at half speed
                    if (this.posH < 0 || this.posH > this.maxH) {
                        delta /= constants[6];
                    }
                    this.posH -= delta;
                }
            }
            int clicked = constants[2];
            if (MainCanvas.pointerReleased && this.moving) {
                final int moved = MainCanvas.pointerY - this.history[constants[2]];
                MainCanvas.pointerReleased = (constants[2] != 0);
                if (Utils.abs(moved) < constants[7] && Utils.abs(MainCanvas.pointerY - this.pressPosition) < constants[7] && !this.turned) {
                    this.flingSpeed = constants[2];
                    this.currentH = this.posH;
                    this.pressPosition = constants[5];
                    if (this.columns > constants[1]) {
                        final int row = (this.currentH + MainCanvas.pointerY - originY) / this.cellSize;
                        final int column = (this.currentW + MainCanvas.pointerX - originX) / this.cellSize;
                        this.cellIndex = row * this.columns + column;
                    }
                    else {
                        this.cellIndex = (this.currentH + MainCanvas.pointerY - originY) / this.cellSize;
                    }
                    this.tick = constants[2];
                    clicked = constants[1];
                }
                else if (this.cellIndex != constants[3] && this.tick > constants[4]) {
                    this.tick = constants[2];
                    clicked = constants[1];
                }
                else if (this.cellIndex == constants[3] && !this.turned) {
                    if (this.posH < 0) {
                        this.currentH = constants[2];
                    }
                    else if (this.posH > this.maxH) {
                        this.currentH = this.maxH;
                    }
                    else {
                        final int speed = MainCanvas.pointerY - this.history[constants[2]] + (this.history[constants[2]] - this.history[constants[1]]) + (this.history[constants[1]] - this.history[constants[6]]);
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
                        this.flingSpeed = (-limited * constants[10]);
                    }
                }
                this.moving = (constants[2] != 0);
                this.tick = constants[2];
                MainCanvas.pointerReleased = (constants[2] != 0);
            }
            final MotionResult result;
            (result = new MotionResult()).lastIndex = (this.cellIndex);
            result.clicked = ((clicked & 1) != 0x0);
            result.active = (this.moving);
            return result;
        }
        final int originX = this.originX;
        final int originY = this.originY;
        final int viewWidth = this.viewWidth;
        final int viewHeight = this.viewHeight;
        if (MainCanvas.pointerDown) {
            if (!this.moving && MainCanvas.isPointerIn(originX, originY, viewWidth, viewHeight)) {
                for (int i = constants[2]; i < this.history.length; ++i) {
                    this.history[i] = MainCanvas.pointerX;
                }
                this.pressPosition = MainCanvas.pointerX;
                this.moving = (constants[1] != 0);
                this.cellIndex = constants[3];
                int flinging;
                if (this.flingSpeed != 0) {
                    flinging = constants[1];
                }
                else {
                    flinging = constants[2];
                }
                this.turned = ((flinging & 1) != 0x0);
                this.flingSpeed = constants[2];
            }
            else if (this.moving) {
                this.tick += constants[1];
                if (this.tick > constants[4] && this.pressPosition == MainCanvas.pointerX && !this.turned) {
                    this.pressPosition = constants[5];
                    this.cellIndex = (this.currentW + MainCanvas.pointerX - originX) / this.cellSize;
                }
                int delta = MainCanvas.pointerX - this.history[constants[2]];
                if (delta != 0 && this.cellIndex != constants[3]) {
                    this.cellIndex = constants[3];
                }
                for (int j = this.history.length - constants[1]; j > 0; --j) {
                    this.history[j] = this.history[j - constants[1]];
                }
                this.history[constants[2]] = MainCanvas.pointerX;
                this.currentW -= delta;
                if (this.currentW < 0) {
                    this.currentW = constants[2];
                }
                if (this.currentW > this.maxW) {
                    this.currentW = this.maxW;
                }
                if (this.posW < 0 || this.posW > this.maxW) {
                    delta /= constants[6];
                }
                this.posW -= delta;
            }
        }
        int clicked = constants[2];
        if (MainCanvas.pointerReleased && this.moving) {
            final int moved = MainCanvas.pointerX - this.history[constants[2]];
            MainCanvas.pointerReleased = (constants[2] != 0);
            if (Utils.abs(moved) < constants[7] && Utils.abs(MainCanvas.pointerX - this.pressPosition) < constants[7] && !this.turned) {
                this.flingSpeed = constants[2];
                this.currentW = this.posW;
                this.pressPosition = constants[5];
                this.cellIndex = (this.currentW + MainCanvas.pointerX - originX) / this.cellSize;
                this.tick = constants[2];
                clicked = constants[1];
            }
            else if (this.cellIndex != constants[3] && this.tick > constants[4]) {
                this.tick = constants[2];
                clicked = constants[1];
            }
            else if (this.cellIndex == constants[3] && !this.turned) {
                if (this.posW < 0) {
                    this.currentW = constants[2];
                }
                else if (this.posW > this.maxW) {
                    this.currentW = this.maxW;
                }
                else {
                    final int speed = MainCanvas.pointerX - this.history[constants[2]] + (this.history[constants[2]] - this.history[constants[1]]) + (this.history[constants[1]] - this.history[constants[6]]);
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
                    this.flingSpeed = (-limited * constants[10]);
                }
            }
            this.moving = (constants[2] != 0);
            this.tick = constants[2];
            MainCanvas.pointerReleased = (constants[2] != 0);
        }
        final MotionResult result;
        (result = new MotionResult()).lastIndex = (this.cellIndex);
        result.clicked = ((clicked & 1) != 0x0);
        result.active = (this.moving);
        return result;
    }
    
    public final void init(final int cellCount, final int cellSize, final int originX, final int originY, final int viewWidth, final int viewHeight, final boolean vertical, final int columns) {
        this.originX = originX;
        this.originY = originY;
        this.cellSize = cellSize;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.vertical = vertical;
        this.columns = columns;
        if (!vertical) {
            this.maxW = cellCount * cellSize - viewWidth;
        }
        else {
            this.maxH = cellCount * cellSize - viewHeight;
        }
        if (this.maxH < 0) {
            this.maxH = constants[2];
        }
        if (this.maxW < 0) {
            this.maxW = constants[2];
        }
    }
    
    public final void reset() {
        this.currentW = this.currentH = (this.posW = this.posH = (this.deltaW = (this.deltaH = (this.velocityW = (this.velocityH = (this.maxW = (this.maxH = (this.viewWidth = (this.viewHeight = constants[2])))))))));
    }
    
    public final void update() {
        if (this.flingSpeed != 0 && !this.moving) {
            if (!this.vertical) {
                this.currentW += this.flingSpeed / constants[10];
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
                this.currentH += this.flingSpeed / constants[10];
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
            this.flingSpeed = this.flingSpeed * constants[11] / constants[8];
            if (this.flingSpeed < constants[10] && this.flingSpeed > constants[12]) {
                this.flingSpeed = constants[2];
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
        painter.setClip(this.originX, this.originY, this.viewWidth, this.viewHeight - constants[1]);
        painter.translate(-painter.getTranslateX(), -painter.getTranslateY());
        painter.translate(-this.posW, -this.posH);
    }
    
    public final void moveTo(final int position) {
        if (this.vertical) {
            this.currentH = position - (this.viewHeight - this.cellSize) / constants[6];
            if (this.currentH < constants[2]) {
                this.currentH = constants[2];
            }
            if (this.currentH > this.maxH) {
                this.currentH = this.maxH;
            }
        }
        else {
            this.currentW = position - (this.viewWidth - this.cellSize) / constants[6];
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
