/**
 * Animates a sparkle kept in the shared GameScreen.effects list, which removes itself from that
 * list when finished; update advances it one tick and render draws it, switching between two
 * effect frames by frameCount. The two-argument constructor makes a burst of five particles that
 * start 10 above limitY within 20 of originX, drift sideways between those bounds and rise until
 * one passes above y 0. The three-argument one makes a single spark that rises to a random height
 * above its start, then homes on a target character until it is within 10 of it or a 100-tick
 * countdown ends.
 */
public final class SparkleEffect {
   private int timer;
   private int state;
   // 1: flies from its start to the target character, 2: a burst of rising particles
   private int kind;
   private int limitY;
   private int[] particleX;
   private int y;
   private int[] particleY;
   private int originX;
   private int x;
   private GameChar target;
   private int[] particleDir;

   public SparkleEffect(int originX, int limitY) {
      this.state = 1;
      this.kind = 2;
      this.originX = originX;
      this.limitY = limitY;
      this.particleX = new int[5];
      this.particleY = new int[5];
      this.particleDir = new int[5];
      this.timer = 300;

      for(int i = 0; i < this.particleX.length; ++i) {
         this.particleX[i] = Utils.randomInRange(originX - 20, originX + 20);
         this.particleY[i] = limitY - 10;
         // Even-indexed particles start moving right, odd ones left.
         this.particleDir[i] = i % 2 == 0 ? 1 : -1;
      }

   }

   public SparkleEffect(int x, int y, GameChar target) {
      this.x = x;
      this.y = y;
      this.originX = x;
      this.limitY = y - (Utils.randomInt(40) + 20);
      this.state = 1;
      this.kind = 1;
      this.target = target;
   }

   public final void update() {
      if (this.kind == 1) {
         if (this.target == null) {
            GameScreen.effects.removeElement(this);
            return;
         }

         if (this.state == 1) {
            // rise with a little sideways jitter, then start homing
            if (this.y > this.limitY) {
               this.y -= 2;
               // For a non-negative frameCount this adds 1, 0, -1 in turn, so the spark wobbles
               // without drifting.
               this.x += 1 - GameCanvas.frameCount % 3;
            } else {
               this.state = 2;
            }

            // Reset on every rising tick, so the countdown only starts once homing begins.
            this.timer = 100;
            return;
         }

         --this.timer;
         // The slow step, a tenth of the gap, applies only when both axes are 50 or more apart: a
         // gap of 80 by 60 moves 8 and 6, while 80 by 30 moves 20 and 7.
         if (Utils.abs(this.target.x - this.x) >= 50 && Utils.abs(this.target.y - this.y) >= 50) {
            this.x += (this.target.x - this.x) / 10;
            this.y += (this.target.y - this.y) / 10;
         } else {
            this.x += (this.target.x - this.x) / 4;
            this.y += (this.target.y - this.y) / 4;
         }

         // Once the countdown passes zero the spark sits at the target's mid-height for timer
         // values -1 to -5 and is removed at -6.
         if (this.timer < 0) {
            this.x = this.target.x;
            this.y = this.target.y - this.target.height / 2;
            if (this.timer < -5) {
               GameScreen.effects.removeElement(this);
               return;
            }
         } else if (Utils.abs(this.target.x - this.x) < 10 && Utils.abs(this.target.y - this.y) < 10) {
            GameScreen.effects.removeElement(this);
            return;
         }
      } else if (this.kind == 2) {
         for(int i = 0; i < this.particleX.length; ++i) {
            // Each particle rises 0 to 4 units per tick depending on frameCount.
            this.particleY[i] -= GameCanvas.frameCount % 5;
            if (this.particleDir[i] == -1) {
               this.particleX[i]--;
            } else {
               this.particleX[i]++;
            }

            // Reversing at 20 either side of originX keeps particles inside that band.
            if (this.particleX[i] <= this.originX - 20 || this.particleX[i] >= this.originX + 20) {
               this.particleDir[i] = -this.particleDir[i];
            }

            // The first particle above y 0 removes the whole effect; the loop still moves the rest
            // this tick.
            if (this.particleY[i] < 0) {
               GameScreen.effects.removeElement(this);
            }
         }

         return;
      }
   }

   public final void render(ScaledGraphics graphics) {
      // Any kind other than 1 is drawn as the particle burst.
      if (this.kind != 1) {
         for(int i = 0; i < this.particleX.length; ++i) {
            if (GameCanvas.frameCount % 5 > 2) {
               EffectPainter.drawEffect(graphics, 1433, this.particleX[i], this.particleY[i], 0, 3);
            } else {
               EffectPainter.drawEffect(graphics, 1434, this.particleX[i], this.particleY[i], 0, 3);
            }
         }

         return;
      }

      if (GameCanvas.frameCount % 5 > 2) {
         EffectPainter.drawEffect(graphics, 1433, this.x, this.y, 0, 3);
      } else {
         EffectPainter.drawEffect(graphics, 1434, this.x, this.y, 0, 3);
      }
   }
}
