/*
 * Builds four 64-bit seed words: high and low fill the first, and each later word mixes the
 * previous one by xor with its signed 30-bit shift, multiplication and adding its index.
 */
package o;

public final class saveState {

    // Expands two ints into four seed words.
    static long[] onTransact(int high, int low) {
        long[] seeds = new long[4];
        seeds[0] = (((long) high) & 4294967295L) << 32;
        seeds[0] = seeds[0] | (((long) low) & 4294967295L);
        for (int i = 1; i < 4; i++) {
            seeds[i] = ((seeds[i - 1] ^ (seeds[i - 1] >> 30)) * 1812433253) + i;
        }
        return seeds;
    }
}
