/*
 * Checks a hex value string against data reached by reflection from a Context. getDefaultImpl
 * removes characters matched by a decoded pattern, parses 32 or 64 hex digits into longs and
 * passes them to verifyBuffer. verifyBuffer follows a chain of reflective calls that starts at the
 * context, runs each element of the resulting array through a helper object and compares the bytes
 * it gets with those longs. The result is encoded in the returned int: flags itself on a match,
 * flags ^ 1 when no element matches, flags ^ 2 on any thrown error, flags ^ 3 on a bad length. The
 * static counter and index only steer parity-based branches.
 */
package o;

import android.content.Context;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.LongBuffer;

public final class addCallback {

    /**
     * Rolling values kept modulo 128; their parity chooses between branches and buffer sizes
     * further on.
     */
    private static int counter;
    private static int index = 1;
    private static final byte[] encoded = {43, -124, 17, -14, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 24, 47, 2, 9, -12, 22, -1, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 69, 0, -60, 37, 20, 5, 11, -7, 9, 1, -21, 23, 16, -10, 9, 1, 16, -6, 24, -18, -48, 72, -11, 1, 21, 0, -6, 14, 8, -72, 34, 27, 17, 3, -15, 9, 1, -30, 40, 1, 1, 17, 4, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 69, 0, -60, 37, 20, 5, 11, -7, 9, 1, -25, 40, -5, 12, -7, 1, 10, -10, 22, 4, 0, -10, 17, 8, 1, 1, 17, 4, 1, 18, -33, 20, 5, 11, -7, 9, 1, -25, 40, -5, 12, -2, -42, 58, -2, -12, -33, 52, 3, -14, 27, -8, -4, -17, 8, 6, 4, 1, 18, -33, 20, 5, 11, -7, 9, 1, -21, 23, 16, -10, 9, 1, 16, 1, 18, -33, 20, 5, 11, -7, 9, 1, -20, 22, 15, -5, 1, 18, -40, 40, 8, 4, -16, 16, -8, 5, -6, -12, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 69, 0, -60, 40, 25, 1, 10, -10, 22, 4, 0, -10};
    /**
     * Further input to decode: seed >>> 1 is 45 and seed & 0x3f is 26.
     */
    private static int seed = 90;

    /**
     * Parses a 32- or 64-digit hex value and checks it; returns {@code flags} unchanged when the
     * check passes and a modified value otherwise.
     */
    public static int getDefaultImpl(Context context, String input, int flags) {
        // With index at its initial 1, the first call sets counter to 2.
        counter = (index + 1) % 128;
        String lowered = input.toLowerCase();
        // Only the characters left after this removal count toward the 32- or 64-digit length
        // test.
        String filtered = lowered.replaceAll(decode((byte) encoded[7], (short) encoded[216], (byte) encoded[7]), "");
        int length = filtered.length();
        if (length != 32) {
            if (length != 64) {
                // ~(flags & 3) & (flags | 3) equals flags ^ 3, so 769041 becomes 769042.
                return ~(flags & 3) & (flags | 3);
            }
            // Each 16-digit slice becomes one long; BigInteger reads it as unsigned and longValue
            // keeps the low 64 bits, so ffffffffffffffff becomes -1.
            long part1 = new BigInteger(filtered.substring(0, 16), 16).longValue();
            long part2 = new BigInteger(filtered.substring(16, 32), 16).longValue();
            long part3 = new BigInteger(filtered.substring(32, 48), 16).longValue();
            long part4 = new BigInteger(filtered.substring(48), 16).longValue();
            int current = counter;
            // (c & 0x55) + (c | 0x55) equals c + 85, and the parity of that sum picks the capacity
            // of the LongBuffer below.
            int mixed = (current & 0x55) + (current | 0x55);
            index = mixed % 128;
            int result = verifyBuffer(context,
                    LongBuffer.allocate((mixed % 2 != 0 ? 57 : 64) != 57 ? 2 : 4).put(part1).put(part2)
                            .put(part3).put(part4), flags);
            int next = counter + 74 - 1;
            index = next % 128;
            if ((next % 2 == 0 ? 42 : 8) != 8) {
                try {
                    ((addCallback) null).superHashCode();
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }
        // A 32-digit value gives two longs, one per 16-digit half.
        long part1 = new BigInteger(filtered.substring(0, 16), 16).longValue();
        long part2 = new BigInteger(filtered.substring(16, 32), 16).longValue();
        int current = counter;
        // (c & 0x79) + (c | 0x79) equals c + 121; an even sum allocates three slots, and the
        // unused third slot stays zero and still counts in the later equals comparison.
        int mixed = (current & 0x79) + (current | 0x79);
        index = mixed % 128;
        int result = verifyBuffer(context,
                ((mixed % 2 == 0 ? 1 : 0) != 0 ? LongBuffer.allocate(3) : LongBuffer.allocate(2)).put(part1)
                        .put(part2), flags);
        int next = (index + 86 - 1) % 128;
        counter = next;
        // ((n | 0x31) << 1) - (n ^ 0x31) equals n + 49; for example, n = 10 gives 59.
        index = (((next | 0x31) << 1) - (next ^ 0x31)) % 128;
        return result;
    }

    /**
     * Resolves a chain of objects from the context by reflection, then tests each element of the
     * final array; every thrown error, including one rethrown from an invocation's cause, ends in
     * flags ^ 2.
     */
    private static int verifyBuffer(Context context, LongBuffer buffer, int flags) {
        int current = counter;
        // ((c | 0x47) << 1) - (c ^ 0x47) equals c + 71.
        int mixed = ((current | 0x47) << 1) - (current ^ 0x47);
        index = mixed % 128;
        int parity = mixed % 2;
        String decodedName;
        resolved: {
            try {
                // With an even sum the first name is chosen unless the capacity is 5; with an odd
                // sum, unless it is 4. getDefaultImpl builds buffers of capacity 2, 3 or 4.
                if (parity == 0 ? (buffer.capacity() == 5 ? 49 : 48) == 48 : (buffer.capacity() == 4 ? 57 : 65) == 65) {
                    byte nameLength = (byte) encoded[13];
                    short nameShift = (short) nameLength;
                    // Under Java precedence, nameShift ^ 0x11 | nameShift & 0x11 reduces to
                    // nameShift | 0x11.
                    decodedName = decode(nameLength, nameShift, (byte) (nameShift ^ 0x11 | nameShift & 0x11));
                    break resolved;
                }
            } catch (Throwable e) {
                return flags ^ 2;
            }
            int next = counter + 84 - 1;
            index = next % 128;
            try {
                if (next % 2 == 0) {
                    decodedName = decode((byte) encoded[14208], (short) encoded[37], (byte) encoded[23683]);
                } else {
                    decodedName = decode((byte) encoded[154], (short) encoded[20], (byte) encoded[216]);
                }
            } catch (Throwable e) {
                return flags ^ 2;
            }
        }
        index = (counter + 58 - 1) % 128;
        Object firstValue;
        try {
            // Finds a class by decoded name and calls one of its no-argument methods on the
            // context; the result is the receiver of the third call.
            Class<?> owner = Class.forName(decode((byte) encoded[24], 193, (byte) (encoded[79] - 1)));
            byte nameLength = (byte) encoded[4];
            short nameShift = (short) (encoded[79] + 2 - 1);
            firstValue = owner.getMethod(decode(nameLength, nameShift, (byte) (nameShift + 5 - 1)), null).invoke(context, null);
        } catch (Throwable e) {
            // Method.invoke wraps failures in InvocationTargetException, so the cause is
            // unwrapped, but both paths return the same flags ^ 2.
            try {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            } catch (Throwable rethrown) {
                return flags ^ 2;
            }
        }
        counter = (index + 114 - 1) % 128;
        Object secondValue;
        try {
            // A second no-argument method of the same class, also called on the context, supplies
            // the String argument for the next call.
            secondValue = Class.forName(decode((byte) encoded[24], 193, (byte) (encoded[79] - 1)))
                    .getMethod(decode((byte) (encoded[68] - 1), (short) encoded[216], (byte) (seed >>> 1)), null)
                    .invoke(context, null);
        } catch (Throwable e) {
            try {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            } catch (Throwable rethrown) {
                return flags ^ 2;
            }
        }
        int current1 = counter;
        index = ((current1 ^ 0x47) + ((current1 & 0x47) << 1)) % 128;
        counter = (index + 4 - 1) % 128;
        Object thirdValue;
        try {
            // Calls a (String, int) method on the first result with the second result and 64; the
            // object it returns holds the array read next.
            Class<?> owner = Class.forName(decode(32, 171, (byte) (encoded[79] - 1)));
            byte nameLength = (byte) (encoded[68] - 1);
            byte shiftByte = encoded[41];
            // (s & 1) + (s | 1) equals s + 1.
            thirdValue = owner.getMethod(decode(nameLength, (short) ((shiftByte & 1) + (shiftByte | 1)), (byte) (seed >>> 1)),
                    String.class, int.class).invoke(firstValue, secondValue, 64);
        } catch (Throwable e) {
            try {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            } catch (Throwable rethrown) {
                return flags ^ 2;
            }
        }
        Object[] elements;
        int count;
        int position;
        try {
            // Reads a public array field from that object; an empty array skips the loop body and
            // returns flags ^ 1.
            elements = (Object[]) Class.forName(decode(29, 113, (byte) (encoded[79] - 1)))
                    .getField(decode((byte) encoded[14], 84, (byte) (encoded[142] - 1))).get(thirdValue);
            count = elements.length;
            position = 0;
        } catch (Throwable e) {
            return flags ^ 2;
        }
        while (true) {
            if ((position < count ? 1 : 0) != 1) {
                // This expression equals flags ^ 1, so after every element fails to match, 769041
                // comes back as 769040.
                return ~(flags & 1) & (flags | 1);
            }
            int current2 = counter;
            int mixed2 = ((current2 & 0x65) + (current2 | 0x65)) % 128;
            index = mixed2;
            Object element;
            try {
                element = elements[position];
            } catch (Throwable e) {
                break;
            }
            counter = ((mixed2 ^ 0x4f) + ((mixed2 & 0x4f) << 1)) % 128;
            Object helper;
            try {
                // seed & 0x3f is 26, the length argument for this class name.
                byte classNameLength = (byte) (seed & 0x3f);
                Class<?> helperClass = Class.forName(decode(classNameLength, 139, (byte) -encoded[61]));
                byte nameLength = (byte) encoded[115];
                short nameShift = (short) encoded[16];
                // A static method of the decoded class, given the name chosen at the start,
                // returns the helper object used for this element.
                helper = helperClass.getMethod(decode(nameLength, nameShift, (byte) (nameShift | 0x21)), String.class)
                        .invoke(null, decodedName);
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable rethrown) {
                    break;
                }
            }
            // index + 103, kept modulo 128; the next line adds 71 by the same identity used above.
            int next = (index + 103) % 128;
            counter = next;
            index = (((next | 0x47) << 1) - (next ^ 0x47)) % 128;
            Object elementBytes;
            try {
                byte classNameLength = (byte) encoded[72];
                short classNameShift = (short) encoded[7];
                // classNameShift ^ 0x27 | classNameShift & 0x27 reduces to classNameShift | 0x27;
                // the no-argument method on the element yields the bytes handed to the helper.
                elementBytes = Class.forName(decode(classNameLength, classNameShift, (byte) (classNameShift ^ 0x27 | classNameShift & 0x27)))
                        .getMethod(decode((byte) encoded[115], (short) (encoded[142] - 1), (byte) encoded[142]), null)
                        .invoke(element, null);
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable rethrown) {
                    break;
                }
            }
            int current3 = counter;
            index = (((current3 | 0x39) << 1) - (current3 ^ 0x39)) % 128;
            byte[] computed;
            try {
                // The helper's byte[] method turns the element's bytes into the array compared
                // next.
                computed = (byte[]) Class.forName(decode((byte) (seed & 0x3f), 139, (byte) -encoded[61]))
                        .getMethod(decode((byte) encoded[46], 75, (byte) -encoded[141]), byte[].class)
                        .invoke(helper, elementBytes);
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable rethrown) {
                    break;
                }
            }
            boolean match;
            try {
                // rewind resets the position to zero, and LongBuffer.equals then needs the same
                // count of remaining longs with equal values; the computed bytes are read
                // big-endian, eight per long, so a two-slot buffer matches only 16 bytes that
                // equal both parsed longs.
                match = ByteBuffer.wrap(computed).asLongBuffer().equals(buffer.rewind());
            } catch (Throwable e) {
                break;
            }
            if (match) {
                int current4 = counter;
                index = (((current4 | 0x5b) << 1) - (current4 ^ 0x5b)) % 128;
                // A match returns flags unchanged, which is the value callers compare against;
                // 769041 comes back as 769041.
                return flags;
            }
            // (p & 0x6b) + (p | 0x6b) is p + 107, and subtracting 106 advances the position by
            // one, so 0 becomes 1.
            position = (position & 0x6b) + (position | 0x6b) - 105 - 1;
            counter = (index + 89) % 128;
        }
        // Any break out of the loop, caused by an element failure, ends here.
        return flags ^ 2;
    }

    // Decodes a string from the obfuscated table.
    private static String decode(int length, int shift, byte seedOffset) {
        // The first output value is seedOffset + 58, so seedOffset 10 gives 68; each later value
        // adds encoded[i] - 3 to the previous one, with i starting at 197 - shift and rising by
        // one. In total, length + 1 bytes are produced.
        int seedValue = seedOffset + 58;
        byte[] seedBytes = encoded;
        int bytesLength = length + 1;
        int shiftValue = 196 - shift;
        byte[] result = new byte[bytesLength];
        int written = -1;
        int maxIndex = bytesLength - 1;
        if (seedBytes == null) {
            seedValue = maxIndex + seedValue - 3;
        }
        while (true) {
            written++;
            shiftValue++;
            result[written] = (byte) seedValue;
            if (written == maxIndex) {
                // new String(bytes, 0) uses the high-byte constructor: each char takes the byte's
                // unsigned value, and no charset is applied.
                return new String(result, 0);
            }
            seedValue = seedValue + seedBytes[shiftValue] - 3;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
