package o;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class initializeReflectiveFields extends FilterInputStream {

    private static final byte[] sBox = ComponentActivity$NonConfigurationInstances.onTransact;
    private static final int[] T0 = ComponentActivity$NonConfigurationInstances.asBinder;
    private static final int[] T1 = ComponentActivity$NonConfigurationInstances.setDefaultImpl;
    private static final int[] T2 = ComponentActivity$NonConfigurationInstances.asInterface;
    private static final int[] T3 = ComponentActivity$NonConfigurationInstances.getDefaultImpl;
    private final byte[] outBlock;

    private final int[] roundKeys;

    private final int rounds;
    private final byte[] block;

    private final byte[][] shiftRows;

    private final int[] state;

    private int lookahead;

    private int position;

    private int limit;

    /**
     * roundCount sets both the key schedule length and the number of middle rounds. shifts is
     * inverted once here, so the caller gives the forward mapping.
     */
    public initializeReflectiveFields(InputStream inputStream, int roundCount, byte[] key, byte[][] shifts) {

        super(inputStream);

        state = new int[4];
        block = new byte[16];
        outBlock = new byte[16];
        // position == limit == 16 makes the first read load a block.
        lookahead = Integer.MAX_VALUE;
        position = 16;
        limit = 16;
        rounds = roundCount;
        roundKeys = ComponentActivity$NonConfigurationInstances.asBinder(key, roundCount);
        shiftRows = invert(shifts);

    }

    @Override

    public final int read() throws IOException {

        fillBlock();

        int pos = position;

        if (pos >= limit) {

            return -1;

        }

        byte[] decrypted = outBlock;
        position = pos + 1;

        return decrypted[pos] & 255;

    }

    @Override

    public final int read(byte[] buffer) throws IOException {

        return read(buffer, 0, buffer.length);

    }

    @Override

    public final int read(byte[] buffer, int offset, int length) throws IOException {

        // Copies byte by byte across block boundaries. If input ends partway, the count already
        // copied is returned, and -1 only when nothing was copied.
        int end = length + offset;

        int index = offset;

        while (index < end) {

            fillBlock();

            int pos = position;

            if (pos >= limit) {

                if (index == offset) {

                    return -1;

                }

                return length - (end - index);

            }

            byte[] decrypted = outBlock;
            position = pos + 1;
            buffer[index] = decrypted[pos];

            index++;

        }

        return length;

    }

    @Override

    public final long skip(long count) throws IOException {

        long skipped = 0;

        // Skipping decrypts every skipped byte, since blocks cannot be jumped over.
        while (skipped < count && read() != -1) {

            skipped++;

        }

        return skipped;

    }

    @Override

    public final int available() throws IOException {

        // May read and decrypt a block, and it reports only the bytes left in the current block.
        fillBlock();

        return limit - position;

    }

    @Override
    public final void close() throws IOException {
        super.close();
    }

    /**
     * Mark and reset do nothing, matching markSupported returning false.
     */
    @Override

    public final synchronized void mark(int readLimit) {

    }

    @Override

    public final synchronized void reset() {

    }

    @Override

    public final boolean markSupported() {

        return false;

    }

    /**
     * Builds the inverse of each row, so if row r maps col to v, the result maps v back to col.
     * Each row must be a permutation of 0..length-1, or indexing throws or leaves gaps.
     */
    private static byte[][] invert(byte[][] table) {

        byte[][] inverse = new byte[table.length][];

        for (int row = 0; row < table.length; row++) {

            inverse[row] = new byte[table[row].length];

            for (int col = 0; col < table[row].length; col++) {

                inverse[row][table[row][col]] = (byte) col;

            }

        }

        return inverse;

    }

    // Reads and decrypts the next 16-byte block once the current one is used up;
    // the last block's final byte gives the padding length.
    private int fillBlock() throws IOException {

        // Integer.MAX_VALUE marks that no byte has been read ahead yet. The byte after each block
        // is read early so the last block can be recognised.
        if (lookahead == Integer.MAX_VALUE) {

            lookahead = in.read();

        }

        // A new block is decrypted only after all 16 bytes of the current one have been handed
        // out.
        if (position == 16) {

            block[0] = (byte) lookahead;

            // End of input at a block boundary throws here rather than returning end of stream.
            // This also happens on any call after the last block is used up.
            if (lookahead >= 0) {

                int filled = 1;

                do {

                    // Keeps reading until 16 bytes are in, because one read may return fewer. A
                    // return of 0 or -1 stops the loop.
                    int read = in.read(block, filled, 16 - filled);

                    if (read > 0) {

                        filled += read;

                        if (filled >= 16) {

                            break;

                        } else {

                            continue;

                        }

                    }

                    break;

                } while (filled < 16);

                // Input whose length is not a multiple of 16 is rejected.
                if (filled < 16) {

                    throw new IllegalStateException("unexpected block size");

                }

                decryptBlock(block, outBlock);

                lookahead = in.read();
                position = 0;
                // For the last block, the final decrypted byte is taken as the padding count. A
                // value of 4 leaves 12 readable bytes. A value above 16 makes limit negative, so
                // nothing more is read.
                limit = lookahead >= 0 ? 16 : 16 - (outBlock[15] & 255);

            } else {

                throw new IllegalStateException("unexpected block size");

            }

        }

        return limit;

    }

    /**
     * The first four round keys are XORed in first. Each of the rounds-1 middle rounds combines
     * the four tables, using shiftRows to pick the source words. The final round uses the byte
     * table and the last four keys.
     */
    private void decryptBlock(byte[] input, byte[] output) {

        int[] s = state;
        byte[][] shift = shiftRows;
        int[] keys = roundKeys;

        // Bytes are packed big-endian into words. The first byte needs no mask because the shift
        // by 24 drops its sign bits.
        s[0] = ((input[0] << 24) | ((input[1] & 255) << 16) | ((input[2] & 255) << 8) | (input[3] & 255)) ^ keys[0];
        s[1] = ((input[4] << 24) | ((input[5] & 255) << 16) | ((input[6] & 255) << 8) | (input[7] & 255)) ^ keys[1];
        s[2] = ((input[8] << 24) | ((input[9] & 255) << 16) | ((input[10] & 255) << 8) | (input[11] & 255)) ^ keys[2];
        s[3] = keys[3] ^ ((input[12] << 24) | ((input[13] & 255) << 16) | ((input[14] & 255) << 8) | (input[15] & 255));

        int i = 4;

        // i moves 4 keys per round, so roundKeys needs at least 4*(rounds+1) entries.
        for (int round = 1; round < rounds; round++) {

            int[] t0 = T0;
            int[] t1 = T1;
            int[] t2 = T2;
            int[] t3 = T3;

            int col0 = t0[s[shift[0][0]] >>> 24];
            int term = t1[(s[shift[1][0]] >>> 16) & 255];
            int term2 = t2[(s[shift[2][0]] >>> 8) & 255];
            col0 = col0 ^ term;
            col0 = col0 ^ term2;
            col0 = col0 ^ t3[s[shift[3][0]] & 255];
            int roundKey0 = keys[i];

            int next0 = col0;

            int col = t0[s[shift[0][1]] >>> 24];
            term = t1[(s[shift[1][1]] >>> 16) & 255];

            col = col ^ term;
            term = t2[(s[shift[2][1]] >>> 8) & 255];
            col = col ^ term;
            term = t3[s[shift[3][1]] & 255];
            col = col ^ term;
            term = keys[i + 1];

            int next1 = col;

            col = t0[s[shift[0][2]] >>> 24];
            int term3 = t1[(s[shift[1][2]] >>> 16) & 255];
            col = col ^ term3;
            term3 = t2[(s[shift[2][2]] >>> 8) & 255];
            col = col ^ term3;
            term3 = t3[s[shift[3][2]] & 255];
            col = col ^ term3;
            term3 = keys[i + 2];
            int next2 = col;

            int col3 = t0[s[shift[0][3]] >>> 24];
            int term4 = t1[(s[shift[1][3]] >>> 16) & 255];
            col3 = col3 ^ term4;
            int term5 = t2[(s[shift[2][3]] >>> 8) & 255];
            col3 = col3 ^ term5;
            term5 = t3[s[shift[3][3]] & 255];
            col3 = col3 ^ term5;

            s[0] = next0 ^ roundKey0;
            s[1] = next1 ^ term;
            s[2] = next2 ^ term3;
            s[3] = col3 ^ keys[i + 3];

            i += 4;

        }

        int key0 = keys[i];
        byte[] sbox = sBox;

        output[0] = (byte) (sbox[s[shift[0][0]] >>> 24] ^ (key0 >>> 24));
        output[1] = (byte) ((sbox[(s[shift[1][0]] >>> 16) & 255] ^ (key0 >>> 16)));
        output[2] = (byte) (((sbox[(s[shift[2][0]] >>> 8) & 255]) ^ (key0 >>> 8)));
        output[3] = (byte) ((sbox[s[shift[3][0]] & 255] ^ key0));

        int key1 = keys[i + 1];

        output[4] = (byte) (sbox[s[shift[0][1]] >>> 24] ^ (key1 >>> 24));
        output[5] = (byte) ((sbox[(s[shift[1][1]] >>> 16) & 255] ^ (key1 >>> 16)));
        output[6] = (byte) (((sbox[(s[shift[2][1]] >>> 8) & 255]) ^ (key1 >>> 8)));
        output[7] = (byte) ((sbox[s[shift[3][1]] & 255] ^ key1));

        int key2 = keys[i + 2];

        output[8] = (byte) (sbox[s[shift[0][2]] >>> 24] ^ (key2 >>> 24));
        output[9] = (byte) ((sbox[(s[shift[1][2]] >>> 16) & 255] ^ (key2 >>> 16)));
        output[10] = (byte) (((sbox[(s[shift[2][2]] >>> 8) & 255]) ^ (key2 >>> 8)));
        output[11] = (byte) ((sbox[s[shift[3][2]] & 255] ^ key2));

        int key3 = keys[i + 3];

        output[12] = (byte) (sbox[s[shift[0][3]] >>> 24] ^ (key3 >>> 24));
        output[13] = (byte) ((sbox[(s[shift[1][3]] >>> 16) & 255] ^ (key3 >>> 16)));
        output[14] = (byte) (((sbox[(s[shift[2][3]] >>> 8) & 255]) ^ (key3 >>> 8)));
        output[15] = (byte) (key3 ^ sbox[s[shift[3][3]] & 255]);

    }

}
