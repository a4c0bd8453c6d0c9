/*
 * Enciphers or deciphers one 64-bit block, held as four 16-bit chars, with a 16-round Feistel
 * network that uses an 18-entry round key array and a round function built from four 256-entry
 * tables in ComponentActivity$6.onTransact.setDefaultImpl. For deciphering, the key array is
 * reversed in place before the rounds and reversed back afterwards, so the same loop applies the
 * keys last to first. The block is overwritten with the output, which is also returned as two
 * ints.
 */
package o;

public final class OnBackPressedCallback {

    public static int[] getDefaultImpl(char[] block, int[] key, boolean encrypt) {
        // Chars 0 and 1 become the high and low halves of r1.
        int r1 = (block[0] << '\020');

        r1 += block[1];

        int r2 = (block[2] << '\020');

        r2 += block[3];

        if (!encrypt) {
            // After reversal the rounds use the original keys 17 down to 2, and the final mixing
            // uses keys 1 and 0.
            asInterface(key);
        }

        int r6 = 0;

        // 16 Feistel rounds
        while (r6 < 16) {
            r1 ^= key[(r6++)];

            r2 ^= getDefaultImpl(r1);

            int swap = r1;

            r1 = r2;

            r2 = swap;
        }

        r1 ^= key[16];

        r2 ^= key[17];

        // The halves are emitted as r2 then r1, which undoes the swap made in the last round.
        int[] result = new int[] {

            r2, r1
        };

        block[0] = (char) (r2 >>> 16);

        block[1] = (char) r2;

        block[2] = (char) (r1 >>> 16);

        block[3] = (char) r1;

        if (!encrypt) {
            asInterface(key);
        }

        return result;
    }

    /**
     * Swaps mirrored pairs in place; an 18-entry array gets 9 swaps, and with an odd length the
     * middle entry stays put.
     */
    public static void asInterface(int[] array) {
        for (int i = 0; i < (array.length / 2); i++) {
            int r2 = array[i];

            array[i] = array[(array.length - i - 1)];

            array[(array.length - i - 1)] = r2;
        }
    }

    /**
     * Each byte of value, from high to low, indexes tables 0 to 3, and the entries combine as ((a
     * + b) ^ c) + d with int overflow wrapping.
     */
    public static int getDefaultImpl(int value) {
        return (((((ComponentActivity$6.onTransact.setDefaultImpl[0][value >>> 24]
                + ComponentActivity$6.onTransact
                    .setDefaultImpl[1][(value >>> 16 & 0xFF)])
                    ^ ComponentActivity$6.onTransact
                    .setDefaultImpl[2][(value >>> 8 & 0xFF)])
                    + ComponentActivity$6.onTransact
                    .setDefaultImpl[3][value & 0xFF])));
    }

}
