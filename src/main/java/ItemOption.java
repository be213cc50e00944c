public final class ItemOption {
	   public Section section;
	   public int value;
	   public byte kind;

	   /**
	    * sectionId indexes Tables.sections directly, so an id outside the array throws. Neither
	    * constructor sets kind, so it stays 0.
	    */
	   public ItemOption(int sectionId, int value) {
	      this.value = value;
	      this.section = Tables.sections[sectionId];
	   }

	   /**
	    * Format 9 treats value as hundredths, so 250 shows as 2.5. Any other format prints
	    * the integer. The number replaces "#" in the section template.
	    */
	   public final String getText() {
	      // constants[0] is 9, the hundredths format.
	      if (isEqual(this.section.format, constants[0])) {
	         return Utils.replace(this.section.template, "#", formatHundredths(value));
	      } else {
	    	  return Utils.replace(this.section.template, "#", String.valueOf(this.value));
	      }
	   }

	   /**
	    * Builds the reference and appends a range for most types. The range width depends on
	    * type: 50 for 0, 1 and 21 to 26; 10 for 6 to 9 and 19; 5 for 2 to 5, 10 to 15, 17, 18 and
	    * 20; 3 for 16. Any other type gets no range. Range labels always print the plain integer,
	    * even for format 9.
	    */
	   public final String getRangeLabel() {
		  String label = null;
		  int start;

	      // Types 0, 1 and 21 to 26 fail this test and take the fifty-wide range at the bottom.
	      if (isNonZero(this.section.type) && isNotEqual(this.section.type, constants[4])
	            && isNotEqual(this.section.type, constants[5]) && isNotEqual(this.section.type, constants[6])
	            && isNotEqual(this.section.type, constants[7]) && isNotEqual(this.section.type, constants[8])
	            && isNotEqual(this.section.type, constants[9]) && isNotEqual(this.section.type, constants[10])) {
	         // From here on the type is not 0, 1 or 21 to 26.
	         if (isNotEqual(this.section.type, constants[11]) && isNotEqual(this.section.type, constants[12])
	               && isNotEqual(this.section.type, constants[13]) && isNotEqual(this.section.type, constants[0])
	               && isNotEqual(this.section.type, constants[14])) {
	            // From here on the type is also not 6 to 9 or 19.
	            if (isNotEqual(this.section.type, constants[15]) && isNotEqual(this.section.type, constants[16])
	                  && isNotEqual(this.section.type, constants[17]) && isNotEqual(this.section.type, constants[18])
	                  && isNotEqual(this.section.type, constants[2]) && isNotEqual(this.section.type, constants[19])
	                  && isNotEqual(this.section.type, constants[20]) && isNotEqual(this.section.type, constants[21])
	                  && isNotEqual(this.section.type, constants[22]) && isNotEqual(this.section.type, constants[23])
	                  && isNotEqual(this.section.type, constants[24]) && isNotEqual(this.section.type, constants[25])
	                  && isNotEqual(this.section.type, constants[26])) {
	               // Only type 16 is left to take a range. Every other type falls to the plain
	               // text below.
	               if (isEqual(this.section.type, constants[27])) {
	                  // Three values ending at the value: a value of 9 gives "(7-9)".
	                  start = this.value - constants[16] + constants[4];
	                  // The template gets the plain value, and the range is appended after it.
	                  label = String.valueOf(
	                        new StringBuilder(String.valueOf(Utils.replace(this.section.template, "#", String.valueOf(this.value))))
	                              .append(" (").append(start).append("-").append(this.value).append(")"));
	                   "".length();
               } else if (isEqual(this.section.format, constants[0])) {
                  // Without a range, format 9 gives the same text as getText.
                  label = Utils.replace(this.section.template, "#", formatHundredths(this.value));
                   "".length();
                  if ((0xA9 ^ 0xBB) == 0) {
                     return null;
                  }
               } else {
                  // Any type outside the listed ranges that is not format 9 gets the plain
                  // integer.
                  label = Utils.replace(this.section.template, "#", String.valueOf(this.value));
                   "".length();
                  if ((0x89 ^ 0x8E) == ("   ".length() & (0xC5 ^ 0xAA ^ (0xE6 ^ 0xB5) ^ -1))) {
                     return null;
                  }
               }
            } else {
            	// Five values: a value of 25 gives "(21-25)".
            	start = this.value - constants[18] + constants[4];
                label = String.valueOf(
                      new StringBuilder(String.valueOf(Utils.replace(this.section.template, "#", String.valueOf(this.value))))
                            .append(" (").append(start).append("-").append(this.value).append(")"));
                 "".length();
                if ((0x9B ^ 0x9F) <= 0) {
                  return null;
               }
            }
         } else {
             // Ten values: a value of 30 gives "(21-30)".
             start = this.value - constants[2] + constants[4];
            label = String.valueOf(
                  new StringBuilder(String.valueOf(Utils.replace(this.section.template, "#", String.valueOf(this.value))))
                        .append(" (").append(start).append("-").append(this.value).append(")"));
             "".length();
            if (" ".length() >= "   ".length()) {
               return null;
            }
         }
      } else {
    	  // Fifty values: a value of 120 gives "(71-120)". start is not clamped, so 20 gives
    	  // "(-29-20)".
    	  start = this.value - constants[28] + constants[4];
         label = String.valueOf(
               new StringBuilder(String.valueOf(Utils.replace(this.section.template, "#", String.valueOf(this.value)))).append(" (")
                     .append(start).append("-").append(this.value).append(")"));
      }

      return label;
   }
	   
	/**
	 * Formats a value kept in hundredths as a decimal string without trailing zeros.
	 */
	private static String formatHundredths(int value) {
		
		//No fractional part
		if (isZero(value % constants[1])) return String.valueOf(value / constants[1]);
		
		//One decimal digit
		if (isZero(value % constants[2])) {
			// For example, 250 gives "2.5", and 300 returns earlier as "3". 257 falls through to
			// "2.57", and 205 to "2.05".
			return String.valueOf(value / constants[1]) + "." +
					(value % constants[1]) / constants[2];
		}
		//Two decimal digits
		return String.valueOf(value / constants[1]) + "." +
				(value % constants[1]) / constants[2] +
				(value % constants[2]);
	}
	   
	/**
	 * Array of constant values.
	 */
	private static int[] constants;

	private static boolean isNotEqual(int value, int other) {
		return value != other;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isEqual(int value, int other) {
		return value == other;
	}

	/**
	 * Initialises the array of constants 
	 */
	private static void initConstants() {
		// Index 0 is format 9, indexes 1 and 2 are the divisors 100 and 10, index 4 is the 1 added
		// to each range start and index 28 is the width 50. The rest are section types.
		constants = new int[29];
		constants[0] = 9;
		constants[1] = 100;
		constants[2] = 10;
		constants[3] = 0;
		constants[4] = 1;
		constants[5] = 21;
		constants[6] = 22;
		constants[7] = 23;
		constants[8] = 24;
		constants[9] = 25;
		constants[10] = 26;
		constants[11] = 6;
		constants[12] = 7;
		constants[13] = 8;
		constants[14] = 19;
		constants[15] = 2;
		constants[16] = 3;
		constants[17] = 4;
		constants[18] = 5;
		constants[19] = 11;
		constants[20] = 12;
		constants[21] = 13;
		constants[22] = 14;
		constants[23] = 15;
		constants[24] = 17;
		constants[25] = 18;
		constants[26] = 20;
		constants[27] = 16;
		constants[28] = 50;
	}

	static {
		// Runs at class load, before getText or getRangeLabel can read the table.
		initConstants();
	}
	
	   
	   /**
	    * Leaves section null and value 0. Both text methods read section, so it must be set before
	    * they are called.
	    */
	   public ItemOption() {
	   }
	
}
