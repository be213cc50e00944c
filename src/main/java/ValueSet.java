/**
 * Each instance carries a three-slot int array, all zero at first. The static block fills the
 * constants table. It then builds a byte array and two int arrays, and every slot number and
 * stored value in them is read from that table.
 */
public final class ValueSet {
   public int[] values;
   private static int[] constants;

   public ValueSet() {
      // constants[3] is 3, and the static block has already run by the time any constructor does.
      this.values = new int[constants[3]];
   }

   private static void initConstants() {
      constants = new int[39];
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
   }

   static {
      // Must come first, because every later line reads the table. Many entries serve both as a
      // slot number and as a stored value, so editing one entry moves data in several places.
      initConstants();
      // These lookup tables are built but never kept
      byte[] cyclePattern = new byte[constants[0]];
      cyclePattern[constants[1]] = (byte) constants[1];
      cyclePattern[constants[2]] = (byte) constants[2];
      cyclePattern[constants[3]] = (byte) constants[1];
      cyclePattern[constants[4]] = (byte) constants[1];
      cyclePattern[constants[5]] = (byte) constants[2];
      cyclePattern[constants[6]] = (byte) constants[1];
      cyclePattern[constants[7]] = (byte) constants[1];
      cyclePattern[constants[8]] = (byte) constants[2];
      cyclePattern[constants[9]] = (byte) constants[1];
      cyclePattern[constants[10]] = (byte) constants[1];
      cyclePattern[constants[11]] = (byte) constants[2];
      cyclePattern[constants[12]] = (byte) constants[1];
      cyclePattern[constants[13]] = (byte) constants[1];
      cyclePattern[constants[14]] = (byte) constants[2];
      cyclePattern[constants[15]] = (byte) constants[1];
      cyclePattern[constants[16]] = (byte) constants[1];
      cyclePattern[constants[17]] = (byte) constants[2];
      cyclePattern[constants[18]] = (byte) constants[1];

      // 18 slots: slot 0 stays 0 and slots 1 to 17 rise from 15 to 370. For example, slot 4 is 75
      // and slot 12 is 255.
      int[] limits = new int[constants[14]];
      limits[constants[1]] = constants[12];
      limits[constants[2]] = constants[19];
      limits[constants[3]] = constants[20];
      // Slot 4 is reached through constants[21], because constants[4] holds 5. Slots 8, 12 and 16
      // are likewise reached through constants[26], [31] and [36].
      limits[constants[21]] = constants[22];
      limits[constants[4]] = constants[23];
      limits[constants[5]] = constants[24];
      limits[constants[6]] = constants[25];
      limits[constants[26]] = constants[27];
      limits[constants[7]] = constants[28];
      limits[constants[8]] = constants[29];
      limits[constants[9]] = constants[30];
      limits[constants[31]] = constants[32];
      limits[constants[10]] = constants[33];
      limits[constants[11]] = constants[34];
      limits[constants[12]] = constants[35];
      limits[constants[36]] = constants[37];
      limits[constants[13]] = constants[38];

      // 16 slots: 0 to 2 stay 0, 3 gets 7, 4 to 6 get 6, 7 and 8 get 2, 9 and 10 get 3, 11 gets 4,
      // 12 to 14 get 5, and 15 gets 1.
      int[] groupIndex = new int[constants[36]];
      groupIndex[constants[3]] = constants[6];
      groupIndex[constants[21]] = constants[5];
      groupIndex[constants[4]] = constants[5];
      groupIndex[constants[5]] = constants[5];
      groupIndex[constants[6]] = constants[2];
      groupIndex[constants[26]] = constants[2];
      groupIndex[constants[7]] = constants[3];
      groupIndex[constants[8]] = constants[3];
      groupIndex[constants[9]] = constants[21];
      groupIndex[constants[31]] = constants[4];
      groupIndex[constants[10]] = constants[4];
      groupIndex[constants[11]] = constants[4];
      groupIndex[constants[12]] = constants[1];
   }
}
