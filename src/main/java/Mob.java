/**
 * halfWidth and spreadHalf double as cached sprite size, with zero meaning not yet measured.
 * facing2's sign decides which way parts are drawn.
 */
public final class Mob extends Entity {

	public int posX;
	public int targetY;
	public boolean active3;
	public static MobTemplate[] animTables;
	public boolean enabled;
	private int offsetB;
	public static GameWorld world;
	private byte animFrame;
	public GameWorld anchor;
	public int count;
	public boolean visible;
	public boolean canJump;
	public int halfWidth;
	public boolean flagP;
	private int animIndex;
	public boolean flagR;
	private boolean active4;
	public int altitude;
	public int facing2 = Mob.constants[4];
	public int posY;
	public int delay;
	public boolean blocked;
	public int spreadHalf;
	public short burstCount;
	public boolean active;
	public int stateIndex;
	public int state;
	private long idleSinceMillis;
	public int currentHp;
	private static int[] constants;

	/**
	 * Draws the mob's sprite, then the health bar and labels when this mob is the
	 * world's owner, then its status markers.
	 */
	public final void paintMob(final TeaGraphics teaGraphics) {
		try {
			if (!isNonZero2(this.canTransition() ? 1 : 0)) {
				return;
			}
			// Bobbing is applied to this copy, so painting never changes the stored posY.
			int posYCopy;
			posYCopy = this.posY;
			// step through the vertical offset table
			if (!isAtLeast(this.stateIndex, constants[148]) || !isAtLeast(this.stateIndex, constants[149]) || !isAtLeast(this.stateIndex, constants[150]) || intEquals(this.stateIndex, constants[151])) {
				// animFrame goes back to constants[1] once it passes buffer.length - constants[4],
				// which keeps the lookup below inside GameWorld.buffer.
				this.animFrame += constants[4];
				if (isGreater(this.animFrame, GameWorld.buffer.length - constants[4])) {
					this.animFrame = (byte) constants[1];
				}
			}
			// Frames at or below constants[54] add no vertical offset.
			if (isGreater(this.animFrame, constants[54])) {
				posYCopy += GameWorld.buffer[this.animFrame];
			}
			final MobTemplate animTable = Mob.animTables[this.stateIndex];
			// For inactive mobs, zero in halfWidth or spreadHalf means not yet measured, so each
			// is read once from the first image and then reused. An image with width or height 0
			// is measured again on every paint. Active mobs always use constants[41] for both.
			if (isZero2(this.active ? 1 : 0)) {
				if (isZero2(this.halfWidth)) {
					this.halfWidth = TeaGraphics.imageWidth(animTable.images[constants[1]]);
				}
				if (isZero2(this.spreadHalf)) {
					this.spreadHalf = TeaGraphics.imageHeight(animTable.images[constants[1]]);
				}
			} else {
				this.spreadHalf = (this.halfWidth = constants[41]);
			}
			// Items painted before the body sit behind it; renderItems after the body draws on
			// top.
			this.paintItems(teaGraphics, this.posX, posYCopy, constants[1]);
			try {
				int direction;
				// The sign of facing2 picks the draw transform. stateIndex constants[152] always
				// uses constants[1].
				if (isPositive(this.facing2)) {
					direction = constants[1];
				} else {
					direction = constants[5];
				}
				if (intEquals(this.stateIndex, constants[152])) {
					direction = constants[1];
				}
				if (isAtLeast(this.stateIndex, constants[63]) && !intEquals(this.stateIndex, constants[64]) || !intEquals(this.state, constants[4])) {
					if (isNonZero2(this.active ? 1 : 0)) {
						// An active mob with no frames draws no body, only its items and markers.
						if (isNotNull(this.initConstants().frames)) {
							if (isLess(this.stateIndex, constants[147])) {
								final MobFrame frame = this.initConstants().frames[this.animIndex];
								// The loop length comes from offsetsX. data and offsetsY must be
								// at least as long, or the exception is caught below and the
								// sprite pass stops.
								for (int part = constants[1]; !isEqual(part, frame.offsetsX.length); part++) {
									final MobTemplate template = this.initConstants();
									final byte partIndex = frame.data[part];
									final SpriteRegion region = template.parts[partIndex];
									if (isPositive(this.facing2)) {
										teaGraphics.drawRegion(this.initConstants().images[constants[1]], region.srcX, region.srcY, region.width, region.height, constants[1], this.posX + frame.offsetsX[part], posYCopy + frame.offsetsY[part] - constants[4], constants[21]);
									} else {
										teaGraphics.drawRegion(this.initConstants().images[constants[1]], region.srcX, region.srcY, region.width, region.height, constants[5], this.posX - frame.offsetsX[part], posYCopy + frame.offsetsY[part] - constants[4], constants[25]);
									}
								}
							} else {
								try {
									// animIndex advances through bits only on every
									// constants[5]-th frame and only while state is at least
									// constants[3]; otherwise the previous frame is redrawn.
									// offsetB wraps to constants[1] once past the last index of
									// bits.
									if (isZero2(GameCanvas.frameCount % constants[5]) && isAtLeast(this.state, constants[3])) {
										this.offsetB += constants[4];
										if (isGreater(this.offsetB, this.initConstants().bits.length - constants[4])) {
											this.offsetB = constants[1];
										}
										this.animIndex = this.initConstants().bits[this.offsetB];
									}
									final MobFrame frame = this.initConstants().frames[this.animIndex];
									for (int part = constants[1]; !isEqual(part, frame.offsetsX.length); part++) {
										if (isNonZero2(frame.flags[part])) {
											final MobTemplate template = this.initConstants();
											final byte partIndex = frame.data[part];
											final SpriteRegion region = template.parts[partIndex];
											int srcX = region.srcX;
											int srcY = region.srcY;
											int width = region.width;
											int height = region.height;
											int offsetX = frame.offsetsX[part];
											final short offsetY = frame.offsetsY[part];
											// keep the region inside the sprite sheet
											if (isGreater(srcX, this.initConstants().images[constants[1]].getWidth())) {
												srcX = constants[1];
											}
											if (isGreater(srcY, this.initConstants().images[constants[1]].getHeight())) {
												srcY = constants[1];
											}
											// Width and height are trimmed after the origin
											// checks, so they are measured from the possibly reset
											// srcX and srcY. Example: sheet width 100, srcX 90 and
											// width 20 give width 10.
											if (isGreater(srcX + width, this.initConstants().images[constants[1]].getWidth())) {
												width = this.initConstants().images[constants[1]].getWidth() - srcX;
											}
											if (isGreater(srcY + height, this.initConstants().images[constants[1]].getHeight())) {
												height = this.initConstants().images[constants[1]].getHeight() - srcY;
											}
											int transform;
											if (intEquals(frame.indices[part], constants[4])) {
												transform = constants[5];
											} else {
												transform = constants[1];
											}
											// mirror the part when the mob faces the other way
											if (intEquals(this.facing2, constants[4])) {
												if (intEquals(transform, constants[5])) {
													transform = constants[1];
													offsetX += width;
												} else {
													transform = constants[5];
													// Example for an unmirrored part: offsetX 5 and
													// width 10 become -15, and the transform switches to
													// constants[5].
													offsetX = -(offsetX + width);
												}
											}
											// These parts are placed from posY, not posYCopy, so
											// the bobbing offset from GameWorld.buffer does not
											// move them.
											teaGraphics.drawRegion(this.initConstants().images[constants[1]], srcX, srcY, width, height, transform, this.posX + offsetX, this.posY + offsetY, constants[1]);
										}
									}
								} catch (Exception ex) {
									ex.printStackTrace();
									System.err.println(new StringBuilder().append("Err paintTopMobNew:").append(this.stateIndex));
								}
								this.paintBottomEffects(teaGraphics);
							}
						}
					} else if (intEquals(this.stateIndex, constants[55]) && isAtLeast(this.state, constants[8])) {
						teaGraphics.drawRegion(animTable.images[this.animIndex], constants[1], constants[1], TeaGraphics.imageWidth(animTable.images[this.animIndex]), TeaGraphics.imageHeight(animTable.images[this.animIndex]), direction, this.posX, posYCopy, ScreenInfo.height);
					} else {
						teaGraphics.drawRegion(animTable.images[this.animIndex], constants[1], constants[1], TeaGraphics.imageWidth(animTable.images[this.animIndex]), TeaGraphics.imageHeight(animTable.images[this.animIndex]), direction, this.posX, posYCopy, ScreenInfo.height);
					}
				} else {
					// the sprite shrinks over time since idleSinceMillis
					final long now = System.currentTimeMillis();
					// Elapsed time is a long difference, giving bands of 0–400, 400–800 and
					// 800–1200 ms. From 1200 ms on no sprite is drawn, only the effect below.
					if (isNegative(compareLongs(now - this.idleSinceMillis, 400L))) {
						teaGraphics.drawRegion(animTable.images[this.animIndex], constants[1], constants[1], TeaGraphics.imageWidth(animTable.images[this.animIndex]), TeaGraphics.imageHeight(animTable.images[this.animIndex]), direction, this.posX, posYCopy, ScreenInfo.height);
					} else if (isNegative(compareLongs(now - this.idleSinceMillis, 800L))) {
						teaGraphics.drawRegion(animTable.images[this.animIndex], constants[1], constants[1], TeaGraphics.imageWidth(animTable.images[this.animIndex]), constants[3] * TeaGraphics.imageHeight(animTable.images[this.animIndex]) / constants[6], direction, this.posX, posYCopy, ScreenInfo.height);
					} else if (isNegative(compareLongs(now - this.idleSinceMillis, 1200L))) {
						teaGraphics.drawRegion(animTable.images[this.animIndex], constants[1], constants[1], TeaGraphics.imageWidth(animTable.images[this.animIndex]), TeaGraphics.imageHeight(animTable.images[this.animIndex]) / constants[3], direction, this.posX, posYCopy, ScreenInfo.height);
					}
					// The effect frame follows frameCount modulo constants[8]; phases at or past
					// constants[7] draw nothing.
					if (isLess(GameCanvas.frameCount % constants[8], constants[5])) {
						EffectPainter.drawEffect(teaGraphics, constants[153], this.posX, posYCopy, constants[1], ScreenInfo.height);
					} else if (isLess(GameCanvas.frameCount % constants[8], constants[2])) {
						EffectPainter.drawEffect(teaGraphics, constants[154], this.posX, posYCopy, constants[1], ScreenInfo.height);
					} else if (isLess(GameCanvas.frameCount % constants[8], constants[7])) {
						EffectPainter.drawEffect(teaGraphics, constants[155], this.posX, posYCopy, constants[1], ScreenInfo.height);
					}
				}
				this.renderItems(teaGraphics, this.posX, posYCopy, constants[1]);
			} catch (Exception obj) {
				for (final StackTraceElement stackTraceElem : obj.getStackTrace()) {
					System.out.println(new StringBuilder().append("\t").append(stackTraceElem));
				}
			}
			int labelY = posYCopy;
			// The health bar and the labels above it are drawn only for the mob equal to the
			// world's owner2, and only while state is at least constants[4].
			if (isNotNull(GameWorld.getInstance().owner2) && isNonZero2(GameWorld.getInstance().owner2.equals(this) ? 1 : 0) && isAtLeast(this.state, constants[4])) {
				if (isNonZero2(this.active ? 1 : 0)) {
					// The bar's maximum is the larger of delay and currentHp, so percent stays
					// within 0..100 for non-negative hit points. The multiply uses 100L so large
					// hp values cannot overflow int. Example: currentHp 30 with delay 120 gives
					// 25. When both are zero the division throws, and the outer catch ends this
					// paint call before the status markers below.
					int max = this.delay;
					if (isLess(max, this.currentHp)) {
						max = this.currentHp;
					}
					final int percent = (int) (this.currentHp * 100L / max);
					// This local shadows the field, so widening the bar here never changes the
					// cached halfWidth.
					int halfWidth = this.halfWidth;
					int offsetsY = constants[2];
					if (!isAtLeast(this.burstCount, constants[4]) || !isAtLeast(this.burstCount, constants[5]) || !isAtLeast(this.burstCount, constants[3]) || isNonZero2(this.active ? 1 : 0)) {
						offsetsY = constants[7];
						halfWidth += halfWidth / constants[5];
					}
					halfWidth += 2;
					int fill = halfWidth * percent / constants[60];
					// The floor of constants[5] keeps a sliver of fill visible even at a very low
					// percent.
					if (isLess(fill, constants[5])) {
						fill = constants[5];
					}
					if (!isAtLeast(this.stateIndex, constants[109]) || intEquals(this.stateIndex, constants[115])) {
						labelY = posYCopy - constants[21];
					}
					if (isAtLeast(this.stateIndex, constants[94]) && isAtLeast(this.stateIndex, constants[121])) {
						teaGraphics.setColor(constants[156]);
						teaGraphics.fillRect(this.posX - halfWidth / constants[5] - constants[4], labelY - this.spreadHalf - constants[13], halfWidth, offsetsY);
						teaGraphics.setColor(this.computeSize());
						teaGraphics.fillRect(this.posX - halfWidth / constants[5] - constants[4], labelY - this.spreadHalf - constants[13], fill, offsetsY);
						// The outline is drawn after both fills so it stays on top of them.
						teaGraphics.setColor(constants[1]);
						teaGraphics.drawRect(this.posX - halfWidth / constants[5] - constants[4], labelY - this.spreadHalf - constants[13], halfWidth, offsetsY);
					} else {
						EffectPainter.drawEffect(teaGraphics, constants[157], this.posX, labelY - this.spreadHalf, constants[1], constants[34]);
					}
				} else {
					int max = this.delay;
					if (isLess(max, this.currentHp)) {
						max = this.currentHp;
					}
					final int percent = (int) (this.currentHp * 100L / max);
					int lineOffset3 = this.halfWidth;
					// In this branch only, a stateIndex above constants[93] narrows the bar before
					// the widening steps.
					if (isGreater(this.stateIndex, constants[93])) {
						lineOffset3 = this.halfWidth / constants[5];
					}
					int offsetsY = constants[2];
					if (!isAtLeast(this.burstCount, constants[4]) || !isAtLeast(this.burstCount, constants[5]) || !isAtLeast(this.burstCount, constants[3]) || isNonZero2(this.active ? 1 : 0)) {
						offsetsY = constants[7];
						lineOffset3 += lineOffset3 / constants[5];
					}
					lineOffset3 += 2;
					int fill = lineOffset3 * percent / constants[60];
					if (isLess(fill, constants[5])) {
						fill = constants[5];
					}
					if (!isAtLeast(this.stateIndex, constants[109]) || intEquals(this.stateIndex, constants[115])) {
						labelY = posYCopy - constants[21];
					}
					if (isAtLeast(this.stateIndex, constants[94]) && isAtLeast(this.stateIndex, constants[121])) {
						teaGraphics.setColor(constants[156]);
						teaGraphics.fillRect(this.posX - lineOffset3 / constants[5] - constants[4], labelY - this.spreadHalf - constants[13], lineOffset3, offsetsY);
						teaGraphics.setColor(this.computeSize());
						teaGraphics.fillRect(this.posX - lineOffset3 / constants[5] - constants[4], labelY - this.spreadHalf - constants[13], fill, offsetsY);
						teaGraphics.setColor(constants[1]);
						teaGraphics.drawRect(this.posX - lineOffset3 / constants[5] - constants[4], labelY - this.spreadHalf - constants[13], lineOffset3, offsetsY);
					} else {
						EffectPainter.drawEffect(teaGraphics, constants[157], this.posX, labelY - this.spreadHalf, constants[1], constants[34]);
					}
				}
				// burstCount indexes Texts.burstLabels directly, so that array must reach the
				// largest burstCount used. Only the constants[3] label uses GameFont.special.
				if (isPositive(this.burstCount)) {
					if (intEquals(this.burstCount, constants[4])) {
						GameFont.normal.drawString(teaGraphics, Texts.burstLabels[this.burstCount], this.posX, labelY - this.spreadHalf - constants[27], constants[5], GameFont.defaultAnchor);
					} else if (intEquals(this.burstCount, constants[5])) {
						GameFont.normal.drawString(teaGraphics, Texts.burstLabels[this.burstCount], this.posX, labelY - this.spreadHalf - constants[27], constants[5], GameFont.defaultAnchor);
					} else if (intEquals(this.burstCount, constants[3])) {
						GameFont.special.drawString(teaGraphics, Texts.burstLabels[this.burstCount], this.posX, labelY - this.spreadHalf - constants[27], constants[5], GameFont.defaultAnchor);
					}
					if (isNonZero2(this.flagR ? 1 : 0)) {
						EffectPainter.drawEffect(teaGraphics, constants[158], this.posX, labelY - this.spreadHalf - constants[29], constants[1], constants[34]);
					}
				} else if (isNonZero2(this.flagR ? 1 : 0)) {
					EffectPainter.drawEffect(teaGraphics, constants[158], this.posX, labelY - this.spreadHalf - constants[16], constants[1], constants[34]);
				}
			} else if (isPositive(this.burstCount)) {
				if (intEquals(this.burstCount, constants[4])) {
					GameFont.normal.drawString(teaGraphics, Texts.burstLabels[this.burstCount], this.posX, posYCopy - this.spreadHalf - constants[21], constants[5], GameFont.defaultAnchor);
				} else if (intEquals(this.burstCount, constants[5])) {
					GameFont.normal.drawString(teaGraphics, Texts.burstLabels[this.burstCount], this.posX, posYCopy - this.spreadHalf - constants[21], constants[5], GameFont.defaultAnchor);
				} else if (intEquals(this.burstCount, constants[3])) {
					GameFont.special.drawString(teaGraphics, Texts.burstLabels[this.burstCount], this.posX, posYCopy - this.spreadHalf - constants[21], constants[5], GameFont.defaultAnchor);
				}
				if (isNonZero2(this.flagR ? 1 : 0)) {
					EffectPainter.drawEffect(teaGraphics, constants[158], this.posX, posYCopy - this.spreadHalf - constants[23], constants[1], constants[34]);
				}
			} else if (isNonZero2(this.flagR ? 1 : 0)) {
				EffectPainter.drawEffect(teaGraphics, constants[158], this.posX, posYCopy - this.spreadHalf - constants[6], constants[1], constants[34]);
			}
			if (isNonZero2(this.enabled ? 1 : 0)) {
				// The two effects alternate on frameCount modulo constants[5].
				if (isZero2(GameCanvas.frameCount % constants[5])) {
					EffectPainter.drawEffect(teaGraphics, constants[159], this.posX, posYCopy - this.spreadHalf / constants[5], constants[1], constants[3]);
				} else {
					EffectPainter.drawEffect(teaGraphics, constants[160], this.posX, posYCopy - this.spreadHalf / constants[5], constants[1], constants[3]);
				}
			}
			if (isNonZero2(this.blocked ? 1 : 0)) {
				EffectPainter.drawEffect(teaGraphics, constants[161], this.posX, posYCopy, constants[1], constants[34]);
			}
			if (isNonZero2(this.active3 ? 1 : 0)) {
				final int phase = GameCanvas.frameCount % constants[7];
				if (isNonZero2(phase) && isAtLeast(phase, constants[4])) {
					if (isAtLeast(phase, constants[5]) && isAtLeast(phase, constants[3])) {
						if (!isAtLeast(phase, constants[2]) || intEquals(phase, constants[6])) {
							EffectPainter.drawEffect(teaGraphics, constants[162], this.posX, posYCopy - this.spreadHalf - constants[6], constants[1], constants[3]);
						}
					} else {
						EffectPainter.drawEffect(teaGraphics, constants[163], this.posX, posYCopy - this.spreadHalf - constants[6], constants[1], constants[3]);
					}
				} else {
					EffectPainter.drawEffect(teaGraphics, constants[164], this.posX, posYCopy - this.spreadHalf - constants[6], constants[1], constants[3]);
				}
			}
			if (!isNonZero2(this.flagP ? 1 : 0)) {
				return;
			}
			// the marker cycles through four positions around the sprite
			final int step = GameCanvas.frameCount % constants[17];
			if (isZero2(step)) {
				EffectPainter.drawEffect(teaGraphics, constants[165], this.posX - this.halfWidth / constants[5], posYCopy - this.spreadHalf + this.spreadHalf / constants[2], constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[4])) {
				EffectPainter.drawEffect(teaGraphics, constants[166], this.posX - this.halfWidth / constants[5], posYCopy - this.spreadHalf + this.spreadHalf / constants[2], constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[5])) {
				EffectPainter.drawEffect(teaGraphics, constants[167], this.posX - this.halfWidth / constants[5], posYCopy - this.spreadHalf + this.spreadHalf / constants[2], constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[3])) {
				EffectPainter.drawEffect(teaGraphics, constants[168], this.posX - this.halfWidth / constants[5], posYCopy - this.spreadHalf + this.spreadHalf / constants[2], constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[2])) {
				EffectPainter.drawEffect(teaGraphics, constants[165], this.posX + this.halfWidth / constants[5], posYCopy - this.spreadHalf, constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[6])) {
				EffectPainter.drawEffect(teaGraphics, constants[166], this.posX + this.halfWidth / constants[5], posYCopy - this.spreadHalf, constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[7])) {
				EffectPainter.drawEffect(teaGraphics, constants[167], this.posX + this.halfWidth / constants[5], posYCopy - this.spreadHalf, constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[9])) {
				EffectPainter.drawEffect(teaGraphics, constants[168], this.posX + this.halfWidth / constants[5], posYCopy - this.spreadHalf, constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[8])) {
				EffectPainter.drawEffect(teaGraphics, constants[165], this.posX - this.halfWidth / constants[5], posYCopy, constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[10])) {
				EffectPainter.drawEffect(teaGraphics, constants[166], this.posX - this.halfWidth / constants[5], posYCopy, constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[11])) {
				EffectPainter.drawEffect(teaGraphics, constants[167], this.posX - this.halfWidth / constants[5], posYCopy, constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[12])) {
				EffectPainter.drawEffect(teaGraphics, constants[168], this.posX - this.halfWidth / constants[5], posYCopy, constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[13])) {
				EffectPainter.drawEffect(teaGraphics, constants[165], this.posX + this.halfWidth / constants[5], posYCopy - this.spreadHalf / constants[2], constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[14])) {
				EffectPainter.drawEffect(teaGraphics, constants[166], this.posX + this.halfWidth / constants[5], posYCopy - this.spreadHalf / constants[2], constants[1], constants[3]);
				return;
			}
			if (intEquals(step, constants[15])) {
				EffectPainter.drawEffect(teaGraphics, constants[167], this.posX + this.halfWidth / constants[5], posYCopy - this.spreadHalf / constants[2], constants[1], constants[3]);
				return;
			}
			if (!intEquals(step, constants[16])) {
				return;
			}
			EffectPainter.drawEffect(teaGraphics, constants[168], this.posX + this.halfWidth / constants[5], posYCopy - this.spreadHalf / constants[2], constants[1], constants[3]);
		} catch (Exception obj) {
			System.out.println("paintMobError");
			for (final StackTraceElement stackTraceElem : obj.getStackTrace()) {
				System.out.println(new StringBuilder().append("\t").append(stackTraceElem));
			}
		}
	}
}
