/*
 * Packs values of 0 to 32 bits into a 32-bit accumulator, most significant bit first, and writes
 * each full word to the ByteBuffer as four big-endian bytes. writeBits and writeBit share pending
 * and bitCount, so calls may be mixed in any order; bits still held in pending are not written by
 * anything here.
 */
package o;

import java.nio.ByteBuffer;

public final class BitWriter {
    /**
     * Number of bits already placed in pending, from 0 to 31 between calls.
     */
    public int bitCount;
    /**
     * Unflushed bits, filled from the top down; the low 32 - bitCount bits are zero.
     */
    public int pending;
    public final ByteBuffer buffer;

    public BitWriter(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        byteBuffer.position();
    }

    private final void writeInt(int i) {
        this.buffer.put((byte) (i >>> 24));
        this.buffer.put((byte) (i >> 16));
        this.buffer.put((byte) (i >> 8));
        this.buffer.put((byte) i);
    }

    public final void writeBits(int i, int i2) {
        if (i2 > 32) {
            throw new IllegalArgumentException("Max 32 bit to write".toString());
        } else if (i2 != 0) {
            // Keeps only the low i2 bits of i, e.g. i2 = 3 gives -1 >>> 29 = 7; i2 = 32 gives -1
            // >>> 0, all bits.
            int i3 = ((-1) >>> (32 - i2)) & i;
            int i4 = 32 - this.bitCount;
            if (i4 >= i2) {
                this.pending |= i3 << (i4 - i2);
                int i5 = this.bitCount + i2;
                this.bitCount = i5;
                if (i5 == 32) {
                    writeInt(this.pending);
                    this.bitCount = 0;
                    this.pending = 0;
                }
            } else {
                // Value straddles a word: with bitCount 30 and i2 5, the top 2 bits fill and flush
                // pending, and the low 3 bits start the next word at its top.
                int i6 = i2 - i4;
                this.pending |= i3 >>> i6;
                writeInt(this.pending);
                this.pending = i3 << (32 - i6);
                this.bitCount = i6;
            }
        }
    }

    public final void writeBit(int i) {
        // i must be 0 or 1, since it is ORed in unmasked.
        this.pending |= i << ((32 - this.bitCount) - 1);
        int i2 = this.bitCount + 1;
        this.bitCount = i2;
        if (i2 == 32) {
            writeInt(this.pending);
            this.bitCount = 0;
            this.pending = 0;
        }
    }
}
