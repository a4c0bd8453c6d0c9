/*
 * Declares getStart and getEndInclusive over a self-comparable type, and nests a click listener
 * that also builds byte buffers. The builder allocates a heap buffer, lets a writer fill it, flips
 * it for reading and then passes it through reorder. Reorder first scans a duplicate view to
 * record where escapes go, then widens the limit and shifts bytes toward the end in place. The
 * buffer is modified and returned as the same object.
 */
package o;

import android.view.View;

import java.nio.ByteBuffer;

public interface newView<T extends Comparable<? super T>> {
    T getStart();

    T getEndInclusive();

    /**
     * Click listener that hands the stored callback to ActivityResultCallback.chooseKeyFile. The
     * no-argument constructor leaves the callback null.
     */
    public final class onTransact implements View.OnClickListener {

        private ActivityResultCallback callback;

        public onTransact(ActivityResultCallback activityResultCallback) {
            this.callback = activityResultCallback;
        }

        public final void onClick(View view) {
            ActivityResultCallback.chooseKeyFile(this.callback);
        }

        public onTransact() {
        }

        // Inserts a 0x03 escape byte before every byte <= 3 that follows two zero bytes.
        private static void reorder(ByteBuffer byteBuffer) {
            onPreparePanel escapePositions = new onPreparePanel();
            // The duplicate shares content but has its own position, so the scan leaves the
            // caller's position at zero for the copy loop; getShort throws
            // BufferUnderflowException if fewer than two bytes remain.
            ByteBuffer duplicate = byteBuffer.duplicate();
            int lastTwo = duplicate.getShort();
            while (duplicate.hasRemaining()) {
                byte b = duplicate.get();
                // Masking with -4 clears the low two bits, so the test holds only for unsigned
                // values 0 to 3.
                if (lastTwo == 0 && (b & -4) == 0) {
                    escapePositions.getDefaultImpl(duplicate.position() - 1);
                    // Setting 3 makes the inserted escape count as the newest byte, so the zero
                    // run restarts; for 00 00 00 00 only the third byte is escaped, giving 00 00
                    // 03 00 00.
                    lastTwo = 3;
                }
                lastTwo = ((lastTwo << 8) & 65535) | (b & 255);
            }
            int[] positions = new int[escapePositions.getDefaultImpl];
            System.arraycopy(escapePositions.asInterface, 0, positions, 0, escapePositions.getDefaultImpl);
            int limit = byteBuffer.limit();
            // Widening the limit needs spare capacity beyond the written bytes; if there is too
            // little, ByteBuffer.limit throws IllegalArgumentException.
            byteBuffer.limit(byteBuffer.limit() + positions.length);
            int source = limit - 1;
            int marker = positions.length - 1;
            // Copying from the end backward keeps target at or after source, so no byte is
            // overwritten before it is read; for 00 00 01 the escape index is 2, and the result is
            // 00 00 03 01.
            for (int target = byteBuffer.limit() - 1; target >= byteBuffer.position(); target--) {
                byteBuffer.put(target, byteBuffer.get(source));
                if (marker >= 0 && positions[marker] == source) {
                    target--;
                    byteBuffer.put(target, (byte) 3);
                    marker--;
                }
                source--;
            }
        }

        public static ByteBuffer asBinder(generateConfigDelta_locale writer, int i) {
            ByteBuffer buffer = ByteBuffer.allocate(i + 8);
            writer.onTransact(buffer);
            // Flip sets the limit to the number of bytes written and the position to zero, which
            // reorder relies on when it treats recorded positions as absolute indices.
            buffer.flip();
            reorder(buffer);
            return buffer;
        }
    }
}
