/*
 * Supplies JSON property names by number: getDefaultImpl writes NAMES[i] as the next name on a
 * Gson JsonWriter. The 50 names are not stored as literals. The static block rebuilds them once,
 * at class initialisation, by calling decode with a length, a starting char and an offset into the
 * shared DATA delta table. After that, lookups only read NAMES and do no decoding.
 */
package o;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class addCancellableCallback implements removeCancellable {
    /**
     * Read by decode as deltas, and also read directly by the static block to build decode
     * arguments, so changing one entry can change both the characters and the lengths or offsets
     * of several names.
     */
    private static final byte[] DATA = {63, -111, -68, -50, 12, 17, -9, 19, 6, 7, -2, 5, 24, 10, -23, -1, 44, 26, 9, 9, 17, 8, -34, 33, 27, 14, -43, 56, -6, 3, 19, -8, 10, -17, 32, 8, 21, -6, 21, 3, 4, 16, 6, -4, 13, 6, -7, 20, 11, -10, 20, -25, 26, 18, 6, 10, 9, -8, 6, -12, 43, -13, 18, 4, 18, 12, 26, 6, 7, 2, 6, -36, 45, 16, -8, 16, 0, 5, -28, 37, 33, 27, -30, 44, -2, -4, 8, -43, 56, -6, 3, 26, 6, 7, 2, 6, -19, 37, -2, -1, 20, 0, 12, 0, 22, -28, 40, 26, 19, -1, 26, 6, 7, 2, 6, -20, 37, 11, -13, 24, -6, 10, -23, -1, 40, 34, 1, 15, 10, -6, 19, -1, 4, 11, 5, 8, 19, 26, 6, 7, 2, 6, -21, -26, 19, -8, 10, -25, 50, 15, -2, 26, 6, 7, 2, 6, -21, -25, -2, -2, 7, 20, -7, 22, 26, 15, 9, 12, -8, -49, 35, 14, -10, 20, 8, -3, 13, 6, 10, -24, 0, 44, 26, 9, 9, 17, 8, -34, 33, 27, 11, -13, 18, 4, 18, 12, 49, -28, 10, -23, 35, -4, 26, -7, 16, 10, 2, -57, 46, 44, -2, -4, 26, 6, 7, 2, 6, -36, 54, 4, 11, 7, 19, 10, 7, 10, 2, 11, -4, 13, 6, 19, -4, 8, -3, -2, 7, 20, -7, 22, 22, -28, 37, 33, 27, 17, 10, 20, 7, 4, 10, -4, 11, -1, 20, 2, 13, -11, 12, 15, -8, 10, 19, -8, 10, -8, 34, 5, -28, 37, 33, 27, 22, -28, 28, 56, 7, -3, 2, 10, -23, -1, 39, 27, 9, 26, 6, 7, 2, 6, -27, -20, 22, -28, 45, 39, -3, 2, 41, 4, 12, 2, -5, 19, 4, -56, 48, 22, 20, 8, -3, 13, 6, 10, -24, 0, 40, 34, 1, 15, 10, -6, 19, -1, 4, 12, -12, 26, -4, 13, 6, 27, 20, 14, -13, 18, -56, 35, 14, 26, 6, 7, 2, 6, -27, -19, 43, -5, 13, 5, -49, 35, 2, 10, -24, 0, 39, 27, 9, 37, -7, 20, 3, -6, 19, -1, -7, 2, 23, -5, 19, -8, 10, -11, 30, 5, 8, 19, 5, -7, 20};
    /**
     * Only read, in three offset expressions of the static block; for example base & 468 is 120 &
     * 468 = 80, so NAMES[20] starts reading deltas at 378 - 80 = 298.
     */
    private static int base = 120;
    // Field names, indexed by the caller's field number; decoded from DATA on class load.
    private static final String[] NAMES = new String[50];

    /**
     * Implements the removeCancellable hook: the caller picks a field by number and this writes
     * only its name, so Gson expects the caller to write a value next.
     */
    @Override
    public final void getDefaultImpl(JsonWriter writer, int i) throws IOException {
        // An i outside 0..49 throws ArrayIndexOutOfBoundsException; every slot from 0 to 49 is
        // assigned by the static block, so a valid index never yields a null name.
        writer.name(NAMES[i]);
    }

    static {
        // Each call depends only on DATA and base, so the order of these assignments does not
        // matter; each of the 50 indices is assigned exactly once.
        NAMES[24] = decode((byte) DATA[36], (byte) DATA[9], (short) 374);
        NAMES[26] = decode((byte) DATA[298], (byte) DATA[13], (short) 365);
        NAMES[45] = decode((byte) DATA[44], (byte) DATA[29], (short) 353);
        NAMES[29] = decode((byte) DATA[36], (byte) DATA[11], (short) 348);
        NAMES[42] = decode((byte) DATA[9], (byte) DATA[9], (short) 341);
        NAMES[5] = decode((byte) DATA[8], (byte) DATA[53], (short) 332);
        NAMES[41] = decode((byte) DATA[368], (byte) DATA[18], (short) 312);
        NAMES[15] = decode((byte) DATA[282], (byte) DATA[9], (short) 301);
        NAMES[49] = decode((byte) DATA[9], (byte) DATA[29], (short) 292);
        NAMES[36] = decode((byte) DATA[368], (byte) DATA[48], (short) (DATA[48] | 276));
        NAMES[34] = decode((byte) DATA[27], (byte) DATA[40], (short) 274);
        NAMES[22] = decode((byte) DATA[368], (byte) DATA[18], (short) 268);
        NAMES[27] = decode((byte) DATA[298], (byte) DATA[18], (short) 257);
        NAMES[19] = decode((byte) DATA[5], (byte) DATA[29], (short) 246);
        NAMES[21] = decode((byte) DATA[368], (byte) DATA[11], (short) 241);
        NAMES[12] = decode((byte) DATA[36], (byte) DATA[11], (short) 234);
        NAMES[11] = decode((byte) DATA[368], (byte) DATA[11], (short) 227);
        NAMES[0] = decode((byte) DATA[126], (byte) DATA[40], (short) (DATA[40] | 216));
        NAMES[37] = decode((byte) DATA[282], (byte) DATA[8], (short) (DATA[8] | 208));
        NAMES[16] = decode((byte) DATA[29], (byte) DATA[40], (short) (DATA[40] | 202));
        NAMES[38] = decode((byte) DATA[298], (byte) DATA[13], (short) 200);
        NAMES[33] = decode((byte) DATA[21], (byte) DATA[40], (short) (DATA[40] | 184));
        // Puts the length and offset for NAMES[32] in locals; the call behaves the same as the
        // inline expressions on the neighbouring lines.
        short s = (short) (DATA[69] | 180);
        byte b = DATA[69];
        NAMES[32] = decode((byte) DATA[306], b, s);
        NAMES[39] = decode((byte) DATA[298], (byte) DATA[13], (short) 178);
        NAMES[9] = decode((byte) DATA[368], (byte) DATA[21], (short) 166);
        NAMES[4] = decode((byte) DATA[104], (byte) DATA[9], (short) 156);
        NAMES[17] = decode((byte) DATA[104], (byte) DATA[126], (short) (DATA[126] | 146));
        NAMES[25] = decode((byte) DATA[76], (byte) DATA[40], (short) 144);
        NAMES[13] = decode((byte) DATA[27], (byte) DATA[29], (short) 138);
        NAMES[23] = decode((byte) (DATA[148] + 1), (byte) DATA[76], (short) (DATA[76] | 133));
        NAMES[48] = decode((byte) DATA[47], (byte) DATA[69], (short) (DATA[69] | 129));
        NAMES[40] = decode((byte) DATA[11], (byte) DATA[69], (short) (DATA[69] | 125));
        NAMES[3] = decode((byte) DATA[11], (byte) DATA[11], (short) (base + 3));
        NAMES[2] = decode((byte) DATA[36], (byte) DATA[29], (short) (base - 4));
        NAMES[44] = decode((byte) DATA[282], (byte) DATA[29], (short) (-DATA[1]));
        NAMES[14] = decode((byte) DATA[27], (byte) DATA[11], (short) 106);
        NAMES[8] = decode((byte) DATA[298], (byte) DATA[40], (short) 99);
        NAMES[28] = decode((byte) DATA[368], (byte) DATA[11], (short) (DATA[11] | 88));
        NAMES[35] = decode((byte) DATA[27], (byte) DATA[40], (short) (DATA[40] | 82));
        NAMES[20] = decode((byte) DATA[298], (byte) DATA[44], (short) (base & 468));
        NAMES[43] = decode((byte) DATA[298], (byte) DATA[18], (short) 65);
        NAMES[1] = decode((byte) DATA[9], (byte) DATA[11], DATA[218]);
        NAMES[46] = decode((byte) DATA[16], (byte) DATA[8], (short) (DATA[8] | 41));
        NAMES[10] = decode((byte) DATA[368], (byte) DATA[11], DATA[282]);
        NAMES[18] = decode((byte) DATA[306], (byte) DATA[11], DATA[34]);
        NAMES[6] = decode((byte) DATA[298], (byte) DATA[40], (short) (-DATA[51]));
        NAMES[30] = decode((byte) (-DATA[71]), (byte) DATA[11], DATA[7]);
        NAMES[31] = decode((byte) DATA[69], (byte) DATA[69], DATA[4]);
        NAMES[47] = decode((byte) DATA[36], (byte) DATA[8], DATA[21]);
        NAMES[7] = decode((byte) DATA[40], (byte) DATA[126], DATA[76]);
    }

    // Rebuilds a string of (s + 3) chars: each char is the previous one plus a delta taken from DATA.
    private static String decode(byte b, short s, short s2) {
        // Length is s + 3, so s = 2 yields five bytes; s of -3 or less makes either the allocation
        // or the first write to out[0] fail.
        int length = s + 3;
        byte[] data = DATA;
        int i = 121 - b;
        // Offset of the first delta: a larger s2 starts earlier in DATA, e.g. s2 = 374 begins at
        // DATA[4]; a name of n bytes reads n - 1 consecutive entries, which must lie within DATA.
        int i2 = 378 - s2;
        byte[] out = new byte[length];
        int i3 = 0;
        if (data == null) {
            int i4 = i + length - 7;
            i3 = 0;
            i2++;
            i = i4;
        }
        // Writes before testing for the end, so a one-byte result reads no delta and each further
        // byte consumes exactly one DATA entry.
        while (true) {
            int i6 = i3 + 1;
            // The cast keeps only the low eight bits of the running sum, so sums outside -128..127
            // wrap.
            out[i3] = (byte) i;
            if (i6 == length) {
                // The hibyte constructor with 0 maps each byte to the char byte & 0xFF without any
                // charset, so every char lies in 0..255.
                return new String(out, 0);
            }
            // Deltas are biased by 7: a previous value of 100 and an entry of 10 give 103, while
            // an entry of 7 repeats the previous char.
            i += data[i2] - 7;
            i2++;
            i3 = i6;
        }
    }
}
