public final class SkillEffect extends Entity {
   public int posX;
   public int targetX;
   public boolean enabled;
   public static AnimData[] animTables;
   public boolean visible;
   private Actor sourceActor;
   public short frameTick;
   private int animSet;
   private int sequenceIndex;
   public int level;
   public static Actor sharedActor;
   private int frameIndex;
   public Actor anchor;
   private SkillEffect leader;
   public int speed;
   public short facing;
   private int frameCounter;
   public boolean running;
   private Actor targetActor;
   private int animIndex;
   private short effectType;
   private int cooldown;
   private byte attackType;
   public int count;
   /**
    * Instance initialisers read the static constants table, so it must be filled before the first
    * SkillEffect is constructed, or construction fails.
    */
   public int direction = SkillEffect.constants[4];
   public int posY;
   public boolean active;
   public int effectId;
   public int state;
   public int currentHp;
   private static int[] constants;
   private int timer;

   /**
    * Resets timing, state and owner, then picks the starting frame from effectId. Earlier tests
    * win: an id listed in an outer test never reaches the inner lists, even where it appears there
    * too.
    */
   public final void initialize(Actor source) {
      this.running = constants[4] != 0;
      this.sourceActor = source;
      this.timer = constants[1];
      this.frameCounter = constants[1];
      this.state = constants[3];
      // Ids equal to constants[66] or constants[67] start at frame constants[1].
      if (isNotEqual(this.effectId, constants[66]) && isNotEqual(this.effectId, constants[67])) {
         if (isNotEqual(this.effectId, constants[55]) && isNotEqual(this.effectId, constants[68]) && isNotEqual(this.effectId, constants[58])
               && isNotEqual(this.effectId, constants[56])) {
            if (isNotEqual(this.effectId, constants[142]) && isNotEqual(this.effectId, constants[143]) && isNotEqual(this.effectId, constants[144])
                  && isNotEqual(this.effectId, constants[145])) {
               if (isEqual(this.effectId, constants[57])) {
                  this.frameIndex = constants[9];
               } else if (isNotEqual(this.effectId, constants[72]) && isNotEqual(this.effectId, constants[74]) && isNotEqual(this.effectId, constants[75])
                     && isNotEqual(this.effectId, constants[77]) && isNotEqual(this.effectId, constants[76])) {
                  if (isNotEqual(this.effectId, constants[73]) && isNotEqual(this.effectId, constants[80]) && isNotEqual(this.effectId, constants[88])) {
                     // Of the ids listed here, only constants[87] and constants[89] can still
                     // arrive. The rest are caught by earlier tests, so only those two get a
                     // tick-dependent frame.
                     if (isNotEqual(this.effectId, constants[87]) && isNotEqual(this.effectId, constants[55]) && isNotEqual(this.effectId, constants[57])
                           && isNotEqual(this.effectId, constants[68]) && isNotEqual(this.effectId, constants[56]) && isNotEqual(this.effectId, constants[89])) {
                        this.frameIndex = constants[1];
                     } else {
                        this.frameIndex = this.resolveFrame(GameLoop.tick);
                     }
                  } else {
                     this.frameIndex = constants[2];
                  }
               } else {
                  this.frameIndex = constants[3];
               }
            } else {
               this.frameIndex = constants[5];
            }
         } else {
            this.frameIndex = constants[7];
         }
      } else {
         this.frameIndex = constants[1];
      }

      // The animation set is reset to the first entry for every id.
      this.animSet = constants[1];
   }

   // Moves halfway toward the followed target each update and spawns the impact effect once it is reached.
   private void updateMove() {
      if (isNotNull(this.leader)) {
         // While active, the follow step is skipped and only the state is set.
         if (isNonZero(this.active ? 1 : 0)) {
            this.state = constants[3];
         } else {
            int dx = this.leader.posX - this.posX;
            int dy = this.leader.posY - this.posY;
            // Integer division truncates toward zero, so a gap smaller than the divisor stops
            // closing. The arrival test below therefore also accepts a gap within constants[21] on
            // both axes.
            this.posX += dx / constants[2];
            this.posY += dy / constants[2];
            this.direction = isAtLeast(this.posX, this.leader.posX) ? constants[1] : constants[4];
            // The leader also counts as reached when its state is constants[4] or zero, wherever
            // it is.
            if (!isNotEqual(this.leader.state, constants[4]) || !isNonZero(this.leader.state)
                  || isLess(MathUtil.abs(dx), constants[21]) && isLess(MathUtil.abs(dy), constants[21])) {
               if (isZero(this.attackType)) {
                  // An effectType equal to constants[54] is replaced by constants[172] before
                  // spawning.
                  int type = isEqual(this.effectType, constants[54]) ? constants[172] : this.effectType;
                  EffectManager.spawnAt(type, this.leader.posX, this.leader.posY, isZero(this.direction) ? constants[54] : constants[4]);
               } else if (isEqual(this.attackType, constants[4]) && isGreater(this.effectType, constants[54])) {
                  EffectSpawner.spawn(this.effectType, this.leader.posX, this.leader.posY, (byte) constants[4], (short) constants[54],
                        isZero(this.direction) ? constants[54] : constants[4]);
               }

               // Clearing the leader makes the impact spawn only once. Later updates skip this
               // block.
               this.leader = null;
            }
         }
      }

      // This block runs after the leader block in the same update, so both targets can be chased
      // at once.
      if (isNotNull(this.targetActor)) {
         if (isNonZero(this.active ? 1 : 0)) {
            this.state = constants[3];
            // Unlike the leader block, an active effect returns here and skips the rest of the
            // update.
            return;
         }

         int dx = this.targetActor.posX - this.posX;
         int dy = this.targetActor.posY - this.posY;
         this.posX += dx / constants[2];
         this.posY += dy / constants[2];
         this.direction = isAtLeast(this.posX, this.targetActor.posX) ? constants[1] : constants[4];
         // The target also counts as reached when its actionState is constants[6] or
         // constants[15].
         if (!isNotEqual(this.targetActor.actionState, constants[6]) || !isNotEqual(this.targetActor.actionState, constants[15])
               || isLess(MathUtil.abs(dx), constants[21]) && isLess(MathUtil.abs(dy), constants[21])) {
            if (isZero(this.attackType)) {
               int type = isEqual(this.effectType, constants[54]) ? constants[172] : this.effectType;
               EffectManager.spawnAt(type, this.targetActor.posX, this.targetActor.posY, isZero(this.direction) ? constants[54] : constants[4]);
            } else if (isEqual(this.attackType, constants[4]) && isGreater(this.effectType, constants[54])) {
               EffectSpawner.spawn(this.effectType, this.targetActor.posX, this.targetActor.posY, (byte) constants[4], (short) constants[54],
                     isZero(this.direction) ? constants[54] : constants[4]);
            }

            // Clearing the target makes the impact spawn only once.
            this.targetActor = null;
         }
      }
   }

   /**
    * Draws only the parts whose flag is zero. Parts with a nonzero flag are drawn by paintTopMobs,
    * so together they split each frame into two layers.
    */
   private void paintBottomEffects(Renderer g) {
      try {
         AnimFrame f = getAnimData().frames[this.animIndex];

         for (int i = constants[1]; !isAtLeast(i, f.offsetsX.length); i++) {
            if (isZero(f.flags[i])) {
               FramePart part = getAnimData().parts[f.partIds[i]];
               int imgOffX = part.srcX;
               int imgOffY = part.srcY;
               int w = part.width;
               int h = part.height;
               int px = f.offsetsX[i];
               short py = f.offsetsY[i];
               // A source offset past the image edge is reset to the origin. Width and height are
               // then cut so the region stays inside the first image.
               if (isGreater(imgOffX, getAnimData().images[constants[1]].getWidth())) {
                  imgOffX = constants[1];
               }

               if (isGreater(imgOffY, getAnimData().images[constants[1]].getHeight())) {
                  imgOffY = constants[1];
               }

               if (isGreater(imgOffX + w, getAnimData().images[constants[1]].getWidth())) {
                  w = getAnimData().images[constants[1]].getWidth() - imgOffX;
               }

               if (isGreater(imgOffY + h, getAnimData().images[constants[1]].getHeight())) {
                  h = getAnimData().images[constants[1]].getHeight() - imgOffY;
               }

               // The part's own flip flag chooses the starting transform. Facing the other way
               // below toggles it.
               int trans = isEqual(f.flips[i], constants[4]) ? constants[5] : constants[1];
               // Facing the other way mirrors the part and its offset.
               if (isEqual(this.direction, constants[4])) {
                  if (isEqual(trans, constants[5])) {
                     trans = constants[1];
                     // Clearing a flip shifts the part right by its width, and adding one reflects
                     // its offset about the anchor. Either way, the part keeps its on-screen
                     // position when mirrored.
                     px += w;
                  } else {
                     trans = constants[5];
                     px = -(px + w);
                  }
               }

               g.drawRegion(getAnimData().images[constants[1]], imgOffX, imgOffY, w, h, trans, this.posX + px, this.posY + py, constants[1]);
            }
         }

      } catch (Exception e) {
         e.printStackTrace();
         System.err.println(new StringBuilder("Err DataSkillEff  paintBottomEff:").append(this.effectId));
      }
   }

   // Integer distance between two points, using Newton's iteration for the square root.
   public static int distance(int fx1, int fy1, int fx2, int fy2) {
      int dx = fx1 - fx2;
      int dy = fy1 - fy2;
      int squared;
      // A zero distance returns constants[1]. So does a squared sum large enough to overflow int
      // and turn negative.
      if (isNotPositive(squared = dx * dx + dy * dy)) {
         return constants[1];
      } else {
         int root = (squared + constants[4]) / constants[5];

         while (true) {
            int previous = root;
            root = root / constants[5] + squared / (root * constants[5]);
            // Iteration stops once two successive estimates differ by no more than constants[4],
            // so the result is approximate.
            if (isLessOrEqual(Math.abs(previous - root), constants[4])) {
               return root;
            }
         }

      }
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   private static boolean isLess(int first, int second) {
      return first < second;
   }

   private static boolean isLessOrEqual(int first, int second) {
      return first <= second;
   }

   /**
    * Draws at the given x and y rather than posX and posY, and always mirrored. The offset is
    * negated and the width subtracted so mirrored parts stay on the same side of the anchor.
    */
   public final void paintTopMobs(Renderer g, int x, int y) {
      try {
         // The sequence advances only on ticks divisible by constants[5], and not while the state
         // is constants[3].
         if (isZero(GameLoop.tick % constants[5]) && isNotEqual(this.state, constants[3])) {
            this.sequenceIndex += constants[4];
            // Past the last sequence entry, playback wraps to the first.
            if (isGreater(this.sequenceIndex, getAnimData().sequence.length - constants[4])) {
               this.sequenceIndex = constants[1];
            }

            this.animIndex = getAnimData().sequence[this.sequenceIndex];
         }

         AnimFrame f = getAnimData().frames[this.animIndex];

         for (int i = constants[1]; !isAtLeast(i, f.offsetsX.length); i++) {
            if (isNonZero(f.flags[i])) {
               FramePart part = getAnimData().parts[f.partIds[i]];
               int imgOffX = part.srcX;
               int imgOffY = part.srcY;
               int w = part.width;
               int h = part.height;
               short px = f.offsetsX[i];
               short py = f.offsetsY[i];
               if (isGreater(imgOffX, getAnimData().images[constants[1]].getWidth())) {
                  imgOffX = constants[1];
               }

               if (isGreater(imgOffY, getAnimData().images[constants[1]].getHeight())) {
                  imgOffY = constants[1];
               }

               if (isGreater(imgOffX + w, getAnimData().images[constants[1]].getWidth())) {
                  w = getAnimData().images[constants[1]].getWidth() - imgOffX;
               }

               if (isGreater(imgOffY + h, getAnimData().images[constants[1]].getHeight())) {
                  h = getAnimData().images[constants[1]].getHeight() - imgOffY;
               }

               int trans = constants[5];
               g.drawRegion(getAnimData().images[constants[1]], imgOffX, imgOffY, w, h, trans, x + -(px + w), y + py, constants[1]);
            }
         }

      } catch (Exception e) {
         e.printStackTrace();
         System.err.println(new StringBuilder("Err paintTopMobNew:").append(this.effectId));
      }
   }

   /**
    * Each id spawns a follow-up effect. Most are placed on Actor.getInstance(), but some branches
    * use sourceActor, which initialize sets.
    */
   public final void playSkillEffect() {
      if (isEqual(this.effectId, constants[100])) {
         EffectManager.spawnOnTarget(constants[132], Actor.getInstance(), constants[4]);
      } else if (isEqual(this.effectId, constants[98])) {
         EffectManager.spawnOnTarget(constants[99], Actor.getInstance(), constants[4]);
      } else if (isEqual(this.effectId, constants[104])) {
         EffectManager.spawnOnTarget(constants[106], Actor.getInstance(), constants[4]);
      } else if (isEqual(this.effectId, constants[107])) {
         EffectManager.spawnOnTarget(constants[108], Actor.getInstance(), constants[4]);
      } else if (isNotEqual(this.effectId, constants[109]) && isNotEqual(this.effectId, constants[110])) {
         // Ids constants[111] to constants[114] all spawn constants[139].
         if (isNotEqual(this.effectId, constants[111]) && isNotEqual(this.effectId, constants[112])) {
            if (isNotEqual(this.effectId, constants[113]) && isNotEqual(this.effectId, constants[114])) {
               if (isEqual(this.effectId, constants[115])) {
                  EffectManager.spawnOnTarget(constants[134], Actor.getInstance(), constants[4]);
               } else if (isNotEqual(this.effectId, constants[117]) && isNotEqual(this.effectId, constants[118])) {
                  if (isEqual(this.effectId, constants[92])) {
                     EffectManager.spawnOnTarget(constants[173], this.sourceActor, constants[4]);
                  } else if (isEqual(this.effectId, constants[92])) {
                     EffectManager.spawnOnTarget(constants[174], this.sourceActor, constants[4]);
                  }
               } else {
                  EffectManager.spawnOnTarget(constants[138], this.sourceActor, constants[4]);
               }
            } else {
               EffectManager.spawnOnTarget(constants[139], Actor.getInstance(), constants[4]);
            }
         } else {
            EffectManager.spawnOnTarget(constants[139], Actor.getInstance(), constants[4]);
         }
      } else {
         // Ids constants[109] and constants[110] pass constants[5] instead of constants[4] as the
         // last argument.
         EffectManager.spawnOnTarget(constants[140], Actor.getInstance(), constants[5]);
      }
   }

   /**
    * Only an effect with positive currentHp changes state. Otherwise the call does nothing.
    */
   public final void expire() {
      if (isPositive(this.currentHp)) {
         this.cooldown = constants[2];
         this.state = constants[9];
      }
   }

   // Picks the starting frame for effects whose frame depends on the current tick.
   private int resolveFrame(int tick) {
      // A negative tick gives a negative slot, which matches no case and falls through to
      // constants[1].
      int slot = tick % constants[6];
      if (isEqual(this.effectId, constants[71])) {
         if (!isNotEqual(slot, 0)) {
            return constants[6];
         }
         if (!isNotEqual(slot, 1)) {
            return constants[7];
         }
         if (!isNotEqual(slot, 2)) {
            return constants[9];
         }
         if (!isNotEqual(slot, 3)) {
            // For this id, slot 4 is not listed, so it falls through to constants[1].
            return constants[8];
         }
      } else if (isEqual(this.effectId, constants[55])) {
         if (!isNotEqual(slot, 0)) {
            return constants[4];
         }
         if (!isNotEqual(slot, 1)) {
            return constants[5];
         }
         if (!isNotEqual(slot, 2)) {
            return constants[3];
         }
         if (!isNotEqual(slot, 3)) {
            return constants[2];
         }
         if (!isNotEqual(slot, 4)) {
            return constants[6];
         }
      } else if (isEqual(this.effectId, constants[56])) {
         if (!isNotEqual(slot, 0)) {
            return constants[1];
         }
         if (!isNotEqual(slot, 1)) {
            return constants[5];
         }
         if (!isNotEqual(slot, 2)) {
            return constants[3];
         }
         if (!isNotEqual(slot, 3)) {
            return constants[2];
         }
         if (!isNotEqual(slot, 4)) {
            return constants[6];
         }
      } else if (isEqual(this.effectId, constants[57])) {
         if (!isNotEqual(slot, 0)) {
            return constants[1];
         }
         if (!isNotEqual(slot, 1)) {
            return constants[5];
         }
         if (!isNotEqual(slot, 2)) {
            return constants[3];
         }
         if (!isNotEqual(slot, 3)) {
            return constants[2];
         }
         if (!isNotEqual(slot, 4)) {
            return constants[6];
         }
      } else if (isEqual(this.effectId, constants[68])) {
         if (!isNotEqual(slot, 0)) {
            return constants[5];
         }
         if (!isNotEqual(slot, 1)) {
            return constants[3];
         }
         if (!isNotEqual(slot, 2)) {
            return constants[2];
         }
         if (!isNotEqual(slot, 3)) {
            return constants[6];
         }
         if (!isNotEqual(slot, 4)) {
            return constants[7];
         }
      } else if (isEqual(this.effectId, constants[58])) {
         if (!isNotEqual(slot, 0)) {
            return constants[4];
         }
         if (!isNotEqual(slot, 1)) {
            return constants[5];
         }
         if (!isNotEqual(slot, 2)) {
            return constants[3];
         }
         if (!isNotEqual(slot, 3)) {
            return constants[2];
         }
         if (!isNotEqual(slot, 4)) {
            return constants[6];
         }
      } else if (isEqual(this.effectId, constants[89])) {
         if (!isNotEqual(slot, 0)) {
            return constants[6];
         }
         if (!isNotEqual(slot, 1)) {
            return constants[7];
         }
         if (!isNotEqual(slot, 2)) {
            return constants[9];
         }
         if (!isNotEqual(slot, 3)) {
            return constants[8];
         }
         if (!isNotEqual(slot, 4)) {
            return constants[10];
         }
      }

      // Any slot or id not listed above starts at constants[1].
      return constants[1];
   }
}
