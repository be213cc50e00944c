/**
 * Builds 309 public byte values for each object from one shared static table of 234 ints. When the
 * class is first initialized, the static block calls initConstantTable, which allocates the table
 * and computes each entry from integer literals, XOR, AND, addition, subtraction and string
 * lengths. Each construction then narrows table entries to byte and stores them in the final
 * fields. constant249 gets its value from a field initializer, and every other field is assigned
 * in the constructor body. Several entries feed more than one field, so those fields always hold
 * equal values. Every instance ends up with the same contents, because this class writes the table
 * only during class initialization.
 */
public class ByteConstants {
    /**
     * First of 309 public final byte fields, constant1 through constant309, declared in numeric
     * order with the static table declared partway through them. None carries a value of its own:
     * either a field initializer or the constructor copies one table entry into it, so a field's
     * value depends entirely on which index it reads. Because the fields are public and final,
     * callers can read them directly but cannot reassign them after construction.
     */
    public final byte constant1;
    public final byte constant2;
    public final byte constant3;
    public final byte constant4;
    public final byte constant5;
    public final byte constant6;
    public final byte constant7;
    public final byte constant8;
    public final byte constant9;
    public final byte constant10;
    public final byte constant11;
    public final byte constant12;
    public final byte constant13;
    public final byte constant14;
    public final byte constant15;
    public final byte constant16;
    public final byte constant17;
    public final byte constant18;
    public final byte constant19;
    public final byte constant20;
    public final byte constant21;
    public final byte constant22;
    public final byte constant23;
    public final byte constant24;
    public final byte constant25;
    public final byte constant26;
    public final byte constant27;
    public final byte constant28;
    public final byte constant29;
    public final byte constant30;
    public final byte constant31;
    public final byte constant32;
    public final byte constant33;
    public final byte constant34;
    public final byte constant35;
    public final byte constant36;
    public final byte constant37;
    public final byte constant38;
    public final byte constant39;
    public final byte constant40;
    public final byte constant41;
    public final byte constant42;
    public final byte constant43;
    public final byte constant44;
    public final byte constant45;
    public final byte constant46;
    public final byte constant47;
    public final byte constant48;
    public final byte constant49;
    public final byte constant50;
    public final byte constant51;
    public final byte constant52;
    public final byte constant53;
    public final byte constant54;
    public final byte constant55;
    public final byte constant56;
    public final byte constant57;
    public final byte constant58;
    public final byte constant59;
    public final byte constant60;
    public final byte constant61;
    public final byte constant62;
    public final byte constant63;
    public final byte constant64;
    public final byte constant65;
    public final byte constant66;
    public final byte constant67;
    public final byte constant68;
    public final byte constant69;
    public final byte constant70;
    public final byte constant71;
    public final byte constant72;
    public final byte constant73;
    public final byte constant74;
    public final byte constant75;
    public final byte constant76;
    public final byte constant77;
    public final byte constant78;
    public final byte constant79;
    public final byte constant80;
    public final byte constant81;
    public final byte constant82;
    public final byte constant83;
    public final byte constant84;
    public final byte constant85;
    public final byte constant86;
    public final byte constant87;
    public final byte constant88;
    public final byte constant89;
    public final byte constant90;
    public final byte constant91;
    public final byte constant92;
    public final byte constant93;
    public final byte constant94;
    public final byte constant95;
    public final byte constant96;
    public final byte constant97;
    public final byte constant98;
    public final byte constant99;
    public final byte constant100;
    public final byte constant101;
    public final byte constant102;
    public final byte constant103;
    public final byte constant104;
    public final byte constant105;
    public final byte constant106;
    public final byte constant107;
    public final byte constant108;
    public final byte constant109;
    public final byte constant110;
    public final byte constant111;
    public final byte constant112;
    public final byte constant113;
    public final byte constant114;
    public final byte constant115;
    public final byte constant116;
    public final byte constant117;
    public final byte constant118;
    public final byte constant119;
    public final byte constant120;
    public final byte constant121;
    public final byte constant122;
    public final byte constant123;
    public final byte constant124;
    public final byte constant125;
    public final byte constant126;
    public final byte constant127;
    public final byte constant128;
    public final byte constant129;
    public final byte constant130;
    public final byte constant131;
    public final byte constant132;
    public final byte constant133;
    public final byte constant134;
    /**
     * Shared int table read by every construction. It is private, static and not final, and it
     * stays null until the static block runs initConstantTable, which replaces it with a 234-entry
     * array. Entries are kept as int and narrowed to byte at each read. A static initializer
     * placed above the static block that touched this table would see null and throw, so any new
     * static code that reads it must come after that block.
     */
    private static int[] constantTable;
    /**
     * The fields from constant135 on follow the same pattern, and each one still needs exactly one
     * assignment. Java rejects a blank final field that a constructor leaves unassigned or assigns
     * twice, so adding a field here means adding a matching line in the constructor.
     */
    public final byte constant135;
    public final byte constant136;
    public final byte constant137;
    public final byte constant138;
    public final byte constant139;
    public final byte constant140;
    public final byte constant141;
    public final byte constant142;
    public final byte constant143;
    public final byte constant144;
    public final byte constant145;
    public final byte constant146;
    public final byte constant147;
    public final byte constant148;
    public final byte constant149;
    public final byte constant150;
    public final byte constant151;
    public final byte constant152;
    public final byte constant153;
    public final byte constant154;
    public final byte constant155;
    public final byte constant156;
    public final byte constant157;
    public final byte constant158;
    public final byte constant159;
    public final byte constant160;
    public final byte constant161;
    public final byte constant162;
    public final byte constant163;
    public final byte constant164;
    public final byte constant165;
    public final byte constant166;
    public final byte constant167;
    public final byte constant168;
    public final byte constant169;
    public final byte constant170;
    public final byte constant171;
    public final byte constant172;
    public final byte constant173;
    public final byte constant174;
    public final byte constant175;
    public final byte constant176;
    public final byte constant177;
    public final byte constant178;
    public final byte constant179;
    public final byte constant180;
    public final byte constant181;
    public final byte constant182;
    public final byte constant183;
    public final byte constant184;
    public final byte constant185;
    public final byte constant186;
    public final byte constant187;
    public final byte constant188;
    public final byte constant189;
    public final byte constant190;
    public final byte constant191;
    public final byte constant192;
    public final byte constant193;
    public final byte constant194;
    public final byte constant195;
    public final byte constant196;
    public final byte constant197;
    public final byte constant198;
    public final byte constant199;
    public final byte constant200;
    public final byte constant201;
    public final byte constant202;
    public final byte constant203;
    public final byte constant204;
    public final byte constant205;
    public final byte constant206;
    public final byte constant207;
    public final byte constant208;
    public final byte constant209;
    public final byte constant210;
    public final byte constant211;
    public final byte constant212;
    public final byte constant213;
    public final byte constant214;
    public final byte constant215;
    public final byte constant216;
    public final byte constant217;
    public final byte constant218;
    public final byte constant219;
    public final byte constant220;
    public final byte constant221;
    public final byte constant222;
    public final byte constant223;
    public final byte constant224;
    public final byte constant225;
    public final byte constant226;
    public final byte constant227;
    public final byte constant228;
    public final byte constant229;
    public final byte constant230;
    public final byte constant231;
    public final byte constant232;
    public final byte constant233;
    public final byte constant234;
    public final byte constant235;
    public final byte constant236;
    public final byte constant237;
    public final byte constant238;
    public final byte constant239;
    public final byte constant240;
    public final byte constant241;
    public final byte constant242;
    public final byte constant243;
    public final byte constant244;
    public final byte constant245;
    public final byte constant246;
    public final byte constant247;
    public final byte constant248;
    /**
     * This is the one field filled by an initializer instead of the constructor body. Instance
     * initializers run after the superclass constructor and before the rest of this class's
     * constructor body. Class initialization has already finished by then, so constantTable[0] is
     * populated. Because the field is final and initialized here, the constructor must not assign
     * it again. It shares index 0 with constant295 and constant282, so all three hold the same
     * byte.
     */
    public final byte constant249 = (byte) ByteConstants.constantTable[0];
    public final byte constant250;
    public final byte constant251;
    public final byte constant252;
    public final byte constant253;
    public final byte constant254;
    public final byte constant255;
    public final byte constant256;
    public final byte constant257;
    public final byte constant258;
    public final byte constant259;
    public final byte constant260;
    public final byte constant261;
    public final byte constant262;
    public final byte constant263;
    public final byte constant264;
    public final byte constant265;
    public final byte constant266;
    public final byte constant267;
    public final byte constant268;
    public final byte constant269;
    public final byte constant270;
    public final byte constant271;
    public final byte constant272;
    public final byte constant273;
    public final byte constant274;
    public final byte constant275;
    public final byte constant276;
    public final byte constant277;
    public final byte constant278;
    public final byte constant279;
    public final byte constant280;
    public final byte constant281;
    public final byte constant282;
    public final byte constant283;
    public final byte constant284;
    public final byte constant285;
    public final byte constant286;
    public final byte constant287;
    public final byte constant288;
    public final byte constant289;
    public final byte constant290;
    public final byte constant291;
    public final byte constant292;
    public final byte constant293;
    public final byte constant294;
    public final byte constant295;
    public final byte constant296;
    public final byte constant297;
    public final byte constant298;
    public final byte constant299;
    public final byte constant300;
    public final byte constant301;
    public final byte constant302;
    public final byte constant303;
    public final byte constant304;
    public final byte constant305;
    public final byte constant306;
    public final byte constant307;
    public final byte constant308;
    /**
     * constant309 closes the list. With constant249 set by its initializer, the constructor's 308
     * assignments give each remaining field one value.
     */
    public final byte constant309;

    static {
        // Runs once, when the class is first initialized, which happens before any instance can
        // exist. Every constructor call and the constant249 initializer can therefore index the
        // table without a null check. initConstantTable is private and this is its single call
        // site, so the array it builds is never replaced afterwards.
        initConstantTable();
    }

    /**
     * Copies table entries into the 308 blank final fields. Each line narrows one int with a
     * (byte) cast, which keeps the low eight bits: a value from -128 to 127 is unchanged, while
     * 200 would become -56 and -200 would become 56. No assignment reads another field, so the
     * order of these lines carries no meaning; what matters is the index each field reads. An
     * index of 234 or more would throw ArrayIndexOutOfBoundsException, and the object would not be
     * created.
     */
    public ByteConstants() {
        // This first run reads indices 1 through 18 in order. The constant249 initializer has
        // already read index 0, so together they touch entries 0 to 18 once each before any
        // repeats begin.
        this.constant26 = (byte) ByteConstants.constantTable[1];
        this.constant117 = (byte) ByteConstants.constantTable[2];
        this.constant5 = (byte) ByteConstants.constantTable[3];
        this.constant8 = (byte) ByteConstants.constantTable[4];
        this.constant309 = (byte) ByteConstants.constantTable[5];
        this.constant165 = (byte) ByteConstants.constantTable[6];
        this.constant184 = (byte) ByteConstants.constantTable[7];
        this.constant171 = (byte) ByteConstants.constantTable[8];
        this.constant272 = (byte) ByteConstants.constantTable[9];
        this.constant290 = (byte) ByteConstants.constantTable[10];
        this.constant56 = (byte) ByteConstants.constantTable[11];
        this.constant198 = (byte) ByteConstants.constantTable[12];
        this.constant106 = (byte) ByteConstants.constantTable[13];
        this.constant307 = (byte) ByteConstants.constantTable[14];
        this.constant116 = (byte) ByteConstants.constantTable[15];
        this.constant105 = (byte) ByteConstants.constantTable[16];
        this.constant305 = (byte) ByteConstants.constantTable[17];
        this.constant222 = (byte) ByteConstants.constantTable[18];
        // Indices 0 to 4 and 8 to 9 are read a second time here. As a result, constant295,
        // constant66, constant67, constant157, constant248, constant170 and constant225 equal
        // constant249, constant26, constant117, constant5, constant8, constant171 and constant272
        // in turn. Indices 5 to 7 are left out of this repeat.
        this.constant295 = (byte) ByteConstants.constantTable[0];
        this.constant66 = (byte) ByteConstants.constantTable[1];
        this.constant67 = (byte) ByteConstants.constantTable[2];
        this.constant157 = (byte) ByteConstants.constantTable[3];
        this.constant248 = (byte) ByteConstants.constantTable[4];
        this.constant170 = (byte) ByteConstants.constantTable[8];
        this.constant225 = (byte) ByteConstants.constantTable[9];
        // The ascending run resumes at index 19 and continues without a gap to index 71 at
        // constant257. These 53 entries are read here for the first time.
        this.constant210 = (byte) ByteConstants.constantTable[19];
        this.constant209 = (byte) ByteConstants.constantTable[20];
        this.constant221 = (byte) ByteConstants.constantTable[21];
        this.constant174 = (byte) ByteConstants.constantTable[22];
        this.constant137 = (byte) ByteConstants.constantTable[23];
        // Indices 24 and 25, like 21 just above, are read once in the whole constructor. The
        // second pass over this range reads 72 in place of 21 and jumps from 23 straight to 26, so
        // constant221, constant291 and constant33 have no partner fields holding the same entry.
        this.constant291 = (byte) ByteConstants.constantTable[24];
        this.constant33 = (byte) ByteConstants.constantTable[25];
        this.constant101 = (byte) ByteConstants.constantTable[26];
        this.constant130 = (byte) ByteConstants.constantTable[27];
        this.constant10 = (byte) ByteConstants.constantTable[28];
        this.constant219 = (byte) ByteConstants.constantTable[29];
        this.constant266 = (byte) ByteConstants.constantTable[30];
        this.constant173 = (byte) ByteConstants.constantTable[31];
        this.constant139 = (byte) ByteConstants.constantTable[32];
        this.constant161 = (byte) ByteConstants.constantTable[33];
        this.constant304 = (byte) ByteConstants.constantTable[34];
        this.constant13 = (byte) ByteConstants.constantTable[35];
        this.constant252 = (byte) ByteConstants.constantTable[36];
        this.constant242 = (byte) ByteConstants.constantTable[37];
        this.constant223 = (byte) ByteConstants.constantTable[38];
        this.constant253 = (byte) ByteConstants.constantTable[39];
        this.constant37 = (byte) ByteConstants.constantTable[40];
        this.constant204 = (byte) ByteConstants.constantTable[41];
        this.constant27 = (byte) ByteConstants.constantTable[42];
        this.constant1 = (byte) ByteConstants.constantTable[43];
        this.constant128 = (byte) ByteConstants.constantTable[44];
        this.constant97 = (byte) ByteConstants.constantTable[45];
        this.constant217 = (byte) ByteConstants.constantTable[46];
        this.constant76 = (byte) ByteConstants.constantTable[47];
        this.constant228 = (byte) ByteConstants.constantTable[48];
        this.constant237 = (byte) ByteConstants.constantTable[49];
        this.constant83 = (byte) ByteConstants.constantTable[50];
        this.constant14 = (byte) ByteConstants.constantTable[51];
        this.constant81 = (byte) ByteConstants.constantTable[52];
        this.constant250 = (byte) ByteConstants.constantTable[53];
        this.constant141 = (byte) ByteConstants.constantTable[54];
        this.constant163 = (byte) ByteConstants.constantTable[55];
        this.constant104 = (byte) ByteConstants.constantTable[56];
        this.constant234 = (byte) ByteConstants.constantTable[57];
        this.constant129 = (byte) ByteConstants.constantTable[58];
        this.constant80 = (byte) ByteConstants.constantTable[59];
        this.constant259 = (byte) ByteConstants.constantTable[60];
        this.constant122 = (byte) ByteConstants.constantTable[61];
        this.constant52 = (byte) ByteConstants.constantTable[62];
        this.constant224 = (byte) ByteConstants.constantTable[63];
        // Index 64 is another entry read just once. The later pass over indices 63 to 71 reads 63
        // and then resumes at 65, so constant255 has no twin.
        this.constant255 = (byte) ByteConstants.constantTable[64];
        this.constant197 = (byte) ByteConstants.constantTable[65];
        this.constant300 = (byte) ByteConstants.constantTable[66];
        this.constant120 = (byte) ByteConstants.constantTable[67];
        this.constant107 = (byte) ByteConstants.constantTable[68];
        this.constant45 = (byte) ByteConstants.constantTable[69];
        this.constant127 = (byte) ByteConstants.constantTable[70];
        this.constant257 = (byte) ByteConstants.constantTable[71];
        // This is the second repeat of indices 0 to 4 and 8 to 9. It gives constant282,
        // constant236, constant199, constant293, constant302, constant298 and constant196 a third
        // copy of those entries, so each of these seven table entries lands in exactly three
        // fields. Changing one of those expressions changes three fields at once.
        this.constant282 = (byte) ByteConstants.constantTable[0];
        this.constant236 = (byte) ByteConstants.constantTable[1];
        this.constant199 = (byte) ByteConstants.constantTable[2];
        this.constant293 = (byte) ByteConstants.constantTable[3];
        this.constant302 = (byte) ByteConstants.constantTable[4];
        this.constant298 = (byte) ByteConstants.constantTable[8];
        this.constant196 = (byte) ByteConstants.constantTable[9];
        // Indices 19 and 20 are reused here, which ties constant54 to constant210 and constant297
        // to constant209.
        this.constant54 = (byte) ByteConstants.constantTable[19];
        this.constant297 = (byte) ByteConstants.constantTable[20];
        // Index 72 is read nowhere else in the constructor. Its table expression is the one that
        // adds and subtracts parenthesised XOR results, instead of XOR-ing two sums.
        this.constant134 = (byte) ByteConstants.constantTable[72];
        this.constant238 = (byte) ByteConstants.constantTable[22];
        this.constant87 = (byte) ByteConstants.constantTable[23];
        // Indices 26 to 62 repeat in order, so each field from constant64 down to constant34
        // equals the field that read the same index in the first run. For example, constant64
        // equals constant101 through index 26.
        this.constant64 = (byte) ByteConstants.constantTable[26];
        this.constant6 = (byte) ByteConstants.constantTable[27];
        this.constant75 = (byte) ByteConstants.constantTable[28];
        this.constant278 = (byte) ByteConstants.constantTable[29];
        this.constant71 = (byte) ByteConstants.constantTable[30];
        this.constant138 = (byte) ByteConstants.constantTable[31];
        this.constant263 = (byte) ByteConstants.constantTable[32];
        this.constant256 = (byte) ByteConstants.constantTable[33];
        this.constant82 = (byte) ByteConstants.constantTable[34];
        this.constant270 = (byte) ByteConstants.constantTable[35];
        this.constant24 = (byte) ByteConstants.constantTable[36];
        this.constant172 = (byte) ByteConstants.constantTable[37];
        this.constant212 = (byte) ByteConstants.constantTable[38];
        this.constant111 = (byte) ByteConstants.constantTable[39];
        this.constant72 = (byte) ByteConstants.constantTable[40];
        this.constant15 = (byte) ByteConstants.constantTable[41];
        this.constant131 = (byte) ByteConstants.constantTable[42];
        this.constant38 = (byte) ByteConstants.constantTable[43];
        this.constant227 = (byte) ByteConstants.constantTable[44];
        this.constant150 = (byte) ByteConstants.constantTable[45];
        this.constant91 = (byte) ByteConstants.constantTable[46];
        this.constant179 = (byte) ByteConstants.constantTable[47];
        this.constant77 = (byte) ByteConstants.constantTable[48];
        this.constant254 = (byte) ByteConstants.constantTable[49];
        this.constant232 = (byte) ByteConstants.constantTable[50];
        this.constant98 = (byte) ByteConstants.constantTable[51];
        this.constant200 = (byte) ByteConstants.constantTable[52];
        this.constant169 = (byte) ByteConstants.constantTable[53];
        this.constant279 = (byte) ByteConstants.constantTable[54];
        this.constant230 = (byte) ByteConstants.constantTable[55];
        this.constant246 = (byte) ByteConstants.constantTable[56];
        this.constant261 = (byte) ByteConstants.constantTable[57];
        this.constant55 = (byte) ByteConstants.constantTable[58];
        this.constant93 = (byte) ByteConstants.constantTable[59];
        this.constant194 = (byte) ByteConstants.constantTable[60];
        this.constant289 = (byte) ByteConstants.constantTable[61];
        this.constant34 = (byte) ByteConstants.constantTable[62];
        // Indices 10 to 18, which the first run gave to constant290 through constant222, are read
        // again here. For example, constant11 equals constant290 through index 10, and constant267
        // equals constant222 through index 18.
        this.constant11 = (byte) ByteConstants.constantTable[10];
        this.constant40 = (byte) ByteConstants.constantTable[11];
        this.constant35 = (byte) ByteConstants.constantTable[12];
        this.constant114 = (byte) ByteConstants.constantTable[13];
        this.constant16 = (byte) ByteConstants.constantTable[14];
        this.constant288 = (byte) ByteConstants.constantTable[15];
        this.constant271 = (byte) ByteConstants.constantTable[16];
        this.constant231 = (byte) ByteConstants.constantTable[17];
        this.constant267 = (byte) ByteConstants.constantTable[18];
        // Index 63 repeats, then the run skips 64 and repeats 65 to 71. So constant235 matches
        // constant224, and constant162 matches constant257.
        this.constant235 = (byte) ByteConstants.constantTable[63];
        this.constant181 = (byte) ByteConstants.constantTable[65];
        this.constant303 = (byte) ByteConstants.constantTable[66];
        this.constant51 = (byte) ByteConstants.constantTable[67];
        this.constant275 = (byte) ByteConstants.constantTable[68];
        this.constant12 = (byte) ByteConstants.constantTable[69];
        this.constant160 = (byte) ByteConstants.constantTable[70];
        this.constant162 = (byte) ByteConstants.constantTable[71];
        // New entries again: indices 73 to 109 are each read once, in ascending order, ending at
        // constant294.
        this.constant30 = (byte) ByteConstants.constantTable[73];
        this.constant276 = (byte) ByteConstants.constantTable[74];
        this.constant58 = (byte) ByteConstants.constantTable[75];
        this.constant79 = (byte) ByteConstants.constantTable[76];
        this.constant60 = (byte) ByteConstants.constantTable[77];
        this.constant17 = (byte) ByteConstants.constantTable[78];
        this.constant229 = (byte) ByteConstants.constantTable[79];
        this.constant146 = (byte) ByteConstants.constantTable[80];
        this.constant167 = (byte) ByteConstants.constantTable[81];
        this.constant53 = (byte) ByteConstants.constantTable[82];
        this.constant144 = (byte) ByteConstants.constantTable[83];
        this.constant158 = (byte) ByteConstants.constantTable[84];
        this.constant192 = (byte) ByteConstants.constantTable[85];
        this.constant211 = (byte) ByteConstants.constantTable[86];
        this.constant123 = (byte) ByteConstants.constantTable[87];
        this.constant84 = (byte) ByteConstants.constantTable[88];
        this.constant202 = (byte) ByteConstants.constantTable[89];
        this.constant32 = (byte) ByteConstants.constantTable[90];
        this.constant112 = (byte) ByteConstants.constantTable[91];
        this.constant299 = (byte) ByteConstants.constantTable[92];
        this.constant262 = (byte) ByteConstants.constantTable[93];
        this.constant48 = (byte) ByteConstants.constantTable[94];
        this.constant206 = (byte) ByteConstants.constantTable[95];
        this.constant296 = (byte) ByteConstants.constantTable[96];
        this.constant195 = (byte) ByteConstants.constantTable[97];
        this.constant152 = (byte) ByteConstants.constantTable[98];
        this.constant269 = (byte) ByteConstants.constantTable[99];
        this.constant28 = (byte) ByteConstants.constantTable[100];
        this.constant301 = (byte) ByteConstants.constantTable[101];
        this.constant19 = (byte) ByteConstants.constantTable[102];
        this.constant168 = (byte) ByteConstants.constantTable[103];
        this.constant182 = (byte) ByteConstants.constantTable[104];
        this.constant306 = (byte) ByteConstants.constantTable[105];
        this.constant203 = (byte) ByteConstants.constantTable[106];
        this.constant239 = (byte) ByteConstants.constantTable[107];
        this.constant4 = (byte) ByteConstants.constantTable[108];
        this.constant294 = (byte) ByteConstants.constantTable[109];
        // Among indices 0 to 9, entries 5, 6 and 7 are the ones whose table expressions have no
        // leading minus. They are read a second time here, so constant103, constant21 and
        // constant99 match constant309, constant165 and constant184.
        this.constant103 = (byte) ByteConstants.constantTable[5];
        this.constant21 = (byte) ByteConstants.constantTable[6];
        this.constant99 = (byte) ByteConstants.constantTable[7];
        // From index 110 to the end, each entry is read exactly once, in ascending order, one
        // field per entry. Editing one of those table expressions therefore affects a single
        // field. These are also the entries written without a leading minus.
        this.constant274 = (byte) ByteConstants.constantTable[110];
        this.constant226 = (byte) ByteConstants.constantTable[111];
        this.constant208 = (byte) ByteConstants.constantTable[112];
        this.constant151 = (byte) ByteConstants.constantTable[113];
        this.constant39 = (byte) ByteConstants.constantTable[114];
        this.constant108 = (byte) ByteConstants.constantTable[115];
        this.constant100 = (byte) ByteConstants.constantTable[116];
        this.constant41 = (byte) ByteConstants.constantTable[117];
        this.constant283 = (byte) ByteConstants.constantTable[118];
        this.constant189 = (byte) ByteConstants.constantTable[119];
        this.constant176 = (byte) ByteConstants.constantTable[120];
        this.constant243 = (byte) ByteConstants.constantTable[121];
        this.constant88 = (byte) ByteConstants.constantTable[122];
        this.constant61 = (byte) ByteConstants.constantTable[123];
        this.constant142 = (byte) ByteConstants.constantTable[124];
        this.constant187 = (byte) ByteConstants.constantTable[125];
        this.constant154 = (byte) ByteConstants.constantTable[126];
        this.constant156 = (byte) ByteConstants.constantTable[127];
        this.constant258 = (byte) ByteConstants.constantTable[128];
        this.constant244 = (byte) ByteConstants.constantTable[129];
        this.constant65 = (byte) ByteConstants.constantTable[130];
        this.constant148 = (byte) ByteConstants.constantTable[131];
        this.constant247 = (byte) ByteConstants.constantTable[132];
        this.constant102 = (byte) ByteConstants.constantTable[133];
        this.constant57 = (byte) ByteConstants.constantTable[134];
        this.constant69 = (byte) ByteConstants.constantTable[135];
        this.constant29 = (byte) ByteConstants.constantTable[136];
        this.constant149 = (byte) ByteConstants.constantTable[137];
        this.constant113 = (byte) ByteConstants.constantTable[138];
        this.constant207 = (byte) ByteConstants.constantTable[139];
        this.constant213 = (byte) ByteConstants.constantTable[140];
        this.constant49 = (byte) ByteConstants.constantTable[141];
        this.constant159 = (byte) ByteConstants.constantTable[142];
        this.constant2 = (byte) ByteConstants.constantTable[143];
        this.constant233 = (byte) ByteConstants.constantTable[144];
        this.constant43 = (byte) ByteConstants.constantTable[145];
        this.constant268 = (byte) ByteConstants.constantTable[146];
        this.constant95 = (byte) ByteConstants.constantTable[147];
        this.constant70 = (byte) ByteConstants.constantTable[148];
        this.constant177 = (byte) ByteConstants.constantTable[149];
        this.constant121 = (byte) ByteConstants.constantTable[150];
        this.constant110 = (byte) ByteConstants.constantTable[151];
        this.constant132 = (byte) ByteConstants.constantTable[152];
        this.constant214 = (byte) ByteConstants.constantTable[153];
        this.constant90 = (byte) ByteConstants.constantTable[154];
        this.constant215 = (byte) ByteConstants.constantTable[155];
        this.constant47 = (byte) ByteConstants.constantTable[156];
        this.constant245 = (byte) ByteConstants.constantTable[157];
        this.constant78 = (byte) ByteConstants.constantTable[158];
        this.constant143 = (byte) ByteConstants.constantTable[159];
        this.constant96 = (byte) ByteConstants.constantTable[160];
        this.constant118 = (byte) ByteConstants.constantTable[161];
        this.constant284 = (byte) ByteConstants.constantTable[162];
        this.constant7 = (byte) ByteConstants.constantTable[163];
        this.constant25 = (byte) ByteConstants.constantTable[164];
        this.constant22 = (byte) ByteConstants.constantTable[165];
        this.constant136 = (byte) ByteConstants.constantTable[166];
        this.constant73 = (byte) ByteConstants.constantTable[167];
        this.constant286 = (byte) ByteConstants.constantTable[168];
        this.constant308 = (byte) ByteConstants.constantTable[169];
        this.constant42 = (byte) ByteConstants.constantTable[170];
        this.constant155 = (byte) ByteConstants.constantTable[171];
        this.constant140 = (byte) ByteConstants.constantTable[172];
        this.constant18 = (byte) ByteConstants.constantTable[173];
        this.constant292 = (byte) ByteConstants.constantTable[174];
        this.constant135 = (byte) ByteConstants.constantTable[175];
        this.constant9 = (byte) ByteConstants.constantTable[176];
        this.constant3 = (byte) ByteConstants.constantTable[177];
        this.constant74 = (byte) ByteConstants.constantTable[178];
        this.constant180 = (byte) ByteConstants.constantTable[179];
        this.constant89 = (byte) ByteConstants.constantTable[180];
        this.constant285 = (byte) ByteConstants.constantTable[181];
        this.constant277 = (byte) ByteConstants.constantTable[182];
        this.constant31 = (byte) ByteConstants.constantTable[183];
        this.constant133 = (byte) ByteConstants.constantTable[184];
        this.constant265 = (byte) ByteConstants.constantTable[185];
        this.constant287 = (byte) ByteConstants.constantTable[186];
        this.constant185 = (byte) ByteConstants.constantTable[187];
        this.constant251 = (byte) ByteConstants.constantTable[188];
        this.constant273 = (byte) ByteConstants.constantTable[189];
        this.constant241 = (byte) ByteConstants.constantTable[190];
        this.constant63 = (byte) ByteConstants.constantTable[191];
        this.constant85 = (byte) ByteConstants.constantTable[192];
        this.constant153 = (byte) ByteConstants.constantTable[193];
        this.constant216 = (byte) ByteConstants.constantTable[194];
        this.constant145 = (byte) ByteConstants.constantTable[195];
        this.constant125 = (byte) ByteConstants.constantTable[196];
        this.constant62 = (byte) ByteConstants.constantTable[197];
        this.constant183 = (byte) ByteConstants.constantTable[198];
        this.constant175 = (byte) ByteConstants.constantTable[199];
        this.constant201 = (byte) ByteConstants.constantTable[200];
        this.constant36 = (byte) ByteConstants.constantTable[201];
        this.constant147 = (byte) ByteConstants.constantTable[202];
        this.constant280 = (byte) ByteConstants.constantTable[203];
        this.constant191 = (byte) ByteConstants.constantTable[204];
        this.constant190 = (byte) ByteConstants.constantTable[205];
        this.constant240 = (byte) ByteConstants.constantTable[206];
        this.constant193 = (byte) ByteConstants.constantTable[207];
        this.constant264 = (byte) ByteConstants.constantTable[208];
        this.constant115 = (byte) ByteConstants.constantTable[209];
        this.constant44 = (byte) ByteConstants.constantTable[210];
        this.constant119 = (byte) ByteConstants.constantTable[211];
        this.constant218 = (byte) ByteConstants.constantTable[212];
        this.constant186 = (byte) ByteConstants.constantTable[213];
        this.constant188 = (byte) ByteConstants.constantTable[214];
        this.constant281 = (byte) ByteConstants.constantTable[215];
        this.constant20 = (byte) ByteConstants.constantTable[216];
        this.constant124 = (byte) ByteConstants.constantTable[217];
        this.constant59 = (byte) ByteConstants.constantTable[218];
        this.constant68 = (byte) ByteConstants.constantTable[219];
        this.constant126 = (byte) ByteConstants.constantTable[220];
        this.constant109 = (byte) ByteConstants.constantTable[221];
        this.constant50 = (byte) ByteConstants.constantTable[222];
        this.constant260 = (byte) ByteConstants.constantTable[223];
        this.constant178 = (byte) ByteConstants.constantTable[224];
        this.constant94 = (byte) ByteConstants.constantTable[225];
        this.constant86 = (byte) ByteConstants.constantTable[226];
        this.constant220 = (byte) ByteConstants.constantTable[227];
        this.constant23 = (byte) ByteConstants.constantTable[228];
        this.constant92 = (byte) ByteConstants.constantTable[229];
        this.constant166 = (byte) ByteConstants.constantTable[230];
        this.constant164 = (byte) ByteConstants.constantTable[231];
        this.constant205 = (byte) ByteConstants.constantTable[232];
        // This last assignment reads index 233, the table's final slot, so an array length of 234
        // is exactly what the highest index here needs. Adding a field that reads a new entry also
        // means growing the array in initConstantTable.
        this.constant46 = (byte) ByteConstants.constantTable[233];
    }

    // Fills the table whose entries the constructor copies into the byte fields.
    private static void initConstantTable() {
        // The length must stay at least one more than the highest index read anywhere, which is
        // 233. Each of the 234 slots below is assigned exactly once, so no entry keeps its default
        // value by omission.
        ByteConstants.constantTable = new int[234];
        // Entries 0 to 4 and 8 to 109 start with a unary minus that applies to the whole
        // parenthesised expression, so the stored int is the negation of what is inside. This
        // entry adds and subtracts four literals from left to right before negating.
        ByteConstants.constantTable[0] = -(2 + 76 - 20 + 69);
        // Without inner parentheses, addition and subtraction bind tighter than XOR, so each
        // side's sum is computed first and then the two sums are XOR-ed before the outer minus
        // applies. For example, 1 + 2 ^ 3 means (1 + 2) ^ 3, which is 0, not 1 + (2 ^ 3), which is
        // 2.
        ByteConstants.constantTable[1] = -(94 + 1 - 29 + 172 ^ 17 + 126 - 39 + 40);
        // This is the simplest form, the XOR of two hex literals, negated. XOR of two non-negative
        // ints is itself non-negative, so negating it gives zero or a negative number; for
        // example, -(0x0C ^ 0x0A) is -6.
        ByteConstants.constantTable[2] = -(0xC2 ^ 0xBF);
        // Two XOR pairs are combined by a third XOR. XOR is associative and commutative, so the
        // grouping parentheses do not change the result. For example, (1 ^ 2) ^ (4 ^ 8) and 1 ^ 2
        // ^ 4 ^ 8 are both 15.
        ByteConstants.constantTable[3] = -(0x12 ^ 0x1F ^ (0x16 ^ 0x67));
        // String.length() returns the number of characters in the literal, so changing the
        // whitespace inside these quotes changes this entry. The method call binds tighter than
        // XOR, so the length is computed first and then joins the XOR chain.
        ByteConstants.constantTable[4] = -(0xE8 ^ 0x91 ^ "  ".length());
        // Entry 5 has no leading minus and uses AND with a complement. ~ flips all 32 bits of its
        // operand, so x & ~m removes from x the bits set in m, and with a non-negative x the
        // result stays non-negative. For example, 6 & ~3 keeps only the 4 bit and gives 4.
        ByteConstants.constantTable[5] = ((0x52 ^ 0x70) & ~(0x3F ^ 0x1D));
        // Entries 6 and 7 are plain string lengths, not negated. A count that small passes through
        // the byte cast in the constructor unchanged.
        ByteConstants.constantTable[6] = " ".length();
        ByteConstants.constantTable[7] = "  ".length();
        ByteConstants.constantTable[8] = -(0x82 ^ 0x8B ^ (0xEB ^ 0x98));
        // The minus sits outside the parentheses, so it applies after the length has been XOR-ed
        // in, not to the length alone.
        ByteConstants.constantTable[9] = -(0x73 ^ 0x8 ^ "  ".length());
        ByteConstants.constantTable[10] = -(0x77 ^ 0x16 ^ (0x8B ^ 0xA6));
        ByteConstants.constantTable[11] = -(0x7E ^ 0x35);
        ByteConstants.constantTable[12] = -(0xE7 ^ 0xAD);
        ByteConstants.constantTable[13] = -(0xD4 ^ 0x94 ^ (0x76 ^ 0x7F));
        // - -77 is a binary minus followed by a negated literal, so it adds 77. The space between
        // the two signs matters: without it Java reads the decrement operator, which cannot be
        // applied to a literal and would not compile.
        ByteConstants.constantTable[14] = -(21 + 117 - -77 + 34 ^ 167 + 20 - 74 + 64);
        ByteConstants.constantTable[15] = -(0x53 ^ 0x14);
        ByteConstants.constantTable[16] = -(0xF7 ^ 0xB1);
        ByteConstants.constantTable[17] = -(0x80 ^ 0xC5);
        ByteConstants.constantTable[18] = -(0x51 ^ 0x15);
        ByteConstants.constantTable[19] = -(0xCB ^ 0xB3);
        ByteConstants.constantTable[20] = -(0xCE ^ 0xB9);
        ByteConstants.constantTable[21] = -(0x10 ^ 0x66);
        ByteConstants.constantTable[22] = -(0xB2 ^ 0xC7);
        ByteConstants.constantTable[23] = -(0x64 ^ 0x53 ^ (0xF8 ^ 0xBB));
        ByteConstants.constantTable[24] = -(168 + 27 - 86 + 89 ^ 1 + 14 - -62 + 104);
        ByteConstants.constantTable[25] = -(0x16 ^ 0x64);
        ByteConstants.constantTable[26] = -(0x72 ^ 0x3);
        ByteConstants.constantTable[27] = -(0xF7 ^ 0x87);
        ByteConstants.constantTable[28] = -(43 + 83 - -60 + 63 ^ 22 + 0 - -55 + 73);
        ByteConstants.constantTable[29] = -(0xB ^ 0x65);
        ByteConstants.constantTable[30] = -(0x5 ^ 0x68);
        ByteConstants.constantTable[31] = -(0xC0 ^ 0xAC);
        ByteConstants.constantTable[32] = -(0x94 ^ 0xC1 ^ (0xB2 ^ 0x8C));
        ByteConstants.constantTable[33] = -(6 + 88 - 91 + 165 ^ 66 + 123 - 43 + 48);
        ByteConstants.constantTable[34] = -(0x3A ^ 0x53);
        ByteConstants.constantTable[35] = -(0x9F ^ 0xC7 ^ (0xF0 ^ 0xC0));
        ByteConstants.constantTable[36] = -(0xD6 ^ 0xB1);
        ByteConstants.constantTable[37] = -(0x5D ^ 0x35 ^ (0x27 ^ 0x29));
        ByteConstants.constantTable[38] = -(66 + 18 - -39 + 118 ^ 134 + 96 - 192 + 110);
        ByteConstants.constantTable[39] = -(0x72 ^ 0x38 ^ (0x12 ^ 0x3C));
        ByteConstants.constantTable[40] = -(230 + 126 - 119 + 11 ^ 13 + 141 - 3 + 4);
        ByteConstants.constantTable[41] = -(0x16 ^ 0x74);
        ByteConstants.constantTable[42] = -(0x5A ^ 0x3B);
        ByteConstants.constantTable[43] = -(87 + 123 - -29 + 11 ^ 87 + 143 - 127 + 51);
        ByteConstants.constantTable[44] = -(0x2E ^ 0x71);
        ByteConstants.constantTable[45] = -(0xFA ^ 0xC4 ^ (0xA0 ^ 0xC0));
        ByteConstants.constantTable[46] = -(0x9B ^ 0xC6);
        ByteConstants.constantTable[47] = -(0xC4 ^ 0x98);
        ByteConstants.constantTable[48] = -(0x65 ^ 0x3E);
        ByteConstants.constantTable[49] = -(0x69 ^ 0x30 ^ "   ".length());
        ByteConstants.constantTable[50] = -(0x61 ^ 0x38);
        ByteConstants.constantTable[51] = -(0x49 ^ 0x11);
        ByteConstants.constantTable[52] = -(0x63 ^ 0x37 ^ "   ".length());
        ByteConstants.constantTable[53] = -(0x71 ^ 0x27);
        ByteConstants.constantTable[54] = -(0x30 ^ 0x65);
        ByteConstants.constantTable[55] = -(94 + 76 - -1 + 41 ^ 92 + 32 - 101 + 105);
        ByteConstants.constantTable[56] = -(0x66 ^ 0x35);
        ByteConstants.constantTable[57] = -(0x26 ^ 0x77 ^ "   ".length());
        ByteConstants.constantTable[58] = -(0x45 ^ 0x4B ^ (0x17 ^ 0x48));
        ByteConstants.constantTable[59] = -(0x73 ^ 0x23);
        // A zero operand leaves XOR unchanged, since 0 ^ x is x, so the leading 0 here has no
        // effect on the entry; the same holds for the 0x0 operand of entry 89.
        ByteConstants.constantTable[60] = -(0 ^ 0x27 ^ (0x2A ^ 0x42));
        ByteConstants.constantTable[61] = -(0x7D ^ 0x33);
        ByteConstants.constantTable[62] = -(0x41 ^ 0xC);
        ByteConstants.constantTable[63] = -(191 + 142 - 181 + 80 ^ 22 + 52 - -62 + 35);
        ByteConstants.constantTable[64] = -(184 + 116 - 94 + 16 ^ 140 + 147 - 241 + 110);
        ByteConstants.constantTable[65] = -(0x36 ^ 0x79 ^ (0xA6 ^ 0xA8));
        ByteConstants.constantTable[66] = -(229 + 180 - 397 + 233 ^ 134 + 112 - 93 + 28);
        ByteConstants.constantTable[67] = -(0x66 ^ 0x3 ^ (0x33 ^ 0x69));
        ByteConstants.constantTable[68] = -(102 + 16 - 58 + 82 ^ 60 + 56 - -36 + 24);
        ByteConstants.constantTable[69] = -(96 + 114 - 178 + 102 ^ 88 + 77 - 0 + 22);
        ByteConstants.constantTable[70] = -(2 + 168 - 133 + 142 ^ 105 + 104 - 157 + 91);
        ByteConstants.constantTable[71] = -(0x77 ^ 0x4C);
        // This entry reverses the usual grouping. Each XOR pair is parenthesised, so the four XOR
        // results are combined with +, - and + from left to right. Removing these parentheses
        // would change the value, because + and - would bind first: (3 ^ 1) + (2 ^ 1) is 5, but 3
        // ^ 1 + 2 ^ 1 is 3 ^ 3 ^ 1, which is 1.
        ByteConstants.constantTable[72] = -((0x7B ^ 0x18) + (0x9A ^ 0x91) - (0x6B ^ 0x4F) + (0x2C ^ 0x1A));
        ByteConstants.constantTable[73] = -(0xA0 ^ 0x9A);
        ByteConstants.constantTable[74] = -(0x4E ^ 0x77);
        ByteConstants.constantTable[75] = -(0x29 ^ 0x11);
        ByteConstants.constantTable[76] = -(0x34 ^ 0x3);
        ByteConstants.constantTable[77] = -(160 + 150 - 197 + 72 ^ 119 + 71 - 152 + 105);
        ByteConstants.constantTable[78] = -(0x39 ^ 0x19);
        ByteConstants.constantTable[79] = -(0x69 ^ 0x76);
        ByteConstants.constantTable[80] = -(0x7E ^ 0x60);
        ByteConstants.constantTable[81] = -(0xA2 ^ 0x87 ^ (0x1A ^ 0x22));
        ByteConstants.constantTable[82] = -(142 + 125 - 186 + 97 ^ 150 + 102 - 83 + 5);
        ByteConstants.constantTable[83] = -(0xA8 ^ 0xB3);
        ByteConstants.constantTable[84] = -(0x1E ^ 0x4);
        ByteConstants.constantTable[85] = -(0xB1 ^ 0xA8);
        ByteConstants.constantTable[86] = -(0x59 ^ 0x41);
        ByteConstants.constantTable[87] = -(0x3B ^ 0x2C);
        ByteConstants.constantTable[88] = -(0x1 ^ 0x4F ^ (0x76 ^ 0x2E));
        ByteConstants.constantTable[89] = -(0x0 ^ 0x5D ^ (0xEB ^ 0xA3));
        ByteConstants.constantTable[90] = -(0x83 ^ 0x97);
        ByteConstants.constantTable[91] = -(0x89 ^ 0x9A);
        ByteConstants.constantTable[92] = -(0x2D ^ 0x3F);
        ByteConstants.constantTable[93] = -(0x1D ^ 0xC);
        ByteConstants.constantTable[94] = -(0x7B ^ 0x6B);
        ByteConstants.constantTable[95] = -(0x68 ^ 0x58 ^ (0x6A ^ 0x55));
        ByteConstants.constantTable[96] = -(0x50 ^ 0x5E);
        ByteConstants.constantTable[97] = -(0x78 ^ 0x75);
        ByteConstants.constantTable[98] = -(84 + 20 - 18 + 92 ^ 100 + 186 - 134 + 38);
        ByteConstants.constantTable[99] = -(0x57 ^ 0x5C);
        ByteConstants.constantTable[100] = -(0xA3 ^ 0xA9);
        ByteConstants.constantTable[101] = -(0x69 ^ 0x60);
        ByteConstants.constantTable[102] = -(0x28 ^ 0x20);
        ByteConstants.constantTable[103] = -(0x47 ^ 0x40);
        ByteConstants.constantTable[104] = -(0x82 ^ 0x84);
        ByteConstants.constantTable[105] = -(114 + 91 - 79 + 15 ^ 19 + 133 - 102 + 86);
        ByteConstants.constantTable[106] = -(0x55 ^ 0x7B ^ (0x43 ^ 0x69));
        // Unary minus applies after the method call, because invocation binds tighter, so this
        // stores the negated length of the literal. Entries 107, 108 and 109 use literals of
        // decreasing length, and the constructor reads them into constant239, constant4 and
        // constant294.
        ByteConstants.constantTable[107] = -"   ".length();
        ByteConstants.constantTable[108] = -"  ".length();
        ByteConstants.constantTable[109] = -" ".length();
        // Entry 110 starts the block stored without any negation, which runs through entry 233.
        // These are the entries the constructor reads once each, in order, from constant274
        // onward.
        ByteConstants.constantTable[110] = "   ".length();
        ByteConstants.constantTable[111] = 0x54 ^ 0x50;
        ByteConstants.constantTable[112] = 0x81 ^ 0x84;
        ByteConstants.constantTable[113] = 0xB5 ^ 0xB3;
        // The same precedence rule applies here as in the negated sums: each four-term sum is
        // evaluated first and the two are then XOR-ed. - -12 adds 12.
        ByteConstants.constantTable[114] = 52 + 90 - -12 + 5 ^ 140 + 87 - 215 + 140;
        ByteConstants.constantTable[115] = 0x4B ^ 0x43;
        ByteConstants.constantTable[116] = 0xAD ^ 0xA4;
        ByteConstants.constantTable[117] = 0x91 ^ 0x9B;
        ByteConstants.constantTable[118] = 104 + 35 - 106 + 95 ^ 11 + 70 - 22 + 80;
        ByteConstants.constantTable[119] = 0x46 ^ 0x4A;
        ByteConstants.constantTable[120] = 0x29 ^ 0x24;
        ByteConstants.constantTable[121] = 0x2A ^ 0x24;
        ByteConstants.constantTable[122] = 0xB5 ^ 0x93 ^ (0x41 ^ 0x68);
        ByteConstants.constantTable[123] = 0x91 ^ 0x81;
        ByteConstants.constantTable[124] = 0x4A ^ 0x5B;
        ByteConstants.constantTable[125] = 0x6D ^ 0x16 ^ (0x5B ^ 0x32);
        ByteConstants.constantTable[126] = 0x8A ^ 0x83 ^ (0x74 ^ 0x6E);
        ByteConstants.constantTable[127] = 0x91 ^ 0x83 ^ (0x7C ^ 0x7A);
        ByteConstants.constantTable[128] = 163 + 2 - 12 + 31 ^ 62 + 42 - 17 + 86;
        ByteConstants.constantTable[129] = 0x1F ^ 0x9;
        ByteConstants.constantTable[130] = 0x7 ^ 0x10;
        ByteConstants.constantTable[131] = 0x85 ^ 0xC0 ^ (0x1A ^ 0x47);
        ByteConstants.constantTable[132] = 0xAE ^ 0xB7;
        ByteConstants.constantTable[133] = 0x9B ^ 0x81;
        ByteConstants.constantTable[134] = 93 + 136 - 162 + 93 ^ 137 + 175 - 180 + 55;
        ByteConstants.constantTable[135] = 0xD ^ 0x11;
        ByteConstants.constantTable[136] = 0x68 ^ 0x75;
        ByteConstants.constantTable[137] = 0xB4 ^ 0xAA;
        ByteConstants.constantTable[138] = 0x3C ^ 0x7E ^ (0x76 ^ 0x2B);
        ByteConstants.constantTable[139] = 0xDE ^ 0xA4 ^ (0x59 ^ 0x3);
        ByteConstants.constantTable[140] = 142 + 65 - 194 + 169 ^ 120 + 48 - 32 + 15;
        ByteConstants.constantTable[141] = 0x14 ^ 0x36;
        ByteConstants.constantTable[142] = 98 + 8 - -35 + 10 ^ 156 + 166 - 246 + 104;
        ByteConstants.constantTable[143] = 0x46 ^ 0x62;
        ByteConstants.constantTable[144] = 0xE5 ^ 0xC0;
        ByteConstants.constantTable[145] = 0x5 ^ 0x23;
        ByteConstants.constantTable[146] = 0x3C ^ 0x1B;
        ByteConstants.constantTable[147] = 0x49 ^ 0x61;
        ByteConstants.constantTable[148] = 31 + 17 - 6 + 116 ^ 145 + 52 - 158 + 144;
        ByteConstants.constantTable[149] = 103 + 33 - 26 + 69 ^ 32 + 78 - 105 + 148;
        ByteConstants.constantTable[150] = 0x15 ^ 0x3E;
        ByteConstants.constantTable[151] = 0x53 ^ 0x7F;
        ByteConstants.constantTable[152] = 0x47 ^ 0x6A;
        ByteConstants.constantTable[153] = 0x31 ^ 0x4A ^ (0xB ^ 0x5E);
        ByteConstants.constantTable[154] = 25 + 24 - -10 + 72 ^ 141 + 158 - 179 + 52;
        ByteConstants.constantTable[155] = 0x1A ^ 0x3D ^ (0x9 ^ 0x1E);
        ByteConstants.constantTable[156] = 0xBE ^ 0x8F;
        ByteConstants.constantTable[157] = 149 + 89 - 166 + 79 ^ 50 + 113 - 130 + 132;
        ByteConstants.constantTable[158] = 0xBC ^ 0x8F;
        ByteConstants.constantTable[159] = 0xB9 ^ 0xAC ^ (0x81 ^ 0xA0);
        ByteConstants.constantTable[160] = 0xEC ^ 0xA4 ^ (0x11 ^ 0x6C);
        ByteConstants.constantTable[161] = 0x77 ^ 0x41;
        ByteConstants.constantTable[162] = 0x9F ^ 0x84 ^ (0x77 ^ 0x5B);
        ByteConstants.constantTable[163] = 0xE ^ 0x36;
        ByteConstants.constantTable[164] = 0xF9 ^ 0xC0;
        ByteConstants.constantTable[165] = 0x30 ^ 0x24 ^ (0xEF ^ 0xC1);
        ByteConstants.constantTable[166] = 134 + 76 - 58 + 9 ^ 83 + 36 - -29 + 6;
        ByteConstants.constantTable[167] = 44 + 135 - 14 + 6 ^ 16 + 132 - -3 + 0;
        ByteConstants.constantTable[168] = 0x87 ^ 0xC4 ^ (0xD0 ^ 0xAE);
        ByteConstants.constantTable[169] = 0x39 ^ 0x7;
        ByteConstants.constantTable[170] = 0x47 ^ 0x78;
        ByteConstants.constantTable[171] = 0x9C ^ 0xBD ^ (0xC7 ^ 0xA6);
        ByteConstants.constantTable[172] = 0xE ^ 0x16 ^ (0xCF ^ 0x96);
        ByteConstants.constantTable[173] = 0xFF ^ 0xBD;
        ByteConstants.constantTable[174] = 0xAA ^ 0xAF ^ (0x1 ^ 0x47);
        ByteConstants.constantTable[175] = 0xD8 ^ 0xBC ^ (0xBA ^ 0x9A);
        ByteConstants.constantTable[176] = 191 + 184 - 245 + 125 ^ 52 + 22 - -65 + 47;
        ByteConstants.constantTable[177] = 0x3B ^ 0x6A ^ (0xB2 ^ 0xA5);
        ByteConstants.constantTable[178] = 0x1D ^ 0x2D ^ (0xC7 ^ 0xB0);
        ByteConstants.constantTable[179] = 0x14 ^ 0x5C;
        ByteConstants.constantTable[180] = 0xC1 ^ 0x8C ^ (0x57 ^ 0x53);
        ByteConstants.constantTable[181] = 0x10 ^ 0x5A;
        ByteConstants.constantTable[182] = 0x6C ^ 0xB ^ (0xA5 ^ 0x89);
        ByteConstants.constantTable[183] = 0x64 ^ 0x28;
        ByteConstants.constantTable[184] = 0xF ^ 0x51 ^ (0x93 ^ 0x80);
        ByteConstants.constantTable[185] = 0x32 ^ 0x45 ^ (0x2C ^ 0x15);
        ByteConstants.constantTable[186] = 0x77 ^ 0x7C ^ (0x5B ^ 0x1F);
        ByteConstants.constantTable[187] = 0xF2 ^ 0xA2;
        ByteConstants.constantTable[188] = 0x35 ^ 0x64;
        ByteConstants.constantTable[189] = 0x3A ^ 0x68;
        ByteConstants.constantTable[190] = 0x79 ^ 0x1A ^ (0x2A ^ 0x1A);
        ByteConstants.constantTable[191] = 0x77 ^ 0x10 ^ (0x5F ^ 0x6C);
        ByteConstants.constantTable[192] = 17 + 75 - 84 + 185 ^ 92 + 58 - 101 + 99;
        ByteConstants.constantTable[193] = 47 + 111 - 69 + 134 ^ 48 + 39 - 53 + 103;
        ByteConstants.constantTable[194] = 0xD4 ^ 0x83;
        ByteConstants.constantTable[195] = 0x28 ^ 0x70;
        ByteConstants.constantTable[196] = 0xD5 ^ 0xA5 ^ (0x2C ^ 0x5);
        // The XOR chain includes the length of a whitespace literal, so editing the spaces in it
        // changes entry 197 and, through the constructor, constant62.
        ByteConstants.constantTable[197] = 0x67 ^ 0x3F ^ "  ".length();
        ByteConstants.constantTable[198] = 119 + 0 - -30 + 67 ^ 63 + 28 - 73 + 113;
        ByteConstants.constantTable[199] = 0x50 ^ 0xC;
        ByteConstants.constantTable[200] = 0x24 ^ 0x79;
        ByteConstants.constantTable[201] = 0xE6 ^ 0x98 ^ (0x3B ^ 0x1B);
        ByteConstants.constantTable[202] = 0x64 ^ 0x51 ^ (0xEC ^ 0x86);
        ByteConstants.constantTable[203] = 8 + 247 - 146 + 141 ^ 87 + 152 - 222 + 137;
        ByteConstants.constantTable[204] = 0x38 ^ 0x59;
        ByteConstants.constantTable[205] = 0x8A ^ 0xAE ^ (0x54 ^ 0x12);
        ByteConstants.constantTable[206] = 0x5F ^ 0x3C;
        ByteConstants.constantTable[207] = 0x3A ^ 0x5E;
        ByteConstants.constantTable[208] = 0x99 ^ 0x91 ^ (0xC7 ^ 0xAA);
        ByteConstants.constantTable[209] = 0x6D ^ 0x26 ^ (0x65 ^ 0x48);
        ByteConstants.constantTable[210] = 0xE8 ^ 0xAD ^ (0x52 ^ 0x70);
        ByteConstants.constantTable[211] = 0xE1 ^ 0x89;
        ByteConstants.constantTable[212] = 223 + 61 - 109 + 67 ^ 115 + 25 - 48 + 63;
        ByteConstants.constantTable[213] = 0x61 ^ 0xB;
        ByteConstants.constantTable[214] = 0x86 ^ 0xA1 ^ (0xC8 ^ 0x84);
        ByteConstants.constantTable[215] = 92 + 1 - -20 + 93 ^ 115 + 109 - 183 + 121;
        ByteConstants.constantTable[216] = 0x4D ^ 0x29 ^ (0xBD ^ 0xB4);
        ByteConstants.constantTable[217] = 0x25 ^ 0x43 ^ (0x2F ^ 0x27);
        ByteConstants.constantTable[218] = 0x24 ^ 0x4B;
        ByteConstants.constantTable[219] = 0xF9 ^ 0x89;
        ByteConstants.constantTable[220] = 0x33 ^ 0x42;
        ByteConstants.constantTable[221] = 0x7 ^ 0x47 ^ (0xB ^ 0x39);
        // The unparenthesised sum on the left is computed first and then XOR-ed with the
        // parenthesised XOR on the right. Those right-hand parentheses only make the grouping
        // explicit; because XOR is associative, the result would be the same without them.
        ByteConstants.constantTable[222] = 82 + 51 - 9 + 3 ^ (0x7D ^ 0x71);
        ByteConstants.constantTable[223] = 0xC ^ 0x78;
        ByteConstants.constantTable[224] = 0x29 ^ 0x5C;
        ByteConstants.constantTable[225] = 128 + 125 - 41 + 37 ^ 34 + 121 - 55 + 43;
        ByteConstants.constantTable[226] = 0x61 ^ 0x26 ^ (0x63 ^ 0x53);
        ByteConstants.constantTable[227] = 0x2 ^ 0x2D ^ (0x16 ^ 0x41);
        ByteConstants.constantTable[228] = 0x37 ^ 0x4E;
        ByteConstants.constantTable[229] = 0x69 ^ 0x66 ^ (0x4 ^ 0x71);
        // The second sum contains - -128, so 128 is added, not subtracted. The value stored here
        // reaches constant166 after the constructor narrows it to byte.
        ByteConstants.constantTable[230] = 78 + 145 - 171 + 176 ^ 4 + 9 - -128 + 18;
        ByteConstants.constantTable[231] = 110 + 52 - 87 + 115 ^ 28 + 18 - -81 + 67;
        ByteConstants.constantTable[232] = 0x79 ^ 0x4;
        // This is the final slot, which constant46 reads at the end of the constructor. A new
        // entry at index 234 needs the array above lengthened first. Otherwise the store throws
        // ArrayIndexOutOfBoundsException during class initialization, and the class cannot be
        // used.
        ByteConstants.constantTable[233] = 0xB2 ^ 0xC2 ^ (0x97 ^ 0x99);
    }
}
