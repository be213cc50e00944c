/**
 * A level monster that walks, chases or attacks around (targetX, targetY), driven by the animation
 * table selected by stateIndex.
 */
public final class Monster extends GameObject {
   private byte attackType;
   /**
    * Field initializers read the static constants table, so it must be filled before the first
    * Monster is created, or construction throws NullPointerException.
    */
   public int directionX = Monster.constants[4];
   public boolean active;
   public boolean visible = "".length() != 0;
   public boolean blocked;
   public boolean canJump;
   public int posY;
   private boolean phaseFlag;
   public static Hero sharedBuffer;
   public int posX;
   public boolean halted;
   private int animIndex;
   public int altitude;
   private Monster leader;
   public int targetY;
   public int targetX;
   private Hero attackTarget;
   private byte animFrame;
   private boolean enabled;
   public Hero chaseTarget;
   public Hero anchor;
   private int animSet;
   private short effectType;
   public int state;
   private byte animId;
   private int actionTimer;
   public int stateIndex;
   private static int[] constants;
   private int attackDelay;
   private int directionY = Monster.constants[4];
   public short facing;
   public short frameTick;
   private long lastTickTime;
   private int actionPhase;
   private int frameIndex;
   /**
    * Every update indexes this table by stateIndex. An out-of-range stateIndex throws, which
    * updateMovement swallows and updateAction does not.
    */
   public static AnimationData[] animTables;


   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   /**
    * This gives the same ordering as Long.compare: -1, 0 or 1.
    */
   private static int compareTimeValues(long first, long second) {
      return first < second?-1:(first == second?0:1);
   }

   private static boolean isAtLeast(int first, int second) {
      return first >= second;
   }

   private static int compareLongs(long first, long second) {
      return first < second?-1:(first == second?0:1);
   }

   public final AnimationData getAnimation() {
      return animTables[this.stateIndex];
   }

   private static boolean notEquals(int first, int second) {
      return first != second;
   }

   // Searches the level's monsters from the last one backwards for the one with the given facing value.
   public static Monster find(int facing) {
      // The search starts constants[4] below the list size and stops after index 0. Null entries
      // are skipped and an empty list gives null. When several monsters share a facing value, the
      // one nearest the end wins. Elements must be Monsters, or the cast throws
      // ClassCastException.
      int index = Level.monsters.size() - constants[4];
      "".length();
      if((0x69 ^ 0x6c) <= 0) {
         return null;
      } else {
         while(!isNegative(index)) {
            Monster monster;
            if(isNotNull(monster = (Monster)Level.monsters.elementAt(index)) && intEquals(monster.facing, facing)) {
               return monster;
            }

            --index;
         }

         return null;
      }
   }

   // Moves the monster according to the movement type of its current animation.
   private void updateMovement() {
      // Any exception below is swallowed, for example a stateIndex or frameIndex out of range, or
      // a null anchor while visible. Fields already changed this tick keep their new values, and
      // the rest of the step is skipped.
      try {
         // While freezeBoss is set, no monster moves through this method.
         if(isNonZero(GameState.freezeBoss?" ".length():"".length())) {
            ;
         } else {
            // While visible, every tick resets state, timer and phase and reads anchor.direction,
            // so anchor must be non-null whenever visible is true.
            if(isNonZero(this.visible?" ".length():"".length())) {
               this.state = constants[4];
               this.attackDelay = this.anchor.direction << constants[3];
               this.actionPhase = constants[146];
               this.actionTimer = constants[1];
            }

            // A blocked monster is left untouched. One that can jump or is halted only has
            // animIndex reset to constants[1].
            if(!isNonZero(this.blocked?" ".length():"".length())) {
               if(isZero(this.canJump?" ".length():"".length()) && !isNonZero(this.halted?" ".length():"".length())) {
                  byte moveType = animTables[this.stateIndex].moveType;
                  // moveType 0 does not move. Types 1 to 3 walk horizontally, 4 also moves
                  // vertically or chases, and 5 moves vertically with terrain checks. Any other
                  // value returns without moving.
                  if(!notEquals(moveType, " ".length() & ~" ".length())) {
                     if(intEquals(this.stateIndex, constants[68])) {
                        this.state = constants[10];
                     }

                     this.animIndex = constants[1];
                     ;
                  } else if(!notEquals(moveType, " ".length()) || !notEquals(moveType, "  ".length()) || !notEquals(moveType, "   ".length())) {
                     byte step;
                     // A speed equal to constants[4] moves only on ticks where tick % constants[5]
                     // is not constants[4]. Returning here also skips this tick's animation
                     // update.
                     if(intEquals(step = animTables[this.stateIndex].speed, constants[4])) {
                        if(intEquals(GameClock.tick % constants[5], constants[4])) {
                           return;
                        }
                     } else if(isGreater(step, constants[5])) {
                        // Adding facing % constants[5] gives monsters with different facing values
                        // slightly different speeds, so they do not move in lockstep.
                        int adjusted = step + this.facing % constants[5];
                        "".length();
                        if(" ".length() > " ".length()) {
                           return;
                        }

                        // Narrowing to byte wraps any sum above 127 to a negative step, which
                        // reverses the move. facing % constants[5] keeps the sign of facing, so a
                        // negative facing lowers the speed.
                        step = (byte)adjusted;
                     } else if(intEquals(GameClock.tick % constants[5], constants[4]) && isNonZero(animTables[this.stateIndex].speed)) {
                        step = (byte)(step - constants[4]);
                     }

                     this.posX += step * this.directionX;
                     // A random value from constants[1] to range switches the state when it equals
                     // range / constants[3] under integer division. The switch time goes into
                     // lastTickTime.
                     if(intEquals(MathUtil.randomBetween(constants[1], animTables[this.stateIndex].range), animTables[this.stateIndex].range / constants[3])) {
                        this.state = constants[5];
                        this.lastTickTime = System.currentTimeMillis();
                     }

                     // Flipping directionX whenever posX leaves targetX plus or minus range keeps
                     // the walk inside a band around targetX.
                     if(isGreater(this.posX, this.targetX + animTables[this.stateIndex].range)) {
                        this.directionX = constants[54];
                        if(!notEquals(this.stateIndex, constants[55]) || intEquals(this.stateIndex, constants[58])) {
                           this.state = constants[10];
                           this.actionPhase = constants[1];
                           "".length();
                           if((73 + 59 - 37 + 42 ^ 120 + 5 - 91 + 106) <= 0) {
                              return;
                           }
                        }
                     } else if(isLess(this.posX, this.targetX - animTables[this.stateIndex].range)) {
                        this.directionX = constants[4];
                        if(!notEquals(this.stateIndex, constants[55]) || intEquals(this.stateIndex, constants[58])) {
                           this.state = constants[10];
                           this.actionPhase = constants[1];
                        }
                     }

                     if(isZero(this.active?" ".length():"".length())) {
                        if(isLess(this.stateIndex, constants[55])) {
                           int frame;
                           if(isGreater(GameClock.tick % constants[2], constants[4])) {
                              frame = constants[1];
                              "".length();
                              if("   ".length() == "  ".length()) {
                                 return;
                              }
                           } else {
                              frame = constants[4];
                           }

                           this.animIndex = frame;
                           ;
                        } else {
                           this.animIndex = this.lookupFrame(GameClock.tick);
                        }
                     } else {
                        this.animIndex = animTables[this.stateIndex].frames[this.frameIndex];
                     }
                  } else if(!notEquals(moveType, 0x11 ^ 0x15)) {
                     // Monsters with stateIndex at or above constants[147] chase chaseTarget
                     // instead. Without a chaseTarget they neither move nor change animation.
                     if(isLess(this.stateIndex, constants[147])) {
                        byte step = (byte)(animTables[this.stateIndex].speed + this.facing % constants[5]);
                        this.posX += step * this.directionX;
                        // Vertical movement happens only on ticks where tick % constants[11]
                        // exceeds constants[5], and never for the four excluded stateIndex values.
                        if(isGreater(GameClock.tick % constants[11], constants[5]) && notEquals(this.stateIndex, constants[148]) && notEquals(this.stateIndex, constants[149]) && notEquals(this.stateIndex, constants[150]) && notEquals(this.stateIndex, constants[151])) {
                           this.animFrame = (byte)constants[54];
                           this.posY += step * this.directionY;
                        }

                        if(isGreater(this.posX, this.targetX + animTables[this.stateIndex].range)) {
                           this.directionX = constants[54];
                           if(!notEquals(this.stateIndex, constants[56]) || intEquals(this.stateIndex, constants[57])) {
                              this.state = constants[10];
                           }

                           this.actionPhase = constants[1];
                           "".length();
                           if(" ".length() <= -" ".length()) {
                              return;
                           }
                        } else if(isLess(this.posX, this.targetX - animTables[this.stateIndex].range)) {
                           this.directionX = constants[4];
                           if(!notEquals(this.stateIndex, constants[56]) || intEquals(this.stateIndex, constants[57])) {
                              this.state = constants[10];
                           }

                           this.actionPhase = constants[1];
                        }

                        if(isGreater(this.posY, this.targetY + constants[25])) {
                           this.directionY = constants[54];
                           "".length();
                           if((14 + 31 - 14 + 142 ^ 127 + 51 - 138 + 129) < 0) {
                              return;
                           }
                        } else if(isLess(this.posY, this.targetY - (constants[21] + GameClock.tick % constants[11]))) {
                           this.directionY = constants[4];
                        }

                        if(isNonZero(this.active?" ".length():"".length())) {
                           this.animIndex = animTables[this.stateIndex].frames[this.frameIndex];
                           ;
                        } else {
                           if(isLess(this.stateIndex, constants[55])) {
                              int frame;
                              if(isGreater(GameClock.tick % constants[2], constants[4])) {
                                 frame = constants[1];
                                 "".length();
                                 if((0x78 ^ 0x7c) <= " ".length()) {
                                    return;
                                 }
                              } else {
                                 frame = constants[4];
                              }

                              this.animIndex = frame;
                              "".length();
                              if(null != null) {
                                 return;
                              }

                              return;
                           }

                           this.animIndex = this.lookupFrame(GameClock.tick);
                           "".length();
                           if(null != null) {
                              return;
                           }
                        }
                     } else {
                        if(isNotNull(this.chaseTarget)) {
                           byte step = animTables[this.stateIndex].speed;
                           byte verticalStep = animTables[this.stateIndex].speed;
                           // The extra constants[5] of speed applies only while the chase target's
                           // mode is neither constants[4] nor constants[7] and it is farther away
                           // than range.
                           if(notEquals(this.chaseTarget.mode, constants[4]) && notEquals(this.chaseTarget.mode, constants[7]) && isGreater(distance(this.posX, this.posY, this.chaseTarget.posX, this.chaseTarget.posY), animTables[this.stateIndex].range)) {
                              step = (byte)(animTables[this.stateIndex].speed + constants[5]);
                           }

                           step = (byte)(step + this.facing % constants[5]);
                           verticalStep = (byte)(verticalStep + this.facing % constants[5]);
                           int frame;
                           int nextAnim;
                           if(notEquals(this.chaseTarget.mode, constants[4]) && notEquals(this.chaseTarget.mode, constants[7])) {
                              // While the chase target's mode is neither constants[4] nor
                              // constants[7], both flags are cleared every tick and the range
                              // checks below steer instead.
                              this.phaseFlag = constants[1] != 0;
                              this.enabled = constants[1] != 0;
                              if(isLessOrEqual(this.posX, this.targetX + animTables[this.stateIndex].range)) {
                                 if(isLess(this.posX, this.targetX - animTables[this.stateIndex].range)) {
                                    this.directionX = constants[4];
                                    if(!notEquals(this.stateIndex, constants[56]) || intEquals(this.stateIndex, constants[57])) {
                                       this.state = constants[10];
                                    }

                                    this.actionPhase = constants[1];
                                    "".length();
                                    if(-" ".length() > (0x16 ^ 0x12)) {
                                       return;
                                    }
                                 }
                              } else {
                                 this.directionX = constants[54];
                                 if(!notEquals(this.stateIndex, constants[56]) || intEquals(this.stateIndex, constants[57])) {
                                    this.state = constants[10];
                                 }

                                 this.actionPhase = constants[1];
                                 "".length();
                                 if((0x53 ^ 0x57) <= 0) {
                                    return;
                                 }
                              }
                           } else {
                              // Here the flags are written only once posX is at least range away
                              // from targetX. Inside that band they keep last tick's values, so
                              // the monster holds its previous heading.
                              boolean flag;
                              if(isAtLeast(this.posX - this.targetX, animTables[this.stateIndex].range)) {
                                 if(constants[4] != 0) {
                                    flag = true;
                                 } else {
                                    flag = false;
                                 }

                                 this.enabled = flag;
                                 if(constants[1] != 0) {
                                    flag = true;
                                 } else {
                                    flag = false;
                                 }

                                 this.phaseFlag = flag;
                                 "".length();
                                 if(((0x84 ^ 0xac ^ (0x12 ^ 0x4f) & ~(0x3e ^ 0x63)) & (87 + 126 - 169 + 99 ^ 71 + 27 - 51 + 120 ^ -" ".length())) == (0xab ^ 0xc4 ^ (0xdb ^ 0xb0))) {
                                    return;
                                 }
                              } else if(isAtLeast(this.targetX - this.posX, animTables[this.stateIndex].range)) {
                                 if(constants[4] != 0) {
                                    flag = true;
                                 } else {
                                    flag = false;
                                 }

                                 this.phaseFlag = flag;
                                 if(constants[1] != 0) {
                                    flag = true;
                                 } else {
                                    flag = false;
                                 }

                                 this.enabled = flag;
                              }
                           }

                           // phaseFlag is applied after enabled, so when both are set the monster
                           // heads in the constants[4] direction.
                           if(isNonZero(this.enabled?" ".length():"".length())) {
                              this.directionX = constants[54];
                           }

                           if(isNonZero(this.phaseFlag?" ".length():"".length())) {
                              this.directionX = constants[4];
                           }

                           this.posX += step * this.directionX;
                           if(isGreater(GameClock.tick % constants[11], constants[5]) && notEquals(this.stateIndex, constants[148]) && notEquals(this.stateIndex, constants[149]) && notEquals(this.stateIndex, constants[150]) && notEquals(this.stateIndex, constants[151])) {
                              this.animFrame = (byte)constants[54];
                              this.posY += verticalStep * this.directionY;
                           }

                           if(isGreater(this.posY, this.targetY + constants[25])) {
                              this.directionY = constants[54];
                              "".length();
                              if("   ".length() == (0x2b ^ 0xe ^ (4 ^ 0x25))) {
                                 return;
                              }
                           } else if(isLess(this.posY, this.targetY - (constants[21] + GameClock.tick % constants[11]))) {
                              this.directionY = constants[4];
                           }

                           if(isZero(this.active?" ".length():"".length())) {
                              if(isLess(this.stateIndex, constants[55])) {
                                 if(isGreater(GameClock.tick % constants[2], constants[4])) {
                                    frame = constants[1];
                                    "".length();
                                    if("   ".length() <= "  ".length()) {
                                       return;
                                    }
                                 } else {
                                    frame = constants[4];
                                 }

                                 nextAnim = frame;
                              } else {
                                 nextAnim = this.lookupFrame(GameClock.tick);
                              }

                              this.animIndex = nextAnim;
                              "".length();
                              if(((1 ^ 0x5c ^ 92 + 33 - 70 + 72) & (141 + 108 - 207 + 102 ^ 117 + 104 - 150 + 107 ^ -" ".length())) != 0) {
                                 return;
                              }
                           }
                        }

                     }
                  } else {
                     if(notEquals(moveType, 0x28 ^ 0x2d)) {
                        "".length();
                        if(((244 ^ 170) & ~(85 ^ 11)) < ((55 ^ 60) & ~(53 ^ 62))) {
                           return;
                        }

                        return;
                     }

                     byte step = (byte)(animTables[this.stateIndex].speed + this.facing % constants[5]);
                     this.posX += step * this.directionX;
                     // The vertical step adds a further tick-dependent remainder, so vertical
                     // speed varies over time while horizontal speed does not.
                     step = (byte)(step + (GameClock.tick + this.facing) % constants[5]);
                     if(isGreater(GameClock.tick % constants[11], constants[5])) {
                        this.posY += step * this.directionY;
                     }

                     if(isGreater(this.posX, this.targetX + animTables[this.stateIndex].range)) {
                        this.directionX = constants[54];
                        if(notEquals(this.stateIndex, constants[56]) && notEquals(this.stateIndex, constants[57])) {
                           this.state = constants[5];
                           "".length();
                           if(" ".length() == 0) {
                              return;
                           }
                        } else {
                           this.state = constants[10];
                        }

                        this.actionPhase = constants[1];
                        "".length();
                        if("   ".length() <= " ".length()) {
                           return;
                        }
                     } else if(isLess(this.posX, this.targetX - animTables[this.stateIndex].range)) {
                        this.directionX = constants[4];
                        if(notEquals(this.stateIndex, constants[56]) && notEquals(this.stateIndex, constants[57])) {
                           this.state = constants[5];
                           "".length();
                           if(" ".length() <= -" ".length()) {
                              return;
                           }
                        } else {
                           this.state = constants[10];
                        }

                        this.actionPhase = constants[1];
                     }

                     if(isGreater(this.posY, this.targetY + constants[25])) {
                        this.directionY = constants[54];
                        "".length();
                        if(-" ".length() >= "   ".length()) {
                           return;
                        }
                     } else if(isLess(this.posY, this.targetY - (constants[21] + GameClock.tick % constants[11]))) {
                        this.directionY = constants[4];
                     }

                     // A blocked terrain position always turns the vertical direction to
                     // constants[54]. posY is clamped and the state changed only on ticks where
                     // tick % constants[11] exceeds constants[6].
                     if(isNonZero(Terrain.isBlocked(this.posX, this.posY, constants[5])?" ".length():"".length())) {
                        if(isGreater(GameClock.tick % constants[11], constants[6])) {
                           this.posY = Terrain.clampY(this.posY);
                           this.state = constants[2];
                           this.actionPhase = constants[1];
                        }

                        this.directionY = constants[54];
                     }

                     if(!isZero(this.active?" ".length():"".length())) {
                        this.animIndex = animTables[this.stateIndex].frames[this.frameIndex];
                        ;
                     } else {
                        if(isLess(this.stateIndex, constants[55])) {
                           int frame;
                           if(isGreater(GameClock.tick % constants[2], constants[4])) {
                              frame = constants[3];
                              "".length();
                              if(-(0xb9 ^ 0xbc) >= 0) {
                                 return;
                              }
                           } else {
                              frame = constants[4];
                           }

                           this.animIndex = frame;
                           ;
                        } else {
                           this.animIndex = this.lookupFrame(GameClock.tick);
                        }

                     }
                  }
               } else {
                  this.animIndex = constants[1];
                  ;
               }
            }
         }
      } catch (Exception exception) {
         ;
      }
   }

   // Runs the attack animation towards the leader or target, then walks back to the home position.
   private void updateAction() {
      // actionPhase 0 plays the attack and spawns its effect. Phase constants[4] walks back
      // towards (targetX, targetY).
      if(isZero(this.actionPhase)) {
         int destX = constants[1];
         int destY = constants[1];
         if(isNotNull(this.leader)) {
            destX = this.leader.posX;
            destY = this.leader.posY;
         }

         // attackTarget takes precedence over leader. With neither set, both destination
         // coordinates stay at constants[1].
         if(isNotNull(this.attackTarget)) {
            destX = this.attackTarget.posX;
            destY = this.attackTarget.posY;
         }

         // animSet is set to attackType just before use, so the length check and the frame lookup
         // below read the same frame list.
         this.animSet = this.attackType;
         int direction;
         if(isAtLeast(this.posX, destX)) {
            direction = constants[1];
            "".length();
            if(((0x52 ^ 0x7d) & ~(0x65 ^ 0x4a)) > (0x50 ^ 0x54)) {
               return;
            }
         } else {
            direction = constants[4];
         }

         this.directionX = direction;
         if(isNonZero(this.active?" ".length():"".length())) {
            this.frameIndex += constants[4];
            // The wrap-around runs before the effect check and the frame lookup, so frameIndex is
            // always a valid index by the time frames are read.
            if(isAtLeast(this.frameIndex, animTables[this.stateIndex].attackFrames[this.animSet].length)) {
               this.frameIndex = constants[1];
               this.state = constants[5];
               this.leader = null;
               this.attackTarget = null;
               this.actionPhase = constants[1];
               this.attackDelay = constants[1];
            }

            // The effect fires once per attack cycle, on the frame constants[5] before the end of
            // the attack frames.
            if(intEquals(this.frameIndex, animTables[this.stateIndex].attackFrames[this.animSet].length - constants[5])) {
               if(isZero(this.animId)) {
                  int effect;
                  // An effectType of constants[54] falls back to effect constants[172].
                  if(intEquals(this.effectType, constants[54])) {
                     effect = constants[172];
                     "".length();
                     if(-" ".length() >= (0xa9 ^ 0xad)) {
                        return;
                     }
                  } else {
                     effect = this.effectType;
                  }

                  int effectX = destX;
                  int effectY = destY;
                  int effectCount = constants[4];
                  int effectDirection;
                  if(isZero(this.directionX)) {
                     effectDirection = constants[54];
                     "".length();
                     if(((0x52 ^ 0x55) & ~(6 ^ 1)) != 0) {
                        return;
                     }
                  } else {
                     effectDirection = constants[4];
                  }

                  EffectManager.spawn(effect, effectX, effectY, effectCount, (byte)effectDirection);
                  "".length();
                  if(" ".length() > "   ".length()) {
                     return;
                  }
               } else if(intEquals(this.animId, constants[4]) && isGreater(this.effectType, constants[54])) {
                  short projectile = this.effectType;
                  int projectileX = destX;
                  int projectileY = destY;
                  int projectileCount = constants[4];
                  int projectileSpeed = constants[54];
                  int projectileDirection;
                  if(isZero(this.directionX)) {
                     projectileDirection = constants[54];
                     "".length();
                     if("  ".length() >= "   ".length()) {
                        return;
                     }
                  } else {
                     projectileDirection = constants[4];
                  }

                  ProjectileManager.spawn(projectile, projectileX, projectileY, (byte)projectileCount, (short)projectileSpeed, projectileDirection);
               }
            }

            this.animIndex = animTables[this.stateIndex].attackFrames[this.attackType][this.frameIndex];
         }

         if(isNonZero(animTables[this.stateIndex].moveType) && isZero(this.canJump?" ".length():"".length()) && isNonZero(this.blocked?" ".length():"".length()) && isNonZero(this.halted?" ".length():"".length())) {
            // Integer division truncates toward zero, so once the gap to destX is smaller than
            // constants[3] in magnitude this stops closing it. For example, -5 / 2 gives -2.
            this.posX += (destX - this.posX) / constants[3];
         }

         // Leaving the band around targetX switches to the walk back even when attack frames
         // remain.
         if(isGreater(this.posX, this.targetX + animTables[this.stateIndex].range)) {
            this.actionPhase = constants[4];
         }

         if(isLess(this.posX, this.targetX - animTables[this.stateIndex].range)) {
            this.actionPhase = constants[4];
            return;
         }
      } else if(intEquals(this.actionPhase, constants[4])) {
         if(isNonZero(animTables[this.stateIndex].moveType) && isZero(this.canJump?" ".length():"".length()) && isZero(this.blocked?" ".length():"".length()) && isZero(this.halted?" ".length():"".length())) {
            // Each call moves a 1/constants[2] share of the remaining gap. Integer division
            // truncates toward zero, so a gap smaller than constants[2] in magnitude no longer
            // shrinks. The finish test below can then succeed only if constants[6] is at least
            // constants[2].
            this.posX += (this.targetX - this.posX) / constants[2];
            this.posY += (this.targetY - this.posY) / constants[2];
         }

         // Only when both axes are within constants[6] does the monster return to state
         // constants[5], with frame, phase and delay cleared.
         if(isLess(MathUtil.abs(this.targetX - this.posX), constants[6]) && isLess(MathUtil.abs(this.targetY - this.posY), constants[6])) {
            this.state = constants[5];
            this.frameIndex = constants[1];
            this.actionPhase = constants[1];
            this.attackDelay = constants[1];
         }
      }
   }

   /**
    * The leader serves as the attack destination only while attackTarget is null. Both are cleared
    * when an attack cycle ends.
    */
   public final void setLeader(Monster leader) {
      this.leader = leader;
   }

}
