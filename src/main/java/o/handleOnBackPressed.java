/*
 * Input-stream filter that reads the wrapped stream in fixed-size blocks and XORs each block with
 * keystream bytes. The decoded bytes are then served one at a time. Two four-word long states
 * advance once per block; saveState.onTransact seeds them from the constructor arguments mixed
 * with i5. One byte of lookahead tells refill whether a block is the last, and the trailing
 * padding of that last block is never returned. Marks are not supported, and skip works by
 * reading.
 */
package o;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class handleOnBackPressed extends FilterInputStream {
    private int blockLimit;
    private int blockPos;
    private byte[] block;
    private final int blockSize;
    /**
     * Integer.MAX_VALUE means no lookahead byte has been read yet, since real read results lie in
     * -1..255.
     */
    private int peekedByte = Integer.MAX_VALUE;
    private long[] stateA;
    private long[] stateB;
    /**
     * Index (0..3) of the state word that supplies the current block's keystream; it advances
     * after every block.
     */
    private short rotation;

    public handleOnBackPressed(InputStream inputStream, int i, int i2, short i3, int i4, int i5) {
        super(inputStream);
        // i3 is clamped to 4..8, so 2 becomes 4 and 16 becomes 8. advance shifts a state word by
        // up to 56 bits, so 8 is the most bytes one word can cover.
        this.blockSize = Math.min(Math.max(i3, 4), 8);
        this.block = new byte[this.blockSize];
        this.stateA = new long[4];
        this.stateB = new long[4];
        // Starting blockPos at blockSize makes the first read load a block.
        this.blockPos = this.blockSize;
        this.blockLimit = this.blockSize;
        // stateA is seeded from i and the block size, and stateB from i2 and i4, each XORed with
        // i5. These results replace the arrays allocated above.
        this.stateA = saveState.onTransact(i ^ i5, this.blockSize ^ i5);
        this.stateB = saveState.onTransact(i2 ^ i5, i4 ^ i5);
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return false;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        refill();
        if (this.blockPos >= this.blockLimit) {
            return -1;
        }
        byte[] bArr = this.block;
        int i = this.blockPos;
        this.blockPos = i + 1;
        return bArr[i] & 255;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        // Returns -1 only when no byte was copied; otherwise it returns the number copied.
        // Example: offset 0 and length 10 stopping at index 6 gives 10-(10-6)=6. A length of 0
        // returns 0 without reading.
        int i3 = i + i2;
        for (int i4 = i; i4 < i3; i4++) {
            refill();
            if (this.blockPos >= this.blockLimit) {
                if (i4 == i) {
                    return -1;
                }
                return i2 - (i3 - i4);
            }
            byte[] bArr2 = this.block;
            int i5 = this.blockPos;
            this.blockPos = i5 + 1;
            bArr[i4] = bArr2[i5];
        }
        return i2;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long j) throws IOException {
        long j2 = 0;
        // Discards decoded bytes through read, so the keystream advances just as if they had been
        // read. A count of 0 or less returns 0.
        while (j2 < j && read() != -1) {
            j2++;
        }
        return j2;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int available() throws IOException {
        // Counts only the decoded bytes left in the current block; bytes still in the wrapped
        // stream are not included.
        refill();
        return this.blockLimit - this.blockPos;
    }

    /* Steps the keystream generator and XORs the current block with it. */
    private void advance() {
        long[] jArr = this.stateA;
        long[] jArr2 = this.stateB;
        short s = this.rotation;
        // The new word is (A[r]*2147483085 + B[r+2]) mod 2147483647, with every index taken mod 4,
        // and it is kept in next. B[r+3] gets the quotient of the same form built from A[r+3],
        // which must be read before the next statement overwrites it.
        long next = ((jArr[s % 4] * 2147483085L) + jArr2[(s + 2) % 4]) % 2147483647L;
        jArr2[(s + 3) % 4] = ((jArr[(s + 3) % 4] * 2147483085L) + jArr2[(s + 2) % 4]) / 2147483647L;
        jArr[(s + 3) % 4] = next;
        int i = 0;
        while (i < this.blockSize) {
            byte[] bArr = this.block;
            // Byte i of the block is XORed with byte i of A[rotation], lowest byte first; for
            // example, i = 2 uses bits 16..23. This is the word at rotation, not the one just
            // written at rotation+3.
            bArr[i] = (byte) (((int) ((this.stateA[this.rotation] >> (i << 3)) & 255)) ^ bArr[i]);
            i++;
        }
        this.rotation = (short) ((this.rotation + 1) % 4);
    }

    private int refill() throws IOException {
        // The first lookahead byte is read lazily on the first call.
        if (this.peekedByte == Integer.MAX_VALUE) {
            this.peekedByte = this.in.read();
        }
        if (this.blockPos == this.blockSize) {
            this.block[0] = (byte) this.peekedByte;
            int i = this.peekedByte;
            // A -1 lookahead here means no further block exists, and this is reported as
            // IllegalStateException, not as end of stream.
            if (i < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int i2 = 1;
            // Fills bytes 1..blockSize-1, looping because in.read may return fewer bytes than
            // asked for. A block that stays short throws IllegalStateException.
            do {
                i = this.in.read(this.block, i2, this.blockSize - i2);
                if (i <= 0) {
                    break;
                }
                i2 += i;
            } while (i2 < this.blockSize);
            if (i2 < this.blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            advance();
            // Reads one byte past the block, so a -1 here marks this block as the last.
            this.peekedByte = this.in.read();
            this.blockPos = 0;
            if (this.peekedByte < 0) {
                // last block: its final byte gives the padding length
                i = this.blockSize;
                // Example: with block size 8 and a final byte of 3, blockLimit is 5, so the last
                // three bytes are never returned.
                this.blockLimit = i - (this.block[i - 1] & 255);
            } else {
                this.blockLimit = this.blockSize;
            }
        }
        return this.blockLimit;
    }
}
