/*
 * Reads the wrapped stream in 8-byte blocks and serves them decrypted through the InputStream read
 * methods. fillBlock loads and decrypts a new block only after every byte of the previous one has
 * been handed out. decryptBlock reverses a keyed round function in place, and when mode is 3 it
 * also chains each block to the prior ciphertext. The stream stays one byte ahead of the block so
 * the final block can be recognised and its padding cut off. The constructor derives four 32-bit
 * key words and the round count that every block then shares.
 */
package o;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DecryptingInputStream extends FilterInputStream {
    /**
     * Evaluates to (sqrt(5) - 1) * 32768 ≈ 40503.48, which truncates to 40503 and, as a short,
     * wraps to -25033; the key schedule and the round sums use this negative value.
     */
    private static final short DELTA = ((short) ((int) ((Math.sqrt(5.0d) - 1.0d) * Math.pow(2.0d, 15.0d))));
    private byte[] block;
    private int blockLength;
    /**
     * Index of the next byte to hand out; 8 means the block is used up and fillBlock must load
     * another.
     */
    private int blockPos;
    /**
     * Used in mode 3 only: holds the previous block's ciphertext, which is XORed into the next
     * decrypted block. It starts as initialIv.
     */
    private byte[] iv;
    private int key0;
    private int key1;
    private int key2;
    private int key3;
    // Next byte of the underlying stream, read ahead to detect the final (padded) block.
    private int lookahead;
    private int mode;
    private byte[] nextIv;
    private int rounds;

    public final boolean markSupported() {
        return false;
    }

    public DecryptingInputStream(InputStream inputStream, int[] keyWords, int variant, byte[] initialIv, int roundCount, int mode) {
        super(inputStream);
        // Integer.MAX_VALUE marks that nothing has been read ahead yet; InputStream.read only
        // returns 0–255 or -1, so the marker cannot be mistaken for data.
        this.lookahead = Integer.MAX_VALUE;
        this.block = new byte[8];
        this.iv = new byte[8];
        this.nextIv = new byte[8];
        this.blockPos = 8;
        this.blockLength = 8;
        // Clamps the round count to the range 5..16, so 3 becomes 5 and 32 becomes 16.
        this.rounds = Math.min(Math.max(roundCount, 5), 16);
        this.mode = mode;
        // Mode 3 needs an initialIv of at least 8 bytes; other modes ignore it.
        if (mode == 3) {
            System.arraycopy(initialIv, 0, this.iv, 0, 8);
        }
        long high = (((long) keyWords[0]) & 4294967295L) << 32;
        // keyWords[0] and keyWords[1] form the high and low halves of one 64-bit key; the mask
        // keeps the low word's sign from spreading into the high bits.
        long key = high | (4294967295L & ((long) keyWords[1]));
        // For variant 0: key0 and key2 are the high and low words, key1 is the low 32 bits of (key
        // >> 3) + DELTA, and key3 is the high 32 bits of DELTA * (key >> 3). The shift is
        // arithmetic, so a negative key stays negative.
        if (variant == 0) {
            long shifted = key >> 3;
            this.key3 = (int) ((((long) DELTA) * shifted) >> 32);
            this.key0 = (int) (key >> 32);
            this.key1 = (int) (shifted + ((long) DELTA));
            this.key2 = (int) key;
            return;
        }
        // For any other variant: key1 and key2 are the high and low words, key3 is the low word
        // times variant (wrapping on overflow), and key0 is the low word XOR variant.
        this.key0 = (int) key;
        this.key1 = (int) (key >> 32);
        int low = (int) key;
        this.key2 = low;
        this.key3 = low * variant;
        this.key0 ^= variant;
    }

    public final int read() throws IOException {
        fillBlock();
        int pos = this.blockPos;
        if (pos >= this.blockLength) {
            return -1;
        }
        byte[] buffer = this.block;
        this.blockPos = pos + 1;
        return buffer[pos] & 255;
    }

    /**
     * Copies one byte at a time and refills blocks as needed. It returns -1 only if the end is
     * reached before any byte is copied; otherwise it returns the count copied. Example: length 10
     * with 6 bytes left returns 6, and length 0 returns 0 without reading.
     */
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int start = offset;
        int end = offset + length;
        int index = offset;
        while (index < end) {
            fillBlock();
            int pos = this.blockPos;
            if (pos >= this.blockLength) {
                return start == index ? -1 : length - (end - index);
            }
            byte[] source = this.block;
            this.blockPos = pos + 1;
            buffer[index] = source[pos];
            index++;
        }
        return length;
    }

    /**
     * Skips by reading and discarding bytes, so every block it passes over is still decrypted. It
     * returns less than count only at the end of the data, and 0 when count is zero or negative.
     */
    public final long skip(long count) throws IOException {
        long skipped = 0;
        while (skipped < count && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    /**
     * Counts only the undelivered bytes of the current block; the fillBlock call may block on the
     * wrapped stream to load the next one.
     */
    public final int available() throws IOException {
        fillBlock();
        return this.blockLength - this.blockPos;
    }

    // Decrypts the current 8-byte block in place; mode 3 chains each block with the previous ciphertext.
    private void decryptBlock() {
        if (this.mode == 3) {
            byte[] current = this.block;
            System.arraycopy(current, 0, this.nextIv, 0, current.length);
        }
        byte[] input = this.block;
        int left = ((input[0] << 24) & (-16777216)) + ((input[1] << 16) & 16711680) + ((input[2] << 8) & 65280) + (input[3] & 255);
        int right = ((input[4] << 24) & (-16777216)) + ((input[5] << 16) & 16711680) + ((input[6] << 8) & 65280) + (input[7] & 255);
        int round = 0;
        while (true) {
            int total = this.rounds;
            if (round >= total) {
                break;
            }
            // The sum for each round is (total - round) * DELTA, counting down from rounds * DELTA
            // to DELTA. Right is reduced using left, then left is reduced using the new right.
            int leftMix = ((left << 4) + this.key0) ^ (left + ((total - round) * DELTA));
            int keyB = this.key1;
            right -= leftMix ^ ((left >>> 5) + keyB);
            int rightMix = ((right << 4) + this.key2) ^ (right + ((total - round) * DELTA));
            int keyD = this.key3;
            left -= rightMix ^ ((right >>> 5) + keyD);
            round++;
        }
        byte[] output = this.block;
        output[0] = (byte) (left >> 24);
        output[1] = (byte) (left >> 16);
        output[2] = (byte) (left >> 8);
        output[3] = (byte) left;
        output[4] = (byte) (right >> 24);
        output[5] = (byte) (right >> 16);
        output[6] = (byte) (right >> 8);
        output[7] = (byte) right;
        if (this.mode == 3) {
            for (int k = 0; k < 8; k++) {
                byte[] target = this.block;
                target[k] = (byte) (target[k] ^ this.iv[k]);
            }
            byte[] saved = this.nextIv;
            System.arraycopy(saved, 0, this.iv, 0, saved.length);
        }
    }

    private int fillBlock() throws IOException {
        int length;
        if (this.lookahead == Integer.MAX_VALUE) {
            this.lookahead = this.in.read();
        }
        // A shorter final block leaves blockPos below 8, so later calls just return blockLength
        // and the read methods report end of data.
        if (this.blockPos == 8) {
            byte[] buffer = this.block;
            int first = this.lookahead;
            buffer[0] = (byte) first;
            if (first >= 0) {
                int filled = 1;
                do {
                    // Loops because read may return fewer bytes than asked; input that ends inside
                    // a block, or an empty wrapped stream, throws IllegalStateException.
                    int read = this.in.read(this.block, filled, 8 - filled);
                    if (read <= 0) {
                        break;
                    }
                    filled += read;
                } while (filled < 8);
                if (filled >= 8) {
                    decryptBlock();
                    this.lookahead = this.in.read();
                    this.blockPos = 0;
                    // The last block stores its padding length in its final byte.
                    if (this.lookahead < 0) {
                        // Example: if the final byte is 3, the length is 5, so only bytes 0–4 are
                        // returned.
                        length = 8 - (this.block[7] & 255);
                    } else {
                        length = 8;
                    }
                    this.blockLength = length;
                    return length;
                }
                throw new IllegalStateException("unexpected block size");
            }
            throw new IllegalStateException("unexpected block size");
        }
        return this.blockLength;
    }
}
