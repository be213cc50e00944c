/**
 * 怪物实体：按当前状态逐帧更新位置、动画帧与攻击判定。
 */
public final class Monster
  extends GameEntity
{
  public int posX;
  public int damage;
  public boolean rooted;
  /**
   * This table is indexed by stateIndex with no bounds check. An out-of-range stateIndex throws,
   * and the catch at the end of update() absorbs it.
   */
  public static MonsterType[] animTables;
  public boolean stunned;
  private Actor target;
  private boolean enabled;
  public short spawnSeed;
  /**
   * This offset is shared by every monster. It is added to each one's lastTickTime before the time
   * gate in state 2.
   */
  private static long cycleOffsetMillis;
  private int animSet;
  public int slot;
  public static Actor sharedBuffer;
  private int frameIndex;
  public Actor bufferRef;
  private Monster leader;
  public int homeY;
  public short altProjectileKind;
  public boolean marked;
  /**
   * drift has two uses. In state 1 it is the sideways velocity added to posX. In state 3 it counts
   * approach frames and forces the strike once it exceeds constants[13]. Arriving home clears it.
   */
  private int drift;
  public boolean hitPending;
  private Actor linkedActor;
  public int width;
  public int homeX;
  private Scene contextRef;
  public boolean poisoned;
  private int animIndex;
  private short effectType;
  private int restTicks;
  private TargetPoint cursorRef;
  public boolean burning;
  private boolean blocked;
  public int damageBonus;
  public int direction = constants[4];
  private long lastTickTime;
  public int posY;
  public boolean frozen;
  public int height;
  public short projectileKind;
  public boolean active;
  public int stateIndex;
  public int state;
  private int bounceCooldown;
  private long idleSinceMillis;
  /**
   * id is refilled from getType().maxHealth on respawn. At or below zero it forces state
   * constants[4], and it also removes the monster when enabled is set.
   */
  public int id;
  private static int[] constants;
  /**
   * stepCounter has several uses. In states 1 and 6 it is the fall speed added to posY. In state 3
   * it is the phase flag: zero means approach, constants[4] means return home. In states 2 and 4
   * it counts frames until the state changes.
   */
  private int stepCounter;

  /**
   * Runs one frame for this monster. It checks that a frame can be drawn, applies the forced state
   * changes, and runs the branch for the current state (1 to 9). Then it moves the monster,
   * removes it when it has run out, and updates its sprite. An exception anywhere ends the frame
   * early, and fields already changed keep their new values.
   */
  public final void update()
  {
    try
    {
      // 当前帧是否可绘制
      int drawable;
      // The frame is skipped when there is no table or sprite array for stateIndex, or when state
      // is zero. For an inactive monster it is also skipped when animIndex falls outside the
      // sprites or points at a null sprite. Active monsters skip that animIndex check.
      if (isNull(animTables[stateIndex])) {
        drawable = constants[1];
      } else if (isNull(animTables[stateIndex].sprites)) {
        drawable = constants[1];
      } else if (isZero(active ? 1 : 0) && (!lessThan(animIndex, animTables[stateIndex].sprites.length)
          || isNull(animTables[stateIndex].sprites[animIndex]))) {
        drawable = constants[1];
      } else {
        drawable = isNonZero(state) ? constants[4] : constants[1];
      }
      if (!isNonZero(drawable)) {
        return;
      }
      // Without a target these stateIndex values are pushed into state constants[8]. This happens
      // before the state is read for dispatch.
      if (isNull(target) && (!notEqualTo(stateIndex, constants[55]) || !notEqualTo(stateIndex, constants[56])
          || equalTo(stateIndex, constants[57]))) {
        state = constants[8];
      }
      // A monster whose table has a nonzero range cannot update until contextRef is set.
      if (isNull(contextRef) && !isZero(animTables[stateIndex].range)) {
        return;
      }
      // A deferred hit is delivered only once state differs from constants[3]. The target is
      // cleared afterwards so the hit lands once. hitPending is reset even when no target is left.
      if (notEqualTo(state, constants[3]) && isNonZero(hitPending ? 1 : 0)) {
        if (isNotNull(target)) {
          target.takeHit(damage, damageBonus, active, getType().attackType);
          target = null;
        }
        hitPending = constants[1] != 0;
      }
      if (isNotPositive(id) && notEqualTo(spawnSeed, constants[54])) {
        state = constants[4];
      }
      // The state is read once after the forced changes above. Any state a branch assigns takes
      // effect on the next frame, not in this one.
      int current = this.state;
      // In state 1 the status flags are cleared every frame. stepCounter grows each frame and is
      // added to posY, so the fall speeds up linearly and the distance grows quadratically.
      if (!notEqualTo(current, 1))
      {
        burning = constants[1] != 0;
        stunned = constants[1] != 0;
        poisoned = constants[1] != 0;
        frozen = constants[1] != 0;
        rooted = constants[1] != 0;
        if (notEqualTo(stateIndex, constants[63]) && notEqualTo(stateIndex, constants[64]))
        {
          stepCounter += constants[4];
          posY += stepCounter;
          // Drift follows sharedBuffer's vehicle when sharedBuffer is set. It falls back to the
          // player's vehicle only when sharedBuffer is null. If sharedBuffer is set but has no
          // vehicle, drift stays as it is. Drift already outside the dead band grows away from
          // zero at high speed and shrinks toward zero otherwise. Values inside the band are never
          // changed. The two blocks below must be kept identical.
          if (isNotNull(sharedBuffer)) {
            if (isNotNull(sharedBuffer.vehicle)) {
              if (greaterThan(sharedBuffer.vehicle.stats.speed, constants[65])) {
                if (isZero(GameLoop.tick % constants[10])) {
                  if (greaterThan(drift, constants[4])) {
                    drift += constants[6];
                  } else if (lessThan(drift, constants[54])) {
                    drift -= constants[6];
                  }
                }
              } else if (isZero(GameLoop.tick % constants[5])) {
                if (greaterThan(drift, constants[4])) {
                  drift -= constants[4];
                } else if (lessThan(drift, constants[54])) {
                  drift += constants[4];
                }
              }
            }
          } else if (isNotNull(Actor.getPlayer()) && isNotNull(Actor.getPlayer().vehicle)) {
            if (greaterThan(Actor.getPlayer().vehicle.stats.speed, constants[65])) {
              if (isZero(GameLoop.tick % constants[10])) {
                if (greaterThan(drift, constants[4])) {
                  drift += constants[6];
                } else if (lessThan(drift, constants[54])) {
                  drift -= constants[6];
                }
              }
            } else if (isZero(GameLoop.tick % constants[5])) {
              if (greaterThan(drift, constants[4])) {
                drift -= constants[4];
              } else if (lessThan(drift, constants[54])) {
                drift += constants[4];
              }
            }
          }
          posX += drift;
          int frame;
          if (notEqualTo(stateIndex, constants[66]) && notEqualTo(stateIndex, constants[67])) {
            if (notEqualTo(stateIndex, constants[55]) && notEqualTo(stateIndex, constants[68])
                && notEqualTo(stateIndex, constants[58]) && notEqualTo(stateIndex, constants[56])
                && notEqualTo(stateIndex, constants[69]) && notEqualTo(stateIndex, constants[70])) {
              if (notEqualTo(stateIndex, constants[71]) && notEqualTo(stateIndex, constants[72])
                  && notEqualTo(stateIndex, constants[73]) && notEqualTo(stateIndex, constants[74])
                  && notEqualTo(stateIndex, constants[75]) && notEqualTo(stateIndex, constants[76])
                  && notEqualTo(stateIndex, constants[77])) {
                if (notEqualTo(stateIndex, constants[78]) && notEqualTo(stateIndex, constants[79])) {
                  if (equalTo(stateIndex, constants[57])) {
                    frame = constants[8];
                  } else if (notEqualTo(stateIndex, constants[80]) && notEqualTo(stateIndex, constants[81])
                      && notEqualTo(stateIndex, constants[82]) && notEqualTo(stateIndex, constants[83])
                      && notEqualTo(stateIndex, constants[84]) && notEqualTo(stateIndex, constants[85])
                      && notEqualTo(stateIndex, constants[86])) {
                    if (equalTo(stateIndex, constants[87])) {
                      frame = constants[10];
                    } else if (equalTo(stateIndex, constants[88])) {
                      frame = constants[6];
                    } else if (equalTo(stateIndex, constants[89])) {
                      frame = constants[11];
                    } else {
                      frame = isNonZero(active ? 1 : 0) ? constants[11] : constants[5];
                    }
                  } else {
                    frame = constants[3];
                  }
                } else {
                  frame = constants[7];
                }
              } else {
                frame = constants[2];
              }
            } else {
              frame = constants[9];
            }
          } else {
            frame = constants[7];
          }
          animIndex = frame;
          // 掉出地图范围时重置
          if (!atMost(posY, World.mapHeight * constants[25]) || !atLeast(posX, World.mapLeft * constants[25])
              || greaterThan(posX, World.mapRight * constants[25])) {
            stepCounter = constants[1];
            drift = constants[1];
            posX = posY = constants[1];
            id = getType().maxHealth;
            state = constants[1];
            // stateIndex values below constants[55] respawn on a fixed frame. Higher ones take a
            // frame derived from the tick.
            if (lessThan(stateIndex, constants[55])) {
              animIndex = constants[1];
            } else {
              animIndex = spawnFrame(GameLoop.tick);
            }
            restTicks = constants[1];
            return;
          }
          // The bounce needs every bit of constants[5] set in the tile, not just one of them. A
          // fast fall is replaced by constants[90], a slow one is reversed. The cooldown keeps the
          // monster from bouncing again while it is still inside the same tile.
          if (isZero(bounceCooldown) && equalTo(TileMap.tileAt(posX, posY) & constants[5], constants[5])) {
            stepCounter = greaterThan(stepCounter, constants[2]) ? constants[90] : -stepCounter;
            bounceCooldown = constants[17];
          }
          if (isPositive(bounceCooldown)) {
            bounceCooldown -= constants[4];
          }
        }
        else if (isPositive(compareLongs(System.currentTimeMillis() - idleSinceMillis, 1200L)))
        {
          state = constants[1];
        }
      }
      else if (!notEqualTo(current, 2))
      {
        restTicks = constants[1];
        // The idle loop needs the monster to be active and its stateIndex above constants[67]. If
        // idleFrames is null, nothing in this state changes.
        if (isNonZero(active ? 1 : 0) && greaterThan(stateIndex, constants[67]))
        {
          if (isNotNull(animTables[stateIndex].idleFrames)) {
            stepCounter += constants[4];
            if (isZero(GameLoop.tick % constants[5])) {
              frameIndex += constants[4];
            }
            // The wrap runs after the increment and before the index, so the read below stays in
            // range. An empty idleFrames array still throws here.
            if (atLeast(frameIndex, animTables[stateIndex].idleFrames.length)) {
              frameIndex = constants[1];
            }
            animIndex = animTables[stateIndex].idleFrames[frameIndex];
            // The spawnSeed term staggers monsters so they do not all leave together. Java's %
            // keeps the sign of spawnSeed, so a negative seed lowers the threshold. The time gate
            // also needs the current time to have reached lastTickTime plus the shared offset.
            if (greaterThan(stepCounter, constants[11] + spawnSeed % constants[11])
                && isNonNegative(compareLongs(System.currentTimeMillis() - (lastTickTime + cycleOffsetMillis), 0L))) {
              state = constants[6];
              stepCounter = constants[1];
            }
          }
        }
        else
        {
          // moveMode 0 to 3 take the else branch. Modes 4 and 5 loop in place, and any other mode
          // leaves this state unchanged.
          byte mode = animTables[stateIndex].moveMode;
          if (notEqualTo(mode, 0) && notEqualTo(mode, 1) && notEqualTo(mode, 2) && notEqualTo(mode, 3))
          {
            if (!notEqualTo(mode, 4) || !notEqualTo(mode, 5)) {
              if (isZero(active ? 1 : 0)) {
                if (lessThan(stateIndex, constants[55])) {
                  animIndex = greaterThan(GameLoop.tick % constants[2], constants[4]) ? constants[1] : constants[4];
                } else {
                  animIndex = restFrame(GameLoop.tick);
                }
              } else {
                // A frameIndex outside this table keeps the previous animIndex, but stepCounter
                // below still advances.
                try {
                  animIndex = animTables[stateIndex].idleFrames[frameIndex];
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
              stepCounter += constants[4];
              // This exit has no time gate, unlike the other exits from state 2.
              if (greaterThan(stepCounter, spawnSeed % constants[3])) {
                state = constants[6];
              }
            }
          }
          else
          {
            if (notEqualTo(stateIndex, constants[66]) && notEqualTo(stateIndex, constants[67])) {
              if (notEqualTo(stateIndex, constants[78]) && notEqualTo(stateIndex, constants[57])
                  && notEqualTo(stateIndex, constants[68]) && notEqualTo(stateIndex, constants[58])
                  && notEqualTo(stateIndex, constants[56]) && notEqualTo(stateIndex, constants[69])
                  && notEqualTo(stateIndex, constants[72]) && notEqualTo(stateIndex, constants[73])
                  && notEqualTo(stateIndex, constants[79]) && notEqualTo(stateIndex, constants[74])) {
                if (notEqualTo(stateIndex, constants[55]) && notEqualTo(stateIndex, constants[56])) {
                  if (equalTo(stateIndex, constants[89])) {
                    animIndex = constants[2];
                  } else {
                    animIndex = constants[1];
                  }
                } else {
                  animIndex = constants[7];
                }
              } else {
                animIndex = constants[4];
              }
            } else {
              animIndex = constants[4];
            }
            stepCounter += constants[4];
            if (greaterThan(stepCounter, constants[11] + spawnSeed % constants[11])
                && isNonNegative(compareLongs(System.currentTimeMillis() - (lastTickTime + cycleOffsetMillis), 0L))) {
              state = constants[6];
            }
            // Active monsters override the frame chosen above with a two-frame blink driven by the
            // tick.
            if (isNonZero(active ? 1 : 0)) {
              animIndex = greaterThan(GameLoop.tick % constants[91], constants[4]) ? constants[1] : constants[4];
            }
          }
        }
      }
      else if (!notEqualTo(current, 3))
      {
        // The normal attack runs only for a monster with no leader and no linked actor. A
        // non-negative effectType hands off to handleSpecialAttack.
        if (isNull(leader) && isNull(linkedActor))
        {
          if (isNegative(effectType))
          {
            if (isNonZero(active ? 1 : 0) && greaterThan(stateIndex, constants[67]))
            {
              if (isNotNull(animTables[stateIndex].attackFrames)) {
                if (isZero(stepCounter)) {
                  int aimX = constants[1];
                  int aimY = constants[1];
                  // animSet 0 aims at the target and constants[4] aims at cursorRef. Any other
                  // value leaves the aim at constants[1] on both axes.
                  if (isZero(animSet)) {
                    aimX = target.x;
                    aimY = target.y;
                  } else if (equalTo(animSet, constants[4])) {
                    aimX = cursorRef.x;
                    aimY = cursorRef.y;
                  }
                  if (isZero(GameLoop.tick % constants[5])) {
                    frameIndex += constants[4];
                  }
                  // The far-frame set attackFrames[constants[4]] is used only when the aim is far
                  // on both axes. Running past the end of either set switches to the return phase
                  // and plays index zero this frame.
                  if (atLeast(MathUtil.abs(aimX - posX), constants[49]) && atLeast(MathUtil.abs(aimY - posY), constants[11])) {
                    if (atLeast(frameIndex, animTables[stateIndex].attackFrames[constants[4]].length)) {
                      stepCounter = constants[4];
                      frameIndex = constants[1];
                    }
                    animIndex = animTables[stateIndex].attackFrames[constants[4]][frameIndex];
                  } else {
                    if (atLeast(frameIndex, animTables[stateIndex].attackFrames[constants[1]].length)) {
                      stepCounter = constants[4];
                      frameIndex = constants[1];
                    }
                    animIndex = animTables[stateIndex].attackFrames[constants[1]][frameIndex];
                  }
                } else if (equalTo(stepCounter, constants[4])) {
                  if (isNonZero(animTables[stateIndex].moveMode) && isZero(stunned ? 1 : 0) && isZero(frozen ? 1 : 0)
                      && isZero(rooted ? 1 : 0)) {
                    // Integer division stops the step once the gap is smaller than the divisor.
                    // The arrival test below ends this phase only if its tolerance covers that
                    // remainder.
                    posX += (homeX - posX) / constants[2];
                    posY += (homeY - posY) / constants[2];
                  }
                  // On arrival all counters are cleared so the next approach starts from frame
                  // zero.
                  if (lessThan(MathUtil.abs(homeX - posX), constants[6]) && lessThan(MathUtil.abs(homeY - posY), constants[6])) {
                    state = constants[5];
                    frameIndex = constants[1];
                    stepCounter = constants[1];
                    drift = constants[1];
                  }
                }
              }
            }
            else
            {
              int frame;
              if (notEqualTo(stateIndex, constants[66]) && notEqualTo(stateIndex, constants[67])) {
                if (notEqualTo(stateIndex, constants[68]) && notEqualTo(stateIndex, constants[58])
                    && notEqualTo(stateIndex, constants[56])) {
                  if (equalTo(stateIndex, constants[57])) {
                    frame = constants[9];
                  } else if (notEqualTo(stateIndex, constants[69]) && notEqualTo(stateIndex, constants[72])
                      && notEqualTo(stateIndex, constants[73]) && notEqualTo(stateIndex, constants[79])
                      && notEqualTo(stateIndex, constants[78]) && notEqualTo(stateIndex, constants[75])
                      && notEqualTo(stateIndex, constants[76]) && notEqualTo(stateIndex, constants[77])
                      && notEqualTo(stateIndex, constants[59])) {
                    if (equalTo(stateIndex, constants[88])) {
                      frame = constants[2];
                    } else if (notEqualTo(stateIndex, constants[87]) && notEqualTo(stateIndex, constants[55])
                        && notEqualTo(stateIndex, constants[57]) && notEqualTo(stateIndex, constants[68])
                        && notEqualTo(stateIndex, constants[56]) && notEqualTo(stateIndex, constants[89])) {
                      if (greaterThan(GameLoop.tick % constants[2], constants[4])) {
                        if (equalTo(animTables[stateIndex].moveMode, constants[6])) {
                          frame = constants[3];
                        } else {
                          frame = constants[1];
                        }
                      } else {
                        frame = constants[4];
                      }
                    } else {
                      frame = attackFrame(GameLoop.tick);
                    }
                  } else {
                    frame = constants[3];
                  }
                } else {
                  frame = constants[7];
                }
              } else {
                frame = constants[7];
              }
              animIndex = frame;
              // This is the approach phase. The monster animates, moves toward the aim and decides
              // whether to strike this frame.
              if (isZero(stepCounter))
              {
                int aimX = constants[1];
                int aimY = constants[1];
                if (isZero(animSet)) {
                  aimX = target.x;
                  aimY = target.y;
                } else if (equalTo(animSet, constants[4])) {
                  aimX = cursorRef.x;
                  aimY = cursorRef.y;
                }
                if (!atLeast(MathUtil.abs(aimX - posX), constants[25]) || !atLeast(MathUtil.abs(aimX - posX), constants[6])
                    || isZero(animTables[stateIndex].moveMode)) {
                  int nearFrame;
                  if (notEqualTo(stateIndex, constants[55]) && notEqualTo(stateIndex, constants[68])
                      && notEqualTo(stateIndex, constants[58]) && notEqualTo(stateIndex, constants[56])) {
                    if (equalTo(stateIndex, constants[57])) {
                      nearFrame = constants[9];
                    } else if (notEqualTo(stateIndex, constants[69]) && notEqualTo(stateIndex, constants[72])
                        && notEqualTo(stateIndex, constants[73]) && notEqualTo(stateIndex, constants[79])
                        && notEqualTo(stateIndex, constants[78]) && notEqualTo(stateIndex, constants[59])) {
                      if (!notEqualTo(stateIndex, constants[87]) || !notEqualTo(stateIndex, constants[55])
                          || !notEqualTo(stateIndex, constants[56]) || equalTo(stateIndex, constants[89])) {
                        nearFrame = attackFrame(GameLoop.tick);
                      } else if (equalTo(animTables[stateIndex].sprites.length, constants[3])) {
                        nearFrame = constants[1];
                      } else {
                        nearFrame = constants[3];
                      }
                    } else {
                      nearFrame = constants[3];
                    }
                  } else {
                    nearFrame = constants[7];
                  }
                  animIndex = nearFrame;
                }
                if (isNonZero(active ? 1 : 0) && (!atLeast(MathUtil.abs(aimX - posX), constants[49])
                    || !atLeast(MathUtil.abs(aimX - posX), constants[11]) || isZero(animTables[stateIndex].moveMode))) {
                  animIndex = equalTo(animTables[stateIndex].sprites.length, constants[3]) ? constants[1] : constants[3];
                }
                // Here frameIndex advances every frame, unlike the tick-gated advance used on the
                // other active path above.
                if (isNonZero(active ? 1 : 0)) {
                  frameIndex += constants[4];
                  if (atLeast(MathUtil.abs(aimX - posX), constants[49]) && atLeast(MathUtil.abs(aimY - posY), constants[11])) {
                    if (atLeast(frameIndex, animTables[stateIndex].attackFrames[constants[4]].length)) {
                      frameIndex = constants[1];
                    }
                    animIndex = animTables[stateIndex].attackFrames[constants[4]][frameIndex];
                  } else {
                    if (atLeast(frameIndex, animTables[stateIndex].attackFrames[constants[1]].length)) {
                      frameIndex = constants[1];
                    }
                    animIndex = animTables[stateIndex].attackFrames[constants[1]][frameIndex];
                  }
                }
                // Landing on one of these frames ends the approach, which also makes the strike
                // test below true.
                if (!notEqualTo(animIndex, constants[3]) || !notEqualTo(animIndex, constants[7]) || equalTo(animIndex, constants[9])) {
                  stepCounter = constants[4];
                }
                if (isNonZero(animTables[stateIndex].moveMode) && isZero(stunned ? 1 : 0) && isNonZero(frozen ? 1 : 0)
                    && isNonZero(rooted ? 1 : 0)) {
                  posX += (aimX - posX) / constants[3];
                }
                // The leash is homeX plus or minus the table's range. Crossing it ends the
                // approach.
                if (greaterThan(posX, homeX + animTables[stateIndex].range)) {
                  stepCounter = constants[4];
                }
                if (lessThan(posX, homeX - animTables[stateIndex].range)) {
                  stepCounter = constants[4];
                }
                if ((!notEqualTo(animTables[stateIndex].moveMode, constants[2]) || equalTo(animTables[stateIndex].moveMode, constants[6]))
                    && isZero(stunned ? 1 : 0)) {
                  // Vertical following happens only for moveMode constants[2] or constants[6] when
                  // the monster is not stunned.
                  posY += (aimY - posY) / constants[21];
                }
                drift += constants[4];
                // 进入攻击距离、超时或攻击帧播完时出手
                if (isNonZero(active ? 1 : 0) && lessThan(MathUtil.abs(aimX - posX), constants[49])
                    && !atLeast(MathUtil.abs(aimY - posY), constants[16])
                    || lessThan(MathUtil.abs(aimX - posX), constants[13]) && !atLeast(MathUtil.abs(aimY - posY), constants[13])
                    || !atMost(drift, constants[13]) || !notEqualTo(stepCounter, constants[4])
                    || isNotNull(animTables) && isNotNull(animTables[stateIndex].attackFrames)
                    && equalTo(frameIndex, animTables[stateIndex].attackFrames[constants[1]].length - constants[5])
                    && (!notEqualTo(getType().attackType, constants[92]) || equalTo(getType().attackType, constants[93])))
                {
                  // Setting the return phase means each approach strikes at most once.
                  stepCounter = constants[4];
                  if (isZero(animSet))
                  {
                    if (isNonZero(active ? 1 : 0) && lessThan(MathUtil.abs(aimX - posX), constants[49])
                        && lessThan(MathUtil.abs(aimY - posY), constants[16]))
                    {
                      // A melee hit is applied at once. hitPending is cleared so the deferred hit
                      // at the top of update() does not repeat it.
                      target.takeHit(damage, damageBonus, active, getType().attackType);
                      hitPending = constants[1] != 0;
                      if (equalTo(getType().attackType, constants[67])) {
                        if (greaterThan(target.x, posX)) {
                          Effects.spawn(constants[94], posX, posY, constants[4]);
                        } else {
                          Effects.spawnFlipped(constants[94], posX, posY, constants[4], (byte) constants[54]);
                        }
                      } else if (equalTo(getType().attackType, constants[66])) {
                        if (greaterThan(target.x, posX)) {
                          Effects.spawn(constants[95], posX, posY, constants[4]);
                        } else {
                          Effects.spawnFlipped(constants[95], posX, posY, constants[4], (byte) constants[54]);
                        }
                      } else if (equalTo(getType().attackType, constants[96])) {
                        Effects.spawnOn(constants[97], target, constants[3]);
                      } else if (equalTo(getType().attackType, constants[98])) {
                        if (isSame(target, Actor.getPlayer())) {
                          World.playerHitFlag = constants[4];
                        }
                        World.playerHitTimer = constants[1];
                        Effects.spawn(constants[99], target.x, homeY + TileMap.groundOffset, constants[5]);
                        Effects.spawn(constants[99], target.x - constants[41], homeY + TileMap.groundOffset, constants[5]);
                        Effects.spawn(constants[99], target.x + constants[41], homeY + TileMap.groundOffset, constants[5]);
                      } else if (equalTo(getType().attackType, constants[100])) {
                        if (isSame(target, Actor.getPlayer())) {
                          World.playerHitFlag = constants[4];
                          World.playerHitTimer = constants[1];
                        }
                        if (greaterThan(target.x, posX)) {
                          Effects.spawn(constants[101], posX, posY - height / constants[5] + constants[6], constants[4]);
                        } else {
                          Effects.spawn(constants[102], posX, posY - height / constants[5] + constants[6], constants[4]);
                        }
                        Effects.spawn(constants[103], target.x, target.y - target.height / constants[5], constants[5]);
                        Effects.spawn(constants[103], target.x - constants[41], target.y - target.height / constants[5], constants[5]);
                        Effects.spawn(constants[103], target.x + constants[41], target.y - target.height / constants[5], constants[5]);
                      } else if (equalTo(getType().attackType, constants[104])) {
                        if (greaterThan(target.x, posX)) {
                          Effects.spawn(constants[105], posX + width / constants[5], posY - height / constants[5] - constants[6], constants[4]);
                        } else {
                          Effects.spawnFlipped(constants[105], posX - width / constants[5], posY - height / constants[5] - constants[6],
                              constants[4], (byte) constants[54]);
                        }
                        Effects.spawnOn(constants[106], target, constants[5]);
                      } else if (equalTo(getType().attackType, constants[107])) {
                        if (isSame(target, Actor.getPlayer())) {
                          World.playerHitFlag = constants[4];
                          World.playerHitTimer = constants[1];
                        }
                        Effects.spawnOn(constants[108], target, constants[5]);
                      } else if (notEqualTo(getType().attackType, constants[109]) && notEqualTo(getType().attackType, constants[110])) {
                        if (notEqualTo(getType().attackType, constants[111]) && notEqualTo(getType().attackType, constants[112])) {
                          if (notEqualTo(getType().attackType, constants[113]) && notEqualTo(getType().attackType, constants[114])) {
                            if (equalTo(getType().attackType, constants[115])) {
                              if (greaterThan(target.x, posX)) {
                                Effects.spawn(constants[116], posX + width / constants[5], posY - constants[6], constants[4]);
                              } else {
                                Effects.spawnFlipped(constants[116], posX - width / constants[5], posY - constants[6], constants[4],
                                    (byte) constants[54]);
                              }
                              Effects.spawnOn(constants[108], target, constants[4]);
                            } else if (notEqualTo(getType().attackType, constants[117]) && notEqualTo(getType().attackType, constants[118])) {
                              if (equalTo(getType().attackType, constants[93])) {
                                if (greaterThan(target.x, posX)) {
                                  Effects.spawn(constants[119], posX + width / constants[5], posY, constants[4]);
                                } else {
                                  Effects.spawnFlipped(constants[119], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                }
                              } else if (equalTo(getType().attackType, constants[92])) {
                                if (greaterThan(target.x, posX)) {
                                  Effects.spawn(constants[95], posX + width / constants[5], posY, constants[4]);
                                } else {
                                  Effects.spawnFlipped(constants[95], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                }
                              } else if (equalTo(getType().attackType, constants[120])) {
                                if (greaterThan(target.x, posX)) {
                                  Effects.spawn(constants[121], posX + width / constants[5], posY, constants[4]);
                                } else {
                                  Effects.spawnFlipped(constants[121], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                }
                              } else if (equalTo(getType().attackType, constants[122])) {
                                if (greaterThan(target.x, posX)) {
                                  Effects.spawn(constants[113], posX + width / constants[5], posY, constants[4]);
                                } else {
                                  Effects.spawnFlipped(constants[113], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                }
                              } else if (equalTo(getType().attackType, constants[123])) {
                                if (greaterThan(target.x, posX)) {
                                  Effects.spawn(constants[94], posX + width / constants[5], posY, constants[4]);
                                } else {
                                  Effects.spawnFlipped(constants[94], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                }
                              } else if (equalTo(getType().attackType, constants[124])) {
                                if (greaterThan(target.x, posX)) {
                                  Effects.spawn(constants[113], posX + width / constants[5], posY, constants[4]);
                                } else {
                                  Effects.spawnFlipped(constants[113], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                }
                              } else if (equalTo(getType().attackType, constants[125])) {
                                if (greaterThan(target.x, posX)) {
                                  Effects.spawn(constants[126], posX + width / constants[5], posY, constants[4]);
                                  Effects.spawn(constants[127], target.x, target.y, constants[4]);
                                } else {
                                  Effects.spawnFlipped(constants[126], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                  Effects.spawn(constants[127], target.x, target.y, constants[54]);
                                }
                              } else if (equalTo(getType().attackType, constants[128])) {
                                if (greaterThan(target.x, posX)) {
                                  Effects.spawn(constants[126], posX + width / constants[5], posY, constants[4]);
                                  Effects.spawn(constants[78], target.x, target.y, constants[4]);
                                } else {
                                  Effects.spawnFlipped(constants[126], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                                  Effects.spawn(constants[78], target.x, target.y, constants[54]);
                                }
                              }
                            } else {
                              if (greaterThan(target.x, posX)) {
                                Effects.spawn(constants[119], posX + width / constants[5], posY, constants[4]);
                              } else {
                                Effects.spawnFlipped(constants[119], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                              }
                              Effects.spawnOn(constants[106], target, constants[4]);
                            }
                          } else {
                            if (isSame(target, Actor.getPlayer())) {
                              World.playerHitFlag = constants[4];
                              World.playerHitTimer = constants[1];
                            }
                            Effects.spawnOn(constants[129], target, constants[5]);
                            Effects.spawn(constants[130], target.x - constants[41], target.y - constants[41], constants[4]);
                            Effects.spawn(constants[130], target.x + constants[41], target.y - constants[41], constants[4]);
                            Effects.spawn(constants[130], target.x - constants[21], target.y, constants[5]);
                            Effects.spawn(constants[130], target.x + constants[21], target.y, constants[5]);
                          }
                        } else {
                          if (greaterThan(target.x, posX)) {
                            Effects.spawn(constants[95], posX + width / constants[5], posY, constants[4]);
                          } else {
                            Effects.spawnFlipped(constants[95], posX - width / constants[5], posY, constants[4], (byte) constants[54]);
                          }
                          Effects.spawnFlipped(constants[131], posX, posY, constants[4], (byte) direction);
                          Effects.spawnOn(constants[108], target, constants[4]);
                        }
                      } else {
                        if (isSame(target, Actor.getPlayer())) {
                          World.playerHitFlag = constants[4];
                          World.playerHitTimer = constants[1];
                        }
                        Effects.spawnOn(constants[129], target, constants[5]);
                        Effects.spawn(constants[130], target.x - constants[41], target.y - constants[41], constants[4]);
                        Effects.spawn(constants[130], target.x + constants[41], target.y - constants[41], constants[4]);
                        Effects.spawn(constants[130], target.x - constants[21], target.y, constants[5]);
                        Effects.spawn(constants[130], target.x + constants[21], target.y, constants[5]);
                      }
                    }
                    else if (!lessThan(MathUtil.abs(aimX - posX), constants[25]) || atLeast(MathUtil.abs(aimY - posY), constants[16]))
                    {
                      if (isNonZero(active ? 1 : 0)) {
                        if (equalTo(getType().attackType, constants[67])) {
                          if (greaterThan(target.x, posX)) {
                            Effects.spawn(constants[71], target.x, target.y, constants[4]);
                          } else {
                            Effects.spawnFlipped(constants[71], target.x, target.y, constants[4], (byte) constants[54]);
                          }
                        } else if (equalTo(getType().attackType, constants[66])) {
                          if (greaterThan(target.x, posX)) {
                            Effects.spawn(constants[56], target.x, target.y, constants[4]);
                          } else {
                            Effects.spawnFlipped(constants[56], target.x, target.y, constants[4], (byte) constants[54]);
                          }
                        } else if (notEqualTo(getType().attackType, constants[96]) && notEqualTo(getType().attackType, constants[98])) {
                          if (equalTo(getType().attackType, constants[100])) {
                            Effects.spawnOn(constants[132], target, constants[5]);
                            hitPending = constants[1] != 0;
                            target.takeHit(damage, damageBonus, active, getType().attackType);
                          } else if (equalTo(getType().attackType, constants[104])) {
                            if (isSame(target, Actor.getPlayer())) {
                              World.playerHitFlag = constants[4];
                              World.playerHitTimer = constants[1];
                            }
                            Effects.spawnOn(constants[133], target, constants[5]);
                            hitPending = constants[1] != 0;
                            target.takeHit(damage, damageBonus, active, getType().attackType);
                          } else if (equalTo(getType().attackType, constants[107])) {
                            // The origin offset is (direction - constants[4]) times a step, so it
                            // is zero when direction equals constants[4].
                            Projectiles.fire(posX + (direction - constants[4]) * constants[31], posY - constants[31], active,
                                projectileKind, getType().attackType, damage, damageBonus, target);
                          } else if (notEqualTo(getType().attackType, constants[109]) && notEqualTo(getType().attackType, constants[110])) {
                            if (notEqualTo(getType().attackType, constants[111]) && notEqualTo(getType().attackType, constants[112])) {
                              if (notEqualTo(getType().attackType, constants[113]) && notEqualTo(getType().attackType, constants[114])) {
                                if (equalTo(getType().attackType, constants[115])) {
                                  Effects.spawnOn(constants[134], target, constants[5]);
                                  hitPending = constants[1] != 0;
                                  target.takeHit(damage, damageBonus, active, getType().attackType);
                                } else if (notEqualTo(getType().attackType, constants[117]) && notEqualTo(getType().attackType, constants[118])) {
                                  if (equalTo(getType().attackType, constants[93])) {
                                    Effects.spawn(constants[129], target.x + constants[6], target.y, constants[4]);
                                    Effects.spawn(constants[129], target.x - constants[6], target.y, constants[4]);
                                    Effects.spawnOn(constants[129], target, constants[4]);
                                    hitPending = constants[1] != 0;
                                    target.takeHit(damage, damageBonus, active, getType().attackType);
                                  } else if (equalTo(getType().attackType, constants[92])) {
                                    Effects.spawn(constants[135], target.x + constants[6], target.y, constants[4]);
                                    Effects.spawn(constants[135], target.x - constants[6], target.y, constants[4]);
                                    Effects.spawnOn(constants[135], target, constants[4]);
                                    hitPending = constants[1] != 0;
                                    target.takeHit(damage, damageBonus, active, getType().attackType);
                                  } else if (equalTo(getType().attackType, constants[120])) {
                                    Effects.spawn(constants[94], target.x + constants[6], target.y, constants[4]);
                                    Effects.spawn(constants[94], target.x - constants[6], target.y, constants[4]);
                                    Effects.spawnOn(constants[94], target, constants[4]);
                                    hitPending = constants[1] != 0;
                                    target.takeHit(damage, damageBonus, active, getType().attackType);
                                  } else if (equalTo(getType().attackType, constants[122])) {
                                    Effects.spawn(constants[121], target.x + constants[6], target.y, constants[4]);
                                    Effects.spawn(constants[121], target.x - constants[6], target.y, constants[4]);
                                    Effects.spawnOn(constants[121], target, constants[4]);
                                    hitPending = constants[1] != 0;
                                    target.takeHit(damage, damageBonus, active, getType().attackType);
                                  } else if (equalTo(getType().attackType, constants[123])) {
                                    Effects.spawn(constants[113], target.x + constants[6], target.y, constants[4]);
                                    Effects.spawn(constants[113], target.x - constants[6], target.y, constants[4]);
                                    Effects.spawnOn(constants[113], target, constants[4]);
                                    hitPending = constants[1] != 0;
                                    target.takeHit(damage, damageBonus, active, getType().attackType);
                                  } else if (equalTo(getType().attackType, constants[124])) {
                                    Effects.spawn(constants[95], target.x + constants[6], target.y, constants[4]);
                                    Effects.spawn(constants[95], target.x - constants[6], target.y, constants[4]);
                                    Effects.spawnOn(constants[95], target, constants[4]);
                                    hitPending = constants[1] != 0;
                                    target.takeHit(damage, damageBonus, active, getType().attackType);
                                  } else if (equalTo(getType().attackType, constants[125])) {
                                    Effects.spawn(constants[136], target.x + constants[6], target.y, constants[4]);
                                    Effects.spawn(constants[136], target.x - constants[6], target.y, constants[4]);
                                    Effects.spawnOn(constants[136], target, constants[4]);
                                    Effects.spawnOn(constants[127], target, constants[4]);
                                    hitPending = constants[1] != 0;
                                    target.takeHit(damage, damageBonus, active, getType().attackType);
                                  } else if (equalTo(getType().attackType, constants[128])) {
                                    Effects.spawn(constants[137], target.x + constants[6], target.y, constants[4]);
                                    Effects.spawn(constants[137], target.x - constants[6], target.y, constants[4]);
                                    Effects.spawnOn(constants[137], target, constants[4]);
                                    Effects.spawnOn(constants[78], target, constants[4]);
                                    hitPending = constants[1] != 0;
                                    target.takeHit(damage, damageBonus, active, getType().attackType);
                                  }
                                } else {
                                  Effects.spawnOn(constants[138], target, constants[4]);
                                  hitPending = constants[1] != 0;
                                  target.takeHit(damage, damageBonus, active, getType().attackType);
                                }
                              } else {
                                Projectiles.fire(posX + (direction - constants[4]) * constants[16], posY - constants[21], active,
                                    projectileKind, getType().attackType, damage, damageBonus, target);
                              }
                            } else {
                              if (isSame(target, Actor.getPlayer())) {
                                World.playerHitFlag = constants[4];
                                World.playerHitTimer = constants[1];
                              }
                              Effects.spawnOn(constants[139], target, constants[4]);
                              hitPending = constants[1] != 0;
                              target.takeHit(damage, damageBonus, active, getType().attackType);
                            }
                          } else {
                            if (isSame(target, Actor.getPlayer())) {
                              World.playerHitFlag = constants[4];
                              World.playerHitTimer = constants[1];
                            }
                            Effects.spawnOn(constants[140], target, constants[5]);
                            Effects.spawn(constants[141], target.x - constants[21], target.y, constants[5]);
                            Effects.spawn(constants[141], target.x + constants[21], target.y, constants[5]);
                            hitPending = constants[1] != 0;
                            target.takeHit(damage, damageBonus, active, getType().attackType);
                          }
                        } else {
                          Projectiles.fire(posX + (direction - constants[4]) * constants[16], posY - constants[21], active,
                              projectileKind, getType().attackType, damage, damageBonus, target);
                        }
                      } else {
                        Projectiles.fire(posX - constants[6], posY + direction * constants[11], active, altProjectileKind,
                            getType().attackType, damage, damageBonus, target);
                      }
                      // hitPending is cleared after every far outcome, whether or not a hit was
                      // applied.
                      hitPending = constants[1] != 0;
                    }
                    else
                    {
                      // This covers the remaining close case, for example an inactive monster
                      // within range.
                      target.takeHit(damage, damageBonus, active, getType().attackType);
                      hitPending = constants[1] != 0;
                    }
                  }
                  else if (!notEqualTo(animSet, constants[4]))
                  {
                    if (lessThan(MathUtil.abs(aimX - posX), constants[25]) && lessThan(MathUtil.abs(aimY - posY), constants[16])) {
                      cursorRef.reached = constants[4] != 0;
                    } else if (isNonZero(active ? 1 : 0)) {
                      Projectiles.fireAt(posX - constants[6], posY + direction * constants[11] - constants[21], cursorRef);
                    } else {
                      Projectiles.fireAt(posX - constants[6], posY + direction * constants[11], cursorRef);
                    }
                    hitPending = constants[1] != 0;
                  }
                }
                // Facing is recomputed every approach frame. Effect mirroring and projectile
                // origins both use it.
                direction = lessThan(posX, aimX) ? constants[4] : constants[54];
              }
              else if (equalTo(stepCounter, constants[4]))
              {
                if (isNonZero(animTables[stateIndex].moveMode) && isZero(stunned ? 1 : 0) && isZero(frozen ? 1 : 0)
                    && isZero(rooted ? 1 : 0)) {
                  posX += (homeX - posX) / constants[2];
                  posY += (homeY - posY) / constants[2];
                }
                if (lessThan(MathUtil.abs(homeX - posX), constants[6]) && lessThan(MathUtil.abs(homeY - posY), constants[6])) {
                  state = constants[5];
                  stepCounter = constants[1];
                  drift = constants[1];
                }
              }
            }
          }
          else
          {
            handleSpecialAttack();
          }
        }
        else
        {
          handleLinkedAttack();
        }
      }
      else if (!notEqualTo(current, 4))
      {
        // State 4 waits a seed-staggered number of frames, lifts posY once by constants[5], and
        // then changes state.
        restTicks = constants[1];
        animIndex = constants[1];
        stepCounter += constants[4];
        if (greaterThan(stepCounter, constants[41] + spawnSeed % constants[6])) {
          posY -= constants[5];
          state = constants[6];
          stepCounter = constants[1];
        }
      }
      else if (!notEqualTo(current, 5))
      {
        try {
          // A missing idleFrames throws inside this try. The catch lets handleStateFive run
          // anyway.
          if (isZero(GameLoop.tick % constants[2]) && isNonZero(active ? 1 : 0)) {
            frameIndex += constants[4];
            // The wrap uses length - constants[4], so it fires one index earlier than a >= length
            // test would.
            if (greaterThan(frameIndex, animTables[stateIndex].idleFrames.length - constants[4])) {
              frameIndex = constants[1];
            }
          }
        } catch (Exception e) {
          // 没有待机帧时不推进
        }
        restTicks = constants[1];
        handleStateFive();
      }
      else if (!notEqualTo(current, 6))
      {
        restTicks = constants[1];
        // The fall speeds up each frame and is clamped to homeY, so it never overshoots the ground
        // line.
        stepCounter += constants[4];
        posY += stepCounter;
        if (atLeast(posY, homeY)) {
          posY = homeY;
          stepCounter = constants[1];
          state = constants[6];
        }
      }
      else if (!notEqualTo(current, 7))
      {
        handleStateSeven();
      }
      else if (!notEqualTo(current, 8))
      {
        animIndex = constants[1];
      }
      else if (!notEqualTo(current, 9))
      {
        // specialFrame is replayed each frame until it reports constants[4], which ends the
        // special state.
        animIndex = specialFrame(GameLoop.tick);
        if (equalTo(animIndex, constants[4])) {
          state = constants[8];
        }
      }
      // This runs for every state unless the frame returned early.
      updateMove();
      // Removal needs both the enabled flag and id at or below zero. It happens during this
      // monster's own update.
      if (isNonZero(enabled ? 1 : 0) && isNotPositive(id)) {
        World.entities.removeElement(this);
      }
      // The sprite is updated with the state as it stands after this frame's changes.
      updateSprite((byte) constants[4], this.state);
    }
    catch (Exception e)
    {
      // The whole frame is abandoned. Table index errors and similar failures are only printed,
      // and changes made before the throw are not undone.
      e.printStackTrace();
      return;
    }
  }
}
