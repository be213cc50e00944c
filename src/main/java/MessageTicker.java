/**
 * Scrolls short text messages, one at a time, across a strip near the bottom of the screen.
 * enqueue and enqueueText add messages to a capped queue unless isMergeable folds them into the
 * shown or last queued message. update, called once per frame, runs a state machine that slides
 * each message in, holds it, scrolls it out, pauses and then takes the next one. draw paints the
 * box and the current label at the scroll offset. All state is static and shared: in framed mode
 * draw rewrites target, which update then uses as the stop position.
 */
public final class MessageTicker {
   private static int[] constants;
   private static ObjectList queue;
   private static TickerMessage current;
   private static int textWidth;
   private static int scroll;
   private static int state;
   private static int frame;
   private static int target;
   private static int boxHeight;

   private static boolean isGreater(int value, int limit) {
      return value > limit;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   static {
      initConstants();
      queue = new ObjectList();
      // Starting in state 5 makes the first update pull from the queue.
      state = constants[0];
      target = constants[1];
      boxHeight = constants[2];
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   private static void initConstants() {
      constants = new int[21];
      constants[0] = 5;
      constants[1] = 2;
      constants[2] = 20;
      constants[3] = 23;
      constants[4] = ~4108 & 4558;
      constants[5] = 130;
      constants[6] = 260;
      constants[7] = 80;
      constants[8] = 160;
      constants[9] = 10;
      constants[10] = 60;
      constants[11] = 0;
      constants[12] = 4;
      constants[13] = 8;
      constants[14] = 3;
      constants[15] = 1;
      constants[16] = 6;
      constants[17] = 128;
      constants[18] = 7;
      constants[19] = 48;
      constants[20] = 57;
   }

   // States: 0 slides the message in, 2 holds it, 3 scrolls it out, 4 pauses, 5 takes the next queued message.
   public static void update() {
      if (isZero(state)) {
         // Each frame covers a third of the remaining gap. Integer division stops the movement
         // once the gap is under 3, so the check below snaps to target + 2 instead. From 176
         // toward 2 the positions run 118, 80, 54, 37.
         scroll += (target - scroll) / constants[14];
         if (isLess(scroll - target, constants[14])) {
            scroll = target + constants[1];
            state = constants[1];
            frame = constants[11];
         }
      } else if (isEqual(state, constants[1])) {
         frame += constants[15];
         // The message's priority is its hold time, so it is held for priority + 1 frames.
         if (isGreater(frame, current.priority)) {
            state = constants[14];
            frame = constants[11];
         }
      } else if (isEqual(state, constants[14])) {
         // The text moves 2 pixels a frame while its right end is still within 20 pixels of the
         // strip's right edge or beyond it, and 6 once it is further inside.
         if (isLess(scroll + textWidth, target + GameCanvas.screenWidth - constants[2])) {
            scroll -= constants[16];
         } else {
            scroll -= constants[1];
         }

         // This state ends only after the whole label has passed left of target.
         if (isLess(scroll + textWidth, target)) {
            state = constants[12];
            frame = constants[11];
         }
      } else if (isEqual(state, constants[12])) {
         frame += constants[15];
         // This gives a gap of 11 frames between messages.
         if (isGreater(frame, constants[9])) {
            state = constants[0];
            frame = constants[11];
         }
      } else if (isEqual(state, constants[0])) {
         if (isPositive(queue.size())) {
            TickerMessage next = (TickerMessage)queue.firstElement();
            queue.removeElementAt(constants[11]);
            // A dequeued label equal to the current one is dropped and the state stays 5, so the
            // next update takes the following entry.
            if (isNotNull(current) && isNonZero(next.label.equals(current.label) ? 1 : 0)) {
               return;
            }

            current = next;
            textWidth = next.font.stringWidth(current.label);
            frame = constants[11];
            state = constants[11];
            // New messages start just off the right edge of the screen.
            scroll = GameCanvas.screenWidth;
            return;
         }

         // With nothing queued, current becomes null, which stops draw from painting the strip.
         current = null;
      }

   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   public static void enqueue(String text, int priority, GameFont font) {
      // isMergeable may already have changed current or the last queued message, so a merged text
      // is never queued as well.
      if (isZero(isMergeable(text) ? 1 : 0)) {
         if (isEqual(GameCanvas.screenWidth, constants[17])) {
            target = constants[15];
         }

         // The oldest entry is dropped when more than 10 are waiting, so the queue holds at most
         // 11 after the add.
         if (isGreater(queue.size(), constants[9])) {
            queue.removeElementAt(constants[11]);
         }

         queue.addElement(new TickerMessage(text, font, priority));
      }
   }

   public static void enqueueText(String text) {
      if (isZero(isMergeable(text) ? 1 : 0)) {
         if (isEqual(GameCanvas.screenWidth, constants[17])) {
            target = constants[15];
         }

         if (isGreater(queue.size(), constants[9])) {
            queue.removeElementAt(constants[11]);
         }

         queue.addElement(new TickerMessage(text));
      }
   }

   private static boolean isLess(int value, int limit) {
      return value < limit;
   }

   public static void draw(ScaledGraphics g) {
      int x = target;
      int y = GameCanvas.screenHeight - constants[3];
      int w = GameCanvas.screenWidth;
      if (isNonZero(GameCanvas.framed ? 1 : 0)) {
         // Wide framed screens get x 130 and width screenWidth - 260, narrower ones get x 80 and
         // screenWidth - 170. target then follows x + 2.
         if (isGreaterOrEqual(GameCanvas.screenWidth, constants[4])) {
            x = constants[5];
            w = GameCanvas.screenWidth - constants[6];
         } else {
            x = constants[7];
            w = GameCanvas.screenWidth - constants[8] - constants[9];
         }

         y = GameCanvas.screenHeight - constants[10];
         target = x + constants[1];
      }

      // The strip is painted only while a message is current and there is either no overlay or an
      // overlay with a nonzero state.
      if (isNotNull(current) && (!isNotNull(GameCanvas.overlay) || isNonZero(GameCanvas.overlay.state))) {
         g.setClip(constants[11], constants[11], GameCanvas.screenWidth, GameCanvas.screenHeight);
         if (isNonZero(GameCanvas.framed ? 1 : 0)) {
            UiPainter.drawFrame(x, y - constants[12], w + constants[9], boxHeight + constants[13], g);
         } else {
            g.setColor(constants[11]);
            g.fillRect(x - constants[1], y, w + constants[1], boxHeight);
         }

         // This clip hides the parts of the label outside the box as it scrolls.
         g.setClip(x, y, w, boxHeight);
         current.font.drawString(g, current.label, scroll, y + constants[14], constants[11]);
      }

   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNotEqual(int value, int other) {
      return value != other;
   }

   // True when the text repeats a shown or queued message, or was appended to one sharing its first 8 characters.
   private static boolean isMergeable(String text) {
      String tail;
      if (isNotNull(current) && isNotNull(current.label) && isNonZero(text.equals(current.label) ? 1 : 0)) {
         return constants[15] != 0;
      } else if (isPositive(queue.size()) && isNonZero(text.equals(((TickerMessage)queue.lastElement()).label) ? 1 : 0)) {
         return constants[15] != 0;
      } else if (isLess(text.length(), constants[13])) {
         return constants[11] != 0;
      } else if (isNotNull(current) && isNotNull(current.label) && isLess(state, constants[14]) && isGreaterOrEqual(current.label.length(), constants[13]) && isNonZero(text.substring(constants[11], constants[13]).equals(current.label.substring(constants[11], constants[13])) ? 1 : 0)) {
         // This branch runs while the current message slides in or is held (state below 3) and
         // both texts share their first 8 characters. The scan from index 7 stops at the first
         // digit or differing character, and the rest is appended. Current "Received 3 gold" plus
         // "Received 5 gold" stops at 9 on '5' and gives "Received 3 gold, 5 gold".
         int index = constants[18];

         while(isLess(index, text.length()) && isLess(index, current.label.length()) && (!isGreaterOrEqual(text.charAt(index), constants[19]) || isGreater(text.charAt(index), constants[20])) && !isNotEqual(text.charAt(index), current.label.charAt(index))) {
            ++index;
         }

         tail = text.substring(index, text.length());
         current.label = current.label + ", " + tail;
         textWidth = current.font.stringWidth(current.label);
         // The extended message gets its width recomputed and is held again from frame 0.
         state = constants[1];
         frame = constants[11];
         return constants[15] != 0;
      } else if (isPositive(queue.size()) && isGreaterOrEqual((tail = ((TickerMessage)queue.lastElement()).label).length(), constants[13]) && isNonZero(text.substring(constants[11], constants[13]).equals(tail.substring(constants[11], constants[13])) ? 1 : 0)) {
         // This is the same prefix merge against the last queued message, whose label is held in
         // tail here. That message's label is extended in place.
         int index = constants[18];

         while(isLess(index, text.length()) && isLess(index, tail.length()) && (!isGreaterOrEqual(text.charAt(index), constants[19]) || isGreater(text.charAt(index), constants[20])) && !isNotEqual(text.charAt(index), tail.charAt(index))) {
            ++index;
         }

         ((TickerMessage)queue.lastElement()).label = tail + ", " + text.substring(index, text.length());
         return constants[15] != 0;
      } else {
         return constants[11] != 0;
      }
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isGreaterOrEqual(int value, int limit) {
      return value >= limit;
   }

   public static boolean isIdle() {
      // Idle means state 5 with an empty queue.
      return isEqual(state, constants[0]) && isZero(queue.size()) ? constants[15] != 0 : constants[11] != 0;
   }
}
