/**
 * Runs a single on-screen ticker of text notices, using a static queue and a state machine. show
 * queues a notice, drops one that repeats the shown or last queued label, and merges one that
 * shares its first 8 characters into that label. Each update call moves through state 0 (slide
 * in), 2 (hold), 3 (scroll out), 4 (pause) and 5 (idle, where the next queued notice is taken).
 * draw paints the box and the current label at the scroll position that update sets.
 */
public final class Notifier
{
    private static int[] consts = {5, 2, 15, 16, 0, -6, 4, 10, 8, 20, 3, 1, 160, 6, 7, 128};
    public static int boxHeight = consts[2];
    /**
     * state starts at 5, idle, so the first update pulls from the queue; target is the left x that
     * the text slides in to.
     */
    private static int state = consts[0], frame, scroll, target = consts[1], textWidth;
    private static TickerMessage current;
    /**
     * Waiting TickerMessage entries, oldest first.
     */
    private static ObjectList queue = new ObjectList();

    private static boolean isPositive(int value){
        return value>0;
    }
    private static boolean isEqual(int a,int b){
        return a==b;
    }
    public static void show(String message, int totalTime, GameFont font)
    {
        // check stays 0 only when the message is neither a repeat nor merged, and only then is it
        // queued.
        int check = 0;

        if (Notifier.current != null && Notifier.current.label != null && message.equals(Notifier.current.label))
        {

            check = consts[11];
        }
        else if (isPositive(Notifier.queue.size()) && message.equals(((TickerMessage) Notifier.queue.lastElement()).label))
        {

            check = consts[11];
        }
        else if (message.length() >= consts[8])
        {
            String last;
            // Messages sharing the first 8 characters are merged into one notice
            if (Notifier.current != null && Notifier.current.label != null && Notifier.state < consts[10] && Notifier.current.label.length() >= consts[8] &&
            message.substring(consts[4], consts[8]).equals(Notifier.current.label.substring(consts[4], consts[8])))
            {
                // Starting inside the shared prefix, the loop finds the first differing position.
                // For current label ABCDEFGH1 and message ABCDEFGH2 it stops at 8, and the label
                // becomes "ABCDEFGH1, 2".
                int index = consts[14];

                while (index < message.length() && index < Notifier.current.label.length() && message.charAt(index) == Notifier.current.label.charAt(index))
                {
                    ++index;
                }

                message = message.substring(index, message.length());
                Notifier.current.label = Notifier.current.label+ ", " + message;
                Notifier.textWidth = Notifier.current.font.stringWidth(Notifier.current.label);

                // Merging happens only while sliding in or holding; it switches to the hold at
                // frame 0, and textWidth is remeasured so the scroll-out covers the longer label.
                Notifier.state = consts[1];
                Notifier.frame = consts[4];
                check = consts[11];
            }
            else if (isPositive(Notifier.queue.size()) && (last=((TickerMessage)Notifier.queue.lastElement()).label).length() >= consts[8] &&
            message.substring(consts[4], consts[8]).equals(last.substring(consts[4], consts[8])))
            {
                // The same trimming applies to the last queued notice, whose width is measured
                // only when it is dequeued.
                int index = consts[14];

                while (index < message.length() && index < last.length() && message.charAt(index) == last.charAt(index))
                {
                    ++index;
                }

                message = message.substring(index, message.length());
                ((TickerMessage) Notifier.queue.lastElement()).label = last + ", " + message;
                check = consts[11];
            }
        }
        if (isEqual(check, consts[4]))
        {
            // On a 128-wide screen, target drops from 2 to 1, so notices settle one pixel further
            // left.
            if (isEqual(GameCanvas.screenWidth, consts[15]))
            {
                Notifier.target = consts[11];
            }

            // Dropping the oldest entry when more than 10 are waiting keeps the queue at 11
            // entries at most.
            if ((Notifier.queue.size() ) > consts[7])
            {
                Notifier.queue.removeElementAt(consts[4]);
            }

            Notifier.queue.addElement(new TickerMessage(message , font , totalTime));
        }
    }
    public static void update()
    {
        if (GameCanvas.plainStyle)
        {
            // The plain style uses a 20-pixel box, set again on every update.
            Notifier.boxHeight = consts[9];
        }

        if (isEqual(Notifier.state, consts[4]))
        {
            // Eases in by a third of the remaining distance per tick; with screen width 176 and
            // target 2 it goes 176, 118, 80. Within 3 pixels it snaps and starts holding.
            if ((Notifier.scroll = Notifier.scroll + (Notifier.target - Notifier.scroll)/consts[10]) - Notifier.target < consts[10])
            {
                // Settles 2 pixels right of target.
                Notifier.scroll = (Notifier.target + consts[1]);
                Notifier.state = consts[1];
                Notifier.frame = consts[4];
            }
        }
        else if (isEqual(Notifier.state, consts[1]))
        {
            Notifier.frame = (Notifier.frame + consts[11]);

            // The hold lasts priority + 1 updates, because frame starts at 0 and must exceed
            // priority.
            if ((Notifier.frame) > Notifier.current.priority)
            {
                Notifier.state = consts[10];
                Notifier.frame = consts[4];
            }
        }
        else if (isEqual(Notifier.state, consts[10]))
        {
            int step = consts[1];

            // Scrolls 2 pixels per tick, and 6 once the text's right end is about 160 pixels left
            // of the right edge. The notice leaves when its right end passes target.
            if (Notifier.scroll + Notifier.textWidth < GameCanvas.screenWidth + Notifier.target - consts[12])
            {
                step = consts[13];
            }

            Notifier.scroll = (Notifier.scroll - step);

            if (Notifier.scroll + Notifier.textWidth < Notifier.target)
            {
                Notifier.state = consts[6];
                Notifier.frame = consts[4];
            }
        }else {
            if (isEqual(Notifier.state, consts[6])) {
                // A gap of 11 updates separates one notice from the next.
                Notifier.frame = Notifier.frame + consts[11];

                if ((Notifier.frame > consts[7])) {
                    Notifier.state = consts[0];
                    Notifier.frame = consts[4];
                }
            } else if (isEqual(Notifier.state, consts[0])) {
                if (isPositive(Notifier.queue.size())) {
                    TickerMessage next = (TickerMessage) Notifier.queue.firstElement();

                    Notifier.queue.removeElementAt(consts[4]);

                    // A dequeued notice equal to the one just shown is discarded, and state stays
                    // idle, so the next update tries the following entry.
                    if (Notifier.current != null && next.label.equals(Notifier.current.label)) {
                        return;
                    }

                    Notifier.current = next;
                    textWidth = Notifier.current.font.stringWidth(Notifier.current.label);
                    frame = consts[4];
                    state = consts[4];
                    // Starts at the right edge, then eases left.
                    Notifier.scroll = (GameCanvas.screenWidth);
                } else {
                    Notifier.current = null;
                    if (GameCanvas.plainStyle) {
                        // In the plain style, the box collapses to 0 height once nothing is left.
                        Notifier.boxHeight = consts[4];
                    }
                }
            }
        }
    }
    public static void draw(ScaledGraphics graphics)
    {
        int y;

        if (GameCanvas.hasTopBar)
        {
            y = consts[3];
        }
        else
        {
            y = consts[4];
        }

        final int width=GameCanvas.screenWidth;
        final int padding=consts[0];

        if (Notifier.current != null)
        {
            graphics.setClip(consts[4], consts[4], GameCanvas.screenWidth, GameCanvas.screenHeight);

            if (!GameCanvas.plainStyle)
            {
                // The frame reaches 6 pixels past the left of the screen, 4 past the right, and 4
                // above and below the box.
                UiPainter.drawFrame(consts[5], y - consts[6], width + consts[7], Notifier.boxHeight + consts[8], graphics);
            }
            else
            {
                // The plain style fills the box black, with no frame.
                graphics.setColor(consts[4]);
                graphics.fillRect(consts[4], y, width, Notifier.boxHeight);
            }

            // Text outside the screen width, or lower than the box plus 5 pixels, is clipped.
            graphics.setClip(consts[4], y, width, Notifier.boxHeight + padding);
            Notifier.current.font.drawString(graphics, Notifier.current.label, Notifier.scroll, y + padding, consts[4]);
        }
    }
}
