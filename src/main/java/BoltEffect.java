/**
 * Draws lightning-style bolts from a center node to nearby targets, which createAndRegister
 * filters by distance before building the paths and registering the effect. computePaths builds
 * one lane of PathNode points per target: a jittered line toward it, a closing node at the target
 * and short side sparks. In fan mode every line starts at the center. In chain mode each line
 * starts at the previous target. update rebuilds the paths on every odd frame and retires the
 * effect after five rebuilds. draw renders each lane node as a line to the node its layer field
 * indexes.
 */
public final class BoltEffect extends Effect {

    /**
     * Index 0 colors every segment; index 1, replaced by the seed in createAndRegister, colors the
     * offset lines of type -1 nodes.
     */
    private int[] colors;

    /**
     * Start point of the bolt; it stays null when there are no targets, and update then retires
     * the effect at once.
     */
    private PathNode current;
    private ObjectList points;
    /**
     * One node list per target, so lane i belongs to points element i; a node's layer is the index
     * of the node in its own lane that it is drawn to.
     */
    private ObjectList[] lanes;

    private int phase;
    /**
     * Counts rebuilds; once it exceeds 3 the effect removes itself from Effect.effects.
     */
    private int ticks;

    private int hits;
    /**
     * In chain mode, the number of segments draw may render this frame; each time hits reaches it,
     * it grows by 7.
     */
    private int limit;

    /**
     * Chain mode: segments link target to target, and update periodically makes the first target
     * the new center.
     */
    private boolean blinking;
    private boolean doubled;

    /**
     * Time, in units of 10 ms, at which update last advanced the center in chain mode.
     */
    private long lastTime;

    /**
     * Removes out-of-range entries from the caller's list itself, then builds the paths before
     * registering.
     */
    public static void createAndRegister(ObjectList targets, PathNode center, boolean blink, int seed) {
        BoltEffect entry = new BoltEffect();
        entry.colors[1] = seed;
        for (int i = 0; i < targets.size(); i++) {
            PathNode point = (PathNode)targets.elementAt(i);
            // With the center at (0,0), a target at (120,10) is dropped and one at (90,40) is
            // kept; null entries are kept.
            if (point != null && (Utils.abs(point.posX - center.posX) >= 100 || Utils.abs(point.posY - center.posY) >= 50)) {
                targets.removeElementAt(i);
                // Steps back so the element that shifted into slot i is still checked.
                i--;
            }
        }
        entry.computePaths(targets, center, blink);
        Effect.effects.addElement(entry);
    }

    public BoltEffect() {
        this.colors = new int[] {0xfcfcfd, 0xaab7fc};

        this.points = new ObjectList();
        this.lastTime = 0L;
        // Fan mode until computePaths sets the caller's choice; doubled is always true here.
        this.blinking = (0 != 0);
        this.doubled = (1 != 0);
        this.ticks = 0;
        this.phase = 0;
        this.hits = 0;
        this.limit = 7;

    }

    private void computePaths(ObjectList targets, PathNode center, boolean blink) {
        // With no targets, lanes and current stay unset, so draw renders nothing and update
        // retires the effect.
        if (targets.size() == 0) {
        } else {
            this.blinking = blink;
            if (!this.blinking) {
                ObjectList sorted = targets;
                int count = targets.size();
                // In fan mode the caller's list is sorted in place by ascending posX, so lanes
                // follow left-to-right order.
                for (int i = 0; i < count - 1; i++) {
                    PathNode lead = (PathNode)sorted.elementAt(i);
                    for (int j = i + 1; j < count; j++) {
                        PathNode trail = (PathNode)sorted.elementAt(j);
                        if (lead.posX > trail.posX) {
                            sorted.setElementAt(lead, j);
                            sorted.setElementAt(trail, i);
                            lead = trail;
                        }
                    }
                }
            }

            this.points = targets;
            this.current = center;
            this.lanes = new ObjectList[targets.size()];
            for (int v = 0; v < this.lanes.length; v++) {
                this.lanes[v] = new ObjectList();
            }
            // A layer of -1 keeps the center from being drawn as a segment start, while sitting at
            // index 0 of lane 0 so the first line there links to it.
            center.layer = (byte)0xFFFFFFFF;
            this.lanes[0].addElement(center);
            int anchor = -1;
            int idx = 0;
            targetLoop:
            while (true) {
                if (idx >= targets.size()) {
                    // every target reached: close each lane and add short side sparks
                    for (int row = 0; row < this.lanes.length; row++) {
                        int start = this.lanes[row].size();
                        PathNode tie = (PathNode)targets.elementAt(row);
                        // The target node records the lane's last jittered node as its link.
                        tie.layer = (byte)(this.lanes[row].size() - 1);
                        tie.type = (short)0xFFFFFFFF;
                        // This closing node, marked -1, draws the final stretch from the last
                        // jittered node to the target itself.
                        PathNode bridge = new PathNode(tie.posX, tie.posY, tie.layer);
                        bridge.type = (short)0xFFFFFFFF;
                        this.lanes[row].addElement(bridge);
                        for (int len = 1; len < start; len++) {
                            PathNode last = (PathNode)this.lanes[row].elementAt(len);
                            // Sparks hang off each original lane node except index 0; they link
                            // back to that node.
                            int steps = Utils.randomInt(2);
                            for (int k = 0; k < steps; k++) {
                                int ang = 180 + Utils.randomInt(180);
                                int rad = 5 + Utils.randomInt(10);
                                int dx = (rad * Utils.sin(Utils.normalizeDegrees(ang))) >> 10;
                                int dy = (-(rad * Utils.cos(Utils.normalizeDegrees(ang)))) >> 10;
                                PathNode next = new PathNode(last.posX + dx, last.posY + dy, len);
                                // Type 0 sparks get only the single main-color line in draw.
                                next.type = 0;
                                this.lanes[row].addElement(next);
                            }
                        }
                    }
                    break;
                }
                // in chain mode each segment starts at the previously reached target
                int originX = center.posX;
                int originY = center.posY;
                // anchor is -1 only before the first segment, so the chain's first line starts at
                // the center.
                if (blink && anchor != 0xFFFFFFFF) {
                    PathNode anch = (PathNode)targets.elementAt(anchor);
                    originX = anch.posX;
                    originY = anch.posY;
                }
                if (!blink) {
                    // pick a random target that has not been reached yet
                    int total = 0;
                    for (int scan = 0; scan < targets.size(); scan++) {
                        PathNode node = (PathNode)targets.elementAt(scan);
                        // A short type compares equal to 0xFFFFFFFF when it is -1, the unreached
                        // mark that update writes on every target before rebuilding.
                        if (node.type == 0xFFFFFFFF) total++;
                    }
                    if (total != 0) {
                        int pick = Utils.randomInt(total);
                        int seen = 0;
                        anchor = 0xFFFFFFFF;
                        for (int pos = 0; pos < targets.size(); pos++) {
                            PathNode cand = (PathNode)targets.elementAt(pos);
                            if (cand.type == 0xFFFFFFFF) {
                                if (pick == seen) {
                                    cand.type = 0;
                                    anchor = pos;
                                    break;
                                }
                                seen++;
                            }
                        }
                    } else {
                        anchor = 0xFFFFFFFF;
                    }
                } else {
                    // Chain mode visits targets strictly in list order.
                    anchor++;
                }
                // The first new node links to the lane's current last node; in an empty lane this
                // is -1, so the first node is not drawn from.
                int order = this.lanes[anchor].size() - 1;
                PathNode parent = (PathNode)targets.elementAt(anchor);
                // The angle is taken so that x follows sin and y follows -cos, meaning 0 points
                // toward smaller y.
                int baseAng = Utils.atan2(parent.posX - originX, -(parent.posY - originY));
                int step = Utils.randomInt(15) + 10;
                // extend a jittered line towards the target until it is close enough
                for (int p = 0; ; p++) {
                    int jitter = 0;
                    // The first node sits exactly at the origin; later ones deviate from the base
                    // angle by a small random offset.
                    if (p != 0) jitter = baseAng - 5 + Utils.randomInt(10);
                    int ang2 = Utils.normalizeDegrees(jitter);
                    // Shifting right by 10 divides the product by 1024.
                    int sx = step * p * Utils.sin(ang2) >> 10;
                    int sy = (-(step * p * Utils.cos(ang2))) >> 10;
                    PathNode branch = new PathNode(originX + sx, originY + sy, order++);
                    this.lanes[anchor].addElement(branch);
                    // With a target 100 away and step 20, p=4 reaches 80, which is 100-20, so five
                    // nodes are added and the line stops short of the target.
                    if (Utils.intDistance(originX, originY, originX + sx, originY + sy) >= Utils.intDistance(originX, originY, parent.posX, parent.posY) - 20) {
                        idx++;
                        continue targetLoop;
                    }
                }
            }
        }
    }

    @Override
    public final void update() {
        // A null start point means computePaths never ran with targets, so the effect is handed to
        // Effect.finished.
        if (this.current == null) {
            Effect.finished.addElement(this);
            return;
        }

        try {
            // Rebuilds happen only on odd frame counts, halving the regeneration rate.
            if (GameCanvas.frameCount % 2 != 1) {
            } else {
                // Resetting types to -1 marks every target unreached again, which the fan-mode
                // random pick requires.
                this.current.layer = (byte)0xFFFFFFFF;
                this.current.type = (short)0xFFFFFFFF;
                for (int i = 0; i < this.points.size(); i++) {
                    PathNode pt = (PathNode)this.points.elementAt(i);
                    pt.type = (short)0xFFFFFFFF;
                    pt.layer = (byte)0xFFFFFFFF;
                }
                // Every 30 units of 10 ms, that is 300 ms, the first target becomes the center and
                // leaves the list, advancing the chain.
                if (this.blinking && this.doubled && this.points.size() > 1 && System.currentTimeMillis() / 10L - this.lastTime > 30L) {
                    this.lastTime = System.currentTimeMillis() / 10L;
                    this.current = (PathNode)this.points.elementAt(0);
                    this.points.removeElementAt(0);
                }
                computePaths(this.points, this.current, this.blinking);
                // ticks counts up from 0, so removal happens on the fifth rebuild; limit goes back
                // to 7 for chain-mode drawing.
                if (this.ticks > 3) {
                    this.limit = 7;
                    Effect.effects.removeElement(this);
                }
                this.ticks++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void draw(ScaledGraphics canvas) {
        this.hits = 0;
        this.phase++;
        // phase cycles through 0 to 11.
        if (this.phase >= 12) this.phase = 0;
        if (this.lanes != null) {
            for (int i = 0; i < this.lanes.length; i++) {
                for (int j = 0; j < this.lanes[i].size(); j++) {
                    PathNode node = (PathNode)this.lanes[i].elementAt(j);
                    // Only nodes whose layer points inside their own lane are drawn; negative
                    // layers skip drawing.
                    if (node.layer >= 0 && node.layer < this.lanes[i].size()) {
                        PathNode link = (PathNode)this.lanes[i].elementAt(node.layer);
                        if (!GameCanvas.isVisible(node.posX, node.posY) || !GameCanvas.isVisible(link.posX, link.posY)) {
                        } else {
                            canvas.setColor(this.colors[0]);
                            canvas.drawLine(node.posX, node.posY, link.posX, link.posY);
                            // Closing nodes get an extra line offset one pixel left in the second
                            // color, and one right too in chain mode.
                            if (node.type == 0xFFFFFFFF) {
                                canvas.setColor(this.colors[1]);
                                canvas.drawLine(node.posX - 1, node.posY, link.posX - 1, link.posY);
                                if (this.blinking && this.doubled) {
                                    canvas.drawLine(node.posX + 1, node.posY, link.posX + 1, link.posY);
                                }
                            }
                        }
                        // in chain mode only a growing number of segments is drawn per frame
                        if (this.blinking && this.doubled) {
                            this.hits++;
                            // Stopping here lets each frame draw 7 more segments than the last,
                            // revealing the chain progressively; the counter updates below are
                            // skipped for the remaining lanes.
                            if (this.hits >= this.limit) {
                                this.limit += 7;
                                return;
                            }
                        }
                    }
                }
                ((PathNode)this.points.elementAt(i)).flags++;
                if (((PathNode)this.points.elementAt(i)).flags >= 12) ((PathNode)this.points.elementAt(i)).flags = 0;
            }
        }
    }
}
