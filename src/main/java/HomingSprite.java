/**
 * A marker that flies toward the world's target unit, or its target item if there is no unit, and
 * is drawn facing that target. Each update aims at a point a quarter of the target's height above
 * its bottom, moves one eased fixed-point step and counts the public timer down. When no target
 * remains, the timer runs out, or the marker enters a box around the target, reset clears the
 * world's reference and tells the world the homing is over. draw uses the same target and position
 * to pick an image and transform for one of sixteen direction sectors.
 */
public final class HomingSprite {
	private GameWorld world;
	public int posX;
	public int posY;
	/**
	 * Starts at zero. update decrements it when positive and ends the flight once it is zero after
	 * that step, so a value of n allows at most n updates.
	 */
	public int timer = constants[39];
	private int targetX;
	private int targetY;
	private int velX;
	private int velY;
	/**
	 * accX and accY carry the leftover fixed-point fraction between updates; only their low four
	 * bits survive each step.
	 */
	private int accX;
	private int accY;
	private ImageSet frames = null;
	   /**
	    * Integers the methods read by index, filled by initConstants during class initialization,
	    * before any instance initializer reads constants[39].
	    */
	   private static int[] constants;
	   private static boolean isNull(final Object object) {
	      return object == null;
	   }
	   
	   private static void initConstants() {
	      constants = new int[43];
	      constants[0] = 25;
	      constants[1] = 1;
	      constants[2] = 2;
	      constants[3] = 3;
	      constants[4] = 5;
	      constants[5] = 6;
	      constants[6] = 7;
	      constants[7] = 9;
	      constants[8] = 10;
	      constants[9] = 11;
	      constants[10] = 13;
	      constants[11] = 14;
	      constants[12] = 15;
	      constants[13] = 17;
	      constants[14] = 18;
	      constants[15] = 19;
	      constants[16] = 21;
	      constants[17] = 22;
	      constants[18] = 23;
	      constants[19] = 37;
	      constants[20] = 52;
	      constants[21] = 4;
	      constants[22] = 75;
	      constants[23] = 105;
	      constants[24] = 127;
	      constants[25] = 142;
	      constants[26] = 8;
	      constants[27] = 165;
	      constants[28] = 195;
	      constants[29] = 217;
	      constants[30] = 232;
	      constants[31] = 12;
	      constants[32] = 255;
	      constants[33] = 285;
	      constants[34] = 307;
	      constants[35] = 322;
	      constants[36] = 16;
	      constants[37] = 345;
	      constants[38] = 370;
	      constants[39] = 0;
	      constants[40] = 60;
	      constants[41] = 30;
	      constants[42] = -5;
	   }
	   
	   private static boolean isNotNull(final Object object) {
	      return object != null;
	   }
	   
	   private static boolean isNonZero(final int value) {
	      return value != 0;
	   }

	public HomingSprite(final GameWorld world, final ImageSet frames) {
		this.world = world;
		this.frames = frames;
	}

	/**
	 * Drops the world's reference to this marker and zeroes position, target and motion fields,
	 * then calls finishHoming, and calls world.reset only when resetPending is set.
	 */
	private void reset() {
		this.world.homingSprite = null;
		this.accY = (this.accX = (this.velY = (this.velX = (this.targetY = (this.targetX = (this.posY = (this.posX = constants[39])))))));
		this.world.finishHoming();
		if (isNonZero(this.world.resetPending ? 1 : 0)) {
			this.world.reset();
		}
	}

	public final void update() {
		int diffX = 0;
		int diffY = 0;
		int spd = constants[21];
		int maxX = 0;
		int minX = 0;
		int maxY = 0;
		int minY = 0;
		// A unit takes precedence over an item; with neither targeted, this block is skipped and
		// reset runs at once.
		if (!isNull(this.world.targetUnit) || isNotNull(this.world.targetItem)) {
			if (isNotNull(this.world.targetUnit)) {
				this.targetX = this.world.targetUnit.centerX;
				this.targetY = this.world.targetUnit.bottomY - this.world.targetUnit.height / constants[21];
			} else if (isNotNull(this.world.targetItem)) {
				this.targetX = this.world.targetItem.centerX;
				this.targetY = this.world.targetItem.bottomY - this.world.targetItem.height / constants[21];
			}

			diffX = this.targetX - this.posX;
			diffY = this.targetY - this.posY;

			// The sum is signed, so a target up or to the left gives a negative sum and also takes
			// shift 3 here; otherwise the step uses shift 4.
			if (diffX + diffY < constants[40]) {
				spd = constants[3];
			} else if (diffX + diffY < constants[41]) {
				spd = constants[2];
			}

			if (notEqual(this.posX, this.targetX)) {
				// Within 4 pixels on either side, with 5 and -5 excluded, the axis snaps onto the
				// target instead of easing.
				if (isPositive(diffX) && isLessThan(diffX, constants[4])) {
					this.posX = this.targetX;
				} else if (isNegative(diffX) && isGreater(diffX, constants[42])) {
					this.posX = this.targetX;
				} else {
					// Quadruples the gap, adds it to the carry and moves by the shifted total.
					// From a zero carry, gap 40 with shift 4 gives vel 160, acc 160, a move of 10
					// and acc 160 & 15 = 0. Gap -7 gives acc -28, the arithmetic shift floors to
					// -2, and -28 & 15 leaves 4 carried.
					this.velX = this.targetX - this.posX << constants[2];
					this.accX += this.velX;
					this.posX += this.accX >> spd;
					this.accX &= constants[12];
				}
			}
			if (notEqual(this.posY, this.targetY)) {
				if (isPositive(diffY) && isLessThan(diffY, constants[4])) {
					this.posY = this.targetY;
				} else if (isNegative(diffY) && isGreater(diffY, constants[42])) {
					this.posY = this.targetY;

				} else {
					// The Y axis repeats the X snap and easing with its own carry.
					this.velY = this.targetY - this.posY << constants[2];
					this.accY += this.velY;
					this.posY += this.accY >> spd;
					this.accY &= constants[12];
				}
			}
			// The arrival box is the target point plus or minus a quarter of the target's width
			// and height.
			minX = (maxX = (minY = (maxY = constants[39])));
			if (isNotNull(this.world.targetUnit)) {
				minX = this.targetX - this.world.targetUnit.width / constants[21];
				maxX = this.targetX + this.world.targetUnit.width / constants[21];
				minY = this.targetY - this.world.targetUnit.height / constants[21];
				maxY = this.targetY + this.world.targetUnit.height / constants[21];
			} else if (isNotNull(this.world.targetItem)) {
				minX = this.targetX - this.world.targetItem.width / constants[21];
				maxX = this.targetX + this.world.targetItem.width / constants[21];
				minY = this.targetY - this.world.targetItem.height / constants[21];
				maxY = this.targetY + this.world.targetItem.height / constants[21];
			}
			// A negative timer is never counted down, so its flight ends only on arrival or when
			// the target is gone.
			if (isPositive(this.timer)) {
				this.timer -= constants[1];
			}
			// keep flying while the timer runs and the target box is not reached
			if (isNonZero(this.timer) && (!isAtLeast(this.posX, minX)
					|| !isAtMost(this.posX, maxX) || !isAtLeast(this.posY, minY) || isGreater(this.posY, maxY))) {
				// Returning here keeps the marker registered with the world; every other path
				// falls through to reset.
				return;
			}
		}
		this.reset();
	}

	private static boolean isPositive(final int value) {
		return value > 0;
	}

	private static boolean isNegative(final int value) {
		return value < 0;
	}

	private static boolean isLessThan(final int value, final int n) {
		return value < n;
	}

	private static boolean isGreater(final int value, final int n) {
		return value > n;
	}

	private static boolean isAtMost(final int value, final int limit) {
		return value <= limit;
	}

	private static boolean isAtLeast(final int value, final int limit) {
		return value >= limit;
	}

	private static boolean notEqual(final int value, final int other) {
		return value != other;
	}

	public final void draw(final GraphicsContext g) {
		int index = constants[39];
		// The vertical difference is negated before the angle call, and the result is then matched
		// against the thresholds bounds.
		final int angle = MathUtil.atan2(this.targetX - this.posX, -(this.targetY - this.posY));

		int sector = constants[39];
		// find the angle sector the flight direction falls into
		while (true) {
			// Scans adjacent pairs of bounds with both ends inclusive, so a boundary angle takes
			// the lower sector; 15 gives sector 0. An angle of 100 lies in 75..105, giving sector
			// 4, image 0 and transform 6.
			if (!isAtLeast(index, HomingSprite.thresholds.length - constants[1])) {
				if (isAtLeast(angle, HomingSprite.thresholds[index]) && isAtMost(angle, HomingSprite.thresholds[index + constants[1]])) {
					// The last pair, 345..370, wraps to sector 0, and an angle outside 0..370 also
					// falls back to sector 0, so only sectors 0 to 15 occur.
					if (isAtLeast(index, constants[36])) {
						index = constants[39];
					}
					sector = index;
					break;
				}
				index += constants[1];
				continue;
			} else {
				sector = constants[39];
				break;
			}
		}
		
		// Only the first 16 frameSelector entries are reachable, one per sector, matching the
		// length of sectorTransforms.
		SpriteUtil.drawTransformed(g, this.frames.images[HomingSprite.frameSelector[sector]], this.posX, this.posY, HomingSprite.sectorTransforms[sector], constants[3]);
	}

	// image to use for each direction sector
	private static final byte[] frameSelector;

	// angle bounds of the direction sectors
	private static final int[] thresholds;

	// transform applied to the image for each direction sector
	private static final int[] sectorTransforms;
	   
	   static {
	      // Fills constants before the lookup tables and before any instance is built.
	      initConstants();
	      frameSelector = new byte[] {0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
	      thresholds = new int[] {0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
	      sectorTransforms = new int[] {0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
	   }

}
